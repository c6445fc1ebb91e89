package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Contract for a predefined [analytics failure][Event] which can be sent to an
 * [AnalyticsDestination].
 */
interface AnalyticsFailure : Event {

    /**
     * Returns a cause of this analytics failure.
     *
     * @return Analytics failure cause.
     */
    @NonNull
    fun getCause(): Throwable

    /**
     * Narrows the builder so that build() returns an AnalyticsFailure subtype.
     */
    interface Builder<T : AnalyticsFailure> : Event.Builder<T>
}
