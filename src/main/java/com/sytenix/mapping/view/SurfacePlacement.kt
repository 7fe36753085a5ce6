/*
 * Wraps the core surface-placement enum in a sealed class whose five singleton objects each hold
 * one core value, so a public placement passes down as its core value and Factory turns a core
 * value back into the same singleton.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSurfacePlacement
import unnamed.ErrorReporter

/**
 * Represents surface placement.
 */
public sealed class SurfacePlacement(internal val coreSurfacePlacement: CoreSurfacePlacement) {

    /**
     * Draped billboarded surface placement.
     */
    public object DrapedBillboarded : SurfacePlacement(CoreSurfacePlacement.DRAPEDBILLBOARDED)

    /**
     * Draped flat surface placement.
     */
    public object DrapedFlat : SurfacePlacement(CoreSurfacePlacement.DRAPEDFLAT)

    /**
     * Absolute.
     */
    public object Absolute : SurfacePlacement(CoreSurfacePlacement.ABSOLUTE)

    /**
     * Relative.
     */
    public object Relative : SurfacePlacement(CoreSurfacePlacement.RELATIVE)

    /**
     * Relative to scene.
     */
    public object RelativeToScene : SurfacePlacement(CoreSurfacePlacement.RELATIVETOSCENE)

    public object Factory {
        /**
         * Each branch is an exact match on one core value, so branch order does not change the
         * result; an unmatched value is reported and gives null, which callers must handle.
         */
        public fun convertToPublic(coreSurfacePlacement: CoreSurfacePlacement): SurfacePlacement? =
            when (coreSurfacePlacement) {
                CoreSurfacePlacement.DRAPEDBILLBOARDED -> DrapedBillboarded
                CoreSurfacePlacement.ABSOLUTE -> Absolute
                CoreSurfacePlacement.RELATIVE -> Relative
                CoreSurfacePlacement.RELATIVETOSCENE -> RelativeToScene
                CoreSurfacePlacement.DRAPEDFLAT -> DrapedFlat
                else -> {
                    ErrorReporter.report("Could not convert internal CoreSurfacePlacement enum value to public type.")
                    null
                }
            }
    }
}
