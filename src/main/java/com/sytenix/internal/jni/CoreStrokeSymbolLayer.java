package com.sytenix.internal.jni;

/**
 * Stroke layer of a symbol. Width, cap style and 3D line style are stored in the native object,
 * not in Java fields.
 */
public class CoreStrokeSymbolLayer extends CoreSymbolLayer {

      /** Creates CoreStrokeSymbolLayer instance from the provided handle. Return null if the provided handle is 0(NULL). */
      public static CoreStrokeSymbolLayer createCoreStrokeSymbolLayerFromHandle(long handle) {
        if (handle != 0) {
          CoreStrokeSymbolLayer ret = new CoreStrokeSymbolLayer();
          if (ret.mHandle != 0) {
            // Releases through CoreSymbolLayer.nativeDestroy, since this class declares no destroy
            // of its own.
            CoreSymbolLayer.nativeDestroy(ret.mHandle);
           }
          // The wrapper now owns handle.
          ret.mHandle = handle;
          return ret;
        } else {
          return null;
        }
      }

    /** Gets the width of a stroke. */
    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    /** Sets the width of a stroke. */
    public void setWidth(final double pPatternWidth) {
        // The width is passed to native without any range check here.
        nativeSetWidth(getHandle(), pPatternWidth);
    }

    /** Gets the line cap style: butt, round or square. */
    public CoreStrokeSymbolLayerCapStyle getCapStyle() {
        return CoreStrokeSymbolLayerCapStyle.fromValue(nativeGetCapStyle(getHandle()));
    }

    /** Sets the line cap style: butt, round or square. */
    public void setCapStyle(final CoreStrokeSymbolLayerCapStyle pMarkerCapStyle) {
        // pMarkerCapStyle must not be null, because getValue is called on it.
        nativeSetCapStyle(getHandle(), pMarkerCapStyle.getValue());
    }

    /** Gets the 3D line style: tube or strip. */
    public CoreStrokeSymbolLayerLineStyle3D getLineStyle3D() {
        return CoreStrokeSymbolLayerLineStyle3D.fromValue(nativeGetLineStyle3D(getHandle()));
    }

    /** Sets the 3D line style.
     * @param pLineStyle3D The line style to set: tube or strip */
    public void setLineStyle3D(final CoreStrokeSymbolLayerLineStyle3D pLineStyle3D) {
      // pLineStyle3D must not be null, because getValue is called on it.
      nativeSetLineStyle3D(getHandle(), pLineStyle3D.getValue());
    }

    private static native double nativeGetWidth(long handle);
    private static native void nativeSetWidth(long handle, double width);
    private static native int nativeGetCapStyle(long handle);
    private static native void nativeSetCapStyle(long handle, int capStyle);
    private static native int nativeGetLineStyle3D(long handle);
    private static native void nativeSetLineStyle3D(long handle, int lineStyle3D);
}
