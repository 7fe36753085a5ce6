package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Each constant carries its native integer code; UNKNOWN is -1.
 */
public enum CorePopupStringFieldOption {
    UNKNOWN(-1), 
    SINGLELINE(0), 
    MULTILINE(1), 
    RICHTEXT(2);

    private int mValue;

    private CorePopupStringFieldOption(int value) {
        this.mValue = value;
    }

    /**
     * Codes without a constant are handed to ErrorReporter.throwUnsupported; null is returned
     * only if that call returns.
     */
    public static CorePopupStringFieldOption fromValue(int value) {
        CorePopupStringFieldOption enumeration = null;
        for (CorePopupStringFieldOption enumerator : CorePopupStringFieldOption.values()) {
            if (value == enumerator.mValue) {
                enumeration = enumerator;
                break;
            }
        }
        if (enumeration != null) {
            return enumeration;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CorePopupStringFieldOption.values()"));
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
