@file:JvmName("ListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreArray] peer for a public object as a [CoreElement].
 * This will only work on instances of a [ListImpl].
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ListImpl<*>.getCoreElementForArray(): CoreElement =
  CoreElement.fromArray(this.coreArray)

/**
 * Convert a [CoreArray] to a Kotlin List. If the array is null,
 * an empty list will be returned.
 *
 * Note: the CoreArray is kept alive by ListImpl instances.
 */
internal fun <E : Any?> CoreArray?.convertToPublic(
  converter: CoreElementConverter<E>? = null
): List<E> {
    // A null array gives a plain empty list, not a ListImpl, so getCoreElementForArray cannot be
    // used on it.
    if (this == null) return emptyList()
    // A null converter means every element uses the default conversion.
    return ListImpl(this, converter)
}
