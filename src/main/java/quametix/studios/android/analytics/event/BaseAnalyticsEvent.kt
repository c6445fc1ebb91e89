/*
 * Holds an analytics event's type, destination set and attribute map, all taken from a builder
 * when the event is constructed. Subclass builders pass their own type as B, so the chainable
 * setters return the concrete builder. Setters fill the builder's collections, and build() hands
 * the builder to the event constructor. Subclasses may first check required keys with
 * assertHasAttributeValues.
 */
package quametix.studios.android.analytics.event

import quametix.studios.android.analytics.AnalyticsEvent
import java.io.Serializable

abstract class BaseAnalyticsEvent protected constructor(builder: BaseBuilder<*, *>) : AnalyticsEvent {

    private val destinations: Set<String> = builder.destinations

    private val type: String = builder.eventType

    private val attributes: Map<String, Serializable> = builder.attributes

    final override fun getDestinations() = destinations

    final override fun getType() = type

    override fun getAttributes() = attributes

    override fun toString(): String {
        return "${type}{destinations: ${destinations}, attributes: ${attributes}}"
    }

    /**
     * B is the concrete builder itself, so each setter can return it typed for further chaining.
     */
    abstract class BaseBuilder<B : BaseBuilder<B, out T>, T : BaseAnalyticsEvent>(eventType: String)
        : AnalyticsEvent.Builder<T> {

        internal val destinations = HashSet<String>(1)
        internal val attributes: HashMap<String, Serializable> = HashMap<String, Serializable>(2)
        internal val eventType: String

        init {
            // An empty type is rejected at construction, before any setter can run.
            if (eventType.isEmpty()) {
                throw IllegalArgumentException("Event type cannot be empty!")
            }
            this.eventType = eventType
        }

        /**
         * Concrete builder instance returned from the chainable methods.
         */
        protected abstract val self: B

        /**
         * Each destination setter replaces the whole set rather than adding to it, so the last
         * call wins.
         */
        fun destination(destination: String): B {
            destinations.clear()
            destinations.add(destination)
            return self
        }

        fun destinations(vararg destinations: String): B {
            this.destinations.clear()
            this.destinations.addAll(destinations)
            return self
        }

        fun destinations(destinations: Set<String>): B {
            this.destinations.clear()
            this.destinations.addAll(destinations)
            return self
        }

        protected open fun putAttribute(key: String, value: Serializable): B {
            attributes[key] = value
            return self
        }

        /**
         * Throws an AssertionError listing all the given attribute keys that have no value.
         */
        protected open fun assertHasAttributeValues(vararg keys: String) {
            // Missing keys collect as "a, b, " and the trailing separator is cut before throwing,
            // so if keys method and success are both absent the message lists [method, success].
            var missingAttributes = ""
            for (key in keys) {
                if (attributes[key] == null) {
                    missingAttributes += key + ", "
                }
            }
            if (missingAttributes.isNotEmpty()) {
                missingAttributes = missingAttributes.substring(0, missingAttributes.length - 2)
                throw AssertionError("Missing values for attributes: [$missingAttributes]!")
            }
        }
    }
}
