/*
 * Sign-out event with the fixed type sign_out and a single success attribute; build() checks
 * nothing.
 */
package quametix.studios.android.analytics.event

class SignOutEvent(builder: Builder) : BaseAnalyticsEvent(builder) {

	companion object {
		const val TYPE = "sign_out"

		@JvmStatic fun builder(): Builder {
			return Builder()
		}
	}

	object Attribute {
		const val SUCCESS = "success"
	}

	class Builder : BaseAnalyticsEvent.BaseBuilder<Builder, SignOutEvent>(SignOutEvent.TYPE) {

		override val self = this

		/**
		 * Success starts as false, so only success(true) marks the sign-out as succeeded.
		 */
		init {
			putAttribute(Attribute.SUCCESS, false)
		}

		fun success(success: Boolean): Builder {
			return putAttribute(Attribute.SUCCESS, success)
		}

		override fun build(): SignOutEvent {
			return SignOutEvent(this)
		}
	}
}
