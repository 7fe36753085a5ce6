/*
 * Wraps a native mosaic dataset raster, created from a geodatabase path or a geodatabase object
 * plus a name. Instance and static methods forward to native code and pass 0 for any null wrapper
 * argument. The static factories go through createCoreMosaicDatasetRasterFromHandle, so a native
 * result of 0 comes back as null.
 */
package com.sytenix.internal.jni;

public class CoreMosaicDatasetRaster extends CoreRaster {
  private CoreMosaicDatasetRaster() {
  }

  public CoreMosaicDatasetRaster(String geodatabasePath, String datasetName) {
    mHandle = nativeCreateFromDatabasePathAndName(geodatabasePath, datasetName);
  }

  /**
   * Returns null for handle 0; otherwise it releases any handle the default constructor made,
   * using the raster-level destroy, and then adopts the given handle.
   */
  public static CoreMosaicDatasetRaster createCoreMosaicDatasetRasterFromHandle(long handle) {
    CoreMosaicDatasetRaster obj = null;
    if (handle != 0) {
      obj = new CoreMosaicDatasetRaster();
      if (obj.mHandle != 0)
        CoreRaster.nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
    }
    return obj;
  }

  public static CoreMosaicDatasetRaster createWithDatabasePathAndName(String databasePath,
      String rasterName, CoreSpatialReference spatialReference) {
    // A null spatial reference is passed to native code as handle 0.
    return createCoreMosaicDatasetRasterFromHandle(nativeCreateWithDatabasePathAndName(databasePath, rasterName, (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  public static CoreMosaicDatasetRaster createWithGeodatabaseAndName(CoreGeodatabase geodatabase,
      String rasterName, CoreSpatialReference spatialReference) {
    return createCoreMosaicDatasetRasterFromHandle(nativeCreateWithGeodatabaseAndName((geodatabase != null ? geodatabase.getHandle() : 0), rasterName, (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  /**
   * Static; it reads dataset names from a path and needs no raster instance.
   */
  public static CoreArray getNames(String geodatabasePath) {
    return CoreArray.createFromHandle(nativeGetNames(geodatabasePath));
  }

  /**
   * Static and acts on the given geodatabase, not on this raster; a null geodatabase becomes
   * handle 0.
   */
  public static void remove(CoreGeodatabase geodatabase, String datasetName) {
    nativeRemove((geodatabase != null ? geodatabase.getHandle() : 0), datasetName);
  }

  /**
   * Returns a task wrapping the asynchronous native add; null parameters are passed as handle 0.
   */
  public CoreTask addRasters(CoreAddRastersParameters parameters) {
    return CoreTask.createCoreTaskFromHandle(nativeAddRasters(getHandle(), (parameters != null ? parameters.getHandle() : 0)));
  }

  private static native long nativeAddRasters(long handle, long parametersHandle);

  private static native long nativeCreateFromDatabasePathAndName(String geodatabasePath,
      String datasetName);

  private static native long nativeCreateWithDatabasePathAndName(String databasePath,
      String rasterName, long spatialReferenceHandle);

  private static native long nativeCreateWithGeodatabaseAndName(long geodatabaseHandle,
      String rasterName, long spatialReferenceHandle);

  private static native long nativeGetNames(String geodatabasePath);

  private static native void nativeRemove(long geodatabaseHandle, String datasetName);
}
