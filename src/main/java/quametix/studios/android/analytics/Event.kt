package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Contract which may be implemented by concrete analytics data model and is used to determine the
 * basic methods each model have to have.
 */
interface Event {

    /**
     * Returns a set of destinations to which this event should be distributed.
     * To identify each destination use [AnalyticsDestination.getName].
     *
     * @return Name specifying single destination or set of strings related to multiple destinations
     * to which this event should be distributed.
     */
    @NonNull
    fun getDestinations(): Set<String>

    /**
     * Contract to be implemented by concrete implementation of some analytics data model which
     * provides means for easier construction of instances from this model.
     */
    interface Builder<out T : Event> {

        /**
         * Builds a new instance of **analytics model** this builder is for.
         *
         * @return Constructed analytics model instance.
         */
        @NonNull
        fun build(): T
    }
}
