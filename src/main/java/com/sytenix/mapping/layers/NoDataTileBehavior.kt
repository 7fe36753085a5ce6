package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreNoDataTileBehavior
import unnamed.ErrorReporter

/**
 * An enumerated type that defines how tiles display when they have no data.
 */
public sealed class NoDataTileBehavior(internal val coreNoDataTileBehavior: CoreNoDataTileBehavior) {
    
    /** The tile is blank. */
    public object Blank: NoDataTileBehavior(CoreNoDataTileBehavior.BLANK)
    
    public object Show: NoDataTileBehavior(CoreNoDataTileBehavior.SHOW)
    
    /** The tile is upsampled. */
    public object UpSample: NoDataTileBehavior(CoreNoDataTileBehavior.UPSAMPLE)
    
    /** Unknown: No data tile behavior unknown. */
    public object Unknown: NoDataTileBehavior(CoreNoDataTileBehavior.UNKNOWN)

    internal object Factory {

        /**
         * Maps each known core value to its singleton. Any other core value is reported through
         * ErrorReporter and yields null, so callers must handle a null result.
         */
        fun convertToPublic(coreNoDataTileBehavior: CoreNoDataTileBehavior): NoDataTileBehavior? =
            when (coreNoDataTileBehavior) {
                CoreNoDataTileBehavior.BLANK -> Blank
                CoreNoDataTileBehavior.SHOW -> Show
                CoreNoDataTileBehavior.UNKNOWN -> Unknown
                // The core name UPSAMPLE maps to UpSample. Keep this pairing if either side is
                // renamed.
                CoreNoDataTileBehavior.UPSAMPLE -> UpSample
                else -> {
                    ErrorReporter.errorC("Could not convert internal CoreNoDataTileBehavior enum value to public type.")
                    null
                }
            }
    }
}
