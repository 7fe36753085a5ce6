/*
 * Wraps a native grid object and forwards per-level line and text symbols, label settings and
 * visibility to static native methods keyed by the handle. createFromHandle reads the native type
 * code and hands the handle to the matching subclass factory, while createCoreGridFromHandle wraps
 * it as a plain CoreGrid. Dispose, close and the finalizer share one atomic flag, so the native
 * object is destroyed once, and the handle is 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGrid implements Closeable {
  public long getHandle() { return mHandle; }
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public boolean equals(CoreGrid other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public long getLevelCount() {
    return nativeGetLevelCount(getHandle());
  }

  /**
   * level picks the grid level the symbol applies to. Nothing here checks it against
   * getLevelCount, so out-of-range values are handled by native code.
   */
  public void setTextSymbol(long level, CoreSymbol symbol) {
    nativeSetTextSymbol(getHandle(), level, symbol != null ? symbol.getHandle() : 0);
  }

  public double getLabelOffset() {
    return nativeGetLabelOffset(getHandle());
  }

  /**
   * Native hash exposed under its own name, since the class does not override hashCode.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  public void setLabelVisibility(boolean labelVisibility) {
    nativeSetLabelVisibility(getHandle(), labelVisibility);
  }

  public CoreSymbol getLineSymbol(long level) {
    return CoreSymbol.createFromHandle(nativeGetLineSymbol(getHandle(), level));
  }

  public boolean getLabelVisibility() {
    return nativeGetLabelVisibility(getHandle());
  }

  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public void setLabelPosition(CoreGridLabelPosition labelPosition) {
    nativeSetLabelPosition(getHandle(), labelPosition.getValue());
  }

  public CoreGridLabelPosition getLabelPosition() {
    return CoreGridLabelPosition.fromValue(nativeGetLabelPosition(getHandle()));
  }

  public CoreGridType getObjectType() {
    return CoreGridType.fromValue(nativeGetObjectType(getHandle()));
  }

  public void setLabelOffset(double offset) {
    nativeSetLabelOffset(getHandle(), offset);
  }

  /**
   * Handle 0 returns null without a native call. Otherwise it dispatches on the native type code:
   * code 2 maps to MGRSGRID and returns a CoreMGRSGrid wrapper. UNKNOWN (-1) has no case, so it
   * falls out of the switch to ErrorReporter.report, and null is returned.
   */
  public static CoreGrid createFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGridType objectType = CoreGridType.fromValue(nativeGetObjectType(handle));
    switch(objectType) {
      case LATITUDELONGITUDEGRID:
        return CoreLatitudeLongitudeGrid.createCoreLatitudeLongitudeGridFromHandle(handle);
      case USNGGRID:
        return CoreUSNGGrid.createCoreUSNGGridFromHandle(handle);
      case MGRSGRID:
        return CoreMGRSGrid.createCoreMGRSGridFromHandle(handle);
      case UTMGRID:
        return CoreUTMGrid.createCoreUTMGridFromHandle(handle);
    }
    ErrorReporter.report(objectType);
    return null;
  }

  public CoreSymbol getTextSymbol(long level) {
    return CoreSymbol.createFromHandle(nativeGetTextSymbol(getHandle(), level));
  }

  public void setLineSymbol(long level, CoreSymbol symbol) {
    nativeSetLineSymbol(getHandle(), level, symbol != null ? symbol.getHandle() : 0);
  }

  /**
   * Wraps the handle as a base CoreGrid without reading its type, unlike createFromHandle; handle
   * 0 yields null.
   */
  public static CoreGrid createCoreGridFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGrid result = new CoreGrid();
    if ( result.mHandle != 0 ) nativeDestroy(result.mHandle);
    result.mHandle = handle;
    return result;
  }

  public void dispose() {
    dispose_internal();
  }

  public void close() {
    dispose();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose_internal();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGrid.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Creates no native object, so a grid made this way holds handle 0 until a factory assigns one.
   */
  public CoreGrid() {
  }

  private void dispose_internal() {
    // Only the first caller wins compareAndSet and destroys the native object; later calls from
    // dispose, close or the finalizer return at once.
    if ( !mDisposed.compareAndSet(false, true) ) return;
    if ( getHandle() != 0) nativeDestroy(getHandle());
    mHandle = 0;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Class initialization runs this before any constructor or static native call in this class.
    ArcGISEnvironment.initialize();
  }

  private static native long nativeGetLineSymbol(long nativeHandle, long level);

  public static native void nativeDestroy(long nativeHandle);

  private static native void nativeSetLineSymbol(long nativeHandle, long level, long lineSymbol);

  private static native long nativeHash(long nativeHandle);

  private static native void nativeSetIsVisible(long nativeHandle, boolean isVisible);

  private static native void nativeSetLabelPosition(long nativeHandle, int labelPosition);

  private static native boolean nativeGetLabelVisibility(long nativeHandle);

  private static native void nativeSetTextSymbol(long nativeHandle, long level, long textSymbol);

  private static native double nativeGetLabelOffset(long nativeHandle);

  private static native boolean nativeGetIsVisible(long nativeHandle);

  private static native int nativeGetObjectType(long nativeHandle);

  private static native boolean nativeEquals(long nativeHandle, long other);

  private static native void nativeSetLabelVisibility(long nativeHandle, boolean labelVisibility);

  private static native void nativeSetLabelOffset(long nativeHandle, double labelOffset);

  private static native long nativeGetLevelCount(long nativeHandle);

  private static native int nativeGetLabelPosition(long nativeHandle);

  private static native long nativeGetTextSymbol(long nativeHandle, long level);
}
