package com.sytenix.internal.jni;

// Native class capable of querying and editing features of a feature service.  It is
// similar to the CoreArcGISFeatureTable.  A table represents a specific feature
// layer.  The class supports creating new features and editing existing features.

public class CoreServiceFeatureTable extends CoreArcGISFeatureTable implements CoreAPIKeyResource {
   
   
   /**
    * service feature table
    * 
    * @param other service feature table
    * @param relationshipInfo relationshipInfo
    */
   public CoreServiceFeatureTable(CoreServiceFeatureTable other, CoreRelationshipInfo relationshipInfo) {
      // A null argument is sent to native code as handle 0. The returned handle is stored without
      // a zero check.
      mHandle = nativeCreateFromTable((other != null ? other.getHandle() : 0), (relationshipInfo != null ? relationshipInfo.getHandle() : 0));
   }
   
   /**
    * Returns null for a zero handle. Otherwise the new wrapper owns the handle.
    */
   public static CoreServiceFeatureTable createCoreServiceFeatureTableFromHandle(final long handle) {
      if (handle != 0) {
         final CoreServiceFeatureTable ret = new CoreServiceFeatureTable();
         // Any handle set by the base constructor is freed through CoreFeatureTable.nativeDestroy
         // before the given handle is adopted.
         if (ret.mHandle != 0) {
            CoreFeatureTable.nativeDestroy(ret.mHandle);
         }
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }
   
   
   /**
    * asynchronously saves edits stored in the feature table to the server.
    * 
    * @return task
    */
   public CoreTask applyEdits() {
      // Only returns the task for the asynchronous save. No edits are sent by this call itself.
      return CoreTask.createCoreTaskFromHandle(nativeApplyEdits(getHandle()));
   }
   
   /**
    * clears cached response data.
    * 
    * @param refreshCache refresh
    */
   public void clearCache(boolean refreshCache) {
      nativeClearCache(getHandle(), refreshCache);
   }
   
   /**
    * gets the API Key.
    * 
    * @return the API Key
    */
   @Override
   public String getAPIKey() {
      // Native code returns UTF-8 bytes. A null array gives null.
      final byte[] bs = nativeGetAPIKey(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the buffer factor.
    * 
    * @return bufferFactor
    */
   public double getBufferFactor() {
      return nativeGetBufferFactor(getHandle());
   }
   
   /**
    * gets the definition expression.
    * 
    * @return the definition expression
    */
   public String getDefinitionExpression() {
      final byte[] bs = nativeGetDefinitionExpression(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the mode used to request features.
    * 
    * @return the mode used to request features
    */
   public CoreFeatureRequestMode getFeatureRequestMode() {
      return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
   }
   
   /**
    * gets the geodatabase version.
    * 
    * @return the geodatabase version
    */
   public String getGeodatabaseVersion() {
      final byte[] bs = nativeGetGeodatabaseVersion(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the item associated with the table.
    * 
    * @return CoreItem associated with the table
    */
   public CoreItem getItem() {
      return CoreItem.createFromHandle(nativeGetItem(getHandle()));
   }
   
   /**
    * gets the parent ServiceGeodatabase object.
    * 
    * @return the parent CoreServiceGeodatabase object
    */
   public CoreServiceGeodatabase getServiceGeodatabase() {
      return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
   }
   
   /**
    * gets the URI of the service which owns the table
    * 
    * @return the URI of the service which owns the table
    */
   public String getURI() {
      final byte[] bs = nativeGetURI(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * Asynchronously loads or refreshes features in the table.
    * 
    * @return task
    * @param extent vector
    */
   public CoreTask loadOrRefreshFeatures(CoreVector extent) {
      // A null extent is sent as handle 0.
      return CoreTask.createCoreTaskFromHandle(nativeLoadOrRefreshFeatures(getHandle(), (extent != null ? extent.getHandle() : 0)));
   }
   
   /**
    * fills the table with features from the server that match query parameters.
    * 
    * @return task
    * @param query query parameters
    * @param cacheResults boolean cache results
    * @param outerExtent vector for fill operation
    */
   public CoreTask populateFromService(CoreQueryParameters query, boolean cacheResults, CoreVector outerExtent) {
      // A null query or outerExtent is sent as 0. cacheResults is passed through unchanged.
      return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), (query != null ? query.getHandle() : 0), cacheResults, (outerExtent != null ? outerExtent.getHandle() : 0)));
   }
   
   /**
    * queries for features based on the specified query parameters.
    * 
    * @return task
    * @param query query parameters
    * @param fields specifies which fields should be returned
    */
   public CoreTask queryFeaturesWithFieldOptions(CoreQueryParameters query, CoreQueryFeatureFields fields) {
      // fields must not be null because getValue is called on it directly. query may be null and
      // is then sent as 0.
      return CoreTask.createCoreTaskFromHandle(nativeQueryFeaturesWithFieldOptions(getHandle(), (query != null ? query.getHandle() : 0), fields.getValue()));
   }
   
   /**
    * queries for related features based on the specified query parameters.
    * 
    * @return task
    * @param feature The CoreArcGISFeature to query related features for.
    * @param parameters query parameters
    * @param fields option specifying which fields to return
    */
   public CoreTask queryRelatedFeaturesWithFieldOptions(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters, CoreQueryFeatureFields fields) {
      // feature and parameters may be null and become 0. fields must be non-null because its int
      // code is read directly.
      return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeaturesWithFieldOptions(getHandle(), (feature != null ? feature.getHandle() : 0), (parameters != null ? parameters.getHandle() : 0), fields.getValue()));
   }
   
   /**
    * sets the API Key.
    * 
    * @param key API Key
    */
   @Override
   public void setAPIKey(String key) {
      // Setters send Java Strings to native code, while getters read back UTF-8 byte arrays.
      nativeSetAPIKey(getHandle(), key);
   }
   
   /**
    * sets the buffer factor.
    * 
    * @param bufferFactor buffer factor
    */
   public void setBufferFactor(double bufferFactor) {
      nativeSetBufferFactor(getHandle(), bufferFactor);
   }
   
   /**
    * sets the definition expression.
    * 
    * @param definitionExpression definition expression
    */
   public void setDefinitionExpression(String definitionExpression) {
      nativeSetDefinitionExpression(getHandle(), definitionExpression);
   }
   
   /**
    * sets the mode in which features are retrieved from the server.
    * 
    * @param featureRequestMode feature request mode
    */
   public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
      // featureRequestMode must be non-null. Only its int code crosses to native code.
      nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
   }
   
   /**
    * sets the geodatabase version.
    * 
    * @param geodatabaseVersion version
    */
   public void setGeodatabaseVersion(String geodatabaseVersion) {
      nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
   }
   
   /**
    * sets the username.
    * 
    * @param username the username
    */
   public void setUsername(String username) {
      nativeSetUsername(getHandle(), username);
   }
   
   /**
    * undoes local edits done to the feature table.
    * 
    * @return task
    */
   public CoreTask undoLocalEdits() {
      return CoreTask.createCoreTaskFromHandle(nativeUndoLocalEdits(getHandle()));
   }
   
   
   
   /**
    * Used only by createCoreServiceFeatureTableFromHandle, which sets mHandle right after
    * construction.
    */
   private CoreServiceFeatureTable() {
      super();
   }
   /**
    * creates a feature table from a URI.
    * 
    * @param uri URI to be loaded
    */
   public CoreServiceFeatureTable(String uri) {
      // The native result is stored as is. A zero handle is not turned into an error here.
      mHandle = nativeCreateFromURI(uri);
   }
   
   /**
    * creates a feature table from a feature layer item.
    * 
    * @param item item to be loaded
    */
   public CoreServiceFeatureTable(CoreItem item) {
      // A null item is sent as handle 0.
      mHandle = nativeCreateWithFeatureLayerItem((item != null ? item.getHandle() : 0));
   }
   
   /**
    * creates a feature table from an item and a layer id.
    * 
    * @param item item to be loaded
    * @param layerId layerId
    */
   public CoreServiceFeatureTable(CoreItem item, long layerId) {
      // A null item is sent as handle 0. layerId is passed through unchanged as a long.
      mHandle = nativeCreateWithItem((item != null ? item.getHandle() : 0), layerId);
   }
   
   
   /**
    * Each instance native takes the table handle as its first argument.
    */
   private static native long nativeApplyEdits(long handle);
   private static native void nativeClearCache(long handle, boolean refreshCache);
   private static native long nativeCreateFromTable(long otherHandle, long relationshipInfoHandle);
   private static native long nativeCreateFromURI(String uri);
   private static native long nativeCreateWithFeatureLayerItem(long itemHandle);
   private static native long nativeCreateWithItem(long itemHandle, long layerId);
   private static native byte[] nativeGetAPIKey(long handle);
   private static native double nativeGetBufferFactor(long handle);
   private static native byte[] nativeGetDefinitionExpression(long handle);
   private static native int nativeGetFeatureRequestMode(long handle);
   private static native byte[] nativeGetGeodatabaseVersion(long handle);
   private static native long nativeGetItem(long handle);
   private static native long nativeGetServiceGeodatabase(long handle);
   private static native byte[] nativeGetURI(long handle);
   private static native long nativeLoadOrRefreshFeatures(long handle, long extentHandle);
   private static native long nativePopulateFromService(long handle, long queryHandle, boolean cache, long outerExtentHandle);
   private static native long nativeQueryFeaturesWithFieldOptions(long handle, long params, int fieldOption);
   private static native long nativeQueryRelatedFeaturesWithFieldOptions(long handle, long feature, long parameters, int fieldOption);
   private static native void nativeSetAPIKey(long handle, String APIKey);
   private static native void nativeSetBufferFactor(long handle, double bufferFactor);
   private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);
   private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);
   private static native void nativeSetGeodatabaseVersion(long handle, String geodatabaseVersion);
   private static native void nativeSetUsername(long handle, String username);
   private static native long nativeUndoLocalEdits(long handle);
   


}
