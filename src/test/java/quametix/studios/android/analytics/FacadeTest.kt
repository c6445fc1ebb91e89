/*
 * Checks how the facade routes. An event goes once to each named destination, and a later
 * destination with the same name replaces the earlier one. A name with no destination gets a DEBUG
 * log and no delivery. Failures from both factory overloads are routed the same way.
 * Analytics.empty() drops everything.
 */
package quametix.studios.android.analytics

import android.util.Log
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.logging.Logger

@RunWith(RobolectricTestRunner::class)
class FacadeTest {

    @Test
    fun eventReachesEachNamedDestinationOnceAndUnknownNamesGoSilent() {
        // Both Firebase destinations share FirebaseDestination.NAME. The test expects the second
        // registration to win, so this recorder should stay empty.
        val replaced = FirebaseAnalytics()
        val firebase = FirebaseAnalytics()
        val facade = AnalyticsFacade.builder()
                .addDestination(ConsoleDestination.create(Logger()))
                .addDestination(FirebaseDestination.create(replaced))
                .addDestination(FirebaseDestination.create(firebase))
                .build()

        facade.logEvent(GeneralAnalyticsEvent.builder("open")
                .destinations(ConsoleDestination.NAME, FirebaseDestination.NAME, "MISSING").build())

        // Exactly one console line shows the event reached the console once, even with the unknown
        // name in the list.
        assertEquals(1, ShadowLog.getLogsForTag(ConsoleDestination.TAG).size)
        assertEquals(listOf("open"), firebase.loggedEvents.map { it.first })
        assertTrue(replaced.loggedEvents.isEmpty())
        val debug = ShadowLog.getLogsForTag(AnalyticsFacade.TAG).single()
        assertEquals(Log.DEBUG, debug.type)
        assertEquals("No destination with name('MISSING') found. Falling back to Silent destination.",
                debug.msg)
    }

    @Test
    fun failuresFromBothFactoriesReachTheirDestinations() {
        val crashlytics = Crashlytics(Answers())
        val facade = AnalyticsFacade.builder()
                .addDestination(ConsoleDestination.create(Logger()))
                .addDestination(FabricDestination.create(crashlytics))
                .build()
        val single = IllegalStateException("single")
        val several = IllegalStateException("several")

        facade.logFailure(AnalyticsFailures.create(single, ConsoleDestination.NAME))
        // The Set overload aims this failure at both destinations. The console gets a line for
        // each failure, but Fabric receives only this one.
        facade.logFailure(AnalyticsFailures.create(several,
                setOf(ConsoleDestination.NAME, FabricDestination.NAME)))

        assertEquals(2, ShadowLog.getLogsForTag(ConsoleDestination.TAG).size)
        assertEquals(listOf(several), crashlytics.core.loggedExceptions)
    }

    @Test
    fun emptyAnalyticsDiscardsEverything() {
        val analytics = Analytics.empty()
        // The log is copied first because ShadowLog may already hold earlier entries. Empty
        // analytics must add none.
        val logsBefore = ShadowLog.getLogs().toList()
        analytics.logEvent(GeneralAnalyticsEvent.builder("open").destination(ConsoleDestination.NAME).build())
        analytics.logFailure(AnalyticsFailures.create(RuntimeException(), ConsoleDestination.NAME))
        assertEquals(logsBefore, ShadowLog.getLogs())
    }
}
