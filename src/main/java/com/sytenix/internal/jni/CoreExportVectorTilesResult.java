/*
 * Wraps a native vector-tile export result and hands out its item resource cache and vector tile
 * cache as wrappers built from handles the native result returns. Instances come from the handle
 * factory or the empty constructor; disposal destroys the native result at most once and zeroes
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesResult implements Closeable
{
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed;

  private static native long nativeGetItemResourceCache(final long handle);

  private static native long nativeGetVectorTileCache(final long handle);

  public static native void nativeDestroy(final long handle);

  @Override
  public void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch(final Exception e) {
      System.err.println((new StringBuilder()).append("Error - exception thrown in finalizer of CoreExportVectorTilesResult.\n").append(e.getMessage()).toString());
      e.printStackTrace();
    } finally { 
      super.finalize();
    }
  }

  /**
   * A zero handle gives null; otherwise the returned object owns the handle.
   */
  public static CoreExportVectorTilesResult createCoreExportVectorTilesResultFromHandle(final long returnHandle)
  {
    if (returnHandle != 0) { 
      final CoreExportVectorTilesResult returnObject = new CoreExportVectorTilesResult();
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

  /**
   * compareAndSet lets dispose, close and the finalizer overlap while the native result is
   * destroyed only once.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { 
        nativeDestroy(getHandle());
      }
    
      mHandle = 0;
    }
  }

  /**
   * Both cache accessors pass the current handle, which is 0 once the result is disposed.
   */
  public CoreItemResourceCache getItemResourceCache() {
    return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetItemResourceCache(getHandle()));
  }

  public CoreVectorTileCache getVectorTileCache() {
    return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetVectorTileCache(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  /**
   * Leaves mHandle at 0 until the factory assigns one.
   */
  public CoreExportVectorTilesResult()
  {
    mDisposed = new AtomicBoolean(false);
  }

  static {
    ArcGISEnvironment.initialize();
  }

}
