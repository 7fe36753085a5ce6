package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkDirectionsSupport
import unnamed.ErrorReporter

/**
 * Status of whether a network service supports directions generation.
 */
public sealed class NetworkDirectionsSupport(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport) {
     /**
      * Internal property to access the CoreNetworkDirectionsSupport wrapped by this NetworkDirectionsSupport
      */
     internal val coreNetworkDirectionsSupport = coreNetworkDirectionsSupport

    /**
     * Whether network supports driving directions.
     */
    public object Supported : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.SUPPORTED)

    /**
     * Unknown.
     */
    public object Unknown : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNKNOWN)

    /**
     * Whether network does not support driving directions.
     */
    public object Unsupported : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNSUPPORTED)
     /**
     * Utility class for converting to public type from internal type.
     */
    public object Factory {
        /**
         * Each of the three core values maps to its singleton, and branch order does not matter
         * because the values are distinct. Any other value is passed to ErrorReporter.reportError,
         * whose result must fit NetworkDirectionsSupport for the when to compile. A core constant
         * added later must get a branch here.
         */
        public fun convertToPublic(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport): NetworkDirectionsSupport {
            return when (coreNetworkDirectionsSupport) {
                CoreNetworkDirectionsSupport.UNKNOWN -> NetworkDirectionsSupport.Unknown
                CoreNetworkDirectionsSupport.UNSUPPORTED -> NetworkDirectionsSupport.Unsupported
                CoreNetworkDirectionsSupport.SUPPORTED -> NetworkDirectionsSupport.Supported
                else -> {
                    // Report an error if the conversion fails
                    ErrorReporter.reportError("Could not convert internal CoreNetworkDirectionsSupport enum value to public type.")
                }
            }
        }
     }
}
