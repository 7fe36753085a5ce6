package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Mirrors native symbol-style codes. Lookups match on these numbers, so they must stay equal to
 * the native values.
 */
public enum CoreSymbolStyleType {

    // For unknown values in native layer.
    UNKNOWN(-1),

    DICTIONARYSYMBOLSTYLE(0),

    SYMBOLSTYLE(1);

    // Parses an enum value for a given native 32-bit integer value.
    public static CoreSymbolStyleType fromValue(int value)
    {
        for (CoreSymbolStyleType type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }

        // No constant has this value.
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreSymbolStyleType.values()"));
        // Reached only if throwUnsupported returns.
        return null;
    }

    private final int mValue;

    CoreSymbolStyleType(int value) {
        mValue = value;
    }

    public int getValue() {

        return mValue;
    }
}
