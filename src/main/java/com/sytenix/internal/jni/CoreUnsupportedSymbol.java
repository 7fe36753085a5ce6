/*
 * Types a native symbol handle as CoreUnsupportedSymbol, obtainable only from the static factory
 * since the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedSymbol extends CoreSymbol {

    private CoreUnsupportedSymbol() {
    }

    /**
     * Zero gives null; otherwise the instance drops any existing handle through nativeDestroy and
     * keeps the given one.
     */
    public static CoreUnsupportedSymbol createCoreUnsupportedSymbolFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedSymbol instance = new CoreUnsupportedSymbol();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
