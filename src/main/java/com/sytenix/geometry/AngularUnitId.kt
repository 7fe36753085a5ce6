/*
 * Maps core angular unit identifiers onto singleton subclasses of a sealed type, so callers can
 * compare units by object identity and match them exhaustively with when. Each object keeps its
 * core value so AngularUnit can pass it back to the native layer. Factory.convertToPublic turns a
 * core value back into its object.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnitId
import unnamed.ErrorReporter

/**
 * An identifier that represents an AngularUnit.
 *
 * Example:
 * ```
 * val radiansUnit = AngularUnit(AngularUnitId.Radians)
 * ```
 */
public sealed class AngularUnitId constructor(internal val coreAngularUnitId: CoreAngularUnitId) {
    public object Degrees : AngularUnitId(CoreAngularUnitId.DEGREES)

    public object Grads : AngularUnitId(CoreAngularUnitId.GRADS)

    public object Minutes : AngularUnitId(CoreAngularUnitId.MINUTES)

    public object Other : AngularUnitId(CoreAngularUnitId.OTHER)

    public object Radians : AngularUnitId(CoreAngularUnitId.RADIANS)

    public object Seconds : AngularUnitId(CoreAngularUnitId.SECONDS)

    public object Factory {
        /**
         * Each branch returns a shared singleton, so repeated calls give the same instance; for
         * example, GRADS always yields Grads.
         */
        public fun convertToPublic(coreAngularUnitId: CoreAngularUnitId): AngularUnitId? =
            when (coreAngularUnitId) {
                CoreAngularUnitId.DEGREES -> Degrees
                CoreAngularUnitId.GRADS -> Grads
                CoreAngularUnitId.MINUTES -> Minutes
                CoreAngularUnitId.OTHER -> Other
                CoreAngularUnitId.RADIANS -> Radians
                CoreAngularUnitId.SECONDS -> Seconds
                else -> {
                    // Values with no branch are reported, then mapped to null.
                    ErrorReporter.report("Could not convert internal CoreAngularUnitId enum value to public type.")
                    null
                }
            }
    }
}
