/*
 * Converts between native 32-bit symbol type codes and enum constants. getValue returns the code
 * fixed at construction, and fromValue scans every constant in declaration order for an equal
 * code, so each lookup is linear in the fourteen listed types plus UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSymbolType {

    // For unknown values in native layer.
    UNKNOWN(-1),

    SIMPLEFILLSYMBOL(0),

    SIMPLELINESYMBOL(1),

    SIMPLEMARKERSYMBOL(2),

    PICTUREMARKERSYMBOL(3),

    TEXTSYMBOL(4),

    SIMPLEMARKERSCENESYMBOL(5),

    MODELSCENESYMBOL(6),

    DISTANCECOMPOSITESCENESYMBOL(7),

    UNSUPPORTEDSYMBOL(8),

    COMPOSITESYMBOL(9),

    PICTUREFILLSYMBOL(10),

    MULTILAYERPOINTSYMBOL(11),

    MULTILAYERPOLYLINESYMBOL(12),

    MULTILAYERPOLYGONSYMBOL(13),

    MULTILAYERMESHSYMBOL(14),
    ;

    // Parses an enum value for a given native 32-bit integer value.
    public static CoreSymbolType fromValue(int value)
    {
        for (CoreSymbolType type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }

        // No constant has this value.
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSymbolType.values()"));
        // This return is reached only when no constant matched and the reporting call above came
        // back normally; for example, 15 or -2 match nothing and end here.
        return null;
    }

    private final int mValue;

    CoreSymbolType(int value) {
        mValue = value;
    }

    public int getValue() {

        return mValue;
    }
}
