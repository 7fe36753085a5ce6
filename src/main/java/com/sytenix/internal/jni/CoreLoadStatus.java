package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * This enum defines the various states of Loadable.
 * 
 */
public enum CoreLoadStatus {
    /**
     * The Loadable is in an unknown state.
     */
    UNKNOWN(-1),
    /**
     * The Loadable was successfully loaded.
     */
    LOADED(0),
    /**
     * The Loadable is loading and is neither successfully loaded nor failed.
     */
    LOADING(1),
    /**
     * The Loadable failed to load.
     */
    FAILEDTOLOAD(2),
    /**
     * The Loadable is currently not loaded.
     */
    NOTLOADED(3);

    /**
     * Codes start at -1 for UNKNOWN, so each is one less than its ordinal. Use getValue, not
     * ordinal, when talking to native code.
     */
    private final int mValue;
    private CoreLoadStatus(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreLoadStatus that corresponds to the specified value.
     * @param value The value from which to derive this CoreLoadStatus.
     * @return The CoreLoadStatus that corresponds to the specified value.
     */
    public static CoreLoadStatus fromValue(int value) {
        CoreLoadStatus result = null;

        // Linear scan over all constants. Codes are unique, so the first match is the only one.
        for (CoreLoadStatus enumInstance : CoreLoadStatus.values()) {
            if (value == enumInstance.getValue()) {
                result = enumInstance;
                break;
            }
        }

        // An unknown code does not map to UNKNOWN. It goes to throwUnsupported, and if that
        // returns, the caller gets null.
        if (result != null){
            return result;
        } else {
            String msg = ErrorReporter.concatWithInt(value, "Value ", " not found in CoreLoadStatus.values()");
            ErrorReporter.throwUnsupported(msg);
            return null;
        }
    }

    /**
     * Returns the value associated with this CoreLoadStatus.
     * @return The value associated with this CoreLoadStatus.
     */
    public int getValue() {
        return mValue;
    }
}
