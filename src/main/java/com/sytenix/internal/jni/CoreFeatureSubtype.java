/*
 * Wraps a native feature-subtype object, exposing its code, domains, field overrides, name and
 * prototype attributes. Each getter passes the stored handle to a static native method. Instances
 * come only from an existing handle through the factory. The native object is destroyed once,
 * through close, dispose or the finalizer, after which the handle is zero.
 */
package com.sytenix.internal.jni;

public class CoreFeatureSubtype implements java.io.Closeable  {


  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public long getHandle() {
    return this.mHandle;
  }

  /**
   * The atomic flag ensures nativeDestroy is called no more than once across close, dispose and
   * finalization.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Class loading triggers environment initialization before any of this class's static methods
    // run.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  /**
   * Wraps an existing native handle in a new Java object; returns null for a zero handle.
   */
  public static CoreFeatureSubtype createCoreFeatureSubtypeFromHandle(long ptr) {
    if (ptr == 0) return null;
    CoreFeatureSubtype object = new CoreFeatureSubtype();
    // Frees a handle the new object might already hold before it takes ownership of ptr.
    if (object.mHandle != 0 ) { nativeDestroy(object.mHandle); }
    object.mHandle = ptr;
    return object;
  }

  private void disposeInner() {
    // Only the first caller to flip the flag destroys the native object; repeated calls return
    // without effect.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) { nativeDestroy(this.getHandle()); }
      this.mHandle = 0;     }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // Disposal errors during finalization are logged to standard error, not rethrown, and the
    // superclass finalizer always runs afterwards.
    try {
      disposeInner();
    } catch (Exception exc) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureSubtype.\n" + exc.getMessage());
      exc.printStackTrace();
    } finally {
      super.finalize();
    }
  }



  public static native void nativeDestroy(long handle);


  public CoreElement getCode() {
    // The native call returns a handle, which is wrapped through CoreElement's factory rather than
    // returned as a raw long.
    return CoreElement.createCoreElementFromHandle(nativeGetCode(getHandle()));
  }
  private static native long nativeGetCode(long nativeHandle);

  public CoreDictionary getDomains() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetDomains(getHandle()));
  }
  private static native long nativeGetDomains(long nativeHandle);

  public CoreArray getFieldOverrides() {
    return CoreArray.createFromHandle(nativeGetFieldOverrides(getHandle()));
  }
  private static native long nativeGetFieldOverrides(long nativeHandle);

  public String getName() {
    // The name crosses the boundary as UTF-8 bytes. A null array is returned as a null string
    // instead of being decoded.
    byte[] __buffer = nativeGetName(getHandle());
    if (__buffer != null) {
      return new String(__buffer, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  private static native byte[] nativeGetName(long nativeHandle);

  /**
   * Like getDomains, this wraps the native handle through CoreDictionary's factory.
   */
  public CoreDictionary getPrototypeAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetPrototypeAttributes(getHandle()));
  }
  private static native long nativeGetPrototypeAttributes(long nativeHandle);

}
