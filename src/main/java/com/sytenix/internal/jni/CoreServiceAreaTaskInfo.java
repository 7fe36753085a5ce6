package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

// Native class representing service area task info.
// Provides information on the supported properties of the service. The
// properties can be examined before creating and executing a CoreServiceAreaTask.

public class CoreServiceAreaTaskInfo implements java.io.Closeable {
   /**
    * Native handle owned by this wrapper. Zero means there is none or it has been released.
    * Getters pass it to native code without checking it.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   static {
      // Runs once when the class initializes, so the environment is set up before any native
      // method of this class can be called.
      ArcGISEnvironment.initialize();
   }
   
   /**
    * Creates CoreServiceAreaTaskInfo from a native handle.
    * 
    * @param handle native handle
    * 
    * @return CoreServiceAreaTaskInfo
    */
   public static CoreServiceAreaTaskInfo createCoreServiceAreaTaskInfoFromHandle(final long handle) {
      // A zero handle gives null rather than a wrapper, so callers must check the result. A
      // nonzero handle becomes owned by the new wrapper and is destroyed on dispose, close or
      // finalization.
      if (handle != 0) {
         final CoreServiceAreaTaskInfo ret = new CoreServiceAreaTaskInfo();
         // Frees any handle the constructor may have set before the given one is adopted, so that
         // native object cannot leak.
         if (ret.mHandle != 0) {
            nativeDestroy(ret.mHandle);
         }
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }
   
   /**
    * Flips only once. This makes nativeDestroy run at most once across dispose, close and the
    * finalizer, even when they race on different threads.
    */
   private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
   
   private void disposeInner() {
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         // Zeroed whether or not a handle existed, so getters called after disposal pass 0 to
         // native code.
         mHandle = 0;
      }
   }
   
   /**
    * Same as dispose, so the wrapper can be used in try-with-resources.
    */
   @Override
   public void close() {
      dispose();
   }
   
   
   /**
    * Releases memory owned by CoreServiceAreaTaskInfo. Should be called when the
    * CoreServiceAreaTaskInfo is no longer required. The call is ignored if memory
    * has already been released.
    */
   public void dispose() {
      disposeInner();
   }
   
   @Override
   public void finalize() throws Throwable {
      // Exceptions are logged and not rethrown, so the finally block always reaches
      // super.finalize.
      try {
         disposeInner();
      }
      catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreServiceAreaTaskInfo.\n" + e.getMessage());
         e.printStackTrace();
      }
      finally {
         super.finalize();
      }
   }
   
   /**
    * gets the list of cumulative attribute names to report from the service area analysis.
    * 
    * @return the list of cumulative attribute names to report from the service area analysis
    */
   public CoreArray getAccumulateAttributeNames() {
      return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
   }
   
   /**
    * gets the list of cost attributes.
    * 
    * @return the list of cost attributes
    */
   public CoreDictionary getCostAttributes() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
   }
   
   /**
    * gets the default impedance cutoffs for the network
    * 
    * @return the default impedance cutoffs for the network
    */
   public CoreArray getDefaultImpedanceCutoffs() {
      return CoreArray.createFromHandle(nativeGetDefaultImpedanceCutoffs(getHandle()));
   }
   
   /**
    * gets the name of the default travel mode associated with the service.
    * 
    * @return the name of the default travel mode associated with the service
    */
   public String getDefaultTravelModeName() {
      // Native code returns UTF-8 bytes. A null array gives null and an empty array gives an empty
      // string. The other string getters follow the same rule.
      final byte[] bs = nativeGetDefaultTravelModeName(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the geometry used in the generation of service area polygon cutoffs.
    * 
    * @return the geometry used in the generation of service area polygon cutoffs
    */
   public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
      return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeGetGeometryAtCutoff(getHandle()));
   }
   
   /**
    * gets the geometry used in the generation of overlapping service areas.
    * 
    * @return the geometry used in the generation of overlapping service areas
    */
   public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
      return CoreServiceAreaOverlapGeometry.fromValue(nativeGetGeometryAtOverlap(getHandle()));
   }
   
   
   /**
    * Native handle
    * 
    * @return handle
    */
   public long getHandle() {
      return mHandle;
   }
   
   /**
    * gets the maximum distance to use when searching for a network location.
    * 
    * @return the maximum distance to use when searching for a network location
    */
   public double getMaxLocatingDistance() {
      return nativeGetMaxLocatingDistance(getHandle());
   }
   
   /**
    * gets the name of the network dataset.
    * 
    * @return the name of the network dataset
    */
   public String getNetworkName() {
      final byte[] bs = nativeGetNetworkName(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the output spatial reference of the service.
    * 
    * @return the output spatial reference of the service
    */
   public CoreSpatialReference getOutputSpatialReference() {
      return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
   }
   
   /**
    * gets the default polygon buffer distance from the service area analysis.
    * 
    * @return the default polygon buffer distance from the service area analysis
    */
   public double getPolygonBufferDistance() {
      return nativeGetPolygonBufferDistance(getHandle());
   }
   
   /**
    * gets the default level of detail used for generating polygons in the service area analysis.
    * 
    * @return the default level of detail used for generating polygons in the service area analysis
    */
   public CoreServiceAreaPolygonDetail getPolygonDetail() {
      return CoreServiceAreaPolygonDetail.fromValue(nativeGetPolygonDetail(getHandle()));
   }
   
   /**
    * gets the restriction attributes available on the network.
    * 
    * @return the restriction attributes available on the network
    */
   public CoreDictionary getRestrictionAttributes() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
   }
   
   /**
    * gets the setting for whether polygons will be returned from the service area analysis.
    * 
    * @return the setting for whether polygons will be returned from the service area analysis
    */
   public boolean getReturnPolygons() {
      return nativeGetReturnPolygons(getHandle());
   }
   
   /**
    * gets the setting for whether polyline features will be returned from the service area analysis.
    * 
    * @return the setting for whether polyline features will be returned from the service area analysis
    */
   public boolean getReturnPolylines() {
      return nativeGetReturnPolylines(getHandle());
   }
   
   /**
    * gets the default start time.
    * 
    * @return the default start time
    */
   public CoreDateTime getStartTime() {
      return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
   }
   
   /**
    * gets the list of supported restriction usage parameters.
    * 
    * @return the list of supported restriction usage parameters
    */
   public CoreArray getSupportedRestrictionUsageParameterValues() {
      return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
   }
   
   /**
    * gets the default direction of travel.
    * 
    * @return the default direction of travel
    */
   public CoreTravelDirection getTravelDirection() {
      return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
   }
   
   /**
    * gets the list of supported travel modes.
    * 
    * @return the list of supported travel modes
    */
   public CoreArray getTravelModes() {
      return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
   }
   
   
   /**
    * Disposes native object Do not use this function directly. Call dispose() instead.
    */
   public static native void nativeDestroy(long handle);
   /**
    * These natives take the raw handle, which is 0 once the wrapper is disposed.
    */
   private static native long nativeGetAccumulateAttributeNames(long handle);
   private static native long nativeGetCostAttributes(long handle);
   private static native long nativeGetDefaultImpedanceCutoffs(long handle);
   private static native byte[] nativeGetDefaultTravelModeName(long handle);
   private static native int nativeGetGeometryAtCutoff(long handle);
   private static native int nativeGetGeometryAtOverlap(long handle);
   private static native double nativeGetMaxLocatingDistance(long handle);
   private static native byte[] nativeGetNetworkName(long handle);
   private static native long nativeGetOutputSpatialReference(long handle);
   private static native double nativeGetPolygonBufferDistance(long handle);
   private static native int nativeGetPolygonDetail(long handle);
   private static native long nativeGetRestrictionAttributes(long handle);
   private static native boolean nativeGetReturnPolygons(long handle);
   private static native boolean nativeGetReturnPolylines(long handle);
   private static native long nativeGetStartTime(long handle);
   private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);
   private static native int nativeGetTravelDirection(long handle);
   private static native long nativeGetTravelModes(long handle);
   


}
