package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * No constructor is declared, so the implicit public one leaves the handle at 0. Instances with a
 * live handle come from createCoreTrackDisplayPropertiesFromHandle.
 */
public class CoreTrackDisplayProperties implements Closeable {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  /**
   * The duration before an observation is removed (in seconds). If NaN, then duration is unlimited.
   */
  public double getMaximumDuration() {
    // Test for "unlimited" with Double.isNaN. A comparison such as result == Double.NaN is always
    // false.
    double result = nativeGetMaximumDuration(getHandle());
    return result;
  }

  /**
   * The maximum number of previous location observations to show during the dynamic entity's track. If set to 0, then no limitation is applied to the number of observations.
   */
  public int getMaximumObservations() {
    // A result of 0 means no limit, not that no observations are shown.
    int result = nativeGetMaximumObservations(getHandle());
    return result;
  }

  /**
   * Returns or assigns the renderer to apply to the DynamicEntityObservation of a track. Note that the renderer must only contain SimpleMarkerSymbol symbology in order to be drawn properly.
   */
  public CoreRenderer getPreviousObservationRenderer() {
    // Returns a new wrapper each call, so two calls do not yield the same Java object.
    CoreRenderer result = CoreRenderer.createFromHandle(nativeGetPreviousObservationRenderer(getHandle()));
    return result;
  }

  /**
   * Shows or hides previous observations from the DynamicEntity use when displaying a TrackLine.
   */
  public boolean getShowPreviousObservations() {
    boolean result = nativeGetShowPreviousObservations(getHandle());
    return result;
  }

  /**
   * Shows the track line using the polyline from the DynamicEntityTrackLine.
   */
  public boolean getShowTrackLine() {
    boolean result = nativeGetShowTrackLine(getHandle());
    return result;
  }

  /**
   * Returns or assigns the renderer to apply to the track line of a track. Note that the renderer must only contain SimpleLineSymbol symbology in order to be drawn properly.
   */
  public CoreRenderer getTrackLineRenderer() {
    CoreRenderer result = CoreRenderer.createFromHandle(nativeGetTrackLineRenderer(getHandle()));
    return result;
  }

  /**
   * The duration before an observation is removed (in seconds). If NaN, then duration is unlimited.
   */
  public void setMaximumDuration(double value) {
    // Pass Double.NaN for an unlimited duration. No range check is made before the value reaches
    // native code.
    nativeSetMaximumDuration(getHandle(), value);
  }

  /**
   * The maximum number of previous location observations to show during the dynamic entity's track. If set to 0, then no limitation is applied to the number of observations.
   */
  public void setMaximumObservations(int value) {
    // The value goes to native code unchecked; 0 means no limit.
    nativeSetMaximumObservations(getHandle(), value);
  }

  /**
   * Returns or assigns the renderer to apply to the DynamicEntityObservation of a track. Note that the renderer must only contain SimpleMarkerSymbol symbology in order to be drawn properly.
   */
  public void setPreviousObservationRenderer(CoreRenderer value) {
    // A null renderer is passed as handle 0.
    nativeSetPreviousObservationRenderer(getHandle(), value != null ? value.getHandle() : 0L);
  }

  /**
   * Shows or hides previous observations from the DynamicEntity use when displaying a TrackLine.
   */
  public void setShowPreviousObservations(boolean value) {
    nativeSetShowPreviousObservations(getHandle(), value);
  }

  /**
   * Shows the track line using the polyline from the DynamicEntityTrackLine.
   */
  public void setShowTrackLine(boolean value) {
    nativeSetShowTrackLine(getHandle(), value);
  }

  /**
   * Returns or assigns the renderer to apply to the track line of a track. Note that the renderer must only contain SimpleLineSymbol symbology in order to be drawn properly.
   */
  public void setTrackLineRenderer(CoreRenderer value) {
    // A null renderer is passed as handle 0.
    nativeSetTrackLineRenderer(getHandle(), value != null ? value.getHandle() : 0L);
  }

  public static native void nativeDestroy(long handle);

  private static native double nativeGetMaximumDuration(long handle);

  private static native int nativeGetMaximumObservations(long handle);

  private static native long nativeGetPreviousObservationRenderer(long handle);

  private static native boolean nativeGetShowPreviousObservations(long handle);

  private static native boolean nativeGetShowTrackLine(long handle);

  private static native long nativeGetTrackLineRenderer(long handle);

  private static native void nativeSetMaximumDuration(long handle, double value);

  private static native void nativeSetMaximumObservations(long handle, int value);

  private static native void nativeSetPreviousObservationRenderer(long handle, long value);

  private static native void nativeSetShowPreviousObservations(long handle, boolean value);

  private static native void nativeSetShowTrackLine(long handle, boolean value);

  private static native void nativeSetTrackLineRenderer(long handle, long value);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Releases any handle currently held by this instance. This allow subclasses to override
   * dispose() without creating an infinite recursion.
   */
  private void disposeInner() {
    // compareAndSet lets the handle be destroyed at most once across close, dispose and the
    // finalizer.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal getHandle returns 0, so later calls pass 0 instead of the freed handle.
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal.
   */
  public static CoreTrackDisplayProperties createCoreTrackDisplayPropertiesFromHandle(long nativeHandle) {
    CoreTrackDisplayProperties returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTrackDisplayProperties();
      if (returnValue.mHandle != 0) {
        nativeDestroy(returnValue.mHandle);
      }
      returnValue.mHandle = nativeHandle;
    }
    return returnValue;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Releases the handle if close was never called. Exceptions are logged, not rethrown, so
      // super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTrackDisplayProperties.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
