/*
 * Wraps a native voice-guidance object held by a long handle and exposes its text and type through
 * static JNI calls. Instances come from createCoreVoiceGuidanceFromHandle, which adopts the
 * handle. disposeInner frees the handle once, whether it is reached from close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVoiceGuidance implements Closeable {

  static {
    com.sytenix.ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a zero handle; otherwise the new wrapper owns the handle and destroys it when
   * disposed.
   */
  public static CoreVoiceGuidance createCoreVoiceGuidanceFromHandle(long handle) {
    CoreVoiceGuidance newObject = null;
    if (handle != 0) {
      newObject = new CoreVoiceGuidance();
      if (newObject.mHandle != 0) {
        //get rid of the existing data
        nativeDestroy(newObject.mHandle);
      }
      newObject.mHandle = handle;
    }
    return newObject;
  }

  private void disposeInner() {
    // compareAndSet lets only the first of close, dispose or finalize reach nativeDestroy, so the
    // handle is never freed twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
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
    // A failure during cleanup is printed rather than thrown, and the finally block still runs the
    // superclass finalizer.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreVoiceGuidance.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * CoreVoiceGuidance JNI static functions
   */
  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetText(long handle);
  private static native int nativeGetType(long handle);

  /**
   * Wrapper around the native method.
   */
  public String getText() {
    byte[] hrArr = nativeGetText(getHandle());
    // Native text arrives as UTF-8 bytes; a null array maps to a null string, not an empty one.
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /**
   * Wrapper around the native method.
   */
  public CoreVoiceGuidanceType getType() {
    return CoreVoiceGuidanceType.fromValue(nativeGetType(getHandle()));
  }

}
