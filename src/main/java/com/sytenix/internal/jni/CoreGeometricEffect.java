/*
 * Base wrapper for a native geometric effect that can resolve a raw handle into its concrete Java
 * subclass. createFromHandle reads the native type code and dispatches on it, and clone relies on
 * it so that a copy keeps its subtype. createCoreGeometricEffectFromHandle instead wraps a handle
 * as this base class without that lookup. Equality and hashing are computed natively, and release
 * happens once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGeometricEffect implements Closeable {

  static {
    // Makes sure that library loading occurred.
    ArcGISEnvironment.initialize();
  }

	protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreGeometricEffect() {

  }

  /**
   * Builds a plain base wrapper. The empty constructor leaves mHandle at 0, so the destroy check
   * does not fire.
   */
  public static CoreGeometricEffect createCoreGeometricEffectFromHandle(long handle){
    if(handle == 0) return null;
    CoreGeometricEffect obj = new CoreGeometricEffect();
    if(obj.mHandle != 0) nativeDestroy(obj.mHandle);
    obj.mHandle = handle;
    return obj;

  }
  /**
   * Returns null for 0. Only DASHGEOMETRICEFFECT maps to a subclass, and any other listed type,
   * here UNKNOWN, goes to reportUnsupported and then returns null if that call returns.
   */
  public static CoreGeometricEffect createFromHandle(long nativeHandle){
    if(nativeHandle == 0) return null;
    // A type code missing from CoreGeometricEffectType reaches ErrorReporter.throwUnsupported
    // inside fromValue, before the switch runs.
    final CoreGeometricEffectType type = CoreGeometricEffectType.fromValue(nativeGetObjectType(nativeHandle));
    switch (type) {
      case DASHGEOMETRICEFFECT:
    	return CoreDashGeometricEffect.createCoreDashGeometricEffectFromHandle(nativeHandle);
      default:
        ErrorReporter.reportUnsupported(type);
        break;
    }
    return null;
  }

  private void disposeInner(){
    
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  @Override
  public CoreGeometricEffect clone(){
    // The clone's handle goes through createFromHandle, so a 0 result gives null and a dash effect
    // comes back as CoreDashGeometricEffect.
    long ret = nativeClone(getHandle());
    return createFromHandle(ret);
  }

  @Override
  public void close(){
    dispose();
  }

  public void dispose(){
    disposeInner();
  }

  public boolean equals(CoreGeometricEffect arg0){
    return nativeEquals(getHandle(), (arg0 != null)? arg0.getHandle(): 0);
  }

  @Override
  public void finalize() throws Throwable {
    
    // Guarantee mHandle cleanup, even in the absence of explicit call to dispose().
    try{
      disposeInner();
    }catch(Exception e){
      System.err.println("Error - exception thrown in finalizer of CoreGeometricEffect.\n" + e.getMessage());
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

  public CoreGeometricEffectType getObjectType(){
    int ret = nativeGetObjectType(getHandle());
    return CoreGeometricEffectType.fromValue(ret);
  }

  private static native long nativeClone(long objHandle);
  public static native void nativeDestroy(long objHandle);
  private static native boolean nativeEquals(long objHandle, long arg0);
  private static native long nativeGetHash(long objHandle);
  private static native int nativeGetObjectType(long objHandle);
}
