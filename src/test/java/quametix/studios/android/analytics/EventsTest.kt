/*
 * Checks the event builders in plain JUnit, without Robolectric. It covers the type, destination
 * set, attribute map and toString format of built events. It also covers what the builders reject
 * and the default they fill in.
 */
package quametix.studios.android.analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import quametix.studios.android.analytics.event.GeneralAnalyticsEvent
import quametix.studios.android.analytics.event.SignInEvent
import quametix.studios.android.analytics.event.SignOutEvent

class EventsTest {

    @Test
    fun buildersMakeEventsThatReadBack() {
        val event = GeneralAnalyticsEvent.builder("share")
                .destinations("CONSOLE", "FIREBASE")
                .putAttribute("item", "photo")
                .putAttribute("count", 3)
                .build()
        assertEquals("share", event.getType())
        assertEquals(setOf("CONSOLE", "FIREBASE"), event.getDestinations())
        assertEquals(mapOf("item" to "photo", "count" to 3), event.getAttributes())
        // The expected text puts count before item although item was put first, so toString does
        // not follow insertion order.
        assertEquals("share{destinations: [CONSOLE, FIREBASE], attributes: {count=3, item=photo}}",
                event.toString())

        val signIn = SignInEvent.builder().method(SignInEvent.Method.PASSWORD).success(true)
                .destination("FABRIC").build()
        assertEquals("sign_in", signIn.getType())
        assertEquals(mapOf("method" to "PASSWORD", "success" to true), signIn.getAttributes())

        val signOut = SignOutEvent.builder().success(true).build()
        assertEquals("sign_out", signOut.getType())
        assertEquals(mapOf("success" to true), signOut.getAttributes())
    }

    @Test
    fun buildersRejectMissingValuesAndDefaultSuccessToFalse() {
        // An empty type fails in builder() itself, before build() is reached.
        assertThrows(IllegalArgumentException::class.java) { GeneralAnalyticsEvent.builder("") }
        // Leaving out method fails only at build(), with an AssertionError that names each missing
        // attribute.
        val error = assertThrows(AssertionError::class.java) { SignInEvent.builder().build() }
        assertEquals("Missing values for attributes: [method]!", error.message)

        // When success is not set it reads back as false. method also accepts a plain String
        // instead of the enum.
        assertEquals(false, SignInEvent.builder().method("EMAIL").build().getAttributes()["success"])
        assertEquals(false, SignOutEvent.builder().build().getAttributes()["success"])
    }
}
