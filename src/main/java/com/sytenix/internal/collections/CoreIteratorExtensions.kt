package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIterator

/**
 * Convert a [CoreIterator] to a Kotlin MutableIterator.
 *
 * Note that [remove] is not supported for iterators created from native collections
 * as we only support read-only collections.
 *
 * An empty MutableIterator will be returned instead of null.
 */
internal fun <T> CoreIterator?.convertToPublic(): MutableIterator<T> {
    if (this == null) {
        // A null iterator becomes an empty resettable iterator.
        return EmptyResettableIterator()
    }

    val iterator = this
    return object : ResettableIterator<T> {
        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): T {
            // Checking hasNext first means an exhausted iterator throws NoSuchElementException, as
            // the Iterator contract requires, instead of calling next on the native iterator.
            if (hasNext()) {
                val nextElement = iterator.next()
                val converted = nextElement.convertToPublic<T>() as T
                return converted
            }
            throw NoSuchElementException("Iterator.next() called when hasNext() == false")
        }

        /**
         * This always throws, even before next is called, because these collections are read-only.
         */
        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun reset() {
            iterator.reset()
        }
    }
}
