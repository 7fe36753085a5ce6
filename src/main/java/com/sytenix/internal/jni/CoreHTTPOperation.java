package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * CoreHTTPOperation represents an HTTP Operation.
 */
public enum CoreHTTPOperation {
    /**
     * Unknown value.
     */
    UNKNOWN(-1),
    /**
     * Represents an HTTP Operation: Get.
     */
    GET(0),
    /**
     * Represents an HTTP Operation: Post.
     */
    POST(1),
    /**
     * Represents an HTTP Operation: Multipart Post.
     */
    MULTIPARTPOST(2),
    /**
     * Represents an HTTP Operation: Raw Post.
     */
    RAWPOST(3)
    ;

    private final int value;

    CoreHTTPOperation(int value) {
        this.value = value;
    }

    /**
     * Maps a native int back to its constant by linear scan. -1 yields UNKNOWN instead of failing.
     * Any other unmatched value reaches ErrorReporter.throwUnsupported while result is still
     * null.
     */
    public static CoreHTTPOperation fromValue(int value) {
        CoreHTTPOperation result = null;
        for (CoreHTTPOperation item : values()) {
            if (value == item.getValue()) {
                result = item;
                break;
            }
        }
        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreHTTPOperation.values()"));
        }
        return result;
    }

    /**
     * This int crosses to native code, so each constant must keep its number.
     */
    public int getValue() {
        return value;
    }
}
