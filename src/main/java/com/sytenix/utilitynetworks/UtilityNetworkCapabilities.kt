package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Encapsulates the UtilityNetworkCapabilities for this UtilityNetworkDefinition instance.
 */
public class UtilityNetworkCapabilities(
    internal val coreUtilityNetworkCapabilities: CoreUtilityNetworkCapabilities
) {

    /**
     * Indicates whether the utility network supports the network state API.
     */
    public val supportsNetworkState: Boolean
        get() = coreUtilityNetworkCapabilities.supportsNetworkState

    /**
     * Indicates whether the utility network supports querying for utility associations.
     */
    public val supportsQueryAssociations: Boolean
        get() = coreUtilityNetworkCapabilities.supportsQueryAssociations

    /**
     * Indicates whether the utility network supports trace.
     */
    public val supportsTrace: Boolean
        get() = coreUtilityNetworkCapabilities.supportsTrace

    /**
     * Indicates whether the utility network supports the validate network topology API.
     */
    public val supportsValidateNetworkTopology: Boolean
        get() = coreUtilityNetworkCapabilities.supportsValidateNetworkTopology

    /**
     * Nothing here is cached. Each flag is read from the core object on every access.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkCapabilities, UtilityNetworkCapabilities>(
        ::UtilityNetworkCapabilities
    )
}
