package com.sytenix.mapping.view

import android.os.Looper

/**
 * Quits the current thread's [Looper].
 */
internal fun quitRenderingThreadLooper() {
    // Throws if this thread has no Looper. Messages already due still run before it stops.
    Looper.myLooper()!!.quitSafely()
}
