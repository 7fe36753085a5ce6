/*
 * Wraps one native feature-service description and reads it field by field. Each getter passes the
 * handle from getHandle() to a static native method and converts the result: byte arrays are
 * decoded as UTF-8, with null kept as null; a returned handle is wrapped by the matching type's
 * own factory. Instances come only from createCoreArcGISFeatureServiceInfoFromHandle, which takes
 * ownership of the handle. close, dispose and the finalizer all end in disposeInner, which frees
 * the native object once; getters should not be called after that, because they would then pass a
 * handle of 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the description of an ArcGIS feature service, as read from the service's
 * JSON.
 */
public class CoreArcGISFeatureServiceInfo implements Closeable {

  static {
    // Runs once, when the class is first initialized, so ArcGISEnvironment.initialize() has been
    // called before the factory or any native method of this class is used.
    ArcGISEnvironment.initialize();
  }

  /**
   * Becomes true on the first disposeInner call; compareAndSet lets close, dispose and the
   * finalizer race without freeing the handle twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * The native address owned by this wrapper; 0 means none, and disposeInner resets it to 0.
   */
  protected long mHandle;

  /**
   * When nonzero, disposeInner destroys it through JniHelper before the native object and then
   * zeroes it.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Leaves mHandle at 0; the only way to get an instance is the static factory.
   */
  private CoreArcGISFeatureServiceInfo() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreArcGISFeatureServiceInfo createCoreArcGISFeatureServiceInfoFromHandle(long handle) {
    // A 0 handle from native code means no object, so the caller gets null instead of an empty
    // wrapper and must check for it.
    if (handle == 0) {
      return null;
    }
    CoreArcGISFeatureServiceInfo object = new CoreArcGISFeatureServiceInfo();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    // From here this wrapper owns the handle: disposeInner will pass it to nativeDestroy, so no
    // one else should free it.
    object.mHandle = handle;
    return object;
  }

  public boolean getAllowGeometryUpdates() {
    return nativeGetAllowGeometryUpdates(getHandle());
  }

  public boolean getAllowTrueCurvesUpdates() {
    return nativeGetAllowTrueCurvesUpdates(getHandle());
  }

  public String getAttribution() {
    // Native strings arrive as UTF-8 byte arrays; a null array gives a null String, so callers
    // must allow null here and in the other String getters.
    byte[] bytes = nativeGetAttribution(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean getCanUseServiceGeodatabaseApplyEdits() {
    return nativeGetCanUseServiceGeodatabaseApplyEdits(getHandle());
  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreServiceDocumentInfo getDocumentInfo() {
    // The native call returns a handle, which CoreServiceDocumentInfo's factory turns into a
    // wrapper; the getters for the extents, capabilities, spatial reference and unit follow the
    // same pattern.
    return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeGetDocumentInfo(getHandle()));
  }

  public CoreEditorTrackingInfo getEditorTrackingInfo() {
    return CoreEditorTrackingInfo.createCoreEditorTrackingInfoFromHandle(nativeGetEditorTrackingInfo(getHandle()));
  }

  public CoreFeatureServiceCapabilities getFeatureServiceCapabilities() {
    return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeGetFeatureServiceCapabilities(getHandle()));
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  public boolean getHasStaticData() {
    return nativeGetHasStaticData(getHandle());
  }

  public boolean getHasVersionedData() {
    return nativeGetHasVersionedData(getHandle());
  }

  public CoreEnvelope getInitialExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
  }

  public CoreArray getLayerInfos() {
    // Layer and table entries come back as a CoreArray built from the returned handle, not as a
    // Java list.
    return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
  }

  public long getMaxRecordCount() {
    return nativeGetMaxRecordCount(getHandle());
  }

  public boolean getOnlyAllowTrueCurveUpdatesByTrueCurveClients() {
    return nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(getHandle());
  }

  public String getServiceDescription() {
    byte[] bytes = nativeGetServiceDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public boolean getSupportsDisconnectedEditing() {
    return nativeGetSupportsDisconnectedEditing(getHandle());
  }

  public boolean getSupportsTrueCurve() {
    return nativeGetSupportsTrueCurve(getHandle());
  }

  public CoreSyncCapabilities getSyncCapabilities() {
    return CoreSyncCapabilities.createCoreSyncCapabilitiesFromHandle(nativeGetSyncCapabilities(getHandle()));
  }

  public boolean getSyncEnabled() {
    return nativeGetSyncEnabled(getHandle());
  }

  public CoreArray getTableInfos() {
    return CoreArray.createFromHandle(nativeGetTableInfos(getHandle()));
  }

  public CoreUnit getUnit() {
    return CoreUnit.createCoreUnitFromHandle(nativeGetUnit(getHandle()));
  }

  public String getUrl() {
    byte[] bytes = nativeGetUrl(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getVersion() {
    byte[] bytes = nativeGetVersion(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public double getZDefault() {
    return nativeGetZDefault(getHandle());
  }

  public boolean getZDefaultsEnabled() {
    return nativeGetZDefaultsEnabled(getHandle());
  }

  /**
   * Returns the internal handle for a CoreArcGISFeatureServiceInfo JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns 0 once the object has been disposed.
    return mHandle;
  }

  @Override
  public void close() {
    // close and dispose do the same thing; close makes the wrapper usable in try-with-resources.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // Fallback for a wrapper that was never closed: an exception from disposeInner is printed
    // rather than thrown, and super.finalize still runs in the finally block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureServiceInfo.\n" + e.getMessage());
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
    // Only the call that flips the flag from false to true gets past this check; any later call
    // does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Zeroing the handle means any later getter passes 0 to native code instead of an address
      // that has already been freed.
      mHandle = 0;
    }
  }

  /**
   * Public, unlike the getters, and also called from the factory; each other native method takes
   * the handle as its first argument.
   */
  public static native void nativeDestroy(long handle);
  private static native boolean nativeGetAllowGeometryUpdates(long handle);
  private static native boolean nativeGetAllowTrueCurvesUpdates(long handle);
  private static native byte[] nativeGetAttribution(long handle);
  private static native boolean nativeGetCanUseServiceGeodatabaseApplyEdits(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetDocumentInfo(long handle);
  private static native long nativeGetEditorTrackingInfo(long handle);
  private static native long nativeGetFeatureServiceCapabilities(long handle);
  private static native long nativeGetFullExtent(long handle);
  private static native boolean nativeGetHasStaticData(long handle);
  private static native boolean nativeGetHasVersionedData(long handle);
  private static native long nativeGetInitialExtent(long handle);
  private static native long nativeGetLayerInfos(long handle);
  private static native long nativeGetMaxRecordCount(long handle);
  private static native boolean nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(long handle);
  private static native byte[] nativeGetServiceDescription(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native boolean nativeGetSupportsDisconnectedEditing(long handle);
  private static native boolean nativeGetSupportsTrueCurve(long handle);
  private static native long nativeGetSyncCapabilities(long handle);
  private static native boolean nativeGetSyncEnabled(long handle);
  private static native long nativeGetTableInfos(long handle);
  private static native long nativeGetUnit(long handle);
  private static native byte[] nativeGetUrl(long handle);
  private static native byte[] nativeGetVersion(long handle);
  private static native double nativeGetZDefault(long handle);
  private static native boolean nativeGetZDefaultsEnabled(long handle);
}
