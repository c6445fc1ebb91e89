// Stand-in for Fabric's Answers, which no registry here serves. It sends nothing anywhere: it keeps
// each login and custom event that it is handed, with the values put on it.
package com.crashlytics.android.answers

class Answers {

    val loggedLogins = mutableListOf<LoginEvent>()

    val loggedCustomEvents = mutableListOf<CustomEvent>()

    fun logLogin(event: LoginEvent) {
        loggedLogins.add(event)
    }

    fun logCustom(event: CustomEvent) {
        loggedCustomEvents.add(event)
    }
}

class LoginEvent {

    var method: String? = null

    var success: Boolean? = null

    fun putMethod(method: String): LoginEvent {
        this.method = method
        return this
    }

    fun putSuccess(success: Boolean): LoginEvent {
        this.success = success
        return this
    }
}

class CustomEvent(val name: String) {

    val attributes = mutableMapOf<String, Any>()

    fun putCustomAttribute(key: String, value: Number): CustomEvent {
        attributes[key] = value
        return this
    }

    fun putCustomAttribute(key: String, value: String): CustomEvent {
        attributes[key] = value
        return this
    }
}
