/*
 * Wraps a native 2D simple marker symbol through the inherited mHandle; the symbol has a style, a
 * color, a size and an outline. Color and outline are exchanged as handles of other wrapper
 * objects: the getters wrap the handle that native code returns, and the setters send the
 * argument's handle, or 0 for null. The outline is a CoreSimpleLineSymbol, so getOutline goes
 * through that class's adopting factory, which returns null for handle 0.
 */
package com.sytenix.internal.jni;

public class CoreSimpleMarkerSymbol extends CoreMarkerSymbol {

    public CoreSimpleMarkerSymbol() {
        super();
        mHandle = nativeCreate();
    }

    public CoreSimpleMarkerSymbol(CoreSimpleMarkerSymbolStyle style, CoreColor color, float size) {
        super();
        mHandle = nativeCreateWith(style.getValue(), color != null?color.getHandle(): 0,
                size);
    }

    public static CoreSimpleMarkerSymbol createCoreSimpleMarkerSymbolFromHandle(long handle) {
        if (handle != 0L) {
            // As in the other wrappers, the no-arg constructor's own native object is destroyed
            // before the given handle is adopted, and handle 0 gives null.
            CoreSimpleMarkerSymbol result = new CoreSimpleMarkerSymbol();
            if (result.mHandle != 0L) {
                CoreSymbol.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public boolean equals(CoreSimpleMarkerSymbol other) {
        // This is an overload of Object.equals, not an override, and a null argument is compared
        // as handle 0.
        return nativeEquals(this.getHandle(), other != null?other.getHandle(): 0);
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(this.getHandle()));
    }

    public CoreSimpleLineSymbol getOutline() {
        // Returns null when native code reports handle 0, because the line symbol factory returns
        // null for 0.
        return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(nativeGetOutline(this.getHandle()));
    }

    public float getSize() {
        // The size is a float that comes straight from native code, with no conversion on the Java
        // side.
        return nativeGetSize(this.getHandle());
    }

    public CoreSimpleMarkerSymbolStyle getStyle() {
        return CoreSimpleMarkerSymbolStyle.fromValue(nativeGetStyle(this.getHandle()));
    }

    public void setColor(CoreColor color) {
        // A null color is sent as handle 0.
        nativeSetColor(this.getHandle(), color != null?color.getHandle(): 0);
    }

    public void setOutline(CoreSimpleLineSymbol outline) {
        // A null outline is sent as handle 0.
        nativeSetOutline(this.getHandle(), outline != null?outline.getHandle(): 0);
    }

    public void setSize(float size) {
        nativeSetSize(this.getHandle(), size);
    }

    public void setStyle(CoreSimpleMarkerSymbolStyle style) {
        nativeSetStyle(this.getHandle(), style.getValue());
    }

    public CoreMultilayerPointSymbol toMultilayerSymbol() {
        // Native code does the conversion, and CoreMultilayerPointSymbol's factory wraps the
        // returned handle.
        return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeToMultilayerSymbol(this.getHandle()));
    }

    private static native long nativeCreate();

    private static native long nativeCreateWith(int style, long color, float size);

    private static native boolean nativeEquals(long nativeHandle, long other);

    private static native long nativeGetColor(long nativeHandle);

    private static native long nativeGetOutline(long nativeHandle);

    private static native float nativeGetSize(long nativeHandle);

    private static native int nativeGetStyle(long nativeHandle);

    private static native void nativeSetColor(long nativeHandle, long color);

    private static native void nativeSetOutline(long nativeHandle, long outline);

    private static native void nativeSetSize(long nativeHandle, float size);

    private static native void nativeSetStyle(long nativeHandle, int style);

    private static native long nativeToMultilayerSymbol(long nativeHandle);
}
