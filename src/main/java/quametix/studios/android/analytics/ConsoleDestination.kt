package quametix.studios.android.analytics

import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import quametix.studios.android.logging.Logger

/**
 * Instances are created only through create(), which exposes them as AnalyticsDestination.
 */
class ConsoleDestination private constructor(@NonNull private val logger: Logger) : AnalyticsDestination {

    companion object {

        /**
         * Events and failures list this name in getDestinations() to reach the console logger.
         */
        const val NAME = "CONSOLE"

        @VisibleForTesting
        const val TAG = "ConsoleDestination"

        /**
         * Creates a new console destination instance that will log events and failures to the
         * specified logger.
         *
         * @param logger The desired logger to which it should be events and failures logged.
         */
        @JvmStatic
        @NonNull
        fun create(@NonNull logger: Logger): AnalyticsDestination {
            return ConsoleDestination(logger)
        }
    }

    @NonNull
    override fun getName() = NAME

    override fun logEvent(@NonNull event: AnalyticsEvent) {
        // Events are logged at info level and failures at warning level. Both rely on the model's
        // toString() for their text.
        logger.i(TAG, "Received event => $event")
    }

    override fun logFailure(@NonNull failure: AnalyticsFailure) {
        logger.w(TAG, "Received failure => $failure")
    }
}
