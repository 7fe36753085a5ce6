package com.sytenix.internal.collections

/**
 * An iterator that can be reset.
 */
internal interface ResettableIterator<out T> : Iterator<@UnsafeVariance T> {
    /**
     * Resets the iterator back to initial state (before any method calls).
     */
    fun reset()
}
