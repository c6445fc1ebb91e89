package quametix.studios.android.analytics

import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting

/**
 * Destination which ignores all received events and failures.
 *
 * @suppress
 */
object SilentDestination : AnalyticsDestination{

    @VisibleForTesting
    internal const val NAME = ""

    @NonNull
    override fun getName() = NAME

    /**
     * The facade returns this object for any unregistered name, so both methods must stay no-ops.
     */
    override fun logEvent(@NonNull event: AnalyticsEvent) {
        // Do nothing!
    }

    override fun logFailure(@NonNull failure: AnalyticsFailure) {
        // Do nothing!
    }
}
