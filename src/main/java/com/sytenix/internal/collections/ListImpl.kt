package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArray

/**
 * Implementation of a [List] which delegates to a [CoreArray].
 *
 * Elements are converted on first access and then cached.
 */
public class ListImpl<E : Any?> internal constructor(
  internal val coreArray: CoreArray,
  private val coreElementConverter: CoreElementConverter<E>? = null
) : AbstractList<E>() {
    /**
     * A lazily converted value for each element in [coreArray]. The converter is tried first,
     * and the default conversion is used when it is absent or returns null.
     */
    private val backingList = List(size) { index ->
        lazy {
            // The lazy wrapper converts each element at most once, even across threads. The
            // element is closed after conversion, whether it succeeds or throws.
            coreArray.at(index.toLong()).use { element ->
                coreElementConverter?.convertValueToPublic(element!!)
                    ?: checkNotNull(element) { "Elements of underlying CoreArray must not be null." }
                        .convertToPublic<E>() as E
            }
        }
    }

    /**
     * This has no backing field, so the backingList initializer above can read it. The cache
     * length is fixed when the list is created.
     */
    override val size: Int
    get() = coreArray.getSize().toInt()

    /**
     * Retrieves the element at [index] from the backing list, converting it if it was not
     * already cached.
     */
    override fun get(index: Int): E = backingList[index].value
}
