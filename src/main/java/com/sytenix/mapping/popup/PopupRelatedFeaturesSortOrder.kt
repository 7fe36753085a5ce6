/*
 * Wraps a core related-features sort order, passing the relationship ID straight through and
 * caching the public wrapper for the order-by field so repeated reads reuse one object.
 */
package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.jni.CorePopupRelatedFeaturesSortOrder
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupRelatedFeaturesSortOrder internal constructor(
    internal val corePopupRelatedFeaturesSortOrder: CorePopupRelatedFeaturesSortOrder
) {

    public constructor() : this(CorePopupRelatedFeaturesSortOrder())

    /**
     * Once non-null, the getter returns this cached wrapper without converting the core field
     * again.
     */
    private var _orderByField: OrderBy? = null
    /**
     * The field used to order the related features.
     */
    public var orderByField: OrderBy?
        get() = _orderByField ?: OrderBy.Factory.convertToPublic(corePopupRelatedFeaturesSortOrder.orderByField)
            .also { this._orderByField = it }
        set(value) {
            // Updating the cache together with the core field keeps later reads returning this
            // same object.
            this._orderByField = value
            corePopupRelatedFeaturesSortOrder.orderByField = value?.coreOrderBy
        }

    /**
     * The relationship ID used to order the relationship features.
     */
    public var relationshipId: Long
        get() = corePopupRelatedFeaturesSortOrder.relationshipId
        set(value) {
            corePopupRelatedFeaturesSortOrder.relationshipId = value
        }

    internal object Factory :
        WrappingFactory<CorePopupRelatedFeaturesSortOrder, PopupRelatedFeaturesSortOrder>(::PopupRelatedFeaturesSortOrder)
}
