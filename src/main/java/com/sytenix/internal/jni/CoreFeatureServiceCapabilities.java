/*
 * Wraps a native handle to a feature service's capability flags. Each boolean getter passes the
 * stored handle to a static native method. Objects are built only from an existing handle by the
 * factory. The native object is released once, through close, dispose or finalization, and the
 * handle is then set to zero.
 */
package com.sytenix.internal.jni;

public class CoreFeatureServiceCapabilities implements java.io.Closeable  {


  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public long getHandle() {
    return this.mHandle;
  }

  /**
   * Guards disposal so nativeDestroy runs at most once, even if close, dispose and the finalizer
   * are called repeatedly or from different threads.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Runs when the class loads, so environment initialization completes before any static native
    // method of this class can be called.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  /**
   * Wraps an existing native handle in a new Java object; returns null for a zero handle.
   */
  public static CoreFeatureServiceCapabilities createCoreFeatureServiceCapabilitiesFromHandle(long ptr) {
    if (ptr == 0) return null;
    CoreFeatureServiceCapabilities object = new CoreFeatureServiceCapabilities();
    // Releases any handle the new object already holds before it adopts ptr. This keeps an earlier
    // native object from being orphaned.
    if (object.mHandle != 0 ) { nativeDestroy(object.mHandle); }
    object.mHandle = ptr;
    return object;
  }

  private void disposeInner() {
    // Only the first caller wins the compare-and-set. Every later call skips destruction entirely.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) { nativeDestroy(this.getHandle()); }
      // After disposal, getHandle returns 0, which the getters then pass to native code.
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
    // An exception thrown during disposal is printed to standard error instead of escaping the
    // finalizer. super.finalize still runs in every case.
    try {
      disposeInner();
    } catch (Exception exc) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureServiceCapabilities.\n" + exc.getMessage());
      exc.printStackTrace();
    } finally {
      super.finalize();
    }
  }



  /**
   * Public and static so the factory and disposal can both release a native object by its raw
   * handle.
   */
  public static native void nativeDestroy(long handle);


  public boolean getSupportsCreate() {
    return nativeGetSupportsCreate(getHandle());
  }
  private static native boolean nativeGetSupportsCreate(long nativeHandle);

  public boolean getSupportsDelete() {
    return nativeGetSupportsDelete(getHandle());
  }
  private static native boolean nativeGetSupportsDelete(long nativeHandle);

  public boolean getSupportsEditing() {
    return nativeGetSupportsEditing(getHandle());
  }
  private static native boolean nativeGetSupportsEditing(long nativeHandle);

  public boolean getSupportsQuery() {
    return nativeGetSupportsQuery(getHandle());
  }
  private static native boolean nativeGetSupportsQuery(long nativeHandle);

  public boolean getSupportsSync() {
    return nativeGetSupportsSync(getHandle());
  }
  private static native boolean nativeGetSupportsSync(long nativeHandle);

  public boolean getSupportsUpdate() {
    return nativeGetSupportsUpdate(getHandle());
  }
  private static native boolean nativeGetSupportsUpdate(long nativeHandle);



}
