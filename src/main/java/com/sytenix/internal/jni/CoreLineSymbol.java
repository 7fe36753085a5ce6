/*
 * Wraps a native line symbol and exposes its anti-aliasing flag, color and width through get and
 * set pairs keyed by the instance handle, plus a native equality test. Instances come from
 * createCoreLineSymbolFromHandle, which returns null for a zero handle.
 */
package com.sytenix.internal.jni;

/**
 *The base class for symbols that symbolize 1D geometries.
 *
 */
public class CoreLineSymbol extends CoreSymbol
{

    /**
     * The new wrapper adopts the given handle; a zero handle yields null.
     */
    public static CoreLineSymbol createCoreLineSymbolFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLineSymbol returnValue = new CoreLineSymbol();

            // Dispose of the current handle.
            long previousHandle = returnValue.getHandle();
            if (previousHandle != 0)
                CoreSymbol.nativeDestroy(previousHandle);
            returnValue.mHandle = handle;
            return returnValue;
        }
        else
            return null;

    }

    private static native boolean nativeEquals( long nativeHandle, long other );
    /**
     * This overloads rather than overrides Object.equals, so collections and calls through an
     * Object-typed reference do not use this comparison. A null argument reaches native code as
     * handle zero.
     */
    public boolean equals(CoreLineSymbol other) {
        long other_handle = (other != null ? other.getHandle() : 0);
        boolean return_ = nativeEquals(getHandle(), other_handle);

        return return_;
    }

    private static native boolean nativeGetAntiAlias (long nativeHandle);
    public boolean getAntiAlias() {
        boolean return_ = nativeGetAntiAlias(getHandle());
        return return_;
    }

    private static native long nativeGetColor (long nativeHandle);
    public CoreColor getColor() {
        long handle_ = nativeGetColor(getHandle());
        CoreColor return_ = CoreColor.createFromHandle(handle_);
        return return_;
    }

    private static native float nativeGetWidth (long nativeHandle);
    public float getWidth() {
        float return_ = nativeGetWidth(getHandle());
        return return_;
    }

    private static native void nativeSetAntiAlias( long nativeHandle, boolean value );
    public void setAntiAlias(boolean value) {
        nativeSetAntiAlias(getHandle(), value);
    }

    private static native void nativeSetColor( long nativeHandle, long value );
    /**
     * A null color passes handle zero to native code.
     */
    public void setColor(CoreColor value) {
        long value_handle = (value != null ? value.getHandle() : 0);
        nativeSetColor(getHandle(), value_handle);
    }

    private static native void nativeSetWidth( long nativeHandle, float value );
    public void setWidth(float value) {
        // The width is passed to native code as a float with no range check in Java.
        nativeSetWidth(getHandle(), value);
    }

}
