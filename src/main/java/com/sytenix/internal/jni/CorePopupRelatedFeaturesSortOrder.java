/*
 * Wraps a native sort order for related features. It pairs a relationship id, stored as a raw
 * long, with an order-by field held as a CoreOrderBy. The wrapper owns its handle from
 * construction or adoption until close, dispose or finalize releases it once and resets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupRelatedFeaturesSortOrder implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  /**
   * Returns null for a 0 handle; otherwise it returns a wrapper that takes over the given handle.
   */
  public static CorePopupRelatedFeaturesSortOrder createCorePopupRelatedFeaturesSortOrderFromHandle(long handle) {
    if (handle != 0) {
      CorePopupRelatedFeaturesSortOrder instance = new CorePopupRelatedFeaturesSortOrder();
      // Destroys the native object the no-argument constructor just made, since the adopted handle
      // replaces it.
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

  public CorePopupRelatedFeaturesSortOrder() {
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
    // Disposal errors are printed to standard error rather than propagated out of the finalizer.
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesSortOrder.\n" + exception.getMessage());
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

  private static native long nativeGetOrderByField(long handle);

  private static native long nativeGetRelationshipId(long handle);

  private static native void nativeSetOrderByField(long handle, long orderByField);

  private static native void nativeSetRelationshipId(long handle, long relationshipId);

  public long getHandle() {
    return mHandle;
  }

  public CoreOrderBy getOrderByField() {
    return CoreOrderBy.createCoreOrderByFromHandle(nativeGetOrderByField(getHandle()));
  }

  public long getRelationshipId() {
    // The id is a raw long from native code, with no wrapper or conversion.
    return nativeGetRelationshipId(getHandle());
  }

  public void setOrderByField(CoreOrderBy orderByField) {
    // Passing null sends handle 0 for the order-by field.
    nativeSetOrderByField(getHandle(), (orderByField != null ? orderByField.getHandle() : 0));
  }

  public void setRelationshipId(long relationshipId) {
    nativeSetRelationshipId(getHandle(), relationshipId);
  }
}
