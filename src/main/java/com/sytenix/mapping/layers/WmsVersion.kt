package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSVersion
import unnamed.ErrorReporter

/**
 * Represents the version of a OGC Web Map Service.
 */
public sealed class WmsVersion private constructor(
    internal val coreWmsVersion: CoreWMSVersion
) {
    /**
     * Specifies the use of WMS version 1.1.0.
     */
    public object V1_1_0 : WmsVersion(CoreWMSVersion.V110)

    /**
     * Specifies the use of WMS version 1.1.1.
     */
    public object V1_1_1 : WmsVersion(CoreWMSVersion.V111)

    /**
     * Specifies the use of WMS version 1.3.0.
     */
    public object V1_3_0 : WmsVersion(CoreWMSVersion.V130)

    /**
     * This class allows you to convert an instance of a [CoreWMSVersion] to [WmsVersion].
     */
    internal object Factory {
        /** Returns a [WmsVersion] that wraps the given [CoreWMSVersion] instance. */
        fun convertToPublic(coreWmsVersion: CoreWMSVersion): WmsVersion? =
            when (coreWmsVersion) {
                // Each branch must match the core value passed to that object's constructor. A new
                // version needs both a new object and a branch here.
                CoreWMSVersion.V110 -> WmsVersion.V1_1_0
                CoreWMSVersion.V111 -> WmsVersion.V1_1_1
                CoreWMSVersion.V130 -> WmsVersion.V1_3_0
                else -> {
                    // Unknown core values are reported and mapped to null instead of throwing, so
                    // callers must handle a null version.
                    ErrorReporter.report("Could not convert internal CoreWMSVersion enum value to public type.")
                    null
                }
            }
    }
}
