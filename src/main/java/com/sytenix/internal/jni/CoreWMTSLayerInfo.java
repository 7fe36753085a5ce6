/*
 * Owns a native WMTS layer description through mHandle and exposes its id, title, description and
 * arrays of keywords, styles, image formats and tile matrix sets. Instances come from
 * createCoreWMTSLayerInfoFromHandle, which adopts an existing native handle. dispose, close or the
 * finalizer, whichever runs first, destroys the native object once, and afterwards the handle
 * reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSLayerInfo implements Closeable {
  protected long mHandle;
  /**
   * Guards disposal so the native destroy runs at most once, even when close and the finalizer
   * both run or race on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;

  private static native byte[] nativeGetDescription(long handle);

  private static native byte[] nativeGetId(long handle);

  private static native long nativeGetImageFormats(long handle);

  private static native long nativeGetKeywords(long handle);

  private static native long nativeGetStyles(long handle);

  private static native long nativeGetTileMatrixSets(long handle);

  private static native byte[] nativeGetTitle(long handle);

  public static native void nativeDestroy(long handle);

  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // Zeroing the handle after destroy means later getters pass 0 to native code instead of a
      // freed handle.
      this.mHandle = 0L;
    }

  }

  /**
   * Returns null for a 0 handle; otherwise it returns a new wrapper that owns the given handle and
   * destroys it on dispose.
   */
  public static CoreWMTSLayerInfo createCoreWMTSLayerInfoFromHandle(long handle) {
    if (handle != 0L) {
      CoreWMTSLayerInfo info = new CoreWMTSLayerInfo();
      if (info.mHandle != 0L) {
        nativeDestroy(info.mHandle);
      }

      info.mHandle = handle;
      return info;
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
      // Exceptions from cleanup are only logged, so super.finalize in the finally block still
      // runs.
      System.err.println("Error - exception thrown in finalizer of CoreWMTSLayerInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(this.getHandle());
    String description;
    if (bytes != null) {
      description = new String(bytes, StandardCharsets.UTF_8);
    } else {
      description = null;
    }

    return description;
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

  public CoreArray getImageFormats() {
    // Each array getter wraps the native array handle with CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeGetImageFormats(this.getHandle()));
  }

  public CoreArray getKeywords() {
    return CoreArray.createFromHandle(nativeGetKeywords(this.getHandle()));
  }

  public CoreArray getStyles() {
    return CoreArray.createFromHandle(nativeGetStyles(this.getHandle()));
  }

  public CoreArray getTileMatrixSets() {
    return CoreArray.createFromHandle(nativeGetTileMatrixSets(this.getHandle()));
  }

  public String getTitle() {
    byte[] bytes = nativeGetTitle(this.getHandle());
    String title;
    if (bytes != null) {
      title = new String(bytes, StandardCharsets.UTF_8);
    } else {
      title = null;
    }

    return title;
  }

  static {
    // Runs when the class is initialized, so environment setup happens before any native method of
    // this class is invoked.
    ArcGISEnvironment.initialize();
  }
}
