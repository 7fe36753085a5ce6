/*
 * Wraps a native KML color style handle, exposing its color, color mode and concrete style type.
 * createFromHandle asks native code for the concrete type and hands the handle to the matching
 * subclass factory, so callers get the most specific wrapper. Disposal through close, dispose or
 * finalize runs once and destroys the native handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreKMLColorStyle implements Closeable {

  static
  {
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  public static CoreKMLColorStyle createCoreKMLColorStyleFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLColorStyle object = new CoreKMLColorStyle();
      // If a handle already exists, destroy it
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }

  /**
   * For example, a handle whose native type maps to KMLLINESTYLE comes back as a CoreKMLLineStyle;
   * a 0 handle returns null without querying native code.
   */
  public static CoreKMLColorStyle createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreKMLStyleType concreteType = CoreKMLStyleType.fromValue(nativeGetObjectType(handle));
    switch (concreteType) {
      case KMLICONSTYLE:
        return CoreKMLIconStyle.createCoreKMLIconStyleFromHandle(handle);
      case KMLLABELSTYLE:
        return CoreKMLLabelStyle.createCoreKMLLabelStyleFromHandle(handle);
      case KMLLINESTYLE:
        return CoreKMLLineStyle.createCoreKMLLineStyleFromHandle(handle);
      case KMLPOLYGONSTYLE:
        return CoreKMLPolygonStyle.createCoreKMLPolygonStyleFromHandle(handle);
      // Any other style type is reported through ErrorReporter, and null is returned.
      default:
        ErrorReporter.reportUnexpected(concreteType);
        return null;
    }
  }

  private void disposeInner() {
    // compareAndSet lets one caller through, so close, dispose and finalize together destroy the
    // handle at most once.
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
      System.err.println("Error - exception thrown in finalizer of " + CoreKMLColorStyle.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreColor getColor() {
    CoreColor object = CoreColor.createFromHandle(nativeGetColor(getHandle()));
    return object;
  }

  public CoreKMLColorMode getColorMode() {
    // A native code that matches no constant yields null from fromValue.
    CoreKMLColorMode object = CoreKMLColorMode.fromValue(nativeGetColorMode(getHandle()));
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreKMLStyleType getObjectType() {
    CoreKMLStyleType object = CoreKMLStyleType.fromValue(nativeGetObjectType(getHandle()));
    return object;
  }

  public void setColor(CoreColor color) {
    // A null color is passed to native code as handle 0.
    nativeSetColor(getHandle(), (color != null) ? color.getHandle() : 0);
  }

  public void setColorMode(CoreKMLColorMode colorMode) {
    // colorMode must be non-null, since getValue is called on it directly.
    nativeSetColorMode(getHandle(), colorMode.getValue());
  }

  public static native void nativeDestroy(long handle);
  private static native long nativeGetColor(long handle);
  private static native int nativeGetColorMode(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetColorMode(long handle, int colorMode);
}
