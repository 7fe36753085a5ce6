package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [CoreElement] of a collection to its public value. A null result tells the
 * collection to use its default conversion for that element.
 */
internal fun interface CoreElementConverter<T> {
    fun convertValueToPublic(coreElement: CoreElement): T
}
