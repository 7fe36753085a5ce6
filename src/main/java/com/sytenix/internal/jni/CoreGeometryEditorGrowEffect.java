package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the effect that grows the vertices under the pointer in the geometry
 * editor.
 */
public class CoreGeometryEditorGrowEffect implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreGeometryEditorGrowEffect createCoreGeometryEditorGrowEffectFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreGeometryEditorGrowEffect object = new CoreGeometryEditorGrowEffect();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public CoreGeometryEditorGrowEffect() {
    mHandle = nativeCreate();
  }

  public boolean getApplyToMidVertices() {
    return nativeGetApplyToMidVertices(getHandle());
  }

  public void setApplyToMidVertices(boolean applyToMidVertices) {
    nativeSetApplyToMidVertices(getHandle(), applyToMidVertices);
  }

  public boolean getApplyToVertices() {
    return nativeGetApplyToVertices(getHandle());
  }

  public void setApplyToVertices(boolean applyToVertices) {
    nativeSetApplyToVertices(getHandle(), applyToVertices);
  }

  /**
   * Returns the internal handle for a CoreGeometryEditorGrowEffect JNI object.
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
      System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorGrowEffect.\n" + e.getMessage());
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

  private static native long nativeCreate();
  public static native void nativeDestroy(long handle);
  private static native boolean nativeGetApplyToMidVertices(long handle);
  private static native boolean nativeGetApplyToVertices(long handle);
  private static native void nativeSetApplyToMidVertices(long handle, boolean applyToMidVertices);
  private static native void nativeSetApplyToVertices(long handle, boolean applyToVertices);
}
