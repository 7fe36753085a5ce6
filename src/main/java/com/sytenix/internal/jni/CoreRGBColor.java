package com.sytenix.internal.jni;

/** The color described in RGB (red, green, blue) format.
 */
public class CoreRGBColor extends CoreColor {
    /** Create a new instance from a long RGBA value
     *
     * @param rgba value that holds the RGBA channel values.
     */
    public CoreRGBColor(long rgba) { mHandle = nativeCreateFromRGBA(rgba); }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreRGBColor createCoreRGBColorFromHandle(long handle) {
        if (handle == 0)
            return null;
        // The private constructor is used because the public ones each allocate a native color
        // that would then have to be destroyed.
        CoreRGBColor object = new CoreRGBColor();
        // Only a handle set during construction is released before the given one is adopted.
        if (object.mHandle != 0)
            CoreColor.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    /** Alpha channel, 0 = transparent, 255 = opaque */
    public short getAlpha() { return nativeGetAlpha(getHandle()); }

    /** Blue channel */
    public short getBlue() { return nativeGetBlue(getHandle()); }

    /** Green channel */
    public short getGreen() { return nativeGetGreen(getHandle()); }

    /** Gets the RGBA value
     *
     * @return value that holds the RGBA channel values.
     */
    public long getRGBA() { return nativeGetRGBA(getHandle()); }

    /** Red channel */
    public short getRed() { return nativeGetRed(getHandle()); }

    /**
     * Calls no native create. Only createCoreRGBColorFromHandle uses it, and sets the handle
     * afterwards.
     */
    private CoreRGBColor() {
    }

    /** Create a new instance
     * @param red Red channel
     * @param green Green channel
     * @param blue Blue channel
     * @param alpha Alpha channel (0 = transparent, 255 = opaque)
     */
    public CoreRGBColor(short red, short green, short blue, short alpha) {
        // Channels travel as short, which holds 0 to 255 without sign problems, since Java has no
        // unsigned byte. Java does no range check before the native call.
        mHandle = nativeCreateFromValues(red, green, blue, alpha);
    }

    private static native long nativeCreateFromRGBA(long rgba);
    private static native long nativeCreateFromValues(short red, short green, short blue, short alpha);
    private static native short nativeGetAlpha(long handle);
    private static native short nativeGetBlue(long handle);
    private static native short nativeGetGreen(long handle);
    private static native long nativeGetRGBA(long handle);
    private static native short nativeGetRed(long handle);
}
