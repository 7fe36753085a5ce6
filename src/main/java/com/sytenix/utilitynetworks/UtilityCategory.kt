package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityCategory
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility category with an associated name.
 */
public class UtilityCategory(internal val coreUtilityCategory: CoreUtilityCategory) {

    /**
     * The name of the utility category.
     */
    public val name: String
        get() = coreUtilityCategory.name

    /**
     * Builds a UtilityCategory around an existing core category through the primary constructor.
     */
    public object Factory : WrappingFactory<CoreUtilityCategory, UtilityCategory>(::UtilityCategory)
}

/**
 * Creates a core element from the core object of this utility category.
 */
internal val UtilityCategory.coreElementForUtilityCategory: CoreElement
    get() = CoreElement.fromUtilityCategory(coreUtilityCategory)
