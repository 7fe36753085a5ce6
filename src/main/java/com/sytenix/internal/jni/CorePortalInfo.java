package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information about a Portal.
 */
public class CorePortalInfo implements Closeable {
  static {
    // Runs once, when the class initializes, so the environment is set up before any native method
    // of this class can run.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePortalInfo() {
  }

  public CorePortalInfo(String json) {
    mHandle = nativeCreateWithJSON(json);
  }

  /**
   * For internal use only.
   *
   * @hide
   */
  public static CorePortalInfo createCorePortalInfoFromHandle(long handle) {
    // A zero native handle yields null instead of a wrapper around nothing.
    if (handle == 0) {
      return null;
    }

    // The no-argument constructor leaves mHandle at 0, so the destroy branch does not run here.
    // The new wrapper then owns the given handle and destroys it on dispose.
    CorePortalInfo result = new CorePortalInfo();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }

    result.mHandle = handle;
    return result;
  }

  private void disposeInner() {
    // compareAndSet lets only the first of dispose, close or finalize destroy the handle, even
    // with repeated or concurrent calls.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      this.mHandle = 0;
    }
  }

  /**
   * Calls dispose().
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Disposes of the wrapped CorePortalInfo.
   * This is the same as calling the close method.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Frees associated resources.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePortalInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * For internal use only.
   *
   * @hide
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns the Portal's license information.
   */
  public CoreLicenseInfo getLicenseInfo() {
    return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeGetLicenseInfo(getHandle()));
  }

  private static native long nativeCreateWithJSON(String json);

  /**
   * For internal use only.
   *
   * @hide
   */
  public static native void nativeDestroy(long handle);

  private static native long nativeGetLicenseInfo(long handle);
}
