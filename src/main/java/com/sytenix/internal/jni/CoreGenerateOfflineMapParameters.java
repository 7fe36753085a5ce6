/*
 * Wraps a native parameters object for generating an offline map: area of interest, scale range,
 * basemap and reference basemap location, attachment, sync and row-filter options, item info,
 * update mode and error handling. Scalars and booleans pass straight through; enum properties
 * cross as integers via getValue and each enum's fromValue; strings go out as Java strings but
 * come back as UTF-8 bytes; object properties cross as handles, with null sent as 0. Close,
 * dispose and the finalizer funnel into disposeInner, which destroys the handle once and zeroes
 * it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapParameters implements Closeable {
   protected long mWeakGlobalReferenceHelper;
   /**
    * Guards disposeInner so the native object is destroyed at most once across close, dispose and
    * finalization.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Zero until a native create call or the factory assigns a handle, and zero again after
    * disposal.
    */
   protected long mHandle;

   static {
      // Runs at class initialization, before either constructor or any static native method of
      // this class.
      ArcGISEnvironment.initialize();
   }

   /**
    * A null areaOfInterest is sent as handle 0; minScale and maxScale go through unchanged, and
    * nothing here checks one against the other.
    */
   public CoreGenerateOfflineMapParameters(CoreGeometry areaOfInterest, double minScale, double maxScale) {
      this.mHandle = nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(
         areaOfInterest != null ? areaOfInterest.getHandle() : 0L, minScale, maxScale
      );
   }

   public CoreGenerateOfflineMapParameters() {
      this.mHandle = nativeCreate();
   }


    public static CoreGenerateOfflineMapParameters createCoreGenerateOfflineMapParametersFromHandle(long globalHandle) {
        if (globalHandle != (long)0) {
            // The no-arg constructor calls nativeCreate, so that freshly made native object is
            // destroyed when non-zero before globalHandle replaces it; the wrapper then owns
            // globalHandle, and a zero argument gives null.
            CoreGenerateOfflineMapParameters coreGenerateOfflineMapParameters = new CoreGenerateOfflineMapParameters();
            if (coreGenerateOfflineMapParameters.mHandle != (long)0) {
                nativeDestroy(coreGenerateOfflineMapParameters.mHandle);
            }
            coreGenerateOfflineMapParameters.mHandle = globalHandle;
            return coreGenerateOfflineMapParameters;
        } else {
            return null;
        }
    }
   private void disposeInner() {
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         // After zeroing, getters and setters forward handle 0 to native code.
         this.mHandle = 0L;
      }
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   @Override
   public void finalize() throws Throwable {
      try {
         // An Exception from disposal is only logged to standard error, and the finally block
         // still runs super.finalize.
         this.disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameters.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public CoreGeometry getAreaOfInterest() {
      long globalHandle = nativeGetAreaOfInterest(this.getHandle());
      // Each call returns a new CoreGeometry wrapper through CoreGeometry.createFromHandle rather
      // than a cached object.
      return CoreGeometry.createFromHandle(globalHandle);
   }

   public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
      int value = nativeGetAttachmentSyncDirection(this.getHandle());
      // The native integer is mapped by CoreAttachmentSyncDirection.fromValue; the other enum
      // getters here follow the same pattern with their own enum types.
      return CoreAttachmentSyncDirection.fromValue(value);
   }

   public boolean getContinueOnErrors() {
      return nativeGetContinueOnErrors(this.getHandle());
   }

   public CoreDestinationTableRowFilter getDestinationTableRowFilter() {
      int value = nativeGetDestinationTableRowFilter(this.getHandle());
      return CoreDestinationTableRowFilter.fromValue(value);
   }

   public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
      int value = nativeGetEsriVectorTilesDownloadOption(this.getHandle());
      return CoreEsriVectorTilesDownloadOption.fromValue(value);
   }

   public long getHandle() {
      return this.mHandle;
   }

   public boolean getIncludeBasemap() {
      return nativeGetIncludeBasemap(this.getHandle());
   }

   public boolean getIsDefinitionExpressionFilterEnabled() {
      return nativeGetIsDefinitionExpressionFilterEnabled(this.getHandle());
   }

   public CoreOfflineMapItemInfo getItemInfo() {
      long globalHandle = nativeGetItemInfo(this.getHandle());
      // Wraps the returned handle through CoreOfflineMapItemInfo's factory, building a new wrapper
      // on each call.
      return CoreOfflineMapItemInfo.createCoreOfflineMapItemInfoFromHandle(globalHandle);
   }

   public double getMaxScale() {
      // Returns the stored native value, whether it came from the three-argument constructor or
      // from setMaxScale.
      return nativeGetMaxScale(this.getHandle());
   }

   public double getMinScale() {
      return nativeGetMinScale(this.getHandle());
   }

   public CoreOnlineOnlyServicesOption getOnlineOnlyServicesOption() {
      int value = nativeGetOnlineOnlyServicesOption(this.getHandle());
      return CoreOnlineOnlyServicesOption.fromValue(value);
   }

   public String getReferenceBasemapDirectory() {
      byte[] global = nativeGetReferenceBasemapDirectory(this.getHandle());
      // A null byte array from native code yields null; otherwise the bytes decode as UTF-8, the
      // charset used by every string getter here.
      return global != null ? new String(global, StandardCharsets.UTF_8) : null;
   }

   public String getReferenceBasemapFilename() {
      byte[] global = nativeGetReferenceBasemapFilename(this.getHandle());
      return global != null ? new String(global, StandardCharsets.UTF_8) : null;
   }

   public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
      int value = nativeGetReturnLayerAttachmentOption(this.getHandle());
      return CoreReturnLayerAttachmentOption.fromValue(value);
   }

   public boolean getReturnSchemaOnlyForEditableLayers() {
      return nativeGetReturnSchemaOnlyForEditableLayers(this.getHandle());
   }

   public CoreGenerateOfflineMapUpdateMode getUpdateMode() {
      int value = nativeGetUpdateMode(this.getHandle());
      return CoreGenerateOfflineMapUpdateMode.fromValue(value);
   }

   public void setAreaOfInterest(CoreGeometry areaOfInterest) {
      // Null is sent as handle 0; only the geometry's handle is passed, so the caller still holds
      // and closes its own wrapper.
      nativeSetAreaOfInterest(this.getHandle(), areaOfInterest != null ? areaOfInterest.getHandle() : 0L);
   }

   public void setAttachmentSyncDirection(CoreAttachmentSyncDirection attachmentSyncDirection) {
      // A null attachmentSyncDirection throws NullPointerException at getValue before any native
      // call; the same holds for every enum setter here.
      nativeSetAttachmentSyncDirection(this.getHandle(), attachmentSyncDirection.getValue());
   }

   public void setContinueOnErrors(boolean continueOnErrors) {
      nativeSetContinueOnErrors(this.getHandle(), continueOnErrors);
   }

   public void setDestinationTableRowFilter(CoreDestinationTableRowFilter destinationTableRowFilter) {
      nativeSetDestinationTableRowFilter(this.getHandle(), destinationTableRowFilter.getValue());
   }

   public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption esriVectorTilesDownloadOption) {
      nativeSetEsriVectorTilesDownloadOption(this.getHandle(), esriVectorTilesDownloadOption.getValue());
   }

   public void setIncludeBasemap(boolean includeBasemap) {
      nativeSetIncludeBasemap(this.getHandle(), includeBasemap);
   }

   public void setIsDefinitionExpressionFilterEnabled(boolean isDefinitionExpressionFilterEnabled) {
      nativeSetIsDefinitionExpressionFilterEnabled(this.getHandle(), isDefinitionExpressionFilterEnabled);
   }

   public void setItemInfo(CoreOfflineMapItemInfo itemInfo) {
      // Like setAreaOfInterest, a null itemInfo is sent as handle 0.
      nativeSetItemInfo(this.getHandle(), itemInfo != null ? itemInfo.getHandle() : 0L);
   }

   public void setMaxScale(double maxScale) {
      // No range check is done in Java; any double, including 0 or NaN, is forwarded as is.
      nativeSetMaxScale(this.getHandle(), maxScale);
   }

   public void setMinScale(double minScale) {
      nativeSetMinScale(this.getHandle(), minScale);
   }

   public void setOnlineOnlyServicesOption(CoreOnlineOnlyServicesOption onlineOnlyServicesOption) {
      nativeSetOnlineOnlyServicesOption(this.getHandle(), onlineOnlyServicesOption.getValue());
   }

   public void setReferenceBasemapDirectory(String referenceBasemapDirectory) {
      // The path goes out as a Java String, while getReferenceBasemapDirectory reads it back as
      // UTF-8 bytes decoded to a String.
      nativeSetReferenceBasemapDirectory(this.getHandle(), referenceBasemapDirectory);
   }

   public void setReferenceBasemapFilename(String referenceBasemapFilename) {
      nativeSetReferenceBasemapFilename(this.getHandle(), referenceBasemapFilename);
   }

   public void setReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption returnLayerAttachmentOption) {
      nativeSetReturnLayerAttachmentOption(this.getHandle(), returnLayerAttachmentOption.getValue());
   }

   public void setReturnSchemaOnlyForEditableLayers(boolean returnSchemaOnlyForEditableLayers) {
      nativeSetReturnSchemaOnlyForEditableLayers(this.getHandle(), returnSchemaOnlyForEditableLayers);
   }

   public void setUpdateMode(CoreGenerateOfflineMapUpdateMode updateMode) {
      nativeSetUpdateMode(this.getHandle(), updateMode.getValue());
   }

   /**
    * Backs the no-arg constructor, which the factory also uses before it swaps in the adopted
    * handle.
    */
   private static native long nativeCreate();

   private static native long nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(long areaOfInterest, double minScale, double maxScale);

   public static native void nativeDestroy(long handle);

   private static native long nativeGetAreaOfInterest(long handle);

   private static native int nativeGetAttachmentSyncDirection(long handle);

   private static native boolean nativeGetContinueOnErrors(long handle);

   private static native int nativeGetDestinationTableRowFilter(long handle);

   private static native int nativeGetEsriVectorTilesDownloadOption(long handle);

   private static native boolean nativeGetIncludeBasemap(long handle);

   private static native boolean nativeGetIsDefinitionExpressionFilterEnabled(long handle);

   private static native long nativeGetItemInfo(long handle);

   private static native double nativeGetMaxScale(long handle);

   private static native double nativeGetMinScale(long handle);

   private static native int nativeGetOnlineOnlyServicesOption(long handle);

   private static native byte[] nativeGetReferenceBasemapDirectory(long handle);

   private static native byte[] nativeGetReferenceBasemapFilename(long handle);

   private static native int nativeGetReturnLayerAttachmentOption(long handle);

   private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);

   private static native int nativeGetUpdateMode(long handle);

   private static native void nativeSetAreaOfInterest(long handle, long areaOfInterest);

   private static native void nativeSetAttachmentSyncDirection(long handle, int attachmentSyncDirection);

   private static native void nativeSetContinueOnErrors(long handle, boolean continueOnErrors);

   private static native void nativeSetDestinationTableRowFilter(long handle, int destinationTableRowFilter);

   private static native void nativeSetEsriVectorTilesDownloadOption(long handle, int esriVectorTilesDownloadOption);

   private static native void nativeSetIncludeBasemap(long handle, boolean includeBasemap);

   private static native void nativeSetIsDefinitionExpressionFilterEnabled(long handle, boolean isDefinitionExpressionFilterEnabled);

   private static native void nativeSetItemInfo(long handle, long itemInfo);

   private static native void nativeSetMaxScale(long handle, double maxScale);

   private static native void nativeSetMinScale(long handle, double minScale);

   private static native void nativeSetOnlineOnlyServicesOption(long handle, int onlineOnlyServicesOption);

   private static native void nativeSetReferenceBasemapDirectory(long handle, String referenceBasemapDirectory);

   private static native void nativeSetReferenceBasemapFilename(long handle, String referenceBasemapFilename);

   private static native void nativeSetReturnLayerAttachmentOption(long handle, int returnLayerAttachmentOption);

   private static native void nativeSetReturnSchemaOnlyForEditableLayers(long handle, boolean returnSchemaOnlyForEditableLayers);

   private static native void nativeSetUpdateMode(long handle, int updateMode);
}
