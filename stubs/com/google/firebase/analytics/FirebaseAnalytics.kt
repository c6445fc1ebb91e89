// Stand-in for Firebase Analytics, which no registry here serves. It sends nothing anywhere: it
// keeps each event that it is handed so that the example and the tests can read it.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {

    val loggedEvents = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        loggedEvents.add(name to params)
    }
}
