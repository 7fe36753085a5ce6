/*
 * Wraps a native terminal configuration handle and reads its identifier, name, directionality,
 * terminals and configuration paths, including the default path. Collections come back as
 * CoreArray objects built from native array handles, while the default path is wrapped as a single
 * path object. The static factory adopts a handle, and disposal destroys it at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityTerminalConfiguration implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards disposal so nativeDestroy runs at most once across close, dispose and the finalizer.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityTerminalConfiguration() {
    mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  }
  /**
   * Handle 0 yields null; any other handle is owned by the returned instance from then on.
   */
  public static CoreUtilityTerminalConfiguration createCoreUtilityTerminalConfigurationFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityTerminalConfiguration retVal = new CoreUtilityTerminalConfiguration();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native long nativeGetConfigurationPaths(long handle);
  private static native long nativeGetDefaultConfigurationPath(long handle);
  private static native int nativeGetDirectionality(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native int nativeGetTerminalConfigurationId(long handle);
  private static native long nativeGetTerminals(long handle);
  public static native void nativeDestroy(long handle);
  public long getHandle() {
    return mHandle;
  }
  /**
   * All configuration paths on the terminal configuration.
   */
  public CoreArray getConfigurationPaths() {
    // Each call builds a new CoreArray from a fresh native call rather than reusing an earlier
    // result.
    return CoreArray.createFromHandle(nativeGetConfigurationPaths(getHandle()));
  }
  /**
   * The default configuration path amongst all configuration paths.
   */
  public CoreUtilityTerminalConfigurationPath getDefaultConfigurationPath() {
    // Returns null when native code yields handle 0; otherwise a new path wrapper that destroys
    // its handle on dispose.
    return CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetDefaultConfigurationPath(getHandle()));
  }
  /**
   * The directionality of the terminal configuration.
   */
  public CoreUtilityTerminalDirectionality getDirectionality() {
    // A code the enum lacks goes to ErrorReporter.throwUnsupported rather than mapping to a
    // default.
    return CoreUtilityTerminalDirectionality.fromValue(nativeGetDirectionality(getHandle()));
  }
  /**
   * The name of the terminal configuration.
   */
  public String getName() {
    byte[] data = nativeGetName(getHandle());
    // The native bytes are decoded as UTF-8; a null array means a null name.
    if (data != null) {
      return new java.lang.String(data, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  /**
   * The terminal configuration's numeric identifier.
   */
  public int getTerminalConfigurationId() {
    // The identifier comes straight from native code on each call, with no caching.
    return nativeGetTerminalConfigurationId(getHandle());
  }
  /**
   * All terminals on the terminal configuration.
   */
  public CoreArray getTerminals() {
    return CoreArray.createFromHandle(nativeGetTerminals(getHandle()));
  }
  
  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      // Cleared after destruction so no later getter hands the destroyed handle to native code.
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalConfiguration.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // In finally so superclass finalization runs even when disposal fails.
      super.finalize();
    }
  }
}
