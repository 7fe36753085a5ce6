/*
 * Stand-in for Firebase Analytics (not served): plain, it sends nothing; each event is written to
 * the log under "FirebaseAnalytics" with the current user id and kept in `events`. Only the
 * members the app calls.
 */
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The events logged so far: name and parameters. */
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.i("FirebaseAnalytics", "$name user=$userId $params")
    }

    companion object {
        /** The app's one analytics instance. */
        @JvmStatic
        val instance = FirebaseAnalytics()
    }
}
