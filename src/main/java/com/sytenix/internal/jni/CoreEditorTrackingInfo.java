package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the editor tracking settings of a feature service.
 */
public class CoreEditorTrackingInfo implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private CoreEditorTrackingInfo() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreEditorTrackingInfo createCoreEditorTrackingInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreEditorTrackingInfo object = new CoreEditorTrackingInfo();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public boolean getAllowAnonymousToDelete() {
    return nativeGetAllowAnonymousToDelete(getHandle());
  }

  public boolean getAllowAnonymousToUpdate() {
    return nativeGetAllowAnonymousToUpdate(getHandle());
  }

  public boolean getAllowOthersToDelete() {
    return nativeGetAllowOthersToDelete(getHandle());
  }

  public boolean getAllowOthersToUpdate() {
    return nativeGetAllowOthersToUpdate(getHandle());
  }

  public boolean getEditorTrackingEnabled() {
    return nativeGetEditorTrackingEnabled(getHandle());
  }

  public boolean getOwnershipBasedAccessControlEnabled() {
    return nativeGetOwnershipBasedAccessControlEnabled(getHandle());
  }

  /**
   * Returns the internal handle for a CoreEditorTrackingInfo JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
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
      System.err.println("Error - exception thrown in finalizer of CoreEditorTrackingInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first caller frees anything. Callbacks are unregistered while mHandle is still live,
   * then the weak-reference helper, then the native object.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      mHandle = 0;
    }
  }

  public static native void nativeDestroy(long handle);
  private static native boolean nativeGetAllowAnonymousToDelete(long handle);
  private static native boolean nativeGetAllowAnonymousToUpdate(long handle);
  private static native boolean nativeGetAllowOthersToDelete(long handle);
  private static native boolean nativeGetAllowOthersToUpdate(long handle);
  private static native boolean nativeGetEditorTrackingEnabled(long handle);
  private static native boolean nativeGetOwnershipBasedAccessControlEnabled(long handle);
}
