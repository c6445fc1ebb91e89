package quametix.studios.android.analytics

import android.os.Bundle
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class FirebaseDestination private constructor(@NonNull private val analytics: FirebaseAnalytics) : AnalyticsDestination{

    companion object{

        const val NAME = "FIREBASE"

        /**
         * Creates a new firebase destination instance that will send data to the specified firebase
         * [FirebaseAnalytics] instance.
         *
         * @param analytics Firebase analytics instance to which it should be analytics data sent.
         */
        @JvmStatic
        @NonNull
        fun create(@NonNull analytics: FirebaseAnalytics): FirebaseDestination {
            return FirebaseDestination(analytics)
        }
    }

    @NonNull
    override fun getName() = NAME

    override fun logEvent(@NonNull event: AnalyticsEvent) {
        // The event type becomes the Firebase event name, and its attributes are sent as a bundle.
        analytics.logEvent(event.getType(), Mappers.ATTRIBUTES_TO_BUNDLE.map(event.getAttributes()))
    }

    /**
     * Failures addressed to FIREBASE are accepted and dropped, so no error reaches the caller.
     */
    override fun logFailure(@NonNull failure: AnalyticsFailure) {
        // Failures are not sent to this destination.
    }

    @VisibleForTesting
    class Mappers private constructor(){

        companion object {

            /**
             * Maps event attributes to a bundle of their string values.
             */
            val ATTRIBUTES_TO_BUNDLE = object : AnalyticsModelMapper<Map<String, Serializable>, Bundle> {

                @NonNull
                override fun map(@NonNull model: Map<String, Serializable>): Bundle {
                    // Sized to the attribute count, since each attribute becomes exactly one
                    // bundle key.
                    val bundle = Bundle(model.size)
                    model.forEach {
                        // Every value is stored as a string, so a numeric attribute 5 arrives as
                        // "5" and not as a number.
                        bundle.putString(it.key, it.value.toString())
                    }
                    return bundle
                }
            }
        }

        /**
         * Mappers only holds its companion constants. Any instantiation throws.
         */
        init {
            throw UnsupportedOperationException()
        }
    }
}
