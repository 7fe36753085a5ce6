/*
 * Lists the native symbol layer type codes from -1 to 10. fromValue maps a code read from the
 * native side to its constant, and CoreSymbolLayer.createFromHandle uses that constant to choose
 * which subclass wraps a handle.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSymbolLayerType {
    /**
     * The only negative code. CoreSymbolLayer.createFromHandle has no case for it, so a handle
     * reporting -1 reaches that switch's default branch.
     */
    UNKNOWN(-1),
    /**
     * SymbolLayer object.
     */
    SYMBOLLAYER(0),
    /**
     * MarkerSymbolLayer object.
     */
    MARKERSYMBOLLAYER(1),
    /**
     * VectorMarkerSymbolLayer object.
     */
    VECTORMARKERSYMBOLLAYER(2),
    /**
     * StrokeSymbolLayer object.
     */
    STROKESYMBOLLAYER(3),
    /**
     * SolidStrokeSymbolLayer object.
     */
    SOLIDSTROKESYMBOLLAYER(4),
    /**
     * PictureMarkerSymbolLayer object.
     */
    PICTUREMARKERSYMBOLLAYER(5),
    /**
     * FillSymbolLayer object.
     */
    FILLSYMBOLLAYER(6),
    /**
     * SolidFillSymbolLayer object.
     */
    SOLIDFILLSYMBOLLAYER(7),
    /**
     * PictureFillSymbolLayer object.
     */
    PICTUREFILLSYMBOLLAYER(8),
    /**
     * HatchFillSymbolLayer object.
     */
    HATCHFILLSYMBOLLAYER(9),
    /**
     * MaterialFillSymbolLayer object.
     */
    MATERIALFILLSYMBOLLAYER(10);

    private final int mValue;

    CoreSymbolLayerType(int value) { mValue = value; }

    /**
     * Linear search; a code outside -1 to 10, such as 11, matches no constant and goes to
     * ErrorReporter.throwUnsupported.
     */
    public static CoreSymbolLayerType fromValue(int value) {
        CoreSymbolLayerType theCoreSymbolLayerType = null;
        for (CoreSymbolLayerType ct : CoreSymbolLayerType.values()) {
            if (value == ct.mValue) {
                theCoreSymbolLayerType = ct;
                break;
            }
        }

        if (theCoreSymbolLayerType != null) {
            return theCoreSymbolLayerType;
        }

        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSymbolLayerType.values()"));
        return null;
    }

    public int getValue() { return mValue; }
}
