package com.sytenix.internal.jni;

/**
 * KMLFeature type ScreenOverlay.
 *
 */
public class CoreKMLScreenOverlay extends CoreKMLNode {

  /**
   * Constructs a KMLScreenOverlay with a initial KMLIcon.
   *
   * @param icon the icon of the overlay
   */
  public CoreKMLScreenOverlay(CoreKMLIcon icon) {

    // A null icon is sent to native code as handle 0.
    mHandle = nativeCreateWithIcon(icon != null? icon.getHandle() : 0);
  }

  /**
   * Creates an instance of CoreKMLScreenOverlay from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLScreenOverlay instance
   */
  public static CoreKMLScreenOverlay createCoreKMLScreenOverlayFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLScreenOverlay instance = new CoreKMLScreenOverlay();
    // dispose of the default native pointer before replacing it
    if (instance.mHandle != 0) {
      // The private constructor only calls super(), so a non-zero handle here came from
      // CoreKMLNode construction. It is destroyed before being replaced.
      CoreKMLNode.nativeDestroy(instance.mHandle);
    }
    // set the new native pointer
    instance.mHandle = handle;

    return instance;
  }

  /**
   * Color value for the entire screen overlay, applied equally to all points in
   * the image.
   *
   */
  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  /**
   * Controls the stacking order of overlapping overlays.
   *
   */
  public int getDrawOrder() {
    return nativeGetDrawOrder(getHandle());
  }

  /**
   * Return a reference to the KMLIcon. The icon is the image that will be used
   * for the screen overlay.
   *
   */
  public CoreKMLIcon getIcon() {
    return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
  }

  /**
   * Point on the overlay image that gets aligned.
   *
   */
  public CoreKMLImageCoordinate getOverlayCoordinate() {
    return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetOverlayCoordinate(getHandle()));
  }

  /**
   * Rotation angle applied to the image in degrees.
   *
   */
  public double getRotation() {
    return nativeGetRotation(getHandle());
  }

  /**
   * Rotation point on the screen and image that get aligned.
   *
   */
  public CoreKMLImageCoordinate getRotationCoordinate() {
    return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetRotationCoordinate(getHandle()));
  }

  /**
   * Point on the screen that gets aligned.
   *
   */
  public CoreKMLImageCoordinate getScreenCoordinate() {
    return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetScreenCoordinate(getHandle()));
  }

  /**
   * The size to scale the image.
   *
   */
  public CoreKMLImageCoordinate getSize() {
    return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetSize(getHandle()));
  }

  /**
   * Color value for the entire screen overlay, applied equally to all points in
   * the image.
   *
   * @param color a color
   *
   */
  public void setColor(CoreColor color) {

    // A null color is sent as handle 0.
    nativeSetColor(getHandle(), color != null? color.getHandle() : 0);
  }

  /**
   * Controls the stacking order of overlapping overlays.
   *
   * @param drawOrder a drawOrder
   *
   */
  public void setDrawOrder(int drawOrder) {

    // Any int is accepted. No range check is made on the Java side.
    nativeSetDrawOrder(getHandle(), drawOrder);
  }

  /**
   * Sets the KMLIcon. The icon is the image that will be used for the screen
   * overlay.
   *
   * @param icon the icon
   *
   */
  public void setIcon(CoreKMLIcon icon) {

    // A null icon is sent as handle 0.
    nativeSetIcon(getHandle(), icon != null? icon.getHandle() : 0);
  }

  /**
   * Point on the overlay image that gets aligned.
   *
   * @param position a position
   *
   */
  public void setOverlayCoordinate(CoreKMLImageCoordinate position) {

    // A null position is sent as handle 0.
    nativeSetOverlayCoordinate(getHandle(), position != null? position.getHandle() : 0);
  }

  /**
   * Rotation angle applied to the image in degrees.
   *
   * @param degrees the rotation
   *
   */
  public void setRotation(double degrees) {

    // degrees is passed unchanged. No wrapping into 0 to 360 happens in Java, so 370 reaches
    // native code as 370.
    nativeSetRotation(getHandle(), degrees);
  }

  /**
   * Rotation point on the screen and image that get aligned.
   *
   * @param rotationCoordinate a rotationCoordinate
   *
   */
  public void setRotationCoordinate(CoreKMLImageCoordinate rotationCoordinate) {

    // A null coordinate is sent as handle 0.
    nativeSetRotationCoordinate(getHandle(), rotationCoordinate != null? rotationCoordinate.getHandle() : 0);
  }

  /**
   * Point on the screen that gets aligned.
   *
   * @param position a position
   *
   */
  public void setScreenCoordinate(CoreKMLImageCoordinate position) {

    // A null position is sent as handle 0.
    nativeSetScreenCoordinate(getHandle(), position != null? position.getHandle() : 0);
  }

  /**
   * The size to scale the image.
   *
   * @param size a size
   *
   */
  public void setSize(CoreKMLImageCoordinate size) {

    // A null size is sent as handle 0.
    nativeSetSize(getHandle(), size != null? size.getHandle() : 0);
  }

  /**
   * Constructs a default KMLScreenOverlay.
   */
  private CoreKMLScreenOverlay() {
    // Creates no native overlay. Only createCoreKMLScreenOverlayFromHandle uses it, and that
    // method sets mHandle right afterwards.
    super();
  }

  private static native long nativeCreateWithIcon(long handle);

  private static native long nativeGetColor(long handle);

  private static native int nativeGetDrawOrder(long handle);

  private static native long nativeGetIcon(long handle);

  private static native long nativeGetOverlayCoordinate(long handle);

  private static native double nativeGetRotation(long handle);

  private static native long nativeGetRotationCoordinate(long handle);

  private static native long nativeGetScreenCoordinate(long handle);

  private static native long nativeGetSize(long handle);

  private static native void nativeSetColor(long handle, long colorHandle);

  private static native void nativeSetDrawOrder(long handle, int drawOrder);

  private static native void nativeSetIcon(long handle, long iconHandle);

  private static native void nativeSetOverlayCoordinate(long handle, long overlayCoordinateHandle);

  private static native void nativeSetRotation(long handle, double rotation);

  private static native void nativeSetRotationCoordinate(long handle, long rotationCoordinate);

  private static native void nativeSetScreenCoordinate(long handle, long screenCoordinate);

  private static native void nativeSetSize(long handle, long size);

}
