package quametix.studios.android.logging

import android.util.Log
import androidx.annotation.NonNull

/**
 * Writes messages to the Android log under the given tag.
 */
class Logger {

    fun i(@NonNull tag: String, @NonNull msg: String) {
        Log.i(tag, msg)
    }

    fun w(@NonNull tag: String, @NonNull msg: String) {
        Log.w(tag, msg)
    }
}
