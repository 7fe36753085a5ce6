/*
 * Gives Java access to the placement and look of a native 3D marker symbol by passing the handle
 * from getHandle, inherited from CoreSymbol, to static native getters and setters. Enum properties
 * cross the boundary as ints through getValue and fromValue, the color as a native handle, and
 * sizes and angles as plain numbers. The constructor is protected, so outside this package
 * instances come from the factory or from subclasses.
 */
package com.sytenix.internal.jni;

/**
 * A marker symbol drawn in 3D scenes; the model and simple marker scene symbols extend it.
 */
public class CoreMarkerSceneSymbol extends CoreSymbol {

  protected CoreMarkerSceneSymbol() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreMarkerSceneSymbol createCoreMarkerSceneSymbolFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreMarkerSceneSymbol object = new CoreMarkerSceneSymbol();
    // If the superclass constructor left a handle in mHandle, it is freed with
    // CoreSymbol.nativeDestroy first, so the wrapper owns only the handle passed in.
    if (object.mHandle != 0) {
      CoreSymbol.nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreSceneSymbolAnchorPosition getAnchorPosition() {
    // The native int is mapped back to the enum by fromValue.
    return CoreSceneSymbolAnchorPosition.fromValue(nativeGetAnchorPosition(getHandle()));
  }

  public void setAnchorPosition(CoreSceneSymbolAnchorPosition anchorPosition) {
    // A null anchorPosition throws NullPointerException at getValue before any native call is
    // made.
    nativeSetAnchorPosition(getHandle(), anchorPosition.getValue());
  }

  public CoreColor getColor() {
    // Each call wraps the returned handle in a new CoreColor object.
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  public void setColor(CoreColor color) {
    // A null color is sent to native code as handle 0.
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public double getDepth() {
    return nativeGetDepth(getHandle());
  }

  public void setDepth(double depth) {
    nativeSetDepth(getHandle(), depth);
  }

  public float getHeading() {
    return nativeGetHeading(getHandle());
  }

  public void setHeading(float heading) {
    // Heading, pitch and roll are floats while width, height and depth are doubles; each is passed
    // through unchanged.
    nativeSetHeading(getHandle(), heading);
  }

  public double getHeight() {
    return nativeGetHeight(getHandle());
  }

  public void setHeight(double height) {
    nativeSetHeight(getHandle(), height);
  }

  public float getPitch() {
    return nativeGetPitch(getHandle());
  }

  public void setPitch(float pitch) {
    nativeSetPitch(getHandle(), pitch);
  }

  public float getRoll() {
    return nativeGetRoll(getHandle());
  }

  public void setRoll(float roll) {
    nativeSetRoll(getHandle(), roll);
  }

  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  public void setWidth(double width) {
    nativeSetWidth(getHandle(), width);
  }

  private static native int nativeGetAnchorPosition(long handle);
  private static native long nativeGetColor(long handle);
  private static native double nativeGetDepth(long handle);
  private static native float nativeGetHeading(long handle);
  private static native double nativeGetHeight(long handle);
  private static native float nativeGetPitch(long handle);
  private static native float nativeGetRoll(long handle);
  private static native double nativeGetWidth(long handle);
  private static native void nativeSetAnchorPosition(long handle, int anchorPosition);
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetDepth(long handle, double depth);
  private static native void nativeSetHeading(long handle, float heading);
  private static native void nativeSetHeight(long handle, double height);
  private static native void nativeSetPitch(long handle, float pitch);
  private static native void nativeSetRoll(long handle, float roll);
  private static native void nativeSetWidth(long handle, double width);
}
