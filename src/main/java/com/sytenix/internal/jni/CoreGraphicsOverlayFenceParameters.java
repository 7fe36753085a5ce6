/*
 * Builds native fence parameters from a graphics overlay, optionally with a buffer distance, and
 * keeps the result in the inherited mHandle field. getGraphicsOverlay reads the overlay back as a
 * new CoreGraphicsOverlay wrapper on each call.
 */
package com.sytenix.internal.jni;

public class CoreGraphicsOverlayFenceParameters extends CoreFenceParameters {
  public CoreGraphicsOverlay getGraphicsOverlay() {
    return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
  }

  /**
   * Handle 0 yields null. Otherwise the private constructor makes an empty wrapper, any handle the
   * superclass gave it is destroyed, and the given handle is adopted.
   */
  public static CoreGraphicsOverlayFenceParameters createCoreGraphicsOverlayFenceParametersFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGraphicsOverlayFenceParameters result = new CoreGraphicsOverlayFenceParameters();
    if ( result.mHandle != 0 ) nativeDestroy(result.mHandle);
    result.mHandle = handle;
    return result;
  }

  /**
   * A null overlay is sent as handle 0.
   */
  public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay, double bufferDistance) {
    mHandle = nativeCreateWithGraphicsOverlayAndBufferDistance(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, bufferDistance);
  }

  private CoreGraphicsOverlayFenceParameters() {
  }

  public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay) {
    mHandle = nativeCreateWithGraphicsOverlay(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0);
  }

  private static native long nativeGetGraphicsOverlay(long nativeHandle);

  private static native long nativeCreateWithGraphicsOverlayAndBufferDistance(long graphicsOverlay, double bufferDistance);

  private static native long nativeCreateWithGraphicsOverlay(long graphicsOverlay);
}
