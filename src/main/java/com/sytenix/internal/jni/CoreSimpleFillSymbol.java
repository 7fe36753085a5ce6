package com.sytenix.internal.jni;

// A fill symbol with a predefined style, a fill color and an outline.
public class CoreSimpleFillSymbol extends CoreFillSymbol {
    //! @cond Suppress DoxyDocs
    public CoreSimpleFillSymbol(CoreSimpleFillSymbolStyle style, CoreColor fillColor, CoreLineSymbol outline)
    {
        // A null style throws NullPointerException. A null fill color or outline is passed to
        // native code as a zero handle.
        mHandle = nativeCreateWith(style.getValue(), fillColor != null ? fillColor.getHandle() : 0, outline != null ? outline.getHandle() : 0);
    }

    /**
     * Create an instance of a CoreSimpleFillSymbol object from an internal pointer (handle).
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreSimpleFillSymbol object when the handle is valid
     */
    public static CoreSimpleFillSymbol createCoreSimpleFillSymbolFromHandle(long handle) {
        if (handle != 0)
        {
            // The no-argument constructor calls nativeCreate, so this object already owns a native
            // symbol.
            CoreSimpleFillSymbol obj = new CoreSimpleFillSymbol();
            // That freshly created symbol is destroyed here before the given handle replaces it,
            // otherwise it would leak.
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreSimpleFillSymbol()
    {
        super();
        mHandle = nativeCreate();
    }

    // Delegates to the underlying native object to determine whether the enclosing and supplied object are equal.
    // A null argument is passed to the native side as a zero handle.
    public boolean equals(CoreSimpleFillSymbol other) {
        long otherHandle = other != null ? other.getHandle() : 0;
        // An overload rather than an override of Object.equals, so identity still applies to
        // Object-typed comparisons.
        return nativeEquals(getHandle(), otherHandle);
    }

    // The fill style
    public CoreSimpleFillSymbolStyle getStyle() {
        return CoreSimpleFillSymbolStyle.fromValue(nativeGetStyle(getHandle()));
    }

    // The fill style
    public void setStyle(CoreSimpleFillSymbolStyle value) {
        // A null style throws NullPointerException before the native call.
        nativeSetStyle(getHandle(), value.getValue());
    }

    public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
        // Yields a separate wrapper, or null when native code returns a zero handle.
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
    }

    private static native long nativeCreate();
    private static native long nativeCreateWith(int style, long fillColorHandle, long outlineHandle);
    private static native boolean nativeEquals(long handle, long otherHandle);
    private static native int nativeGetStyle(long handle);
    private static native void nativeSetStyle(long handle, int value);
    private static native long nativeToMultilayerSymbol(long handle);
    //! @endcond
}
