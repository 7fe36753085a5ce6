/*
 * Wraps a native spatial reference builder and produces a finished CoreSpatialReference through
 * toSpatialReference. The builder starts from a WKID, well-known text, horizontal and vertical
 * WKIDs, or an existing CoreSpatialReference, and its horizontal and vertical resolution and
 * tolerance can be read and changed. getIsValid reports the native validity check. Like the other
 * handle wrappers, it frees its native object at most once through disposeInner and then zeroes
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReferenceBuilder implements Closeable {

  protected long mHandle;
  // Used by native code to support weak global references.
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private void disposeInner() {
    // compareAndSet guards the destroy, so close, dispose and finalize together free the native
    // builder only once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public CoreSpatialReferenceBuilder()
  {
  }

  static {
    // Runs on class initialization, before any constructor or static native call in this class.
    ArcGISEnvironment.initialize();
  }
  public CoreSpatialReferenceBuilder(int WKID)
  {
    mHandle = nativeCreate(WKID);
  }
  public CoreSpatialReferenceBuilder(String WKText)
  {
    mHandle = nativeCreateFromWKText(WKText);
  }
  public CoreSpatialReferenceBuilder(int WKID,
                                     int verticalWKID)
  {
    mHandle = nativeCreateVerticalWKID(WKID,
      verticalWKID);
  }
  public CoreSpatialReferenceBuilder(CoreSpatialReference spatialReference)
  {
    // A null source reference is sent as handle 0.
    mHandle = nativeCreateFromSpatialReference(spatialReference == null ? 0 : spatialReference.getHandle());
  }

  public static CoreSpatialReferenceBuilder createCoreSpatialReferenceBuilderFromHandle(long handle) {
	  // The no-arg constructor makes no native object, so the destroy branch is skipped and ret
	  // adopts handle; handle 0 yields null.
	  if (handle != 0) {
        CoreSpatialReferenceBuilder ret = new CoreSpatialReferenceBuilder();
        if (ret.mHandle != 0)
        {
          nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
	  }
	  return null;
	}

  @Override
  public void close() {
    dispose();
  }

  /**
   * dispose and close are interchangeable, since both end in disposeInner.
   */
  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed to System.err and never rethrown, and super.finalize
      // always runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSpatialReferenceBuilder.\n"
        + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle()
  {
    return mHandle;
  }

  public boolean getIsValid()
  {
    // Validity is decided by native code; nothing is checked on the Java side.
    return nativeGetIsValid(getHandle());
  }
  public double getResolution()
  {
    return nativeGetResolution(getHandle());
  }
  public double getTolerance()
  {
    return nativeGetTolerance(getHandle());
  }

  public CoreUnit getUnit()
  {
    return CoreUnit.createFromHandle(nativeGetUnit(getHandle()));
  }
  public double getVerticalResolution()
  {
    return nativeGetVerticalResolution(getHandle());
  }
  public double getVerticalTolerance()
  {
    return nativeGetVerticalTolerance(getHandle());
  }
  public CoreLinearUnit getVerticalUnit()
  {
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetVerticalUnit(getHandle()));
  }
  public int getVerticalWKID()
  {
    return nativeGetVerticalWKID(getHandle());
  }
  public int getWKID()
  {
    return nativeGetWKID(getHandle());
  }
  public String getWKText()
  {
    // UTF-8 bytes from native code are decoded here; a null array gives null.
    byte[] utf8Result = nativeGetWKText(getHandle());
    if (utf8Result != null)
    {
      return new String(utf8Result, StandardCharsets.UTF_8);
    }
    return null;
  }

  public void setResolution(double value)
  {
    // The value goes straight to native code; no range check happens in Java.
    nativeSetResolution(getHandle(), value);
  }
  public void setTolerance(double value)
  {
    nativeSetTolerance(getHandle(), value);
  }

  public void setVerticalResolution(double value)
  {
    nativeSetVerticalResolution(getHandle(), value);
  }
  public void setVerticalTolerance(double value)
  {
    nativeSetVerticalTolerance(getHandle(), value);
  }

  public CoreSpatialReference toSpatialReference()
  {
    // The result is wrapped in a separate CoreSpatialReference that owns its own handle, so it
    // must be disposed independently of this builder.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeToSpatialReference(getHandle()));
  }

private static native long nativeCreate(int WKID);
private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);
private static native long nativeCreateFromWKText(String WKText);
private static native long nativeCreateVerticalWKID(int WKID, int verticalWKID);
public static native void nativeDestroy(long spatialReferenceBuilderHandle);
private static native boolean nativeGetIsValid(long spatialReferenceBuilderHandle);
private static native double nativeGetResolution(long spatialReferenceBuilderHandle);
private static native double nativeGetTolerance(long spatialReferenceBuilderHandle);
private static native long nativeGetUnit(long spatialReferenceBuilderHandle);
private static native double nativeGetVerticalResolution(long spatialReferenceBuilderHandle);
private static native double nativeGetVerticalTolerance(long spatialReferenceBuilderHandle);
private static native long nativeGetVerticalUnit(long spatialReferenceBuilderHandle);
private static native int nativeGetVerticalWKID(long spatialReferenceBuilderHandle);
private static native int nativeGetWKID(long spatialReferenceBuilderHandle);
private static native byte[] nativeGetWKText(long spatialReferenceBuilderHandle);
private static native void nativeSetResolution(long spatialReferenceBuilderHandle, double resolution);
private static native void nativeSetTolerance(long spatialReferenceBuilderHandle, double tolerance);
private static native void nativeSetVerticalResolution(long spatialReferenceBuilderHandle, double resolution);
private static native void nativeSetVerticalTolerance(long spatialReferenceBuilderHandle, double tolerance);
private static native long nativeToSpatialReference(long spatialReferenceBuilderHandle);
}
