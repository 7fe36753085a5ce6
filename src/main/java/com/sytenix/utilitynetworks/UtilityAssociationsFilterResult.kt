package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssociationsFilterResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The filter result of a query of a [UtilityNetwork].
 */
public class UtilityAssociationsFilterResult internal constructor(
    internal val coreUtilityAssociationsFilterResult: CoreUtilityAssociationsFilterResult
) {
    /**
     * A list of [UtilityAssociationGroupResult] objects containing
     * query result information for each group.
     */
    public val groupResults: List<UtilityAssociationGroupResult>
        get() = coreUtilityAssociationsFilterResult.groupResults.convertToPublic()

    /**
     * This holds the wrapped filter once built. The getter asserts that the core result always has
     * a filter, so a null conversion throws NullPointerException on first access.
     */
    private var _filter: UtilityAssociationsFilter? = null
    /**
     * The [UtilityAssociationsFilter] used to query the [UtilityNetwork].
     */
    public val filter: UtilityAssociationsFilter
        get() = _filter ?: UtilityAssociationsFilter.Factory.convertToPublic(
            coreUtilityAssociationsFilterResult.filter
        )!!.also {
            // The filter is stored so that repeated reads of filter return the same
            // UtilityAssociationsFilter instance.
            _filter = it
        }

    /**
     * The number of results found from the query based on the [filter].
     */
    public val resultCount: Int
        get() = coreUtilityAssociationsFilterResult.resultCount

    internal object Factory :
        WrappingFactory<CoreUtilityAssociationsFilterResult, UtilityAssociationsFilterResult>(::UtilityAssociationsFilterResult)
}
