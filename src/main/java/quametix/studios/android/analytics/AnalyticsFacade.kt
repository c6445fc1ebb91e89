package quametix.studios.android.analytics

import android.util.Log
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting

/**
 * Facade implementation of [Analytics] into which desired destinations may be registered.
 * Each destination should be uniquely identified by its name returned by
 * [AnalyticsDestination.getName] method.
 *
 * In order to create instance of [AnalyticsFacade](AnalyticsFacade) use an appropriate
 * [builder][AnalyticsFacade.FacadeBuilder].
 *
 * @see [AnalyticsDestination]
 */
abstract class AnalyticsFacade protected constructor(@NonNull builder: FacadeBuilder<*>)
    : Analytics{

    companion object {

        /**
         * Log TAG.
         */
        const val TAG = "AnalyticsFacade"

        @VisibleForTesting
        internal val SILENT_DESTINATION = SilentDestination

        @JvmStatic fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Keeps a reference to the builder's own map rather than a copy, so later additions to that
     * builder are also seen here.
     */
    private val destinationsRegistry = builder.destinations

    abstract class FacadeBuilder<out B : FacadeBuilder<B>>{

        internal val destinations: HashMap<String, AnalyticsDestination> = HashMap()

        /**
         * This builder instance typed as the concrete builder.
         */
        protected abstract val self: B

        /**
         * Destinations are keyed by getName(), so adding a second destination with an equal name
         * replaces the first. Returns self so calls can be chained.
         */
        fun addDestination(@NonNull destination: AnalyticsDestination): @UnsafeVariance B{
            destinations[destination.getName()] = destination
            return self
        }

        /**
         * Constructs a new [AnalyticsFacade](AnalyticsFacade) instance from the current setup of this
         * builder.
         *
         * @return Initialized instance of analytics facade with desired [AnalyticsDestination]s.
         */
        @NonNull
        abstract fun build(): AnalyticsFacade
    }

    class Builder : FacadeBuilder<Builder>() {

        override val self = this

        override fun build(): AnalyticsFacade {
            return object : AnalyticsFacade(this@Builder) {}
        }
    }

    /**
     * Each destination named by the event is called once. A name with no registered destination
     * resolves to the silent one, so an unknown name never throws.
     */
    override fun logEvent(@NonNull event: AnalyticsEvent) {
        event.getDestinations().forEach {
            findDestination(it).logEvent(event)
        }
    }

    override fun logFailure(@NonNull failure: AnalyticsFailure) {
        failure.getDestinations().forEach {
            findDestination(it).logFailure(failure)
        }
    }

    @VisibleForTesting
    internal fun findDestination(name: String): AnalyticsDestination {
        // The map's value type is non-null, so a present key always yields a value and the !!
        // below cannot fail.
        if(destinationsRegistry.containsKey(name)){
            return destinationsRegistry[name]!!
        }
        // Unknown names are only reported at debug level. The event is then passed to a
        // destination that ignores it.
        Log.d(TAG, "No destination with name('$name') found. Falling back to Silent destination.")
        return SILENT_DESTINATION
    }
}
