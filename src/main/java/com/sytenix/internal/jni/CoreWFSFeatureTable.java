package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/// <summary>
/// WFS feature table.
/// Can be instantiated using a CoreWFSLayerInfo, or using a URL and layer name.
/// </summary>
public class CoreWFSFeatureTable extends CoreFeatureTable {

  /**
   * CoreWFSFeatureTable JNI constructor
   */
  private CoreWFSFeatureTable() {
  }

  /**
   * Only the layer info's handle is passed to native code. A null layerInfo becomes handle 0.
   */
  public CoreWFSFeatureTable(CoreWFSLayerInfo layerInfo) {
    // use native handle from CoreWFSLayerInfo
    long layerInfoHandle = layerInfo != null ? layerInfo.getHandle() : 0;

    mHandle = nativeCreateWithLayerInfo(layerInfoHandle);
  }

  public CoreWFSFeatureTable(String uRL, String layerName) {
    mHandle = nativeCreateWithURLAndTableName(uRL, layerName);
  }
  /**
   * Same contract as the other factories: a zero handle gives null, and a nonzero handle is
   * adopted and released by this wrapper.
   */
  public static CoreWFSFeatureTable createCoreWFSFeatureTableFromHandle(long handle) {
    CoreWFSFeatureTable newObject = null;
    if (handle != 0) {
      newObject = new CoreWFSFeatureTable();
      if (newObject.mHandle != 0) {
        //get rid of the existing data
        nativeDestroy(newObject.mHandle);
      }
      newObject.mHandle = handle;
    }
    return newObject;
  }

  private static native long nativeCreateWithLayerInfo(long layerInfoHandle);
  private static native long nativeCreateWithURLAndTableName(String uRL, String layerName);

  private static native int nativeGetAxisOrder(long handle);
  private static native int nativeGetFeatureRequestMode(long handle);
  private static native int nativeGetFilterAxisOrder(long handle);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetPreferredSpatialReference(long handle);
  private static native byte[] nativeGetURL(long handle);
  private static native long nativePopulateFromService(long handle, long parametersHandle, boolean clearCache, long cancelhandle);
  private static native long nativePopulateFromServiceWithXML(long handle, String wxml, boolean clearCache);
  private static native void nativeSetAxisOrder(long handle, int value);
  private static native void nativeSetFeatureRequestMode(long handle, int value);
  private static native void nativeSetFilterAxisOrder(long handle, int value);
  private static native void nativeSetPreferredSpatialReference(long handle, long valueHandle);

  /// <summary>
  /// Indicates the axis order.
  /// </summary>
  public CoreOGCAxisOrder getAxisOrder() {
    // The native code is mapped through CoreOGCAxisOrder.fromValue, so an unmapped code takes that
    // method's failure path.
    return CoreOGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
  }

  public CoreFeatureRequestMode getFeatureRequestMode() {
    return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
  }

  /// <summary>
  /// Controls the axis swapping logic for querying the features of the WFS service.
  /// </summary>
  public CoreOGCAxisOrder getFilterAxisOrder() {
    return CoreOGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
  }

  /// <summary>
  /// Contains the WFS layer info object used to initialize the table if available,
  /// <c>null</c> otherwise.
  /// </summary>
  public CoreWFSLayerInfo getLayerInfo() {
    // Each call builds a new CoreWFSLayerInfo around the returned handle, or returns null when
    // native code returns 0. Each wrapper releases its own handle.
    return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
  }

  /// <summary>
  /// The spatial reference that shall be used for the features.
  /// </summary>
  public CoreSpatialReference getPreferredSpatialReference() {
    // Builds a new wrapper on every call. Compare spatial references by content, not by identity.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetPreferredSpatialReference(getHandle()));
  }

  /// <summary>
  /// Gets the URL to the service's REST endpoint to be used by this table.
  /// </summary>
  public String getURL() {
    byte[] hrArr = nativeGetURL(getHandle());
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /// <summary>
  /// Populates the table with features from the service that meet the specified query parameters.
  /// </summary>
  public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean clearCache, CoreVector coreQueryCancel) {
    // use native handle from CoreQueryParameters
    long queryParametersHandle = queryParameters != null ? queryParameters.getHandle() : 0;
    // A null cancel vector is passed as handle 0, and the same goes for null query parameters.
    long coreQueryCancelHandle = coreQueryCancel != null ? coreQueryCancel.getHandle() : 0;
    // Native code starts the population and returns a task handle. clearCache is forwarded
    // unchanged.
    return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParametersHandle, clearCache, coreQueryCancelHandle));
  }

  /// <summary>
  /// Populates the table with features from the service defined by the specified WFS <c>GetFeature</c> request XML.
  /// </summary>
  public CoreTask populateFromServiceWithXML(String wfsGetFeatureRequestXml, boolean clearCache) {
    // The XML string goes to native code as is. No parsing or checking happens on the Java side.
    return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithXML(getHandle(), wfsGetFeatureRequestXml, clearCache));
  }

  /// <summary>
  /// Indicates the axis order.
  /// </summary>
  public void setAxisOrder(CoreOGCAxisOrder value) {
    // value must not be null, because getValue() would throw NullPointerException before native
    // code is reached.
    nativeSetAxisOrder(getHandle(), value.getValue());
  }

  public void setFeatureRequestMode(CoreFeatureRequestMode value) {
    // A null mode throws NullPointerException here.
    nativeSetFeatureRequestMode(getHandle(), value.getValue());
  }

  /// <summary>
  /// Controls the axis swapping logic for querying the features of the WFS service.
  /// </summary>
  public void setFilterAxisOrder(CoreOGCAxisOrder value) {
    // Same null rule as setAxisOrder.
    nativeSetFilterAxisOrder(getHandle(), value.getValue());
  }

  /// <summary>
  /// The spatial reference that shall be used for the features.
  /// </summary>
  public void setPreferredSpatialReference(CoreSpatialReference value) {
    // use native handle from CoreSpatialReference
    long valueHandle = value != null ? value.getHandle() : 0;

    // A null spatial reference is passed as handle 0.
    nativeSetPreferredSpatialReference(getHandle(), valueHandle);
  }

}
