package com.sytenix.internal.jni;

/**
 * A fill symbol type used to render polygon geometries.
 */
public class CoreFillSymbol extends CoreSymbol {
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeGetColor(long handle);
    private static native long nativeGetOutline(long handle);
    private static native void nativeSetColor(long handle, long color);
    private static native void nativeSetOutline(long handle, long outline);


    /**
     * Wraps an existing native handle and returns null for 0. Any handle the new object already
     * holds is destroyed before it is replaced.
     */
    public static CoreFillSymbol createCoreFillSymbolFromHandle(long handle) {
        if (handle != 0) {
            CoreFillSymbol object = new CoreFillSymbol();
            if (object.mHandle != 0) {
                CoreSymbol.nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        else {
            return null;
        }
    }

    /**
     * Compares this symbol with another one in native code.
     */
    public boolean equals(CoreFillSymbol other) {
        // This overloads equals rather than overriding Object.equals(Object), so collections never
        // call it. A null other is compared as handle 0.
        return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
    }

    /**
     * The color of the area fill.
     */
    public CoreColor getColor() {
        long nativeColor = nativeGetColor(getHandle());
        return CoreColor.createFromHandle(nativeColor);
    }

    /**
     * The line symbol used to draw the outline.
     */
    public CoreLineSymbol getOutline() {
        long nativeSymbol = nativeGetOutline(getHandle());
        // The cast assumes CoreSymbol.createFromHandle yields a CoreLineSymbol for this handle.
        // Any other type throws ClassCastException.
        return (CoreLineSymbol) CoreSymbol.createFromHandle(nativeSymbol);
    }

    /**
     * The color of the area fill. May be null.
     */
    public void setColor(CoreColor color) {
        // null is sent to native code as handle 0.
        long colorHandle = color != null ? color.getHandle() : 0;
        nativeSetColor(getHandle(), colorHandle);

    }

    /**
     * The line symbol used to draw the outline. May be null.
     */
    public void setOutline(CoreLineSymbol outline) {
        long outlineHandle = outline != null ? outline.getHandle() : 0;
        nativeSetOutline(getHandle(), outlineHandle);

    }
}
