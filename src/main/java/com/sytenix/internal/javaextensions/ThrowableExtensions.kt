package com.sytenix.internal.javaextensions

import java.io.IOException

/**
 * Try to convert a [Throwable] to an [IOException].
 *
 * @return the converted instance if [this] [Throwable] is already an [IOException],
 *  if not, a new [IOException] wrapping [this].
 */
internal fun Throwable.toIOException(): IOException {
    // An existing IOException is returned unchanged, keeping its type; any other throwable becomes
    // the cause of a new one.
    return if (this is IOException) this else IOException(this)
}
