/*
 * Pairs each download option with the integer code used on the native side. getValue gives the
 * code and fromValue turns a code back into a constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreEsriVectorTilesDownloadOption {
    USEORIGINALSERVICE(0),
    USEREDUCEDFONTSSERVICE(1);

    private final int mValue;

    private CoreEsriVectorTilesDownloadOption(int value) {
        this.mValue = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals value, so 0
     * gives the first constant and 1 the second. Any other code is reported through
     * ErrorReporter.throwUnsupported, and the null return is reached only if that call returns
     * normally.
     */
    public static CoreEsriVectorTilesDownloadOption fromValue(int value) {
        CoreEsriVectorTilesDownloadOption[] options = CoreEsriVectorTilesDownloadOption.values();
        int optionCount = options.length;
        CoreEsriVectorTilesDownloadOption found = null;

        for (int idx = 0; idx < optionCount; ++idx) {
            CoreEsriVectorTilesDownloadOption option = options[idx];
            if (value == option.mValue) {
                found = option;
                break;
            }
        }

        if (found != null) {
            return found;
        }
        ErrorReporter.throwUnsupported(
                ErrorReporter.concat(value, "Value ", " not found in CoreEsriVectorTilesDownloadOption.values()"));
        return null;
    }

    public int getValue() {
        return this.mValue;
    }
}
