/*
 * Adapts the Flybits concierge SDK to the SessionManager contract. Construction builds the
 * configuration, initializes one FlybitsConcierge, registers the smart rewards view providers and
 * may raise SDK logging. Session start, stop, opt-in and opt-out each forward to that same SDK
 * object and turn its callbacks into Listener success or one of the Contextual error types.
 * Session status is checked through FlybitsManager.isConnected, not through the concierge object.
 * The flybitsConcierge field is internal so that ConciergeManagerImpl can register further view
 * providers on the same instance.
 */
package concierge.session

import android.content.Context
import android.os.Parcelable
import app.push.NotificationPushManager
import com.flybits.commons.library.api.FlybitsManager
import com.flybits.commons.library.api.idps.IDP
import com.flybits.commons.library.api.results.callbacks.BasicResultCallback
import com.flybits.commons.library.api.results.callbacks.ConnectionResultCallback
import com.flybits.commons.library.exceptions.FlybitsException
import com.flybits.commons.library.logging.VerbosityLevel
import com.flybits.concierge.AuthenticationStatusListener
import com.flybits.concierge.ConciergeConfiguration
import com.flybits.concierge.FlybitsConcierge
import com.flybits.concierge.smartrewards.viewproviders.BenefitsViewProvider
import com.flybits.concierge.smartrewards.viewproviders.ConfirmationViewProvider
import com.flybits.concierge.smartrewards.viewproviders.OffersViewProvider
import com.flybits.concierge.smartrewards.viewproviders.OptInViewProvider
import com.sylatix.ces.common.BuildConfigWrapper
import com.sylatix.ces.common.auth.IDPProvider
import com.sylatix.ces.common.auth.business.objects.Token
import com.sylatix.ces.common.callback.Listener
import com.sylatix.ces.common.callback.SessionStatusListener
import com.sylatix.ces.common.data.SessionManager
import com.sylatix.ces.common.error.auth.ContextualOptInError
import com.sylatix.ces.common.error.auth.ContextualOptOutError
import com.sylatix.ces.common.error.auth.ContextualStartSessionError
import com.sylatix.ces.common.error.auth.ContextualStopSessionError
import com.sylatix.ces.common.notification.PushManager
import com.sylatix.ces.common.repository.configuration.ConciergeSessionConfiguration
import com.sylatix.ces.common.util.logging.Logger
import com.sylatix.ces.common.util.logging.LoggingLevel
import com.sylatix.ces.core.data.converter.convertToFlybitsLoggingLevel

class ConciergeSessionManager(
        private val sessionConfiguration: ConciergeSessionConfiguration,
        private val applicationContext: Context)
    : SessionManager {

    private val logTag = ConciergeSessionManager::class.java.simpleName
    /**
     * Every method below works on this one instance, obtained from the application context.
     */
    internal val flybitsConcierge: FlybitsConcierge = FlybitsConcierge.with(applicationContext)

    init {
        // The project id is always passed, while the gateway, privacy policy and terms URLs are
        // set only when non-null, so a null leaves the builder's own value. Initialization happens
        // before any view provider is registered.
        val configurationBuilder = ConciergeConfiguration.Builder(sessionConfiguration.projectId)
        sessionConfiguration.gatewayUrl?.let { configurationBuilder.setGatewayUrl(it) }
        sessionConfiguration.privacyPolicyUrl?.let { configurationBuilder.setPrivacyPolicyUrl(it) }
        sessionConfiguration.termsAndConditionsUrl?.let { configurationBuilder.setTermsAndConditionsUrl(it) }
        configurationBuilder.setTimeToUploadContext(sessionConfiguration.timeToUploadContext)
        flybitsConcierge.initialize(configurationBuilder.build())

        // register smart rewards view providers
        flybitsConcierge.apply {
            registerFlybitsViewProvider(BenefitsViewProvider(applicationContext))
            registerFlybitsViewProvider(OffersViewProvider(applicationContext))
            registerFlybitsViewProvider(OptInViewProvider(applicationContext))
            registerFlybitsViewProvider(ConfirmationViewProvider(applicationContext))
        }

        // Full SDK verbosity is turned on only for debug builds whose own logger is at INFO.
        // Otherwise the SDK keeps its default verbosity until setLoggingLevel is called.
        if (BuildConfigWrapper.isDebug && Logger.getLoggerLevel() == LoggingLevel.INFO) {
            Logger.d(logTag, "configure -> debug mode. enable flybits debugging")
            flybitsConcierge.setLoggingVerbosity(VerbosityLevel.ALL)
        }

        Logger.i(logTag, "configure -> register listeners")
    }

    override fun getSessionConfiguration(): ConciergeSessionConfiguration {
        return sessionConfiguration
    }

    override fun getPushManager(): PushManager {
        // A new NotificationPushManager is created on each call and is not cached.
        return NotificationPushManager(applicationContext)
    }

    override fun startSession(idpProvider: IDPProvider<out Parcelable, out Token>, callback: Listener) {
        Logger.d(logTag, "startSession")
        // The listener is registered before authenticate so that the outcome of this attempt
        // reaches callback. It is unregistered once it has reported that outcome.
        flybitsConcierge.registerAuthenticationStateListener(object : AuthenticationStatusListener {
            override fun onAuthenticationStarted() {
                Logger.i(logTag, "onAuthenticationStarted")
            }

            override fun onAuthenticated() {
                Logger.d(logTag, "onAuthenticated -> listener.onSuccess")
                flybitsConcierge.unregisterAuthenticationStateListener(this)
                callback.onSuccess()
            }

            // The listener is removed in either case, but callback.onError is called only when e
            // is non-null.
            override fun onAuthenticationError(e: FlybitsException?) {
                flybitsConcierge.unregisterAuthenticationStateListener(this)
                e?.let {
                    Logger.e(logTag, it.toString())
                    callback.onError(ContextualStartSessionError(e))
                }
            }
        })
        // The provider's result is cast to the Flybits IDP type, so a provider returning any other
        // type throws ClassCastException here.
        val idp = idpProvider.provide() as IDP
        flybitsConcierge.authenticate(idp)
    }

    override fun stopSession(logOutCallback: Listener) {
        Logger.d(logTag, "stopSession, Logging out")
        // Completion is reported through StopSessionCallback, which maps a failure to
        // ContextualStopSessionError.
        flybitsConcierge.logOut(StopSessionCallback(logOutCallback))
    }

    override fun verifySessionStatus(context: Context, sessionStatusListener: SessionStatusListener) {
        Logger.d(logTag, "Verify session status -> checking flybitsManager connection")
        // The false argument is passed straight through to the SDK. An exception during the check
        // is reported as stopped, the same as not connected.
        FlybitsManager.isConnected(context, false, object : ConnectionResultCallback {
            override fun notConnected() {
                Logger.i(logTag, "session not connected -> sessionStatusListener stopped")
                sessionStatusListener.onStopped()
            }

            override fun onConnected() {
                Logger.i(logTag, "session connected -> sessionStatusListener started")
                sessionStatusListener.onStarted()
            }

            override fun onException(e: FlybitsException) {
                Logger.e(logTag, e.toString())
                sessionStatusListener.onStopped()
            }
        })
    }

    /**
     * optIn and optOut have the same shape and differ only in the SDK call and in the error type
     * passed to the listener.
     */
    override fun optIn(listener: Listener) {
        Logger.d(logTag, "Opt in -> flybitsConcierge.optIn")
        flybitsConcierge.optIn(object : BasicResultCallback {
            override fun onSuccess() {
                Logger.i(logTag, "onSuccess -> listener.onSuccess")
                listener.onSuccess()
            }

            override fun onException(e: FlybitsException) {
                Logger.e(logTag, e.toString())
                listener.onError(ContextualOptInError(e))
            }
        })
    }

    override fun optOut(listener: Listener) {
        Logger.d(logTag, "Opt out -> flybitsConcierge.optOut")
        flybitsConcierge.optOut(object : BasicResultCallback {
            override fun onSuccess() {
                Logger.i(logTag, "onSuccess -> listener.onSuccess")
                listener.onSuccess()
            }

            override fun onException(e: FlybitsException) {
                Logger.e(logTag, e.toString())
                listener.onError(ContextualOptOutError(e))
            }
        })
    }

    /**
     * Converts the library level to a Flybits verbosity, which replaces whatever verbosity the
     * init block set.
     */
    override fun setLoggingLevel(loggingLevel: LoggingLevel) {
        flybitsConcierge.setLoggingVerbosity(convertToFlybitsLoggingLevel(loggingLevel))
    }

    /**
     * This is an inner class so that it can use the outer logTag. A null exception message becomes
     * an empty string in ContextualStopSessionError.
     */
    private inner class StopSessionCallback(private val listener: Listener) : BasicResultCallback {
        override fun onSuccess() {
            Logger.d(logTag, "stopSession.onSuccess")
            listener.onSuccess()
        }

        override fun onException(e: FlybitsException) {
            Logger.e(logTag, e.toString())
            listener.onError(ContextualStopSessionError(e.message ?: "", e))
        }
    }

}
