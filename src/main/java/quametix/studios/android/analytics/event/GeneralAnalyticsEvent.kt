/*
 * Generic event whose builder accepts any type string and exposes putAttribute publicly, so
 * callers can set arbitrary attributes; build() checks no required keys.
 */
package quametix.studios.android.analytics.event

import java.io.Serializable

class GeneralAnalyticsEvent(builder: Builder) : BaseAnalyticsEvent(builder) {

    companion object {

        @JvmStatic fun builder(eventType: String): Builder {
            return Builder(eventType)
        }
    }

    class Builder(eventType: String) : BaseAnalyticsEvent.BaseBuilder<Builder, GeneralAnalyticsEvent>(eventType) {

        override val self = this

        /**
         * Widens the base method's visibility from protected to public.
         */
        public override fun putAttribute(key: String, value: Serializable): Builder {
            return super.putAttribute(key, value)
        }

        override fun build(): GeneralAnalyticsEvent {
            return GeneralAnalyticsEvent(this)
        }
    }
}
