/*
 * Sign-in event with the fixed type sign_in, a required method attribute and a success flag.
 */
package quametix.studios.android.analytics.event

class SignInEvent(builder: Builder) : BaseAnalyticsEvent(builder) {

    companion object {
        const val TYPE = "sign_in"

        @JvmStatic fun builder(): Builder {
            return Builder()
        }
    }

    object Attribute {
        const val METHOD = "method"
        const val SUCCESS = "success"
    }

    object Method {
        const val PASSWORD = "PASSWORD"
    }

    class Builder : BaseAnalyticsEvent.BaseBuilder<Builder, SignInEvent>(SignInEvent.TYPE) {

        override val self = this

        /**
         * Success defaults to false, so an event built without success(true) records a failure.
         */
        init {
            putAttribute(Attribute.SUCCESS, false)
        }

        fun method(method: String): Builder {
            return putAttribute(Attribute.METHOD, method)
        }

        fun success(success: Boolean): Builder {
            return putAttribute(Attribute.SUCCESS, success)
        }

        override fun build(): SignInEvent {
            // Throws AssertionError when method() was never called; success needs no check because
            // init always sets it.
            assertHasAttributeValues(Attribute.METHOD)
            return SignInEvent(this)
        }
    }
}
