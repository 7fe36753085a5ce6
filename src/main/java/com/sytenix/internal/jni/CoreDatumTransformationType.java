/*
 * Pairs the two datum transformation kinds with the int codes 1 and 2, and maps codes back to
 * constants.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDatumTransformationType {
    /**
     * CoreDatumTransformation.createFromHandle switches on these constants, so a new kind needs a
     * case there too.
     */
    GEOGRAPHICTRANSFORMATION(1),
    HORIZONTALVERTICALTRANSFORMATION(2);
    
    private final int mValue;

    private CoreDatumTransformationType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * An unmatched code goes to ErrorReporter.throwUnsupported.
     */
    public static CoreDatumTransformationType fromValue(int value) {
        // Searches values() in order. The codes start at 1, so fromValue(0) matches nothing and
        // reaches throwUnsupported.
        CoreDatumTransformationType result = null;
        for (CoreDatumTransformationType obj : values()) {
            if (value == obj.getValue()) {
                result = obj;
                break;
            }
        }
        if (result != null) {
            return result;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreDatumTransformationType.values()"));
        return null;
    }
}
