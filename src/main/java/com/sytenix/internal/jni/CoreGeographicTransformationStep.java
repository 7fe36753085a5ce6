/*
 * Wraps a native transformation step that is created from a well-known ID or from well-known text,
 * or adopted from a handle by the static factory. Every query forwards the handle to a static
 * native method. Text comes back as bytes and is decoded here as UTF-8, and the inverse step comes
 * back as a handle that the same factory wraps. Release runs once through disposeInner, reached
 * from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeographicTransformationStep implements Closeable {

  static {
    // Makes sure that library loading occurred.
    ArcGISEnvironment.initialize();
  }

	protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreGeographicTransformationStep() {

  }

  
  /**
   * Returns null for 0. The no-argument constructor creates no native object, so the destroy check
   * does not fire and the handle is simply adopted.
   */
  public static CoreGeographicTransformationStep createCoreGeographicTransformationStepFromHandle(long handle){
    if(handle == 0) return null;
    CoreGeographicTransformationStep obj = new CoreGeographicTransformationStep();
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

  /**
   * Compares the two native objects by handle, with a null argument sent as 0. Its parameter type
   * makes it an overload, so a call with an Object-typed argument resolves to Object.equals
   * instead.
   */
  public boolean equals(CoreGeographicTransformationStep arg0){
    return nativeEquals(getHandle(), (arg0 != null)? arg0.getHandle(): 0);
  }

  @Override
  public void finalize() throws Throwable {
    
    // Guarantee mHandle cleanup, even in the absence of explicit call to dispose().
    try{
      disposeInner();
    }catch(Exception e){
      System.err.println("Error - exception thrown in finalizer of CoreGeographicTransformationStep.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      super.finalize();
    }
  }

  public long getHandle(){
    return mHandle;
  }
  public long getHash(){
    return nativeGetHash(getHandle());
  }
  /**
   * Wrapped by this class's own factory, so a 0 handle from native code yields null.
   */
  public CoreGeographicTransformationStep getInverse(){
    long ret = nativeGetInverse(getHandle());
    return createCoreGeographicTransformationStepFromHandle(ret);
  }
  public boolean getIsInverse(){
    return nativeGetIsInverse(getHandle());
  }
  public boolean getIsMissingProjectionEngineFiles(){
    return nativeGetIsMissingProjectionEngineFiles(getHandle());
  }
  public CoreArray getProjectionEngineFilenames(){
    long ret = nativeGetProjectionEngineFilenames(getHandle());
    return CoreArray.createFromHandle(ret);
  }
  public int getWKID(){
    return nativeGetWKID(getHandle());
  }
  /**
   * Null bytes stay null, and any other bytes are decoded as UTF-8.
   */
  public String getWKText(){
    byte[] ret = nativeGetWKText(getHandle());
    if(ret != null) return new String(ret, StandardCharsets.UTF_8);
    return null;
  }

  /**
   * Both constructors have native code build the step and store the returned handle without a
   * check.
   */
  public CoreGeographicTransformationStep(int wkid){
    mHandle = nativeCreateWithWKID(wkid);
  }
  public CoreGeographicTransformationStep(String wktext){
    mHandle = nativeCreateWithWKText(wktext);
  }

  private static native long nativeCreateWithWKID(int wkid);
  private static native long nativeCreateWithWKText(String utf8Arg0);
  public static native void nativeDestroy(long objHandle);
  private static native boolean nativeEquals(long objHandle, long arg0);
  private static native long nativeGetHash(long objHandle);
  private static native long nativeGetInverse(long objHandle);
  private static native boolean nativeGetIsInverse(long objHandle);
  private static native boolean nativeGetIsMissingProjectionEngineFiles(long objHandle);
  private static native long nativeGetProjectionEngineFilenames(long objHandle);
  private static native int nativeGetWKID(long objHandle);
  private static native byte[] nativeGetWKText(long objHandle);
}
