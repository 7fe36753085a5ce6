package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of a slot that the native side passes to a platform callback for its
 * result: the callback stores its answer as the value. Released once by close, dispose or the
 * finalizer.
 */
public class CoreElementReference implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private CoreElementReference() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreElementReference createCoreElementReferenceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreElementReference object = new CoreElementReference();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreElement getValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
  }

  public void setValue(CoreElement value) {
    nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * Returns the internal handle for a CoreElementReference JNI object.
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
      System.err.println("Error - exception thrown in finalizer of CoreElementReference.\n" + e.getMessage());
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
  private static native long nativeGetValue(long handle);
  private static native void nativeSetValue(long handle, long value);
}
