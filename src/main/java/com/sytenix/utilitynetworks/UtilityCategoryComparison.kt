/*
 * Wraps a core category comparison used as a trace condition. Every constructor path ends in the
 * internal constructor, which hands the core object to the superclass and keeps it, and the
 * Factory enters there from an existing core object. The category is converted once and cached,
 * while the operator is converted again on every read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility category comparison condition for an element in a utility trace.
 */
public class UtilityCategoryComparison : UtilityTraceConditionalExpression {
    internal val coreUtilityCategoryComparison: CoreUtilityCategoryComparison
    /**
     * The first read converts the core category and stores the result in _category, so later reads
     * return that same wrapper.
     */
    public val category: UtilityCategory
        get() = _category ?: UtilityCategory.Factory.convertToPublic(coreUtilityCategoryComparison.category)!!.also { _category = it }

    private var _category: UtilityCategory? = null

    public val comparisonOperator: UtilityCategoryComparisonOperator?
        get() = UtilityCategoryComparisonOperator.Factory.convertToPublic(coreUtilityCategoryComparison.comparisonOperator)

    /**
     * Creates a [UtilityCategoryComparison] with the specified [category] and [comparisonOperator].
     */
    public constructor(
        category: UtilityCategory,
        comparisonOperator: UtilityCategoryComparisonOperator
    ) : this(
        CoreUtilityCategoryComparison(category.coreUtilityCategory, comparisonOperator.coreUtilityCategoryComparisonOperator)
    ) {
        // Seeds the cache so category returns the caller's own instance; the name-based
        // constructor leaves the cache empty, so that path converts on first read.
        _category = category
    }

    /**
     * Creates a [UtilityCategoryComparison] with the specified category name and [comparisonOperator].
     */
    public constructor(
        categoryName: String,
        comparisonOperator: UtilityCategoryComparisonOperator
    ) : this(CoreUtilityCategoryComparison(categoryName, comparisonOperator.coreUtilityCategoryComparisonOperator))

    internal constructor(
        coreUtilityCategoryComparison: CoreUtilityCategoryComparison
    ) : super(coreUtilityCategoryComparison) {
        this.coreUtilityCategoryComparison = coreUtilityCategoryComparison
    }

    public object Factory : WrappingFactory<CoreUtilityCategoryComparison, UtilityCategoryComparison>(::UtilityCategoryComparison)
}
