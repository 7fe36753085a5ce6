package com.sytenix.internal.androidextensions

import android.os.Looper
import android.os.NetworkOnMainThreadException

/**
 * Ensures that the system can identify improper usage. Pass this method the current [Looper] the
 * client knows this [checkIsNetworkAllowed] call is made on.
 * If the current looper is not allowed to make network calls (i.e. it is on the main thread)
 * the [NetworkOnMainThreadException] will be thrown
 */
@Throws(NetworkOnMainThreadException::class)
internal fun Looper.checkIsNetworkAllowed() {
    // This compares the looper passed in, not the calling thread, so the result depends on the
    // caller passing the looper it actually runs on.
    if (this == Looper.getMainLooper()) {
        throw NetworkOnMainThreadException()
    }
}
