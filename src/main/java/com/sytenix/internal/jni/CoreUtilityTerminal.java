/*
 * Wraps a native terminal handle and reads its identifier, name, upstream flag and instance id
 * from native code, caching the instance id on first read. Handles are adopted through the static
 * factory and destroyed at most once on close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityTerminal implements Closeable, CoreInstanceId {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed;
  /**
   * Null until the first getInstanceId call; volatile so a value written by one thread is seen by
   * others.
   */
  private volatile Long mInstanceId;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityTerminal() {
    mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  }
  public static CoreUtilityTerminal createCoreUtilityTerminalFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityTerminal retVal = new CoreUtilityTerminal();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native long nativeGetInstanceId(long handle);
  private static native boolean nativeGetIsUpstreamTerminal(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native int nativeGetTerminalId(long handle);
  public static native void nativeDestroy(long handle);
  public long getHandle() {
    return mHandle;
  }
  public Long getInstanceId() {
    if (this.mInstanceId == null) {
      // Once cached, the id is returned without native calls, even after dispose has cleared the
      // handle.
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }
  /**
   * Indicates whether the terminal is an upstream terminal.
   */
  public boolean getIsUpstreamTerminal() {
    return nativeGetIsUpstreamTerminal(getHandle());
  }
  /**
   * The name of the terminal.
   */
  public String getName() {
    byte[] data = nativeGetName(getHandle());
    // Bytes are decoded as UTF-8, and a null array from native code gives a null name.
    if (data != null) {
      return new java.lang.String(data, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  /**
   * The terminal's numeric identifier.
   */
  public int getTerminalId() {
    return nativeGetTerminalId(getHandle());
  }
  
  private void disposeInner() {
    // Only the first caller to flip the flag destroys the handle; repeat calls do nothing.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      this.mHandle = 0;
    }
  }
  public void close() {
    dispose();
  }
  public void dispose() {
    disposeInner();
  }
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminal.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // Reached in finally so superclass finalization happens even if disposal throws.
      super.finalize();
    }
  }
}
