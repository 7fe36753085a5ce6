/*
 * Defines the public display filter types as sealed singleton objects, each holding the matching
 * core enum value, and maps core values back to them through Factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterType

/**
 * DisplayFilterType encompasses the various display filter types.
 */
public sealed class DisplayFilterType(internal val coreDisplayFilterType: CoreDisplayFilterType) {

    /**
     * Unknown.
     */
    public object Unknown : DisplayFilterType(CoreDisplayFilterType.UNKNOWN)

    /**
     * DisplayFilter.
     */
    public object DisplayFilter : DisplayFilterType(CoreDisplayFilterType.DISPLAYFILTER)

    /**
     * ScaleRange display filter.
     */
    public object ScaleRangeDisplayFilter : DisplayFilterType(CoreDisplayFilterType.SCALERANGEDISPLAYFILTER)


    internal object Factory {
        /**
         * Returns the singleton matching the core value; any other core value throws
         * IllegalStateException, so despite the nullable type this never returns null.
         */
        fun convertToPublic(coreDisplayFilterType: CoreDisplayFilterType): DisplayFilterType? =
            when (coreDisplayFilterType) {
                CoreDisplayFilterType.UNKNOWN -> Unknown
                CoreDisplayFilterType.DISPLAYFILTER -> DisplayFilter
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter
                else -> throw IllegalStateException("Could not convert internal CoreDisplayFilterType enum value to public type.")
            }
    }
}
