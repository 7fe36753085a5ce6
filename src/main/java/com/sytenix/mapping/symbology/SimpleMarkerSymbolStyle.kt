package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSymbolStyle
import unnamed.ErrorReporter

/**
 * SimpleMarkerSymbolStyle enumerates the different styles of a SimpleMarkerSymbol.
 */
public sealed class SimpleMarkerSymbolStyle private constructor(internal val coreSimpleMarkerSymbolStyle: CoreSimpleMarkerSymbolStyle) {

    /**
     * Draw the marker symbol as a circle.
     */
    public object Circle : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CIRCLE)

    /**
     * Draw the marker symbol as a plus.
     */
    public object Cross : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CROSS)

    /**
     * Draw the marker symbol as a diamond.
     */
    public object Diamond : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.DIAMOND)

    /**
     * Draw the marker symbol as a square.
     */
    public object Square : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.SQUARE)

    /**
     * Draw the marker symbol as a triangle.
     */
    public object Triangle : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.TRIANGLE)

    /**
     * Draw the marker symbol as an X shape.
     */
    public object X : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.X)

    /**
     * SimpleMarkerSymbolStyle Factory
     *
     */
    public object Factory {

        /**
         * Converts the internal CoreSimpleMarkerSymbolStyle to the public [SimpleMarkerSymbolStyle] value.
         *
         */
        public fun convertToPublic(coreValue: CoreSimpleMarkerSymbolStyle): SimpleMarkerSymbolStyle {
            // Maps each core constant to its singleton object, so results can be compared by
            // identity. A core value with no case here goes to ErrorReporter.fail rather than to a
            // default style. A new core style needs both a new object and a new branch.
            return when (coreValue) {
                CoreSimpleMarkerSymbolStyle.CIRCLE -> Circle
                CoreSimpleMarkerSymbolStyle.CROSS -> Cross
                CoreSimpleMarkerSymbolStyle.DIAMOND -> Diamond
                CoreSimpleMarkerSymbolStyle.SQUARE -> Square
                CoreSimpleMarkerSymbolStyle.TRIANGLE -> Triangle
                CoreSimpleMarkerSymbolStyle.X -> X
                else -> ErrorReporter.fail("Could not convert internal CoreSimpleMarkerSymbolStyle enum value to public type.")
            }
        }
    }}
