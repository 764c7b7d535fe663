/*
 * Checks the session manager against the Flybits concierge state: setup, start, stop, status,
 * opt-in and opt-out, and logging level. It also holds helpers that the other test classes share.
 * Heard records callbacks in order, configureLibrary sets the library up as a host would, and
 * hostIdentity signs sessions in as host.
 */
package com.sylatix.ces

import com.flybits.commons.library.api.idps.IDP
import com.flybits.commons.library.logging.VerbosityLevel
import com.flybits.concierge.FlybitsConcierge
import com.flybits.concierge.smartrewards.viewproviders.BenefitsViewProvider
import com.flybits.concierge.smartrewards.viewproviders.ConfirmationViewProvider
import com.flybits.concierge.smartrewards.viewproviders.OffersViewProvider
import com.flybits.concierge.smartrewards.viewproviders.OptInViewProvider
import com.sylatix.ces.common.BuildConfigWrapper
import com.sylatix.ces.common.auth.IDPProvider
import com.sylatix.ces.common.auth.business.objects.Token
import com.sylatix.ces.common.base.CesLibrary
import com.sylatix.ces.common.callback.Listener
import com.sylatix.ces.common.callback.SessionStatusListener
import com.sylatix.ces.common.data.SessionManager
import com.sylatix.ces.common.error.auth.ContextualOptInError
import com.sylatix.ces.common.error.auth.ContextualOptOutError
import com.sylatix.ces.common.error.auth.ContextualStopSessionError
import com.sylatix.ces.common.repository.configuration.ConciergeSessionConfiguration
import com.sylatix.ces.common.util.logging.LoggingLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Records what a host's listeners hear. */
class Heard : Listener, SessionStatusListener {
    /**
     * Strings mark success and status calls, while errors are stored as the exceptions themselves,
     * so tests can check both order and type.
     */
    val events = mutableListOf<Any>()
    override fun onSuccess() { events += "success" }
    override fun onError(error: Exception) { events += error }
    override fun onStarted() { events += "started" }
    override fun onStopped() { events += "stopped" }
}

/** Configures the library as a host app does and gives its session manager. */
fun configureLibrary(iconId: Int = 0): SessionManager {
    // The values are fixed because tests assert on them. iconId defaults to 0 for tests that post
    // no notification.
    val configuration = ConciergeSessionConfiguration.Builder()
        .setProjectID("project-1")
        .setNotificationChannelId("channel")
        .setNotificationIconId(iconId)
        .setGatewayUrl("https://gateway")
        .setTimeToUploadContext(5)
        .build()
    // Each call configures CesLibrary afresh, replacing any manager kept from an earlier test.
    CesLibrary.configure(RuntimeEnvironment.getApplication(), configuration)
    return CesLibrary.getSessionManager()
}

val hostIdentity = object : IDPProvider<IDP, Token> {
    override fun provide() = IDP("host")
}

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * The concierge is looked up on every read, so assertions see the instance for the current
     * test's application.
     */
    private val flybits get() = FlybitsConcierge.with(RuntimeEnvironment.getApplication())

    @Test
    fun startingTheLibraryInitializesFlybits() {
        // BuildConfigWrapper is a process-wide object, so the finally block restores the flag even
        // if configuring fails, keeping other tests out of debug mode.
        BuildConfigWrapper.isDebug = true
        try {
            configureLibrary()
        } finally {
            BuildConfigWrapper.isDebug = false
        }

        val configuration = flybits.configuration!!
        assertEquals("project-1", configuration.projectId)
        assertEquals("https://gateway", configuration.gatewayUrl)
        // configureLibrary sets no privacy policy, so none is expected.
        assertEquals(null, configuration.privacyPolicyUrl)
        assertEquals(5L, configuration.timeToUploadContext)
        // List equality checks both the four built-in providers and their order.
        assertEquals(
            listOf(BenefitsViewProvider::class, OffersViewProvider::class, OptInViewProvider::class, ConfirmationViewProvider::class),
            flybits.viewProviders.map { it::class }
        )
        assertEquals(VerbosityLevel.ALL, flybits.verbosity)
    }

    @Test
    fun startSessionSignsInWithTheHostsIdentity() {
        val sessionManager = configureLibrary()
        val heard = Heard()
        val heardAgain = Heard()
        sessionManager.startSession(hostIdentity, heard)
        // A second start while a session is already open is still expected to succeed, and each
        // listener hears only its own result.
        sessionManager.startSession(hostIdentity, heardAgain)

        assertEquals(listOf("success"), heard.events)
        assertEquals(listOf("success"), heardAgain.events)
        assertEquals("host", flybits.idp!!.provider)
    }

    @Test
    fun stopSessionSucceedsOnlyWithAnOpenSession() {
        val sessionManager = configureLibrary()
        sessionManager.startSession(hostIdentity, Heard())
        val heard = Heard()

        sessionManager.stopSession(heard)
        // The first stop closes the session, so the second finds none and is expected to fail.
        sessionManager.stopSession(heard)

        assertEquals("success", heard.events[0])
        val error = heard.events[1] as ContextualStopSessionError
        assertEquals("No session is open", error.message)
    }

    @Test
    fun sessionStatusFollowsTheSession() {
        val sessionManager = configureLibrary()
        val context = RuntimeEnvironment.getApplication()
        val heard = Heard()

        sessionManager.verifySessionStatus(context, heard)
        sessionManager.startSession(hostIdentity, Heard())
        sessionManager.verifySessionStatus(context, heard)
        sessionManager.stopSession(Heard())
        sessionManager.verifySessionStatus(context, heard)

        // Each status check answers through the listener: stopped before the start, started while
        // the session is open, and stopped after the stop.
        assertEquals(listOf("stopped", "started", "stopped"), heard.events)
    }

    @Test
    fun optInAndOutNeedASession() {
        val sessionManager = configureLibrary()
        val heard = Heard()

        // These calls come before any session and are expected to fail, giving events 0 and 1. The
        // two calls after the start give the successes.
        sessionManager.optIn(heard)
        sessionManager.optOut(heard)
        sessionManager.startSession(hostIdentity, Heard())
        sessionManager.optIn(heard)
        assertEquals(true, flybits.optedIn)
        sessionManager.optOut(heard)
        assertEquals(false, flybits.optedIn)

        assertTrue(heard.events[0] is ContextualOptInError)
        assertTrue(heard.events[1] is ContextualOptOutError)
        assertEquals(listOf("success", "success"), heard.events.drop(2))
    }

    @Test
    fun loggingLevelSetsTheFlybitsVerbosity() {
        // VERBOSE is expected to reach Flybits as ALL, the one level whose name differs.
        configureLibrary().setLoggingLevel(LoggingLevel.VERBOSE)

        assertEquals(VerbosityLevel.ALL, flybits.verbosity)
    }
}
