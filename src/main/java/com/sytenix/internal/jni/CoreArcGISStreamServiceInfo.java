/*
 * Wraps one native stream service description behind a long handle, and each getter forwards
 * getHandle() to a matching static native method. Strings come back as UTF-8 byte arrays, geometry
 * type as an int mapped by CoreGeometryType.fromValue, and fields, drawing info and spatial
 * reference as handles passed to other factories. Unlike the two map service wrappers, it has no
 * fromJSON, toJSON or JSON dictionaries, so instances come only from the handle factory. close,
 * dispose and the finalizer all end in disposeInner, which frees the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the description of an ArcGIS stream service: its fields, geometry and
 * the web socket its features arrive on.
 */
public class CoreArcGISStreamServiceInfo implements Closeable {

  static {
    // Runs at class initialization, before any static native method here can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flipped once by disposeInner, so the native object is freed at most once across close, dispose
   * and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Owned native pointer; zero means none, and it reads zero after disposal.
   */
  protected long mHandle;

  /**
   * Released through JniHelper by disposeInner when nonzero, before the native object is
   * destroyed.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private, so the handle factory is the only way to create an instance.
   */
  private CoreArcGISStreamServiceInfo() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreArcGISStreamServiceInfo createCoreArcGISStreamServiceInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreArcGISStreamServiceInfo object = new CoreArcGISStreamServiceInfo();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    // The wrapper takes ownership here; the same handle must not be wrapped twice, or
    // nativeDestroy would run on it twice.
    object.mHandle = handle;
    return object;
  }

  public double getArchiveMaximumFeatureAge() {
    // Returned as a double straight from native code, with no unit conversion here.
    return nativeGetArchiveMaximumFeatureAge(getHandle());
  }

  public String getArchiveServiceURL() {
    // Decoded as UTF-8 explicitly, and a null array gives null; every string getter below does the
    // same.
    byte[] bytes = nativeGetArchiveServiceURL(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public long getArchiveUpdateInterval() {
    // Returned as a long straight from native code, with no conversion.
    return nativeGetArchiveUpdateInterval(getHandle());
  }

  public String getCurrentVersion() {
    byte[] bytes = nativeGetCurrentVersion(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreDrawingInfo getDrawingInfo() {
    // Each call fetches a new handle from native code; nothing is cached in this wrapper.
    return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeGetDrawingInfo(getHandle()));
  }

  public String getEndTimeField() {
    byte[] bytes = nativeGetEndTimeField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getFields() {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }

  public String getGeometryField() {
    byte[] bytes = nativeGetGeometryField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreGeometryType getGeometryType() {
    return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
  }

  public String getGlobalIdField() {
    byte[] bytes = nativeGetGlobalIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getObjectIdField() {
    byte[] bytes = nativeGetObjectIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getRelatedFeaturesJoinField() {
    byte[] bytes = nativeGetRelatedFeaturesJoinField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getRelatedFeaturesURL() {
    byte[] bytes = nativeGetRelatedFeaturesURL(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public String getStartTimeField() {
    byte[] bytes = nativeGetStartTimeField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getToken() {
    byte[] bytes = nativeGetToken(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getTrackIdField() {
    byte[] bytes = nativeGetTrackIdField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getWebSocketURL() {
    byte[] bytes = nativeGetWebSocketURL(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Returns the internal handle for a CoreArcGISStreamServiceInfo JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns zero after dispose; getters do not check it before the native call.
    return mHandle;
  }

  @Override
  public void close() {
    // Same as dispose, so try-with-resources frees the native object.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Does nothing if the object was already disposed, because the flag is set.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISStreamServiceInfo.\n" + e.getMessage());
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
    // Only the first caller to flip the flag frees the helper and the native object.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Cleared after the destroy call, so getHandle returns zero from here on.
      mHandle = 0;
    }
  }

  /**
   * Public, so a raw handle of this type can be freed without wrapping it.
   */
  public static native void nativeDestroy(long handle);
  private static native double nativeGetArchiveMaximumFeatureAge(long handle);
  private static native byte[] nativeGetArchiveServiceURL(long handle);
  private static native long nativeGetArchiveUpdateInterval(long handle);
  private static native byte[] nativeGetCurrentVersion(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetDrawingInfo(long handle);
  private static native byte[] nativeGetEndTimeField(long handle);
  private static native long nativeGetFields(long handle);
  private static native byte[] nativeGetGeometryField(long handle);
  private static native int nativeGetGeometryType(long handle);
  private static native byte[] nativeGetGlobalIdField(long handle);
  private static native byte[] nativeGetObjectIdField(long handle);
  private static native byte[] nativeGetRelatedFeaturesJoinField(long handle);
  private static native byte[] nativeGetRelatedFeaturesURL(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native byte[] nativeGetStartTimeField(long handle);
  private static native byte[] nativeGetToken(long handle);
  private static native byte[] nativeGetTrackIdField(long handle);
  private static native byte[] nativeGetWebSocketURL(long handle);
}
