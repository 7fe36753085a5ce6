package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolStyle
import unnamed.ErrorReporter

/**
 * The style used to draw a SimpleLineSymbol.
 */
public sealed class SimpleLineSymbolStyle(
    internal val coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle
) {
    /**
     * A dashed line.
     */
    public object Dash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASH)

    /**
     * A dash-dot line.
     */
    public object DashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOT)

    /**
     * A dash-dot-dot line.
     */
    public object DashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOTDOT)

    /**
     * A dotted line.
     */
    public object Dot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DOT)

    /**
     * An invisible line.
     */
    public object Null : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.NULL)

    /**
     * A solid line.
     */
    public object Solid : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SOLID)

    /**
     * A long dashed line.
     */
    public object LongDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASH)

    /**
     * A long dash dot line.
     */
    public object LongDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASHDOT)

    /**
     * A short dashed line.
     */
    public object ShortDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASH)

    /**
     * A short dash dot line.
     */
    public object ShortDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOT)

    /**
     * A short dash dot dot line.
     */
    public object ShortDashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT)

    /**
     * A short dotted line.
     */
    public object ShortDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDOT)

    /**
     * Factory for converting internal Core SDK enum values to their public API equivalents.
     */
    public object Factory {
        /**
         * Each branch returns the object built from that same core constant. Converting
         * x.coreSimpleLineSymbolStyle gives back x itself, so the shared objects can be compared
         * by identity.
         */
        public fun convertToPublic(coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle): SimpleLineSymbolStyle =
            when (coreSimpleLineSymbolStyle) {
                CoreSimpleLineSymbolStyle.DASH -> Dash
                CoreSimpleLineSymbolStyle.DASHDOT -> DashDot
                CoreSimpleLineSymbolStyle.DASHDOTDOT -> DashDotDot
                CoreSimpleLineSymbolStyle.DOT -> Dot
                // NULL maps to the invisible-line object named Null, not to Kotlin null. The
                // return type of this function is non-null.
                CoreSimpleLineSymbolStyle.NULL -> Null
                CoreSimpleLineSymbolStyle.SOLID -> Solid
                CoreSimpleLineSymbolStyle.LONGDASH -> LongDash
                CoreSimpleLineSymbolStyle.LONGDASHDOT -> LongDashDot
                CoreSimpleLineSymbolStyle.SHORTDASH -> ShortDash
                CoreSimpleLineSymbolStyle.SHORTDASHDOT -> ShortDashDot
                CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT -> ShortDashDotDot
                CoreSimpleLineSymbolStyle.SHORTDOT -> ShortDot
                else -> {
                    // Any core value without a branch above lands here instead of being mapped to
                    // some other style. A new core style therefore needs both a new object and a
                    // new branch before it can be converted.
                    ErrorReporter.fail("Could not convert internal CoreSimpleLineSymbolStyle enum value to public type.")
                }
            }
    }
}
