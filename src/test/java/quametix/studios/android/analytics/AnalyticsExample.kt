/*
 * Runs the library the way an app would under Robolectric, and asserts nothing. It registers
 * console, Firebase and Fabric destinations on one facade and sends it a few events and one
 * failure. Each event lists the destination names it is meant for. It then prints the Android log
 * and what the Firebase and Fabric recorders kept, so each destination's output can be compared
 * side by side.
 */
package quametix.studios.android.analytics

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.event.SignInEvent
import quametix.studios.android.analytics.event.SignOutEvent
import quametix.studios.android.logging.Logger

/**
 * The library's example, as an app would use it: mvn -B -ntp test -Dtest=AnalyticsExample
 * Firebase Analytics and Fabric's Crashlytics with Answers are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsExample {

    @Test
    fun run() {
        val firebase = FirebaseAnalytics()
        val crashlytics = Crashlytics(Answers())
        // Every destination is added before build(), and events can only reach destinations
        // registered here.
        val analytics: Analytics = AnalyticsFacade.builder()
                .addDestination(ConsoleDestination.create(Logger()))
                .addDestination(FirebaseDestination.create(firebase))
                .addDestination(FabricDestination.create(crashlytics))
                .build()

        analytics.logEvent(GeneralAnalyticsEvent.builder("share")
                .destinations(ConsoleDestination.NAME, FirebaseDestination.NAME, FabricDestination.NAME)
                .putAttribute("item", "photo").putAttribute("count", 2).build())
        analytics.logEvent(SignInEvent.builder().method(SignInEvent.Method.PASSWORD).success(true)
                .destinations(ConsoleDestination.NAME, FirebaseDestination.NAME, FabricDestination.NAME).build())
        // The sign-out names only the console, so it should appear in the Android log and nowhere
        // else.
        analytics.logEvent(SignOutEvent.builder().success(true).destination(ConsoleDestination.NAME).build())
        // "NOWHERE" matches no registered destination. FacadeTest expects a DEBUG line under the
        // facade tag for such a name, and no delivery.
        analytics.logEvent(GeneralAnalyticsEvent.builder("lost").destination("NOWHERE").build())
        // This uses the Set overload of the failure factory, so a single failure is aimed at all
        // three destinations.
        analytics.logFailure(AnalyticsFailures.create(IllegalStateException("Upload failed"),
                setOf(ConsoleDestination.NAME, FirebaseDestination.NAME, FabricDestination.NAME)))

        println("Android log:")
        // ShadowLog holds the android.util.Log calls made during the test, and type prints as the
        // numeric priority.
        ShadowLog.getLogs().forEach { println("  ${it.type} ${it.tag}: ${it.msg}") }
        println("Firebase received:")
        // Values are read with getString because DestinationsTest shows the Firebase destination
        // storing every attribute as a String.
        firebase.loggedEvents.forEach { (name, bundle) ->
            println("  $name ${bundle.keySet().associateWith { bundle.getString(it) }}")
        }
        println("Answers received:")
        // The !! holds because this Crashlytics was built with an Answers instance.
        crashlytics.answers!!.loggedLogins.forEach { println("  login method=${it.method} success=${it.success}") }
        crashlytics.answers!!.loggedCustomEvents.forEach { println("  custom ${it.name} ${it.attributes}") }
        println("Crashlytics core received:")
        crashlytics.core.loggedExceptions.forEach { println("  $it") }
    }
}
