/*
 * Wraps a native set of vector-tile export parameters (area of interest, download option and
 * maximum level), each read and written through a static native call on mHandle. The public
 * constructor creates a fresh native object, clone wraps a native copy, and the handle factory
 * adopts a handle returned elsewhere. Disposal destroys the native object at most once and zeroes
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesParameters implements Closeable, CoreInstanceId
{
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Cached lazily by getInstanceId; volatile so a value stored by one thread is visible to others.
   */
  private volatile java.lang.Long mInstanceId;
  private final AtomicBoolean mDisposed;

  private static native long nativeCreate();

  private static native long nativeClone(final long handle);

  private static native long nativeGetAreaOfInterest(final long handle);

  private static native int nativeGetEsriVectorTilesDownloadOption(final long handle);

  private static native int nativeGetMaxLevel(final long handle);

  private static native void nativeSetAreaOfInterest(final long handle, final long areaOfInterestHandle);

  private static native void nativeSetEsriVectorTilesDownloadOption(final long handle, final int downloadOption);

  private static native void nativeSetMaxLevel(final long handle, final int maxLevel);

  private static native long nativeGetInstanceId(final long handle);

  public static native void nativeDestroy(final long handle);

  @Override
  public void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch(final Exception e) {
      System.err.println((new StringBuilder()).append("Error - exception thrown in finalizer of CoreExportVectorTilesParameters.\n").append(e.getMessage()).toString());
      e.printStackTrace();
    } finally { 
      super.finalize();
    }
  }

  public static CoreExportVectorTilesParameters createCoreExportVectorTilesParametersFromHandle(final long returnHandle)
  {
    if (returnHandle != 0) { 
      final CoreExportVectorTilesParameters returnObject = new CoreExportVectorTilesParameters();
      if (returnObject.mHandle != 0) { 
        nativeDestroy(returnObject.mHandle);
      }
      returnObject.mHandle = returnHandle;
    
      return returnObject;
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

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { 
        nativeDestroy(getHandle());
      }
    
      mHandle = 0;
    }
  }

  /**
   * Queries native code only while the cache is empty; after that the stored id is returned, even
   * after dispose.
   */
  @Override
  public Long getInstanceId() {
    if(mInstanceId == null) {
      mInstanceId = nativeGetInstanceId(getHandle());
    }
    
    return mInstanceId;
  }

  /**
   * Returns a new wrapper around the handle nativeClone gives, which that wrapper destroys on its
   * own dispose, separately from this one.
   */
  @Override
  public CoreExportVectorTilesParameters clone() {
    return createCoreExportVectorTilesParametersFromHandle(nativeClone(getHandle()));
  }

  public CoreGeometry getAreaOfInterest() {
    return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
  }

  public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
    return CoreEsriVectorTilesDownloadOption.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
  }

  public int getMaxLevel() {
    return nativeGetMaxLevel(getHandle());
  }

  /**
   * A null geometry is sent as handle 0.
   */
  public void setAreaOfInterest(final CoreGeometry areaOfInterest) {
    
    long areaOfInterestAsLong = 0;
    if (areaOfInterest != null)
      areaOfInterestAsLong = areaOfInterest.getHandle();
    
    nativeSetAreaOfInterest(getHandle(), areaOfInterestAsLong);
  }

  /**
   * downloadOption must not be null, since getValue is called on it before any native call.
   */
  public void setEsriVectorTilesDownloadOption(final CoreEsriVectorTilesDownloadOption downloadOption) {
    final int downloadOptionAsInt = downloadOption.getValue();
    nativeSetEsriVectorTilesDownloadOption(getHandle(), downloadOptionAsInt);
  }

  /**
   * maxLevel is passed through without a range check here.
   */
  public void setMaxLevel(final int maxLevel) {
    
    nativeSetMaxLevel(getHandle(), maxLevel);
  }

  public long getHandle()
  {
    return mHandle;
  }

  public CoreExportVectorTilesParameters()
  {
    mDisposed = new AtomicBoolean(false);
    mHandle = nativeCreate();
  }

  static {
    ArcGISEnvironment.initialize();
  }

}
