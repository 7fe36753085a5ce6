/*
 * Owns a native WMTS tile matrix handle and reads its id, decoded from UTF-8 bytes, and its scale
 * denominator. Like the other wrappers, dispose, close or finalize destroys the handle once and
 * then sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSTileMatrix implements Closeable {
  protected long mHandle;
  /**
   * compareAndSet on this flag lets only the first of close, dispose or the finalizer destroy the
   * native handle.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;

  private static native byte[] nativeGetId(long handle);

  private static native double nativeGetScaleDenominator(long handle);

  public static native void nativeDestroy(long handle);

  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      this.mHandle = 0L;
    }

  }

  /**
   * Returns null for a 0 handle; otherwise it returns a new wrapper owning the given handle.
   */
  public static CoreWMTSTileMatrix createCoreWMTSTileMatrixFromHandle(long handle) {
    if (handle != 0L) {
      CoreWMTSTileMatrix matrix = new CoreWMTSTileMatrix();
      if (matrix.mHandle != 0L) {
        nativeDestroy(matrix.mHandle);
      }

      matrix.mHandle = handle;
      return matrix;
    } else {
      return null;
    }
  }

  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreWMTSTileMatrix.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public long getHandle() {
    return this.mHandle;
  }

  public String getId() {
    byte[] bytes = nativeGetId(this.getHandle());
    String id;
    if (bytes != null) {
      id = new String(bytes, StandardCharsets.UTF_8);
    } else {
      id = null;
    }

    return id;
  }

  public double getScaleDenominator() {
    // The native double is returned as is, with no conversion.
    return nativeGetScaleDenominator(this.getHandle());
  }

  static {
    ArcGISEnvironment.initialize();
  }
}
