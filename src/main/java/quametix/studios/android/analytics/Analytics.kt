package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Contract which may be used to log analytics activities.
 *
 * ### [Event](analytics.Event]
 * Use [logEvent] analytics invocation to send [AnalyticsEvent] to destinations particularly
 * specified by an event model.
 *
 * ### [Failure](analytics.Failure]
 * Use [logFailure] analytics invocation to send [AnalyticsFailure] to destinations particularly
 * specified by a failure model.
 */
interface Analytics {

    /**
     * Notifies the analytics that an event has occurred.
     *
     * @param event The desired event to send.
     */
    fun logEvent(@NonNull event: AnalyticsEvent)

    /**
     * Notifies the analytics that a failure has occurred.
     *
     * @param failure The desired failure to send.
     */
    fun logFailure(@NonNull failure: AnalyticsFailure)

    /**
     * Contract for [analytics][Analytics].
     */
    companion object Contract{

        /**
         * Returns an empty analytics which **not collects** any data.
         *
         * @return Empty analytics.
         */
        @NonNull
        fun empty(): Analytics = EMPTY

        /**
         * Empty analytics used as default analytics.
         */
        @NonNull
        internal val EMPTY: Analytics = object : Analytics {

            // Intentionally discards the event. The same object is shared through empty(), so
            // every caller gets one no-op instance that collects nothing.
            override fun logEvent(event: AnalyticsEvent) {}

            // Failures are dropped the same way, so callers holding the empty analytics need no
            // null check before logging.
            override fun logFailure(failure: AnalyticsFailure) {}
        }
    }
}
