/*
 * Holds a native related-features definition through a handle: a flag for whether related features
 * are shown, and a sort order passed as a CoreVector. Creation, adoption of an existing handle and
 * single release on close, dispose or finalize follow one handle lifecycle. The handle is set to 0
 * once released.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupRelatedFeaturesDefinition implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  public static CorePopupRelatedFeaturesDefinition createCorePopupRelatedFeaturesDefinitionFromHandle(long handle) {
    if (handle != 0) {
      CorePopupRelatedFeaturesDefinition instance = new CorePopupRelatedFeaturesDefinition();
      // The no-argument constructor created a fresh native object; it is destroyed before the
      // adopted handle overwrites it.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
    }

    return null;
  }

  private void disposeInner() {
    // Only dispose once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public CorePopupRelatedFeaturesDefinition() {
    mHandle = nativeCreate();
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
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesDefinition.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreate();

  /**
   * Explicitly destroy the native object for the given handle.
   */
  public static native void nativeDestroy(long handle);

  private static native boolean nativeGetShowRelatedFeatures(long handle);

  private static native long nativeGetSortOrder(long handle);

  private static native void nativeSetShowRelatedFeatures(long handle, boolean showRelatedFeatures);

  private static native void nativeSetSortOrder(long handle, long sortOrder);

  public long getHandle() {
    return mHandle;
  }

  public boolean getShowRelatedFeatures() {
    // The flag is read from the native object on each call; nothing is cached on the Java side.
    return nativeGetShowRelatedFeatures(getHandle());
  }

  public CoreVector getSortOrder() {
    return CoreVector.createCoreVectorFromHandle(nativeGetSortOrder(getHandle()));
  }

  public void setShowRelatedFeatures(boolean showRelatedFeatures) {
    nativeSetShowRelatedFeatures(getHandle(), showRelatedFeatures);
  }

  public void setSortOrder(CoreVector sortOrder) {
    // A null sortOrder is sent to native code as handle 0.
    nativeSetSortOrder(getHandle(), (sortOrder != null ? sortOrder.getHandle() : 0));
  }
}
