package com.sytenix.internal.wrapping

import com.sytenix.internal.jni.CoreInstanceId
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.HashMap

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
    private val _cache: HashMap<Long, WeakReference<W>> = HashMap()

    /**
     * Receives each cached reference once its wrapper is collected, so its entry can be removed.
     */
    private val _collected: ReferenceQueue<W> = ReferenceQueue()

    private class IdReference<W>(val id: Long, wrapper: W, queue: ReferenceQueue<W>) : WeakReference<W>(wrapper, queue)

    /**
     * Removes the entries whose wrapper has been collected, unless a newer wrapper replaced them.
     */
    private fun removeCollected() {
        while (true) {
            val ref = _collected.poll() as IdReference<*>? ?: return
            if (_cache[ref.id] === ref) _cache.remove(ref.id)
        }
    }

    /**
     * Adds a wrapper reference to the cache so it can be reused.
     *
     * @param thisRef wrapper
     * @param coreObject core pair
     */
    fun addWrapper(thisRef: W, coreObject: C) {
        // Replaces any earlier wrapper stored for the same instance id.
        synchronized(_cache) {
            removeCollected()
            _cache[coreObject.instanceId] = IdReference(coreObject.instanceId, thisRef, _collected)
        }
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
        removeCollected()
        val id = coreObject.instanceId
        val ref = _cache[id]
        // A cleared reference is handled like a missing one. Creating inside the lock keeps two
        // threads from making two wrappers for one id.
        return if (ref != null) {
            // check if wrapper still active
            ref.get() ?: _createWrapperCallback(coreObject, false).let {
                _cache[id] = IdReference(id, it, _collected)
                it
            }
        } else {
            // no active wrapper found. create a new one
            _createWrapperCallback(coreObject, false).let {
                _cache[id] = IdReference(id, it, _collected)
                it
            }
        }
    }
}
