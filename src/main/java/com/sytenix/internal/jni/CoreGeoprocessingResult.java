/*
 * Wraps a native geoprocessing job result and exposes its output dictionary and map image layer as
 * new Java wrappers, built from handles that static native calls return. The no-arg constructor
 * leaves the handle at 0, and the handle factory adopts a natively created result. Close, dispose
 * or finalization free it at most once through the atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingResult implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreGeoprocessingResult() {
    super();
  }

  public static CoreGeoprocessingResult createCoreGeoprocessingResultFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingResult result = new CoreGeoprocessingResult();

      // Never true here, since the no-arg constructor allocates nothing; the given handle is
      // adopted unchanged.
      if (result.getHandle() != 0) {
        CoreGeoprocessingResult.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreGeoprocessingResult.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed instead of thrown, and super.finalize always runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreArcGISMapImageLayer getMapImageLayer() {
    return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(nativeGetMapImageLayer(getHandle()));
  }

  public CoreDictionary getOutputs() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetOutputs(getHandle()));
  }

  private static native long nativeGetMapImageLayer(long handle);

  private static native long nativeGetOutputs(long handle);

  public static native void nativeDestroy(long handle);
}
