package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Cache so wrappers are reused if one currently exists.
 *
 * @param createWrapperCallback wrapper creation method
 */
class WeakRefWrapperCache<C : CoreInstanceId, W>(
    createWrapperCallback: (C, Boolean) -> W
) {
    private val _createWrapperCallback: (C, Boolean) -> W =
        createWrapperCallback
    /**
     * Values are weak references, so the cache never keeps a wrapper alive on its own.
     */
    private val _cache: WeakHashMap<Long, WeakReference<W>> = WeakHashMap()

    /**
     * Adds a wrapper reference to the cache so it can be reused.
     *
     * @param thisRef wrapper
     * @param coreObject core pair
     */
    fun addWrapper(thisRef: W, coreObject: C) {
        // Replaces any earlier wrapper stored for the same instance id.
        synchronized(_cache) { _cache[coreObject.instanceId] = WeakReference(thisRef) }
    }

    /**
     * Returns how many items are in the cache
     *
     * @return number of items in the cache
     */
    fun getSize(): Int = synchronized(_cache) { _cache.size }

    /**
     * Gets the wrapper for the core pair
     *
     * @param coreObject core pair
     * @return wrapper
     */
    fun getWrapper(coreObject: C): W = synchronized(_cache) {
        val id = coreObject.instanceId
        val ref = _cache[id]
        // A cleared reference is handled like a missing one. Creating inside the lock keeps two
        // threads from making two wrappers for one id.
        return if (ref != null) {
            // check if wrapper still active
            ref.get() ?: _createWrapperCallback(coreObject, false).let {
                _cache[id] = WeakReference(it)
                it
            }
        } else {
            // no active wrapper found. create a new one
            _createWrapperCallback(coreObject, false).let {
                _cache[id] = WeakReference(it)
                it
            }
        }
    }
}
