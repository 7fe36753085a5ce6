/*
 * Wraps a native simple line symbol through the inherited mHandle, and every property access goes
 * through a static native method that takes that handle. The constructors create a native object
 * right away, while createCoreSimpleLineSymbolFromHandle takes over an existing handle instead.
 * Style, marker style and marker placement cross the native boundary as int codes: getValue turns
 * each enum into its code, and each enum's fromValue turns a code back into an entry.
 */
package com.sytenix.internal.jni;

public class CoreSimpleLineSymbol extends CoreLineSymbol {

    public CoreSimpleLineSymbol() {
        super();
        // Always creates a native object, which is why the handle-adopting factory must destroy it
        // again.
        mHandle = nativeCreate();
    }

    public CoreSimpleLineSymbol(CoreSimpleLineSymbolStyle style, CoreColor color, float width) {
        super();
        // A null color is sent as handle 0. A null style throws NullPointerException at
        // style.getValue() before any native call is made.
        mHandle = nativeCreateWith(style.getValue(), color != null?color.getHandle(): 0,
                width);
    }

    public CoreSimpleLineSymbol(CoreSimpleLineSymbolStyle style, CoreColor color, float width,
                                CoreSimpleLineSymbolMarkerStyle markerStyle, CoreSimpleLineSymbolMarkerPlacement markerPlacement) {
        super();
        // Follows the same null rules as the three-argument constructor, and markerStyle and
        // markerPlacement must also be non-null.
        mHandle = nativeCreateWithMarkerStyleAndPlacement(style.getValue(), color != null?color.getHandle(): 0, width,
                markerStyle.getValue(), markerPlacement.getValue());
    }

    public static CoreSimpleLineSymbol createCoreSimpleLineSymbolFromHandle(long handle) {
        // Handle 0 gives null instead of a wrapper.
        if (handle != 0L) {
            CoreSimpleLineSymbol result = new CoreSimpleLineSymbol();
            // The no-arg constructor has just created its own native object, so it is destroyed
            // here before mHandle is overwritten; otherwise it would be left with no Java
            // reference.
            if (result.mHandle != 0L) {
                CoreSymbol.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public boolean equals(CoreSimpleLineSymbol other) {
        // This overloads Object.equals rather than overriding it, so it runs only when the
        // argument's static type is CoreSimpleLineSymbol. A null other is compared as handle 0.
        return nativeEquals(this.getHandle(), other != null?other.getHandle(): 0);
    }

    public CoreSimpleLineSymbolMarkerPlacement getMarkerPlacement() {
        // fromValue maps the native code to an entry, so code 2 gives BEGINANDEND, and an unknown
        // code goes to ErrorReporter.throwUnsupported.
        return CoreSimpleLineSymbolMarkerPlacement.fromValue(nativeGetMarkerPlacement(this.getHandle()));
    }

    public CoreSimpleLineSymbolMarkerStyle getMarkerStyle() {
        return CoreSimpleLineSymbolMarkerStyle.fromValue(nativeGetMarkerStyle(this.getHandle()));
    }

    public CoreSimpleLineSymbolStyle getStyle() {
        return CoreSimpleLineSymbolStyle.fromValue(nativeGetStyle(this.getHandle()));
    }

    public void setMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement markerPlacement) {
        nativeSetMarkerPlacement(this.getHandle(), markerPlacement.getValue());
    }

    public void setMarkerStyle(CoreSimpleLineSymbolMarkerStyle markerStyle) {
        nativeSetMarkerStyle(this.getHandle(), markerStyle.getValue());
    }

    public void setStyle(CoreSimpleLineSymbolStyle style) {
        nativeSetStyle(this.getHandle(), style.getValue());
    }

    public CoreMultilayerPolylineSymbol toMultilayerSymbol() {
        // Native code does the conversion, and the handle it returns is wrapped by
        // CoreMultilayerPolylineSymbol's own factory.
        return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeToMultilayerSymbol(this.getHandle()));
    }

    private static native long nativeCreate();

    private static native long nativeCreateWith(int style, long color, float width);

    private static native long nativeCreateWithMarkerStyleAndPlacement(int style, long color,
                                                                       float width,
                                                                       int markerStyle,
                                                                       int markerPlacement);

    private static native boolean nativeEquals(long nativeHandle, long other);

    private static native int nativeGetMarkerPlacement(long nativeHandle);

    private static native int nativeGetMarkerStyle(long nativeHandle);

    private static native int nativeGetStyle(long nativeHandle);

    private static native void nativeSetMarkerPlacement(long nativeHandle, int markerPlacement);

    private static native void nativeSetMarkerStyle(long nativeHandle, int markerStyle);

    private static native void nativeSetStyle(long nativeHandle, int style);

    private static native long nativeToMultilayerSymbol(long nativeHandle);
}
