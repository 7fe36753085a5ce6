/*
 * Wraps each of the three native overlap-geometry constants in a singleton subclass that keeps the
 * native value, and Factory maps a native value back to its matching singleton.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaOverlapGeometry
import unnamed.ErrorReporter

/**
 * How overlapping service area polygons are combined.
 */
public sealed class ServiceAreaOverlapGeometry(internal val coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry) {

    public object Overlap : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.OVERLAP)

    public object Dissolve : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.DISSOLVE)

    public object Split : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.SPLIT)

    internal object Factory {
        /**
         * Returns the singleton whose native constant matches. Any other native value is reported
         * through ErrorReporter and yields null, so callers must handle a null result rather than
         * expect an exception.
         */
        fun convertToPublic(coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry): ServiceAreaOverlapGeometry? {
            return when(coreServiceAreaOverlapGeometry) {
                CoreServiceAreaOverlapGeometry.OVERLAP -> Overlap
                CoreServiceAreaOverlapGeometry.DISSOLVE -> Dissolve
                CoreServiceAreaOverlapGeometry.SPLIT -> Split
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreServiceAreaOverlapGeometry enum value to public type.")
                    null
                }
            }
        }

    }
}
