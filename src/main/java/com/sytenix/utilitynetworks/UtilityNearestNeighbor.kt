/*
 * Describes a nearest-neighbor request built from a cost network attribute, a count, and
 * asset-type and/or category filters, all held in a wrapped core object. The three companion
 * functions turn each public filter collection into a core vector tagged with its element type.
 * They then call the matching core factory and wrap the result through Factory, asserting that it
 * is non-null. Reads of assetTypes and categories reconvert on every access, while
 * costNetworkAttribute is converted once and kept.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNearestNeighbor
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNearestNeighbor internal constructor(
    internal val coreUtilityNearestNeighbor: CoreUtilityNearestNeighbor
) {
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityNearestNeighbor.assetTypes.convertToPublic()

    public val categories: List<UtilityCategory>
        get() = coreUtilityNearestNeighbor.categories.convertToPublic()

    /**
     * Null until costNetworkAttribute is first read; after that the same wrapper is returned.
     * Because the conversion result is asserted non-null, a null core attribute throws instead of
     * being stored.
     */
    private var _costNetworkAttribute: UtilityNetworkAttribute? = null
    public val costNetworkAttribute: UtilityNetworkAttribute
        get() = _costNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNearestNeighbor.costNetworkAttribute
        )!!.also {
            _costNetworkAttribute = it
        }

    public val count: Int
        get() = coreUtilityNearestNeighbor.count

    public companion object {
        /**
         * count and the filter collections are not checked here. Any Iterable, including an empty
         * one, is converted into a core vector before the core factory is called.
         */
        public fun createWithAssetTypes(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>
        ): UtilityNearestNeighbor {
            return Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypes(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE)
                )
            )!!
        }

        /**
         * Filters by asset types and categories in one request; the two vectors are built and
         * passed in parameter order.
         */
        public fun createWithAssetTypesAndCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            assetTypes: Iterable<UtilityAssetType>,
            categories: Iterable<UtilityCategory>
        ): UtilityNearestNeighbor {
            return Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypesAndCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE),
                    categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
                )
            )!!
        }

        public fun createWithCategories(
            costNetworkAttribute: UtilityNetworkAttribute,
            count: Int,
            categories: Iterable<UtilityCategory>
        ): UtilityNearestNeighbor {
            return Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    categories.createCoreVector(CoreElementType.UTILITYCATEGORY)
                )
            )!!
        }
    }

    internal object Factory : WrappingFactory<CoreUtilityNearestNeighbor, UtilityNearestNeighbor>(
        ::UtilityNearestNeighbor
    )
}
