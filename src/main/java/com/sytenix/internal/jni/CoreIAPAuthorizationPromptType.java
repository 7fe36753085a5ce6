package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Represents the authorization prompt type used when signing in.
 */
public enum CoreIAPAuthorizationPromptType {
    /**
     * No prompt type specified.
     */
    UNSPECIFIED(0),
    /**
     * Sign in without prompt.
     */
    NONE(1),
    /**
     * Prompt for the user to log in.
     */
    LOGIN(2),
    /**
     * Prompt for the user's consent.
     */
    CONSENT(3),
    /**
     * Prompt for the user to select an account.
     */
    SELECTACCOUNT(4)
    ;

    /**
     * 0 is UNSPECIFIED, distinct from NONE at 1. These ints cross to native code, so each constant
     * must keep its number.
     */
    private final int value;

    CoreIAPAuthorizationPromptType(int value) {
        this.value = value;
    }

    /**
     * Values outside 0 to 4 reach ErrorReporter.throwUnsupported; there is no fallback constant.
     */
    public static CoreIAPAuthorizationPromptType fromValue(int value) {
        CoreIAPAuthorizationPromptType result = null;
        for (CoreIAPAuthorizationPromptType item : values()) {
            if (value == item.getValue()) {
                result = item;
                break;
            }
        }
        if (result == null) {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreIAPAuthorizationPromptType.values()"));
        }
        return result;
    }

    public int getValue() {
        return value;
    }
}
