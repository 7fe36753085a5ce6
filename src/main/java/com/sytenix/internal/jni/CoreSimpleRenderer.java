/*
 * Wraps a native renderer through the inherited mHandle; the renderer holds one symbol, a text
 * label and a description. Strings come back from native code as byte arrays and are decoded as
 * UTF-8 in Java, while the setters pass Java strings straight to native code.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreSimpleRenderer extends CoreRenderer {

    public CoreSimpleRenderer() {
        super();
        mHandle = nativeCreate();
    }

    public CoreSimpleRenderer(CoreSymbol symbol) {
        super();
        mHandle = nativeCreateWithSymbol(symbol != null?symbol.getHandle(): 0);
    }

    public static CoreSimpleRenderer createCoreSimpleRendererFromHandle(long handle) {
        if (handle != 0L) {
            // The no-arg constructor's native renderer is released with CoreRenderer.nativeDestroy
            // before the given handle is adopted, and handle 0 gives null.
            CoreSimpleRenderer result = new CoreSimpleRenderer();
            if (result.mHandle != 0L) {
                CoreRenderer.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public String getDescription() {
        byte[] strBytes0 = nativeGetDescription(this.getHandle());
        // A null array gives null and never reaches the String constructor.
        return strBytes0 != null ? new String(strBytes0, StandardCharsets.UTF_8): null;
    }

    public String getLabel() {
        byte[] strBytes0 = nativeGetLabel(this.getHandle());
        // Decoded the same way as the description, including the null case.
        return strBytes0 != null ? new String(strBytes0, StandardCharsets.UTF_8): null;
    }

    public CoreSymbol getSymbol() {
        // Wrapped through the base CoreSymbol factory, so the declared type is CoreSymbol whatever
        // kind of symbol was set.
        return CoreSymbol.createFromHandle(nativeGetSymbol(this.getHandle()));
    }

    public void setDescription(String description) {
        nativeSetDescription(this.getHandle(), description);
    }

    public void setLabel(String label) {
        nativeSetLabel(this.getHandle(), label);
    }

    public void setSymbol(CoreSymbol symbol) {
        // A null symbol is sent as handle 0.
        nativeSetSymbol(this.getHandle(), symbol != null?symbol.getHandle(): 0);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithSymbol(long symbol);

    private static native byte[] nativeGetDescription(long nativeHandle);

    private static native byte[] nativeGetLabel(long nativeHandle);

    private static native long nativeGetSymbol(long nativeHandle);

    private static native void nativeSetDescription(long nativeHandle, String description);

    private static native void nativeSetLabel(long nativeHandle, String label);

    private static native void nativeSetSymbol(long nativeHandle, long symbol);
}
