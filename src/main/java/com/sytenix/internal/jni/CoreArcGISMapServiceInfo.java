/*
 * Wraps one native map service description behind a long handle and reads each of its properties
 * through a static native call keyed by that handle. Instances come only from
 * createCoreArcGISMapServiceInfoFromHandle, either directly or through fromJSON. Each getter
 * passes getHandle() to its native counterpart. Strings come back as byte arrays decoded as UTF-8,
 * and nested values come back as ints or handles handed to other wrappers' factories. close,
 * dispose and the finalizer all end in disposeInner, which frees the native object once and leaves
 * mHandle at zero, so any getter called after that passes zero to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the description of an ArcGIS map service, as read from the service's
 * JSON.
 */
public class CoreArcGISMapServiceInfo implements Closeable, CoreJSONSerializable {

  static {
    // The JVM initializes the class before any of its static native methods can run, so this setup
    // always happens before the first native call made from this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * disposeInner sets this with compareAndSet, so close, dispose and finalize together free the
   * native object at most once, even when they run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer owned by this wrapper; zero means none, and disposeInner sets it back to zero.
   */
  protected long mHandle;

  /**
   * Only disposeInner reads it here; a nonzero value is freed through JniHelper before the native
   * object is destroyed.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private, so every instance is made by the handle factory.
   */
  private CoreArcGISMapServiceInfo() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreArcGISMapServiceInfo createCoreArcGISMapServiceInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreArcGISMapServiceInfo object = new CoreArcGISMapServiceInfo();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    // The wrapper now owns the handle and frees it on close or finalization, so wrapping the same
    // handle twice gives two owners and a second nativeDestroy on it.
    object.mHandle = handle;
    return object;
  }

  public static CoreArcGISMapServiceInfo fromJSON(String json) {
    // The parsed handle goes through the factory, so a zero handle from nativeFromJSON gives null
    // instead of an exception.
    return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeFromJSON(json));
  }

  public String getAttribution() {
    // The text arrives as a byte array and is decoded as UTF-8 explicitly, so the platform default
    // charset plays no part; a null array gives a null String, the same as in every string getter
    // here.
    byte[] bytes = nativeGetAttribution(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreMapServiceCapabilities getCapabilities() {
    // Nothing is cached on this side; each call asks native code again and passes the handle it
    // returns to the other wrapper's factory.
    return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
  }

  public String getCurrentVersion() {
    byte[] bytes = nativeGetCurrentVersion(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreServiceDocumentInfo getDocumentInfo() {
    return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeGetDocumentInfo(getHandle()));
  }

  public boolean getExportTileCacheCompactV2Allowed() {
    return nativeGetExportTileCacheCompactV2Allowed(getHandle());
  }

  public boolean getExportTilesAllowed() {
    return nativeGetExportTilesAllowed(getHandle());
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  public CoreEnvelope getInitialExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
  }

  public CoreArray getLayerInfos() {
    return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
  }

  public String getMapName() {
    byte[] bytes = nativeGetMapName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public int getMaxExportTilesCount() {
    // Counts and sizes come back as plain ints from native code, with no range check here.
    return nativeGetMaxExportTilesCount(getHandle());
  }

  public int getMaxImageHeight() {
    return nativeGetMaxImageHeight(getHandle());
  }

  public int getMaxImageWidth() {
    return nativeGetMaxImageWidth(getHandle());
  }

  public int getMaxRecordCount() {
    return nativeGetMaxRecordCount(getHandle());
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public String getServiceDescription() {
    byte[] bytes = nativeGetServiceDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreServiceType getServiceSourceType() {
    // CoreServiceType.fromValue maps the native int to an enum constant.
    return CoreServiceType.fromValue(nativeGetServiceSourceType(getHandle()));
  }

  public boolean getSingleFusedMapCache() {
    return nativeGetSingleFusedMapCache(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreArray getSupportedImageFormatTypes() {
    return CoreArray.createFromHandle(nativeGetSupportedImageFormatTypes(getHandle()));
  }

  public boolean getSupportsDynamicLayers() {
    return nativeGetSupportsDynamicLayers(getHandle());
  }

  public CoreArray getTableInfos() {
    return CoreArray.createFromHandle(nativeGetTableInfos(getHandle()));
  }

  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
  }

  public CoreArray getTileServers() {
    return CoreArray.createFromHandle(nativeGetTileServers(getHandle()));
  }

  public CoreServiceTimeInfo getTimeInfo() {
    return CoreServiceTimeInfo.createCoreServiceTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
  }

  public CoreUnit getUnit() {
    return CoreUnit.createCoreUnitFromHandle(nativeGetUnit(getHandle()));
  }

  public String getUrl() {
    byte[] bytes = nativeGetUrl(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    // Both dictionary getters satisfy CoreJSONSerializable by wrapping whatever handle native code
    // returns for this object.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  @Override
  public String toJSON() {
    // A null native result gives null rather than an empty string.
    byte[] bytes = nativeToJSON(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Returns the internal handle for a CoreArcGISMapServiceInfo JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns zero after dispose, and every getter passes this value to native code without
    // checking it.
    return mHandle;
  }

  @Override
  public void close() {
    // Lets try-with-resources free the native object; it does exactly what dispose does.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // If dispose or close already ran, the flag makes this call do nothing.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceInfo.\n" + e.getMessage());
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
    // compareAndSet lets exactly one caller through; every later call returns at once.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Zeroed after the destroy call, so getHandle reports zero from here on.
      mHandle = 0;
    }
  }

  /**
   * Public, unlike the other native methods, so code holding a raw handle of this type can free it
   * without wrapping it.
   */
  public static native void nativeDestroy(long handle);
  /**
   * Takes the JSON as a Java String and returns a handle, which fromJSON passes to the factory,
   * where zero becomes null.
   */
  private static native long nativeFromJSON(String json);
  private static native byte[] nativeGetAttribution(long handle);
  private static native long nativeGetCapabilities(long handle);
  private static native byte[] nativeGetCurrentVersion(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetDocumentInfo(long handle);
  private static native boolean nativeGetExportTileCacheCompactV2Allowed(long handle);
  private static native boolean nativeGetExportTilesAllowed(long handle);
  private static native long nativeGetFullExtent(long handle);
  private static native long nativeGetInitialExtent(long handle);
  private static native long nativeGetLayerInfos(long handle);
  private static native byte[] nativeGetMapName(long handle);
  private static native int nativeGetMaxExportTilesCount(long handle);
  private static native int nativeGetMaxImageHeight(long handle);
  private static native int nativeGetMaxImageWidth(long handle);
  private static native int nativeGetMaxRecordCount(long handle);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native byte[] nativeGetServiceDescription(long handle);
  private static native int nativeGetServiceSourceType(long handle);
  private static native boolean nativeGetSingleFusedMapCache(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native long nativeGetSupportedImageFormatTypes(long handle);
  private static native boolean nativeGetSupportsDynamicLayers(long handle);
  private static native long nativeGetTableInfos(long handle);
  private static native long nativeGetTileInfo(long handle);
  private static native long nativeGetTileServers(long handle);
  private static native long nativeGetTimeInfo(long handle);
  private static native long nativeGetUnit(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeGetUrl(long handle);
  private static native byte[] nativeToJSON(long handle);
}
