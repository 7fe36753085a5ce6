/*
 * Wraps a native marker symbol handle and exposes its angle, angle alignment, rotation type,
 * leader offsets and offsets as float properties. Every getter and setter passes the handle from
 * getHandle() to a static native method, so the Java object stores none of the property values
 * itself. Enum-typed properties cross the boundary as ints: they are converted with fromValue on
 * read and with getValue on write.
 */
package com.sytenix.internal.jni;

public class CoreMarkerSymbol extends CoreSymbol {

  // MARK: - Main

  /**
   * Creates a CoreMarkerSymbol from a native handle.
   * The returned instance will have ownership of the handle.
   */
  public static CoreMarkerSymbol createCoreMarkerSymbolFromHandle(long handle) {
    // A zero handle means there is no native object, so null is returned instead of a wrapper; for
    // example, createCoreMarkerSymbolFromHandle(0) yields null.
    if (handle == 0) return null;
    CoreMarkerSymbol item = new CoreMarkerSymbol();
    // Any native object that the constructor may have allocated is destroyed before its handle is
    // overwritten, so this instance owns only the adopted handle.
    if (item.mHandle != 0) {
      nativeDestroy(item.mHandle);
    }
    item.mHandle = handle;
    return item;
  }

  // MARK: - Methods

  public boolean equals(CoreMarkerSymbol other) {
    // The parameter type is CoreMarkerSymbol rather than Object, so this overloads Object.equals
    // instead of overriding it. A null other is sent as handle 0, and the native side does the
    // comparison.
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public float getAngle() {
    return nativeGetAngle(getHandle());
  }

  public CoreSymbolAngleAlignment getAngleAlignment() {
    return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
  }

  public float getLeaderOffsetX() {
    return nativeGetLeaderOffsetX(getHandle());
  }

  public float getLeaderOffsetY() {
    return nativeGetLeaderOffsetY(getHandle());
  }

  public float getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }

  public float getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }

  public CoreRotationType getRotationType() {
    return CoreRotationType.fromValue(nativeGetRotationType(getHandle()));
  }

  public void setAngle(float angle) {
    nativeSetAngle(getHandle(), angle);
  }

  public void setAngleAlignment(CoreSymbolAngleAlignment angleAlignment) {
    // angleAlignment must be non-null, because getValue() is called on it directly.
    nativeSetAngleAlignment(getHandle(), angleAlignment.getValue());
  }

  public void setLeaderOffsetX(float offsetX) {
    nativeSetLeaderOffsetX(getHandle(), offsetX);
  }

  public void setLeaderOffsetY(float offsetY) {
    nativeSetLeaderOffsetY(getHandle(), offsetY);
  }

  public void setOffsetX(float offsetX) {
    nativeSetOffsetX(getHandle(), offsetX);
  }

  public void setOffsetY(float offsetY) {
    nativeSetOffsetY(getHandle(), offsetY);
  }

  public void setRotationType(CoreRotationType rotationType) {
    nativeSetRotationType(getHandle(), rotationType.getValue());
  }

  // MARK: - JNI Methods

  private static native boolean nativeEquals(long handle, long other);

  private static native float nativeGetAngle(long handle);

  private static native int nativeGetAngleAlignment(long handle);

  private static native float nativeGetLeaderOffsetX(long handle);

  private static native float nativeGetLeaderOffsetY(long handle);

  private static native float nativeGetOffsetX(long handle);

  private static native float nativeGetOffsetY(long handle);

  private static native int nativeGetRotationType(long handle);

  private static native void nativeSetAngle(long handle, float angle);

  private static native void nativeSetAngleAlignment(long handle, int angleAlignment);

  private static native void nativeSetLeaderOffsetX(long handle, float offsetX);

  private static native void nativeSetLeaderOffsetY(long handle, float offsetY);

  private static native void nativeSetOffsetX(long handle, float offsetX);

  private static native void nativeSetOffsetY(long handle, float offsetY);

  private static native void nativeSetRotationType(long handle, int rotationType);
}
