/*
 * Wraps one native KML style object held as a long handle, created by the public constructor or
 * adopted from an existing handle by the static factory. The getters wrap handles returned by
 * native code into icon, label, line and polygon style wrappers. The setters pass those wrappers'
 * handles back, sending 0 for null. The close, dispose and finalize paths all go through
 * disposeInner, which frees the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <biinternal>
 * <br/>
 * to define the other styles
 * </biinternal>
 */
public class CoreKMLStyle implements Closeable {
  static {
    // Runs once when the class is initialized, so the environment is set up before any constructor
    // or native method of this class executes.
    ArcGISEnvironment.initialize();
  }

  /**
   * Native pointer passed to every native call; 0 means there is no native object, either because
   * none was adopted or because disposal has run.
   */
  protected long mHandle = 0;

  protected long mWeakGlobalReferenceHelper = 0;

  /**
   * Shared by dispose, close and the finalizer, so that only the first of them frees the handle.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreKMLStyle() {
    mHandle = nativeCreate();
  }

  /**
   * Returns null for a zero handle; otherwise the returned wrapper takes the given handle as its
   * own and will free it on dispose.
   */
  public static CoreKMLStyle createCoreKMLStyleFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    // The public constructor allocates a fresh native style, so the next step frees it before it
    // is replaced; otherwise that object would never be destroyed.
    CoreKMLStyle object = new CoreKMLStyle();

    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }

    object.mHandle = nativeHandle;

    return object;
  }

  private void disposeInner() {
    // Only the caller that flips false to true goes on, so nativeDestroy is never called twice
    // with the same handle.
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    if (getHandle() != 0) {
      CoreKMLStyle.nativeDestroy(getHandle());
    }

    // Clearing the handle means any later call passes 0 to native code instead of a freed pointer.
    mHandle = 0;
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * <biinternal>
   * <br/>
   * to free native resources.
   * </biinternal>
   */
  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLStyle.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      // Placed in finally so the superclass finalizer runs even when disposal throws.
      super.finalize();
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native long nativeGetIconStyle(long handle);

  private static native long nativeGetLabelStyle(long handle);

  private static native long nativeGetLineStyle(long handle);

  private static native long nativeGetPolygonStyle(long handle);

  private static native void nativeSetIconStyle(long handle, long style);

  private static native void nativeSetLabelStyle(long handle, long style);

  private static native void nativeSetLineStyle(long handle, long style);

  private static native void nativeSetPolygonStyle(long handle, long style);

  public long getHandle() {
    return mHandle;
  }

  /**
   * Each call builds a new wrapper around whatever handle native code returns for this style.
   */
  public CoreKMLIconStyle getIconStyle() {
    return CoreKMLIconStyle.createCoreKMLIconStyleFromHandle(nativeGetIconStyle(getHandle()));
  }

  public CoreKMLLabelStyle getLabelStyle() {
    return CoreKMLLabelStyle.createCoreKMLLabelStyleFromHandle(nativeGetLabelStyle(getHandle()));
  }

  public CoreKMLLineStyle getLineStyle() {
    return CoreKMLLineStyle.createCoreKMLLineStyleFromHandle(nativeGetLineStyle(getHandle()));
  }

  public CoreKMLPolygonStyle getPolygonStyle() {
    return CoreKMLPolygonStyle.createCoreKMLPolygonStyleFromHandle(nativeGetPolygonStyle(getHandle()));
  }

  /**
   * A null style is sent as handle 0; otherwise only the wrapper's handle crosses to native code.
   */
  public void setIconStyle(CoreKMLIconStyle style) {
    long styleHNDL = 0;
    if (style != null) {
      styleHNDL = style.getHandle();
    }
    nativeSetIconStyle(getHandle(), styleHNDL);
  }

  public void setLabelStyle(CoreKMLLabelStyle style) {
    long styleHNDL = 0;
    if (style != null) {
      styleHNDL = style.getHandle();
    }
    nativeSetLabelStyle(getHandle(), styleHNDL);
  }

  public void setLineStyle(CoreKMLLineStyle style) {
    long styleHNDL = 0;
    if (style != null) {
      styleHNDL = style.getHandle();
    }
    nativeSetLineStyle(getHandle(), styleHNDL);
  }

  public void setPolygonStyle(CoreKMLPolygonStyle style) {
    long styleHNDL = 0;
    if (style != null) {
      styleHNDL = style.getHandle();
    }
    nativeSetPolygonStyle(getHandle(), styleHNDL);
  }
}
