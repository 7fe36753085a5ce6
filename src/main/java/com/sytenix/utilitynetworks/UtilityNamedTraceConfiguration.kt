/*
 * Presents a read-only view of a core named trace configuration. Each property getter reads the
 * wrapped core object on every access. Values that are not plain strings are converted through the
 * matching type's Factory or through the collection convertToPublic helper. Nothing is stored in
 * this class, so repeated reads build fresh wrappers or lists each time.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNamedTraceConfiguration internal constructor(
    internal val coreUtilityNamedTraceConfiguration: CoreUtilityNamedTraceConfiguration
) {
    public val creator: String
        get() = coreUtilityNamedTraceConfiguration.creator

    /**
     * The !! turns a null conversion result into a NullPointerException instead of returning null;
     * globalId and minimumStartingLocations behave the same way.
     */
    public val defaultTraceConfiguration: UtilityTraceConfiguration
        get() = UtilityTraceConfiguration.Factory.convertToPublic(
            coreUtilityNamedTraceConfiguration.defaultTraceConfiguration
        )!!

    public val description: String
        get() = coreUtilityNamedTraceConfiguration.description

    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.globalId)!!

    public val minimumStartingLocations: UtilityMinimumStartingLocations
        get() = UtilityMinimumStartingLocations.Factory.convertToPublic(
            coreUtilityNamedTraceConfiguration.minimumStartingLocations
        )!!

    public val name: String
        get() = coreUtilityNamedTraceConfiguration.name

    public val resultTypes: List<UtilityTraceResultType>
        get() = coreUtilityNamedTraceConfiguration.resultTypes.convertToPublic()

    public val tags: List<String>
        get() = coreUtilityNamedTraceConfiguration.tags.convertToPublic()

    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.traceType)

    /**
     * Lets internal code wrap an existing core object by passing it to the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreUtilityNamedTraceConfiguration, UtilityNamedTraceConfiguration>(
        ::UtilityNamedTraceConfiguration
    )
}
