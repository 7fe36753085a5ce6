/*
 * Wraps a native table of features from an OGC feature collection, held as a native handle in the
 * inherited mHandle field. Instances come from a collection info object, from a URL plus
 * collection ID, or from adopting an existing handle. Each getter and action passes that handle to
 * a static native method and wraps the result. Strings come back as UTF-8 bytes, mode enums come
 * back as integer values, and native results such as tasks come back as handles.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreOGCFeatureCollectionTable extends CoreFeatureTable {
  public CoreOGCFeatureCollectionTable(CoreOGCFeatureCollectionInfo info) {
    super();
    // A null info is passed to native code as handle 0 rather than dereferenced.
    mHandle = nativeCreateWithFeatureCollectionInfo(info != null ? info.getHandle() : 0);
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper takes ownership of nativeHandle, and any
   * handle set up by the base constructor is destroyed first so it is not orphaned when
   * overwritten.
   */
  public static CoreOGCFeatureCollectionTable createCoreOGCFeatureCollectionTableFromHandle(long nativeHandle) {
      if (nativeHandle != 0) {
        CoreOGCFeatureCollectionTable result = new CoreOGCFeatureCollectionTable();
        long oldHandle = result.mHandle;
        if (oldHandle != 0) {
          nativeDestroy(oldHandle);
        }
        result.mHandle = nativeHandle;
        return result;
      }
      return null;
    }

	public CoreOGCFeatureCollectionInfo getFeatureCollectionInfo() {
		return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetFeatureCollectionInfo(getHandle()));
	}
	
	public CoreFeatureRequestMode getFeatureRequestMode() {
		return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
	}
	
								public String getURL() {
								byte[] result = nativeGetURL(getHandle());
								// A null byte array from native code yields null rather than an
								// empty string.
								return result != null ? new String(result, StandardCharsets.UTF_8) : null;
							}
							/**
							 * Null query or area-of-interest arguments are sent as handle 0. The
							 * returned task wraps whatever handle the native call hands back.
							 */
							public CoreTask populateFromService(CoreQueryParameters query, boolean clearCache, CoreVector outputAreaOfInterest) {
						    return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), query != null ? query.getHandle() : 0, clearCache, outputAreaOfInterest != null ? outputAreaOfInterest.getHandle() : 0));
					    }
						public CoreTask populateFromServiceWithQueryLanguage(CoreQueryParameters query, boolean clearCache, CoreVector outputAreaOfInterest, String queryLanguage) {
						    return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithQueryLanguage(getHandle(), query != null ? query.getHandle() : 0, clearCache, outputAreaOfInterest != null ? outputAreaOfInterest.getHandle() : 0, queryLanguage));
					    }
				public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
		// getValue is called on the argument, so a null mode throws NullPointerException before
		// any native call is made.
		nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
	}



  
      	private CoreOGCFeatureCollectionTable() {
    		super();
    	}
    
      public CoreOGCFeatureCollectionTable(String url, String collectionID) {
    super();
    mHandle =  nativeCreateWithURLAndTableName((url),(collectionID));
  }


	
  
        
	  private static native long nativeCreateWithFeatureCollectionInfo(long infoHandle);
	private static native long nativeCreateWithURLAndTableName(String url, String collectionID);
	
	private static native long nativeGetFeatureCollectionInfo(long handle);
	
		private static native int nativeGetFeatureRequestMode(long handle);
		private static native byte[] nativeGetURL(long handle);			
		private static native long nativePopulateFromService(long handle, long query, boolean clearCache, long outputAreaOfInterest);
		private static native long nativePopulateFromServiceWithQueryLanguage(long handle, long query, boolean clearCache, long outputAreaOfInterest, String queryLanguage);
		private static native void nativeSetFeatureRequestMode(long handle, int featureRequestModeValue);
}
