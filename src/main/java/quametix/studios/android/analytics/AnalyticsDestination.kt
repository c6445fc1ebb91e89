package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Contract interface which defines a **destination** that may receive unit of analytics data.
 * Each analytics destination should uniquely be identified by its name which should be returned
 * by the [getName] method.
 *
 * A single destination may receive unit of analytics data of two types:
 * - **Event**
 * - **Failure**
 *
 * Received analytics data should be sent to the destination to which they are associated.
 */
interface AnalyticsDestination{

    /**
     * Returns a unique name which identifies this destination.
     *
     * @return String representing name of this destination.
     */
    @NonNull
    fun getName(): String

    /**
     * Callback method to be invoked when an analytics event has been received and should be sent
     * to the destination to which has been received.
     *
     * @param event The analytics event to log.
     */
    fun logEvent(@NonNull event: AnalyticsEvent)

    /**
     * Callback method to be invoked when an analytics failure has been received and should be sent
     * to the destination to which has been received.
     *
     * @param failure The analytics failure to log.
     */
    fun logFailure(@NonNull failure: AnalyticsFailure)
}
