package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the result of a route solve: the routes, the barriers and the messages.
 */
public class CoreRouteResult implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private CoreRouteResult() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreRouteResult createCoreRouteResultFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreRouteResult object = new CoreRouteResult();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public String getDirectionsLanguage() {
    byte[] bytes = nativeGetDirectionsLanguage(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getMessages() {
    return CoreArray.createFromHandle(nativeGetMessages(getHandle()));
  }

  public CoreArray getPointBarriers() {
    return CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
  }

  public CoreArray getPolygonBarriers() {
    return CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
  }

  public CoreArray getPolylineBarriers() {
    return CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
  }

  public CoreArray getRoutes() {
    return CoreArray.createFromHandle(nativeGetRoutes(getHandle()));
  }

  /**
   * Returns the internal handle for a CoreRouteResult JNI object.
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
      System.err.println("Error - exception thrown in finalizer of CoreRouteResult.\n" + e.getMessage());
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
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  private static native long nativeGetMessages(long handle);
  private static native long nativeGetPointBarriers(long handle);
  private static native long nativeGetPolygonBarriers(long handle);
  private static native long nativeGetPolylineBarriers(long handle);
  private static native long nativeGetRoutes(long handle);
}
