package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreVector

/**
 * Creates a new instance of a [MutableListImpl] as a view of the [CoreVector].
 */
internal fun <E : Any> CoreVector.convertToPublic() = MutableListImpl<E>(this)

/**
 * Creates a [MutableList] of type [E], where null values are permitted.
 */
internal fun <E> mutableListOfNull(size: Int = 0) = MutableList<E?>(size) {
    // Null marks a slot whose element has not been fetched yet.
    null
}
