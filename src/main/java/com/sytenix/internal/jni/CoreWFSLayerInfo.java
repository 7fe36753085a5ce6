/*
 * Wraps a native WFS layer description (name, title, description, extent, keywords and spatial
 * references) behind a long handle. Strings come back from JNI as UTF-8 byte arrays and are
 * decoded here, while envelopes and arrays are wrapped from returned handles. The wrapper owns its
 * handle: the factory adopts it, and disposeInner destroys it once, from close, dispose or the
 * finalizer. The instance id is read from native on first request and then cached.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWFSLayerInfo implements Closeable, CoreInstanceId {
  /**
   * Stays null until getInstanceId first runs; volatile, so a value cached by one thread is seen
   * by other threads.
   */
  private volatile Long mInstanceId;

  static {
    com.sytenix.ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle yields null; otherwise the new wrapper takes ownership of the handle and frees
   * it on dispose.
   */
  public static CoreWFSLayerInfo createCoreWFSLayerInfoFromHandle(long handle) {
    CoreWFSLayerInfo newObject = null;
    if (handle != 0) {
      newObject = new CoreWFSLayerInfo();
      if (newObject.mHandle != 0) {
        //get rid of the existing data
        nativeDestroy(newObject.mHandle);
      }
      newObject.mHandle = handle;
    }
    return newObject;
  }

  private void disposeInner() {
    // Only the first caller wins the compareAndSet, so nativeDestroy runs at most once even if
    // dispose and the finalizer overlap.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;

    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreWFSLayerInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * CoreWFSLayerInfo JNI static functions
   */
  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetExtent(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native long nativeGetKeywords(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetSpatialReferences(long handle);
  private static native byte[] nativeGetTitle(long handle);

  /**
   * Wrapper around the native method.
   */
  public String getDescription() {
    byte[] hrArr = nativeGetDescription(getHandle());
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /**
   * Wrapper around the native method.
   */
  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  /**
   * Returns the native instance id, cached after the first call
   */
  @Override
  public Long getInstanceId() {
    // Two threads that arrive before the cache is set may both call native; the later write simply
    // replaces the earlier one.
    if (mInstanceId == null ) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * Wrapper around the native method.
   */
  public CoreArray getKeywords() {
    return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
  }

  /**
   * Wrapper around the native method.
   */
  public String getName() {
    byte[] hrArr = nativeGetName(getHandle());
    // A null byte array from native gives null rather than an empty string, and the same holds for
    // the description and the title.
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /**
   * Wrapper around the native method.
   */
  public CoreArray getSpatialReferences() {
    return CoreArray.createFromHandle(nativeGetSpatialReferences(getHandle()));
  }

  /**
   * Wrapper around the native method.
   */
  public String getTitle() {
    byte[] hrArr = nativeGetTitle(getHandle());
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

}
