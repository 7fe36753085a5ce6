package com.sytenix.internal.collections

/**
 * An iterator that can be reset.
 */
internal interface ResettableIterator<out T> : MutableIterator<@UnsafeVariance T> {
    /**
     * Resets the iterator back to initial state (before any method calls).
     */
    fun reset()
}

/**
 * A [ResettableIterator] over nothing.
 */
internal class EmptyResettableIterator<T> : ResettableIterator<T> {
    override fun hasNext(): Boolean = false

    override fun next(): T = throw NoSuchElementException("Iterator is empty")

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun reset() {}
}
