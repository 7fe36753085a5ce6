package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A property wrapper class that wraps and delegates to an [ObservableListImpl] StateFlow instance
 * and registers for collection change callbacks on [coreArrayObservable] to update the [listFlow].
 */
internal class ObservableListFlow<E>(
    private val coreArrayObservable: CoreArrayObservable,
    private val listFlow: MutableStateFlow<List<E>> = MutableStateFlow(ObservableListImpl(coreArrayObservable))
) : StateFlow<List<E>> by listFlow.asStateFlow() {

    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { index, element ->
        onElementAdded(index, element)
    }

    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { index, element ->
        onElementRemoved(index, element)
    }

    /**
     * The initial snapshot is built before the callbacks are registered.
     */
    init {
        coreArrayObservable.setElementAddedCallback(elementAddedCallbackListener)
        coreArrayObservable.setElementRemovedCallback(elementRemovedCallbackListener)
    }

    /**
     * index and element are not used; the whole list is read again. StateFlow compares values with
     * equals, and AbstractList equality is element-wise, so a snapshot equal to the current one is
     * not emitted again.
     */
    private fun onElementAdded(index: Long, element: CoreElement) {
        // publish a fresh snapshot of the list
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }

    private fun onElementRemoved(index: Long, element: CoreElement) {
        // publish a fresh snapshot of the list
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }
}
