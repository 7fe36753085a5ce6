/*
 * Owns a native WMTS service description and exposes its title, description, version, keywords,
 * layer infos and tile matrix sets. Wrappers come from createCoreWMTSServiceInfoFromHandle.
 * dispose, close or the finalizer destroys the handle once and then resets it to 0. String values
 * are decoded from UTF-8 bytes, with a null array giving null, and list values come back as
 * CoreArray wrappers around native array handles.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSServiceInfo implements Closeable {
  protected long mHandle;
  /**
   * compareAndSet on this flag makes disposal run at most once, whether it is reached through
   * close, dispose or the finalizer, even from different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;

  private static native byte[] nativeGetDescription(long handle);

  private static native long nativeGetKeywords(long handle);

  private static native long nativeGetLayerInfos(long handle);

  private static native long nativeGetTileMatrixSets(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native byte[] nativeGetVersion(long handle);

  public static native void nativeDestroy(long handle);

  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // After reset, getters pass 0 to native code rather than a destroyed handle.
      this.mHandle = 0L;
    }

  }

  /**
   * Returns null for a 0 handle; otherwise it returns a new wrapper that owns and will destroy the
   * given handle.
   */
  public static CoreWMTSServiceInfo createCoreWMTSServiceInfoFromHandle(long handle) {
    if (handle != 0L) {
      CoreWMTSServiceInfo info = new CoreWMTSServiceInfo();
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
      // Cleanup failures are only logged, so the finally block still calls super.finalize.
      System.err.println("Error - exception thrown in finalizer of CoreWMTSServiceInfo.\n" + e.getMessage());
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

  public CoreArray getKeywords() {
    return CoreArray.createFromHandle(nativeGetKeywords(this.getHandle()));
  }

  public CoreArray getLayerInfos() {
    return CoreArray.createFromHandle(nativeGetLayerInfos(this.getHandle()));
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

  public String getVersion() {
    byte[] bytes = nativeGetVersion(this.getHandle());
    String version;
    if (bytes != null) {
      version = new String(bytes, StandardCharsets.UTF_8);
    } else {
      version = null;
    }

    return version;
  }

  static {
    // Runs at class initialization, so environment setup precedes any native call made by this
    // class.
    ArcGISEnvironment.initialize();
  }
}
