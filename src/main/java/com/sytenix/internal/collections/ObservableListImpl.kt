package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArrayObservable

/**
 * A helper class that contains a backing list for an [ObservableList] object for caching data from
 * [CoreArrayObservable]. The backing list is filled once, when the object is created.
 */
internal class ObservableListImpl<E>(
    val coreArrayObservable: CoreArrayObservable
) : AbstractList<E>() {
    /**
     * Copied eagerly, so later changes to coreArrayObservable never show up in this instance.
     */
    private val backingList: List<E> = buildList {
        repeat(coreArrayObservable.size.toInt()) { index ->
            coreArrayObservable.at(index.toLong()).use { coreElement ->
                add(coreElement.convertToPublic<E>() as E)
            }
        }
    }

    /**
     * Served only from the copy and never calls the core.
     */
    override fun get(index: Int): E {
        return backingList[index]
    }

    /**
     * Snapshot size, fixed for the life of this object.
     */
    override val size: Int
        get() = backingList.size
}
