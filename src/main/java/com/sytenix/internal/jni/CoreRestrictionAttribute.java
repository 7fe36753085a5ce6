package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to describe additional details for travel elements such as stops and barriers.
 */
public class CoreRestrictionAttribute implements Closeable {


  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /** @hide */
  public static CoreRestrictionAttribute createCoreRestrictionAttributeFromHandle(long handle) {
    if (handle != 0) {
      CoreRestrictionAttribute instance = new com.sytenix.internal.jni.CoreRestrictionAttribute();
      // The no-arg constructor leaves mHandle at zero, so nothing is destroyed here.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  /**
   * Allocates no native object. An instance built this way passes a zero handle to every native
   * call until the factory assigns one.
   */
  public CoreRestrictionAttribute() {
  }

  private void disposeInner() {
    // Runs at most once across close, dispose and finalize.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed so later accessors pass 0 rather than a destroyed handle.
      mHandle = 0;
    }
  }

  /**
   * Close the object and release its resources.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Explicitly disposes the object. This is functionally the same as close.
   */
  public void dispose() {
    disposeInner();
  }

  /** @hide */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRestrictionAttribute.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long handle);

  /** @hide */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Key-value pairs to adjust the restriction parameters.
   */
  public CoreDictionary getParameterValues() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameterValues(getHandle()));
  }

  private static native long nativeGetParameterValues(long nativeHandle);

  /**
   * The name of the Parameter value that will be used during restriction evaluations.
   */
  public String getRestrictionUsageParameterName() {
    byte[] cResult = nativeGetRestrictionUsageParameterName(getHandle());
    String result = null;
    // A null result from native stays null; it is not turned into an empty string.
    if (cResult != null) {
      result = new String(cResult, java.nio.charset.StandardCharsets.UTF_8);
    }
    return result;
  }

  private static native byte[] nativeGetRestrictionUsageParameterName(long nativeHandle);
}
