/*
 * Sends analytics events and failures to Fabric through the Crashlytics instance passed to create.
 * Events go to Answers: a SignInEvent is mapped to a login event, and any other event to a custom
 * event, by the mapper objects held in Mappers. Failures are reduced to their cause and logged as
 * an exception through the Crashlytics core. Events are dropped with a warning when Answers is
 * absent.
 */
package quametix.studios.android.analytics

import android.util.Log
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent
import quametix.studios.android.analytics.event.SignInEvent

class FabricDestination private constructor(@NonNull private val crashlytics: Crashlytics) : AnalyticsDestination{

    companion object {

        const val NAME = "FABRIC"

        internal const val TAG = "FabricDestination"

        /**
         * Creates a new fabric destination instance that will send data to the specified fabric
         * [Crashlytics] instance.
         *
         * @param crashlytics Fabric crashlytics instance to which it should be analytics data sent.
         */
        @JvmStatic
        @NonNull
        fun create(@NonNull crashlytics: Crashlytics): FabricDestination {
            return FabricDestination(crashlytics)
        }
    }

    @NonNull
    override fun getName() = NAME

    override fun logEvent(@NonNull event: AnalyticsEvent) {
        val answers = crashlytics.answers
        // When this Crashlytics instance has no Answers, the event is dropped after a warning and
        // never mapped.
        if(answers == null){
            Log.w(TAG, "Answers not enabled. Skipping event logging.")
            return
        }
        // SignInEvent is tested first so sign-ins are reported as Answers logins; every other
        // event, including types not known here, becomes a custom event.
        if(event is SignInEvent){
            answers.logLogin(Mappers.TO_LOGIN_EVENT.map(event))
        } else {
            answers.logCustom(Mappers.TO_CUSTOM_EVENT.map(event))
        }
    }

    override fun logFailure(@NonNull failure: AnalyticsFailure) {
        crashlytics.core.logException(Mappers.FAILURE_TO_EXCEPTION.map(failure))
    }

    @VisibleForTesting
    class Mappers private constructor(){

        companion object {

            /**
             * Maps an analytics event to a Fabric custom event, copying its attributes.
             */
            internal val TO_CUSTOM_EVENT = object : AnalyticsModelMapper<AnalyticsEvent, CustomEvent> {

                @NonNull
                override fun map(@NonNull model: AnalyticsEvent): CustomEvent {
                    val event = CustomEvent(model.getType())
                    val attributes = model.getAttributes()
                    if (attributes.isNotEmpty()) {
                        attributes.forEach {
                            // Numbers keep their numeric type; any other value is sent as its
                            // string, so {"count" to 3, "screen" to "home"} gives count 3 and
                            // screen "home".
                            if (it.value is Number) {
                                event.putCustomAttribute(it.key, it.value as Number)
                            } else {
                                event.putCustomAttribute(it.key, it.value.toString())
                            }
                        }
                    }
                    return event
                }
            }

            /**
             * Maps an analytics event to a Fabric login event.
             */
            internal val TO_LOGIN_EVENT = object : AnalyticsModelMapper<AnalyticsEvent, LoginEvent> {

                @NonNull
                override fun map(@NonNull model: AnalyticsEvent): LoginEvent {
                    val event = LoginEvent()
                    val attributes = model.getAttributes()
                    // A missing "method" attribute gives the text "null"; success is true only
                    // when its string form is "true", ignoring case, so a missing or non-boolean
                    // value gives false.
                    event.putMethod(attributes["method"].toString())
                    event.putSuccess(attributes["success"].toString().toBoolean())
                    return event
                }
            }

            /**
             * Maps an analytics failure to its cause.
             */
            internal val FAILURE_TO_EXCEPTION = object : AnalyticsModelMapper<AnalyticsFailure, Throwable> {

                @NonNull
                override fun map(@NonNull model: AnalyticsFailure) = model.getCause()
            }
        }

        /**
         * Mappers only holds the shared mapper objects, so constructing it, even by reflection,
         * throws.
         */
        init{
            throw UnsupportedOperationException()
        }
    }
}
