package quametix.studios.android.analytics

import androidx.annotation.NonNull
import java.io.Serializable

/**
 * Contract for an [analytics event][Event] which can be sent to an
 * [AnalyticsDestination].
 */
interface AnalyticsEvent : Event {

    /**
     * Returns a type of this analytics event.
     *
     * @return Analytics event type.
     */
    @NonNull
    fun getType(): String

    /**
     * Returns set of attributes associated with this analytics event.
     *
     * @return Analytics event attributes.
     */
    @NonNull
    fun getAttributes(): Map<String, Serializable>

    /**
     * Narrows the builder so that build() returns an AnalyticsEvent subtype, such as a concrete
     * event class.
     */
    interface Builder<T : AnalyticsEvent> : Event.Builder<T>
}
