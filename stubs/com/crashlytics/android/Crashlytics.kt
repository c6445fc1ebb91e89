// Stand-in for Fabric's Crashlytics, which no registry here serves. It sends nothing anywhere:
// answers is null when Answers is not enabled, and the core keeps each exception that it is handed.
package com.crashlytics.android

import com.crashlytics.android.answers.Answers

class Crashlytics(val answers: Answers?) {

    val core = Core()

    class Core {

        val loggedExceptions = mutableListOf<Throwable>()

        fun logException(throwable: Throwable) {
            loggedExceptions.add(throwable)
        }
    }
}
