package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to represent a distance value along with corresponding display text.
 */
public class CoreTrackingDistance implements Closeable {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  public static native void nativeDestroy(long handle);

  /**
   * Textual representation of the distance in a format suitable for display in the application's UI.
   */
  private static native byte[] nativeGetDisplayText(long handle);

  /**
   * The distance units used to compose the text found in DisplayText.
   */
  private static native long nativeGetDisplayTextUnits(long handle);

  /**
   * Gets the distance in the units found in DisplayTextUnits.
   */
  private static native double nativeGetDistance(long handle);

  /**
   * Textual representation of the distance in a format suitable for display in the application's UI.
   */
  public String getDisplayText() {
    String result = null;
    byte bytes[] = nativeGetDisplayText(getHandle());
    if (bytes != null) {
      // Bytes are decoded as UTF-8. No bytes gives null, not an empty string.
      result = new String(bytes, StandardCharsets.UTF_8);
    }
    return result;
  }

  /**
   * The distance units used to compose the text found in DisplayText.
   */
  public CoreLinearUnit getDisplayTextUnits() {
    // The distance and the display text are both in these units, so read this before converting
    // getDistance.
    CoreLinearUnit result = CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetDisplayTextUnits(getHandle()));
    return result;
  }

  /**
   * Gets the distance in the units found in DisplayTextUnits.
   */
  public double getDistance() {
    // Not in a fixed unit. For example, a value of 2.5 only means meters, miles or another unit
    // once getDisplayTextUnits is checked.
    double result = nativeGetDistance(getHandle());
    return result;
  }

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
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal.
   */
  public static CoreTrackingDistance createCoreTrackingDistanceFromHandle(long nativeHandle) {
    CoreTrackingDistance returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTrackingDistance();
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
      System.err.println("Error - exception thrown in finalizer of CoreTrackingDistance.\n" + e.getMessage());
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
