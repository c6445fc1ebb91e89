/*
 * Tests each destination on its own by wrapping it alone in a facade, then reading what the
 * Robolectric log or the recording object captured. Every test sends an event first and then a
 * failure where it sends both, and the list assertions depend on that order. The shared event
 * mixes an Int and a Boolean attribute, which shows how each destination converts attribute types.
 */
package quametix.studios.android.analytics

import android.util.Log
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.event.SignInEvent
import quametix.studios.android.logging.Logger

@RunWith(RobolectricTestRunner::class)
class DestinationsTest {

    /**
     * A "purchase" event aimed at one destination, with count=3 as a number and gift=true as a
     * boolean.
     */
    private fun event(destination: String) = GeneralAnalyticsEvent.builder("purchase")
            .destination(destination).putAttribute("count", 3).putAttribute("gift", true).build()

    @Test
    fun consoleLogsEventsAtInfoAndFailuresAtWarning() {
        val facade = AnalyticsFacade.builder().addDestination(ConsoleDestination.create(Logger())).build()
        val event = event(ConsoleDestination.NAME)
        val failure = AnalyticsFailures.create(IllegalStateException("broken"), ConsoleDestination.NAME)

        facade.logEvent(event)
        facade.logFailure(failure)

        val logs = ShadowLog.getLogsForTag(ConsoleDestination.TAG)
        // Both lines share ConsoleDestination.TAG and come back in call order: INFO for the event,
        // then WARN for the failure. Each message embeds the object's toString.
        assertEquals(listOf(Log.INFO, Log.WARN), logs.map { it.type })
        assertEquals(listOf("Received event => $event", "Received failure => $failure"), logs.map { it.msg })
    }

    @Test
    fun firebaseGetsEventsWithStringAttributesAndNoFailures() {
        val firebase = FirebaseAnalytics()
        val facade = AnalyticsFacade.builder().addDestination(FirebaseDestination.create(firebase)).build()

        facade.logEvent(event(FirebaseDestination.NAME))
        // Firebase is expected to ignore failures, so single() below would throw if this call had
        // logged anything.
        facade.logFailure(AnalyticsFailures.create(RuntimeException(), FirebaseDestination.NAME))

        val (name, bundle) = firebase.loggedEvents.single()
        assertEquals("purchase", name)
        // Both attributes arrive as Strings: the Int 3 becomes "3" and the Boolean true becomes
        // "true".
        assertEquals(setOf("count", "gift"), bundle.keySet())
        assertEquals("3", bundle.getString("count"))
        assertEquals("true", bundle.getString("gift"))
    }

    @Test
    fun fabricSendsLoginsCustomEventsAndFailureCauses() {
        val answers = Answers()
        val crashlytics = Crashlytics(answers)
        val facade = AnalyticsFacade.builder().addDestination(FabricDestination.create(crashlytics)).build()
        val cause = IllegalStateException("broken")

        // A sign-in event is expected to go through logLogin rather than logCustom, with the enum
        // method sent as its name "PASSWORD".
        facade.logEvent(SignInEvent.builder().method(SignInEvent.Method.PASSWORD).success(true)
                .destination(FabricDestination.NAME).build())
        facade.logEvent(event(FabricDestination.NAME))
        facade.logFailure(AnalyticsFailures.create(cause, FabricDestination.NAME))

        val login = answers.loggedLogins.single()
        assertEquals("PASSWORD", login.method)
        assertEquals(true, login.success)
        val custom = answers.loggedCustomEvents.single()
        assertEquals("purchase", custom.name)
        // Answers custom attributes accept only a Number or a String, so count stays the Int 3
        // while gift is turned into "true".
        assertEquals(mapOf("count" to 3, "gift" to "true"), custom.attributes)
        // The failure's cause itself is handed to the Crashlytics core.
        assertEquals(listOf(cause), crashlytics.core.loggedExceptions)
    }

    @Test
    fun fabricWithoutAnswersSkipsEventsWithAWarning() {
        // A null Answers means Answers is not enabled. The event must then be dropped with exactly
        // one WARN under FabricDestination.TAG instead of throwing.
        val crashlytics = Crashlytics(null)
        AnalyticsFacade.builder().addDestination(FabricDestination.create(crashlytics)).build()
                .logEvent(event(FabricDestination.NAME))

        val warning = ShadowLog.getLogsForTag(FabricDestination.TAG).single()
        assertEquals(Log.WARN, warning.type)
        assertEquals("Answers not enabled. Skipping event logging.", warning.msg)
    }
}
