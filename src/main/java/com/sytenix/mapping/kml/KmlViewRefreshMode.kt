package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewRefreshMode

import unnamed.ErrorReporter

/**
 * Specifies to initiate a refresh.
 */
public sealed class KmlViewRefreshMode(
    @get:JvmSynthetic
    internal val coreKmlViewRefreshMode: CoreKMLViewRefreshMode) {

    /**
     * Never refresh.
     */
    public object Never : KmlViewRefreshMode(CoreKMLViewRefreshMode.NEVER)

    /**
     * Refresh when a camera stops.
     */
    public object OnStop : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONSTOP)

    /**
     * Refresh when explicitly requested.
     */
    public object OnRequest : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREQUEST)

    /**
     * Refresh when (1) a valid `<Region>` becomes active, (2) an active
     * `<Region>` becomes inactive, or (3) while a `<Region>` is in the
     * active state and the data is in an expired state.
     */
    public object OnRegion : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREGION)

    public object Factory {
        /**
         * Inverse of coreKmlViewRefreshMode; each of the four core values returns the same
         * singleton on every call.
         */
        public fun convertToPublic(coreKmlViewRefreshMode: CoreKMLViewRefreshMode): KmlViewRefreshMode {
            return when (coreKmlViewRefreshMode) {
                CoreKMLViewRefreshMode.NEVER -> Never
                CoreKMLViewRefreshMode.ONSTOP -> OnStop
                CoreKMLViewRefreshMode.ONREQUEST -> OnRequest
                CoreKMLViewRefreshMode.ONREGION -> OnRegion
                else -> {
                    // Unlisted core values are reported through ErrorReporter.fail rather than
                    // mapped to Never, so no refresh mode is guessed.
                    ErrorReporter.fail("Could not convert internal CoreKMLViewRefreshMode enum value to public type.")
                }
            }
        }
    }
}
