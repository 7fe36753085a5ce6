/*
 * Read-only view of a native distance result held through mHandle. Each of the two azimuths, the
 * distance and their units is fetched by a static native call on the handle, and unit handles are
 * wrapped by their classes' factories. There are no setters, and the public constructor creates
 * nothing natively, so a usable instance comes from createCoreGeodeticDistanceResultFromHandle.
 * Disposal runs once through disposeInner, reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodeticDistanceResult implements Closeable {

  static {
    // Makes sure that library loading occurred.
    ArcGISEnvironment.initialize();
  }

	protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Leaves mHandle at 0, so an instance built only this way holds no native object and its getters
   * pass handle 0.
   */
  public CoreGeodeticDistanceResult() {

  }

  
  /**
   * Returns null for handle 0. The constructor leaves mHandle at 0, so the destroy guard does not
   * fire here, and the wrapper takes ownership of the given handle.
   */
  public static CoreGeodeticDistanceResult createCoreGeodeticDistanceResultFromHandle(long handle){
    if(handle == 0) return null;
    CoreGeodeticDistanceResult obj = new CoreGeodeticDistanceResult();
    if(obj.mHandle != 0) nativeDestroy(obj.mHandle);
    obj.mHandle = handle;
    return obj;
  }

  private void disposeInner(){
    
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  @Override
  public void close(){
    dispose();
  }

  public void dispose(){
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    
    // Guarantee mHandle cleanup, even in the absence of explicit call to dispose().
    try{
      disposeInner();
    }catch(Exception e){
      System.err.println("Error - exception thrown in finalizer of CoreGeodeticDistanceResult.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      super.finalize();
    }
  }

  public double getAzimuth1(){
    return nativeGetAzimuth1(getHandle());
  }
  public double getAzimuth2(){
    return nativeGetAzimuth2(getHandle());
  }
  public CoreAngularUnit getAzimuthUnit(){
    long ret = nativeGetAzimuthUnit(getHandle());
    return CoreAngularUnit.createCoreAngularUnitFromHandle(ret);
  }
  public double getDistance(){
    return nativeGetDistance(getHandle());
  }
  public CoreLinearUnit getDistanceUnit(){
    long ret = nativeGetDistanceUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(ret);
  }
  public long getHandle(){
    return mHandle;
  }

  public static native void nativeDestroy(long objHandle);
  private static native double nativeGetAzimuth1(long objHandle);
  private static native double nativeGetAzimuth2(long objHandle);
  private static native long nativeGetAzimuthUnit(long objHandle);
  private static native double nativeGetDistance(long objHandle);
  private static native long nativeGetDistanceUnit(long objHandle);
}
