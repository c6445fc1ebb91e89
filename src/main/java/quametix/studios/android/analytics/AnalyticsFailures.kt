package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Factory for simple [AnalyticsFailure] instances.
 */
object AnalyticsFailures{

    /**
     * Creates and returns a new analytics failure instance.
     *
     * @param cause The desired cause for the new analytics failure.
     * @param destination String specifying the desired destination to which this failure should be
     * associated with.
     */
    @JvmStatic
    fun create(@NonNull cause: Throwable, @NonNull destination: String): AnalyticsFailure {
        // Wraps the single name in a one-element set. For example, "CONSOLE" becomes the set
        // {"CONSOLE"}.
        return create(cause, hashSetOf(destination))
    }

    /**
     * Creates and returns a new analytics failure instance.
     *
     * @param cause The desired cause for the new analytics failure.
     * @param destinations Set of strings specifying the desired destinations to which this failure
     * should be associated with.
     */
    @JvmStatic
    fun create(@NonNull cause: Throwable, @NonNull destinations: Set<String>): AnalyticsFailure {
        // The set is stored as given and not copied, so changing it afterwards changes where the
        // failure is sent.
        return FailureImpl(cause, destinations)
    }

    private class FailureImpl(
            private val cause: Throwable, private val destinations: Set<String>
    ) : AnalyticsFailure {

        override fun getCause(): Throwable = cause

        override fun getDestinations(): Set<String> = destinations
    }
}
