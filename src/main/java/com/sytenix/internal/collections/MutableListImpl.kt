package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector
import java.io.Closeable

/**
 * A helper class that contains a [backingList] for a [MutableList] object for caching data from [coreVector].
 * Registers for callbacks on underlying [coreVector] and updates [backingList] in response to changes occurring on [coreVector].
 *
 */
public class MutableListImpl<E : Any> (
    internal val coreVector: CoreVector,
    private val toInternalLambda: (Any) -> Closeable = coreVector.valueType.toElementLambda(),
) : AbstractMutableList<E>() {

    /**
     * One slot per core element, all null at first; a null slot means the element has not been
     * converted yet, and get fills it on demand.
     */
    internal val backingList: MutableList<E?> = mutableListOfNull(this.size)
    /**
     * Declared before the init block so that it exists by the time the callbacks are registered.
     */
    private val eventSuppressor = EventSuppressor()

    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { index, element ->
        onElementAdded(index, element)
    }

    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { index, element ->
        onElementRemoved(index, element)
    }

    /**
     * Registered after backingList exists, so callbacks fired by the core always find the cache
     * ready.
     */
    init {
        coreVector.setElementAddedCallback(elementAddedCallbackListener)
        coreVector.setElementRemovedCallback(elementRemovedCallbackListener)
    }

    private fun onElementAdded(index: Long, element: CoreElement) {
        element.use {
            // Changes made through this list have already been applied to backingList, so their
            // echoed core events are skipped; otherwise each element would be inserted twice.
            if (!eventSuppressor.isSuppressingEvents) {
                backingList.add(index.toInt(), it.convertToPublic<E>() as E)
            }
        }
    }

    private fun onElementRemoved(index: Long, element: CoreElement) {
        // The core element is disposed even when the event is suppressed.
        element.dispose()
        if (!eventSuppressor.isSuppressingEvents) {
            backingList.removeAt(index.toInt())
        }
    }

    /**
     * The cache is updated first; if the core add throws, the element just appended is removed
     * again and the error is rethrown.
     */
    override fun add(element: E): Boolean {
        // the return value will always be true
        val success = backingList.add(element)
        toInternalLambda.invoke(element).use { internalElement ->
            eventSuppressor.withEventSuppression({
                coreVector.add(internalElement as CoreElement)
            }) // pass lambda to remove item from 'backingList' if an error is caught
            { error ->
                backingList.removeAt(backingList.lastIndex)
                throw error
            }
        }
        return success
    }

    override fun clear() {
        backingList.clear()
        eventSuppressor.withEventSuppression({
            coreVector.removeAll()
        })
    }

    /**
     * Keeps the size but empties every slot, so each later get converts the element from the core
     * again.
     */
    internal fun clearCache() {
        (0 until backingList.size).forEach { index ->
            backingList[index] = null
        }
    }

    override fun get(index: Int): E {
        // fetch element from core if it is not in the cache
        return backingList[index] ?: coreVector.at(index.toLong()).use { coreElement ->
            (coreElement.convertToPublic<E>() as E).also {
                backingList[index] = it
            }
        }
    }

    /**
     * Size comes from the core, so it also counts slots that are not cached yet.
     */
    override val size: Int
        get() = coreVector.size.toInt()

    override fun removeAt(index: Int): E {
        // A null slot only means "not fetched", so the element is then read from the core before
        // the core copy is removed.
        val cachedElement = backingList.removeAt(index)
        if (cachedElement != null) {
            eventSuppressor.withEventSuppression({
                coreVector.remove(index.toLong())
            })
            return cachedElement
        }
        coreVector.at(index.toLong()).use { coreElement ->
            val removedElement = coreElement.convertToPublic<E>() as E
            eventSuppressor.withEventSuppression({
                coreVector.remove(index.toLong())
            })
            return removedElement
        }
    }

    /**
     * The old value is read through get, which may fetch it from the core. The replacement is a
     * remove followed by an insert under one suppression, and a failure restores the old cached
     * value.
     */
    override fun set(index: Int, element: E): E {
        val retElement = get(index)
        backingList[index] = element
        toInternalLambda.invoke(element).use { internalElement ->
            eventSuppressor.withEventSuppression({
                coreVector.remove(index.toLong())
                coreVector.insert(index.toLong(), internalElement as CoreElement)
            }) { error ->
                backingList[index] = retElement
                throw error
            }
        }
        return retElement
    }

    override fun add(index: Int, element: E) {
        backingList.add(index, element)
        toInternalLambda.invoke(element).use { internalElement ->
            eventSuppressor.withEventSuppression({
                // size is read from the core, which does not yet hold the new element, so index ==
                // size means append: size 3 with index 3 calls add.
                if (index == size) {
                    coreVector.add(internalElement as CoreElement)
                } else {
                    coreVector.insert(index.toLong(), internalElement as CoreElement)
                }
            }) { error ->
                backingList.removeAt(index)
                throw error
            }
        }
    }

    /**
     * An object that suppresses list item events fired from [coreVector].
     * When the [CoreVector] SWIG API throws an exception the event suppressor will be reset.
     */
    private class EventSuppressor {

        /**
         * Returns whether currently suppressing events being fired from [coreVector].
         */
        var isSuppressingEvents: Boolean = false
            private set

        /**
         * Performs the [action] while suppressing events.
         *
         * @param action function to perform action on [coreVector]
         * @param onException function to call when [action] throws an error
         */
        fun withEventSuppression(
            action: () -> Unit,
            onException: (Exception) -> Nothing = { throw it }
        ) {
            // Events fired while action runs are ignored by the callbacks.
            isSuppressingEvents = true
            try {
                action()
            } catch (exception: Exception) {
                onException(exception)
            } finally {
                // Runs even when onException rethrows, so a failed action never leaves events
                // suppressed.
                isSuppressingEvents = false
            }
        }
    }
}
