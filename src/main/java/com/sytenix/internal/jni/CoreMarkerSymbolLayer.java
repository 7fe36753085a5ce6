/*
 * Wraps a native marker symbol layer handle, reading and writing its anchor, heading, offsets and
 * size through static native methods keyed by getHandle(). The numeric properties here are
 * doubles, whereas the marker symbol uses floats. The anchor is exchanged as a handle: each
 * getAnchor call wraps the returned handle in a new CoreSymbolAnchor, and setAnchor passes the
 * anchor's own handle.
 */
package com.sytenix.internal.jni;

public class CoreMarkerSymbolLayer extends CoreSymbolLayer {

  // MARK: - Main

  /**
   * Creates a CoreMarkerSymbolLayer from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMarkerSymbolLayer createCoreMarkerSymbolLayerFromHandle(long handle) {
    // Zero stands for no native object, so null is returned without creating a wrapper.
    if (handle == 0) return null;
    CoreMarkerSymbolLayer item = new CoreMarkerSymbolLayer();
    // Destroys whatever handle the constructor set, if any, before the passed handle is adopted.
    if (item.mHandle != 0) {
      nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  // MARK: - Methods

  public CoreSymbolAnchor getAnchor() {
    return CoreSymbolAnchor.createCoreSymbolAnchorFromHandle(nativeGetAnchor(getHandle()));
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public double getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }

  public double getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }

  public double getSize() {
    return nativeGetSize(getHandle());
  }

  public void setAnchor(CoreSymbolAnchor anchor) {
    // A null anchor is sent as handle 0 rather than causing a NullPointerException.
    nativeSetAnchor(getHandle(), anchor != null ? anchor.getHandle() : 0);
  }

  public void setHeading(double heading) {
    nativeSetHeading(getHandle(), heading);
  }

  public void setOffsetX(double offsetX) {
    nativeSetOffsetX(getHandle(), offsetX);
  }

  public void setOffsetY(double offsetY) {
    nativeSetOffsetY(getHandle(), offsetY);
  }

  public void setSize(double size) {
    nativeSetSize(getHandle(), size);
  }

  // MARK: - JNI Methods

  private static native long nativeGetAnchor(long handle);

  private static native double nativeGetHeading(long handle);

  private static native double nativeGetOffsetX(long handle);

  private static native double nativeGetOffsetY(long handle);

  private static native double nativeGetSize(long handle);

  private static native void nativeSetAnchor(long handle, long anchor);

  private static native void nativeSetHeading(long handle, double heading);

  private static native void nativeSetOffsetX(long handle, double offsetX);

  private static native void nativeSetOffsetY(long handle, double offsetY);

  private static native void nativeSetSize(long handle, double size);
}
