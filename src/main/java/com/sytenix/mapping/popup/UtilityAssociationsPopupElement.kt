package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityAssociationsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import java.util.concurrent.CancellationException

/**
 * A popup element that shows utility network associations.
 * One or multiple filters can be used to configure its behavior.
 */
public class UtilityAssociationsPopupElement internal constructor(
    internal val coreUtilityAssociationsPopupElement: CoreUtilityAssociationsPopupElement
) : PopupElement(coreUtilityAssociationsPopupElement) {

    /**
     * A popup element that shows utility network associations.
     * One or multiple filters can be used to configure its behavior.
     *
     * @param associationFilters the filters used to configure its behavior
     */
    public constructor(
        associationFilters: Iterable<UtilityAssociationsFilter>
    ) :
            this(
                CoreUtilityAssociationsPopupElement(
                    associationFilters.createCoreArray(
                        CoreElementType.UTILITYASSOCIATIONSFILTER
                    )
                )
            )

    /**
     * Fetches the results of the association filters.
     */
    public suspend fun fetchAssociationsFilterResults(): Result<Unit> {
        // runCatching turns any failure, including a NullPointerException from the !! below, into
        // a failed Result instead of a throw.
        val result = runCatching {
            // The !! expects a task wrapper for the core task; if convertToPublic yields null, the
            // exception is caught by runCatching above.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityAssociationsPopupElement.fetchAssociationsFilterResultsAsync()
            )!!.await<Unit>()
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // On success the Result carries only Unit; the filter results themselves are not returned
        // by this call.
        return result
    }

    /**
     * The [UtilityAssociationsFilter]s that are used to configure it.
     */
    public val associationFilters: List<UtilityAssociationsFilter>
        get() = coreUtilityAssociationsPopupElement.associationFilters.convertToPublic()

    /**
     * A read-only property that contains the [UtilityAssociationsFilterResult]s.
     */
    public val associationsFilterResults: List<UtilityAssociationsFilterResult>
        get() = coreUtilityAssociationsPopupElement.associationsFilterResults.convertToPublic()

    /**
     * A description of the element.
     */
    public var description: String
        get() = coreUtilityAssociationsPopupElement.description
        set(value) {
            coreUtilityAssociationsPopupElement.description = value
        }

    /**
     * The maximum number of features displayed in the popup.
     */
    public var displayCount: Int
        get() = coreUtilityAssociationsPopupElement.displayCount
        set(value) {
            // No range check is made here, so zero or a negative value is passed to the core
            // element unchanged.
            coreUtilityAssociationsPopupElement.displayCount = value
        }

    /**
     * A title for the element.
     */
    public var title: String
        get() = coreUtilityAssociationsPopupElement.title
        set(value) {
            coreUtilityAssociationsPopupElement.title = value
        }

    /**
     * Builds the public wrapper around an existing core element through the internal constructor,
     * so no filters are passed.
     */
    public object Factory :
        WrappingFactory<CoreUtilityAssociationsPopupElement, UtilityAssociationsPopupElement>(
            ::UtilityAssociationsPopupElement
        )
}
