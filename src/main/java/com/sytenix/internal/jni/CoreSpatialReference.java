/*
 * Wraps a native spatial reference behind a long handle and exposes its identifiers, units,
 * tolerances, resolutions, precision and JSON form through native calls. Instances come from
 * constructors or from the static factories WGS84, webMercator and fromJSON. The constructors take
 * a WKID, well-known text, horizontal plus vertical WKIDs, or a base reference with a precision
 * descriptor, while the factories adopt a native handle. The handle is released at most once
 * through disposeInner, reached from close, dispose or the finalizer, and is zeroed afterwards.
 * Accessors that return spatial references or precision descriptors build new wrappers through
 * their createFromHandle factories.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReference implements Closeable, CoreJSONSerializable {

  protected long mHandle;
  // Used by native code to support weak global references.
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private void disposeInner() {
    // Only the first caller to flip mDisposed destroys the native object, so close followed by
    // finalization never destroys it twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public CoreSpatialReference()
  {
  }

  static {
    ArcGISEnvironment.initialize();
  }
  /**
   * The int is passed unchanged to native code; no range check happens on the Java side.
   */
  public CoreSpatialReference(int WKID)
  {
    mHandle = nativeCreate(WKID);
  }
  public CoreSpatialReference(String WKText)
  {
    mHandle = nativeCreateFromWKText(WKText);
  }
  public CoreSpatialReference(int WKID,
                              int verticalWKID)
  {
    mHandle = nativeCreateVerticalWKID(WKID,
      verticalWKID);
  }
  public CoreSpatialReference(CoreSpatialReference spatialReference,
                              CoreSpatialReferencePrecisionDescriptor precisionDescriptor)
  {
    // Either argument may be null and is then sent as handle 0.
    mHandle = nativeCreateWithPrecisionDescriptor(spatialReference == null ? 0 : spatialReference.getHandle(),
      precisionDescriptor == null ? 0 : precisionDescriptor.getHandle());
  }

  public static CoreSpatialReference WGS84() {
    // Each call builds a new wrapper around the handle that native code returns, or gives null
    // when that handle is 0. The wrapper frees the handle on dispose or finalization.
    return createCoreSpatialReferenceFromHandle(nativeWGS84());
  }

  public static CoreSpatialReference createCoreSpatialReferenceFromHandle(long handle) {
	  // The no-arg constructor leaves mHandle at 0, so no native object is destroyed here; ret
	  // simply takes ownership of handle.
	  if (handle != 0) {
        CoreSpatialReference ret = new CoreSpatialReference();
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

  public void dispose() {
    disposeInner();
  }

  public static CoreSpatialReference fromJSON(String JSON) {
    // Returns null when native code yields handle 0 for the given text.
    return createCoreSpatialReferenceFromHandle(nativeFromJSON(JSON));
  }

  public static CoreSpatialReference webMercator() {
    return createCoreSpatialReferenceFromHandle(nativeWebMercator());
  }

  /**
   * This overloads rather than overrides Object.equals, so collections and Object-typed calls
   * still compare by identity. The comparison itself is done by native code, with null sent as
   * handle 0.
   */
  public boolean equals(CoreSpatialReference spatialReference)
  {
    return nativeEquals(getHandle(),
      spatialReference == null ? 0 : spatialReference.getHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Any Exception from disposal is printed to System.err rather than thrown, and
      // super.finalize still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSpatialReference.\n"
        + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreSpatialReference getBaseGeographic()
  {
    return createCoreSpatialReferenceFromHandle(nativeGetBaseGeographic(getHandle()));
  }

  public double getConvergenceAngle(CorePoint point)
  {
    return nativeGetConvergenceAngle(getHandle(),
      point == null ? 0 : point.getHandle());
  }

  public long getHandle()
  {
    return mHandle;
  }

  public boolean getHasVertical()
  {
    return nativeGetHasVertical(getHandle());
  }
  /**
   * This is the native hash; hashCode is not overridden, so hash-based collections do not use it.
   */
  public long getHash()
  {
    return nativeGetHash(getHandle());
  }
  public boolean getIsGeographic()
  {
    return nativeGetIsGeographic(getHandle());
  }
  public boolean getIsPannable()
  {
    return nativeGetIsPannable(getHandle());
  }
  public boolean getIsProjected()
  {
    return nativeGetIsProjected(getHandle());
  }
  public CoreSpatialReferencePrecisionDescriptor getPrecisionDescriptor()
  {
    // Returns a new wrapper owning the returned handle, or null if native code returns 0.
    return CoreSpatialReferencePrecisionDescriptor.createCoreSpatialReferencePrecisionDescriptorFromHandle(nativeGetPrecisionDescriptor(getHandle()));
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
  @Override
  public CoreDictionary getUnknownJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }
  @Override
  public CoreDictionary getUnsupportedJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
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
    // Native code returns UTF-8 bytes, which are decoded here; a null array becomes a null String.
    byte[] utf8Result = nativeGetWKText(getHandle());
    if (utf8Result != null)
    {
      return new String(utf8Result, StandardCharsets.UTF_8);
    }
    return null;
  }

  @Override
  public String toJSON()
  {
    // Uses the same UTF-8 decoding as getWKText, so null bytes give a null result.
    byte[] utf8Result = nativeToJSON(getHandle());
    if (utf8Result != null)
    {
      return new String(utf8Result, StandardCharsets.UTF_8);
    }
    return null;
  }

private static native long nativeCreate(int WKID);
private static native long nativeCreateFromWKText(String WKText);
private static native long nativeCreateVerticalWKID(int WKID, int verticalWKID);
private static native long nativeCreateWithPrecisionDescriptor(long spatialReferenceHandle, long precisionDescriptorHandle);
public static native void nativeDestroy(long spatialReferenceHandle);
private static native boolean nativeEquals(long spatialReferenceHandle, long spatialReferenceHandle2);
private static native long nativeFromJSON(String JSON);
private static native long nativeGetBaseGeographic(long spatialReferenceHandle);
private static native double nativeGetConvergenceAngle(long spatialReferenceHandle, long pointHandle);
private static native boolean nativeGetHasVertical(long spatialReferenceHandle);
private static native long nativeGetHash(long spatialReferenceHandle);
private static native boolean nativeGetIsGeographic(long spatialReferenceHandle);
private static native boolean nativeGetIsPannable(long spatialReferenceHandle);
private static native boolean nativeGetIsProjected(long spatialReferenceHandle);
private static native long nativeGetPrecisionDescriptor(long spatialReferenceHandle);
private static native double nativeGetResolution(long spatialReferenceHandle);
private static native double nativeGetTolerance(long spatialReferenceHandle);
private static native long nativeGetUnit(long spatialReferenceHandle);
private static native long nativeGetUnknownJSON(long spatialReferenceHandle);
private static native long nativeGetUnsupportedJSON(long spatialReferenceHandle);
private static native double nativeGetVerticalResolution(long spatialReferenceHandle);
private static native double nativeGetVerticalTolerance(long spatialReferenceHandle);
private static native long nativeGetVerticalUnit(long spatialReferenceHandle);
private static native int nativeGetVerticalWKID(long spatialReferenceHandle);
private static native int nativeGetWKID(long spatialReferenceHandle);
private static native byte[] nativeGetWKText(long spatialReferenceHandle);
private static native byte[] nativeToJSON(long spatialReferenceHandle);
private static native long nativeWGS84();
private static native long nativeWebMercator();
}
