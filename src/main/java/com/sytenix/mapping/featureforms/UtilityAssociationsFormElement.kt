package com.sytenix.mapping.featureforms

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.jni.CoreUtilityAssociationsFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element that represents the utility network associations of a feature.
 */
public class UtilityAssociationsFormElement internal constructor(
    internal val coreUtilityAssociationsFormElement: CoreUtilityAssociationsFormElement,
    addToCache: Boolean
) : FormElement(coreUtilityAssociationsFormElement) {

    /**
     * Seeded from the core value once; after that it changes only through the callback below.
     */
    private val _isEditable = MutableStateFlow(coreUtilityAssociationsFormElement.isEditable)

    /**
     * Whether this element is editable.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /**
     * Kept as a property so this element keeps a reference to the listener it hands to the core
     * object.
     */
    private val isEditableChangedCallbackListener = CoreIsEditableChangedCallbackListener { isEditable ->
        _isEditable.value = isEditable
    }

    /**
     * Must stay below _isEditable and the listener: Kotlin initializes properties in declaration
     * order, so moving this block up would register a null listener.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityAssociationsFormElement, this)
        }

        // set the listener to get notified when isEditable is changed
        coreUtilityAssociationsFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
    }

    /**
     * Represents the association filters of this [UtilityAssociationsFormElement].
     */
    public val associationFilters: List<UtilityAssociationsFilter>
        get() = coreUtilityAssociationsFormElement.associationFilters.convertToPublic()

    /**
     * Represents the results from each [UtilityAssociationsFilter] from this [associationFilters].
     *
     * Use [fetchAssociationsFilterResults] to fetch them.
     */
    public val associationsFilterResults: List<UtilityAssociationsFilterResult>
        get() = coreUtilityAssociationsFormElement.associationsFilterResults.convertToPublic()

    /**
     * Fetches the [UtilityAssociationsFilterResult] objects for the utility association filters.
     */
    public suspend fun fetchAssociationsFilterResults(): Result<Unit> {
        // runCatching also catches CancellationException and a failed cast below, so the
        // cancellation check must follow.
        val result = runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityAssociationsFormElement.fetchAssociationsFilterResultsAsync()
            ) as CoreTaskWrapper
            wrapper.await<Unit>()
            // The Result carries no data; read associationsFilterResults after success.
            Unit
        }
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    internal object Factory :
        WrapperCachingFactory<CoreUtilityAssociationsFormElement, UtilityAssociationsFormElement>(
            ::UtilityAssociationsFormElement
        )
}
