/*
 * Wraps a native set of inputs and options for running a geoprocessing job. The execution type is
 * fixed at construction and can afterwards only be read. The input dictionary, the processing and
 * output spatial references and the Z and M return flags are each read and written through static
 * native calls keyed by the held handle. Getters wrap returned handles in new Java objects;
 * setters pass the wrapped object's handle, or 0 for null. The native object is freed once, by
 * whichever of close, dispose or finalization comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingParameters implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * One-shot disposal flag; compareAndSet lets only the first caller destroy the native object.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreGeoprocessingParameters() {
    super();
  }

  public static CoreGeoprocessingParameters createCoreGeoprocessingParametersFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingParameters result = new CoreGeoprocessingParameters();

      // The no-arg constructor allocates nothing, so this branch is skipped and the given handle
      // is adopted as is.
      if (result.getHandle() != 0) {
        CoreGeoprocessingParameters.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  public CoreGeoprocessingParameters(CoreGeoprocessingExecutionType executionType) {
    super();
    // Calls getValue on executionType, so a null argument throws NullPointerException before any
    // native object is created.
    mHandle = nativeCreateWithExecutionType(executionType.getValue());
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreGeoprocessingParameters.nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later getters and setters pass 0 to native code rather than a
      // freed pointer.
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
      // Errors in disposal are printed, not rethrown, and super.finalize runs in every case.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreGeoprocessingExecutionType getExecutionType() {
    return CoreGeoprocessingExecutionType.fromValue(nativeGetExecutionType(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreDictionary getInputs() {
    // Each call wraps the handle returned by native code in a new CoreDictionary object.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetInputs(getHandle()));
  }

  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  public CoreSpatialReference getProcessSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetProcessSpatialReference(getHandle()));
  }

  public boolean getReturnM() {
    return nativeGetReturnM(getHandle());
  }

  public boolean getReturnZ() {
    return nativeGetReturnZ(getHandle());
  }

  public void setInputs(CoreDictionary value) {
    // The dictionary is passed by handle only; a null argument is sent as 0.
    nativeSetInputs(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setOutputSpatialReference(CoreSpatialReference value) {
    nativeSetOutputSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setProcessSpatialReference(CoreSpatialReference value) {
    nativeSetProcessSpatialReference(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setReturnM(boolean value) {
    nativeSetReturnM(getHandle(), value);
  }

  public void setReturnZ(boolean value) {
    nativeSetReturnZ(getHandle(), value);
  }

  private static native int nativeGetExecutionType(long handle);

  private static native long nativeGetInputs(long handle);

  private static native long nativeGetOutputSpatialReference(long handle);

  private static native long nativeGetProcessSpatialReference(long handle);

  private static native boolean nativeGetReturnM(long handle);

  private static native boolean nativeGetReturnZ(long handle);

  private static native void nativeSetInputs(long handle, long value);

  private static native void nativeSetOutputSpatialReference(long handle, long value);

  private static native void nativeSetProcessSpatialReference(long handle, long value);

  private static native void nativeSetReturnM(long handle, boolean value);

  private static native void nativeSetReturnZ(long handle, boolean value);

  private static native long nativeCreateWithExecutionType(int nativeExecutionType);

  public static native void nativeDestroy(long handle);
}
