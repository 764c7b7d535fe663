// Stand-in for the Flybits SDK, which is not served. Flybits is a sign-in and content service: this
// keeps what it is told and answers from that state, with no network.
package com.flybits.concierge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.flybits.android.push.models.newPush.DisplayablePush
import com.flybits.commons.library.api.idps.IDP
import com.flybits.commons.library.api.results.callbacks.BasicResultCallback
import com.flybits.commons.library.exceptions.FlybitsException
import com.flybits.commons.library.logging.VerbosityLevel
import com.flybits.concierge.enums.ShowMode

class FlybitsConcierge private constructor(val context: Context) {

    var configuration: ConciergeConfiguration? = null
        private set
    val viewProviders = mutableListOf<FlybitsViewProvider<*>>()
    val authenticationListeners = mutableListOf<AuthenticationStatusListener>()
    var verbosity = VerbosityLevel.NONE
        private set
    var idp: IDP? = null
        private set
    val isSessionOpen get() = idp != null
    var optedIn: Boolean? = null
        private set

    fun initialize(configuration: ConciergeConfiguration) {
        this.configuration = configuration
    }

    fun registerFlybitsViewProvider(viewProvider: FlybitsViewProvider<*>) {
        viewProviders += viewProvider
    }

    fun setLoggingVerbosity(verbosity: VerbosityLevel) {
        this.verbosity = verbosity
    }

    fun registerAuthenticationStateListener(listener: AuthenticationStatusListener) {
        authenticationListeners += listener
    }

    fun unregisterAuthenticationStateListener(listener: AuthenticationStatusListener) {
        authenticationListeners -= listener
    }

    /**
     * Sign-in here succeeds at once on the caller's thread, so onAuthenticationError is never
     * called, unlike the Flybits SDK, which checks the identity with its server and can report a
     * failure.
     */
    fun authenticate(idp: IDP) {
        authenticationListeners.toList().forEach { it.onAuthenticationStarted() }
        this.idp = idp
        authenticationListeners.toList().forEach { it.onAuthenticated() }
    }

    fun logOut(callback: BasicResultCallback) = withSession(callback) { idp = null }

    fun optIn(callback: BasicResultCallback) = withSession(callback) { optedIn = true }

    fun optOut(callback: BasicResultCallback) = withSession(callback) { optedIn = false }

    private fun withSession(callback: BasicResultCallback, action: () -> Unit) {
        if (!isSessionOpen) return callback.onException(FlybitsException("No session is open"))
        action()
        callback.onSuccess()
    }

    /**
     * An intent carrying the push for a new activity; null for an external display, which is not
     * available here.
     */
    fun getShowPushIntent(displayConfiguration: DisplayConfiguration, push: DisplayablePush): Intent? =
        if (displayConfiguration.showMode == ShowMode.EXTERNAL) null
        else Intent(Intent.ACTION_VIEW).setPackage(context.packageName).putExtra("push", push)

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: FlybitsConcierge? = null

        /**
         * The application's one instance.
         */
        fun with(context: Context): FlybitsConcierge {
            val applicationContext = context.applicationContext
            return instance?.takeIf { it.context === applicationContext }
                ?: FlybitsConcierge(applicationContext).also { instance = it }
        }
    }
}
