package com.sytenix.data

import com.sytenix.internal.jni.CoreOrderBy
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the order of the features selected by a query.
 */
public class OrderBy internal constructor(internal val coreOrderBy: CoreOrderBy) {
    /**
     * sortOrder defaults to Ascending. fieldName is passed to the core object unchanged, with no
     * check here.
     */
    public constructor(fieldName: String = "", sortOrder: SortOrder = SortOrder.Ascending) : this(
        CoreOrderBy(fieldName, sortOrder.coreSortOrder)
    )

    /** The name of the field. */
    public var fieldName: String
        get() = coreOrderBy.fieldName
        set(value) {
            // The wrapper holds no state of its own. Every read and write goes straight to the
            // core object.
            coreOrderBy.fieldName = value
        }

    /** A **SortOrder** enum that indicates whether ordering by the field is ascending or descending.*/
    public var sortOrder: SortOrder
        get() = SortOrder.Factory.convertToPublic(coreOrderBy.sortOrder)!!
        set(value) {
            coreOrderBy.sortOrder = value.coreSortOrder
        }

    /**
     * Wraps an existing core order-by without creating a new core object.
     */
    public object Factory : WrappingFactory<CoreOrderBy, OrderBy>(::OrderBy)
}
