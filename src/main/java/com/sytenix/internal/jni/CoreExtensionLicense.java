/*
 * Wraps a native license object held as a long handle and reads its expiry, permanence, status and
 * name through static native calls that take that handle. Instances are built by
 * createCoreExtensionLicenseFromHandle, which adopts an existing handle. Then close, dispose and
 * finalize all route into disposeInner, which releases the handle once; after that getHandle
 * returns 0 and every getter passes 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExtensionLicense implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Creates a CoreExtensionLicense from the given native handle.
   *
   * @param nativeHandle
   * @return CoreExtensionLicense
   */
  public static CoreExtensionLicense createCoreExtensionLicenseFromHandle(long nativeHandle) {
    // A zero handle yields null instead of a wrapper, so callers must check the result for null.
    if (nativeHandle != 0) {
      CoreExtensionLicense extensionLicense = new CoreExtensionLicense();
      if (extensionLicense.mHandle != 0) {
        nativeDestroy(extensionLicense.mHandle);
      }
      extensionLicense.mHandle = nativeHandle;
      return extensionLicense;
    }
    return null;
  }

  /**
   * Releases any resources used by this license.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases any resources used by this license.
   */
  public void dispose() {
    disposeInner();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() throws Throwable {
    try {
      // If close or dispose already ran, disposeInner does nothing here, so the handle is not
      // destroyed a second time.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreExtensionLicense.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      //noinspection SingleStatementInBlock
      super.finalize();
    }
  }

  /**
   * The expiry date of the license.
   */
  public CoreDateTime getExpiry() {
    long result_ = nativeGetExpiry(getHandle());
    return CoreDateTime.createCoreDateTimeFromHandle(result_);
  }

  /**
   * Whether the license is permanent.
   */
  public boolean getIsPermanent() {
    return nativeGetIsPermanent(getHandle());
  }

  /**
   * The status of the license.
   */
  public CoreLicenseStatus getLicenseStatus() {
    return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
  }

  /**
   * The license name.
   */
  public String getName() {
    byte[] result_ = nativeGetName(getHandle());
    String name = null;
    // A null array from native code gives a null name rather than an empty string; other bytes are
    // decoded as UTF-8.
    if (result_ != null) {
      name = new String(result_, StandardCharsets.UTF_8);
    }
    return name;
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller, even across threads, destroy the handle; every
    // later call skips the block.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreExtensionLicense.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public static native void nativeDestroy(long nativeHandle);

  private static native long nativeGetExpiry(long nativeHandle);

  private static native boolean nativeGetIsPermanent(long nativeHandle);

  private static native int nativeGetLicenseStatus(long nativeHandle);

  private static native byte[] nativeGetName(long nativeHandle);

  static {
    // Runs ArcGISEnvironment.initialize when the class is first initialized, which happens before
    // any static native method here can be called.
    ArcGISEnvironment.initialize();
  }
}
