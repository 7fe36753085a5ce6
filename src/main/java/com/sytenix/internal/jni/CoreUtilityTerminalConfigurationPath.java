/*
 * Wraps a native configuration path handle and reads its name, description and terminal paths from
 * native code. Text arrives as byte arrays decoded as UTF-8, and the terminal paths come back as a
 * CoreArray. The static factory adopts a handle, and disposal destroys it at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityTerminalConfigurationPath implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityTerminalConfigurationPath() {
    mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  }
  /**
   * A 0 handle gives null; otherwise the returned instance owns the handle.
   */
  public static CoreUtilityTerminalConfigurationPath createCoreUtilityTerminalConfigurationPathFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityTerminalConfigurationPath retVal = new CoreUtilityTerminalConfigurationPath();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native byte[] nativeGetDescription(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetTerminalPaths(long handle);
  public static native void nativeDestroy(long handle);
  public long getHandle() {
    return mHandle;
  }
  /**
   * The description of the configuration path.
   */
  public String getDescription() {
    byte[] data = nativeGetDescription(getHandle());
    // A null byte array gives a null description instead of an exception from the String
    // constructor.
    if (data != null) {
      return new java.lang.String(data, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  /**
   * The name of the configuration path.
   */
  public String getName() {
    byte[] data = nativeGetName(getHandle());
    if (data != null) {
      return new java.lang.String(data, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  /**
   * All terminal paths along the configuration path.
   */
  public CoreArray getTerminalPaths() {
    // A new CoreArray is built from the native handle on every call.
    return CoreArray.createFromHandle(nativeGetTerminalPaths(getHandle()));
  }
  
  private void disposeInner() {
    // compareAndSet makes repeated or concurrent dispose calls destroy the handle only once.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      // Zeroed so later getters pass 0 rather than a destroyed handle.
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalConfigurationPath.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // Kept in finally so superclass finalization still happens after a failed disposal.
      super.finalize();
    }
  }
}
