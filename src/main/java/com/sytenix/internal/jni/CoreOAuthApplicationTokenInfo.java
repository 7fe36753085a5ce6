/*
 * Wraps native token information, an access token and an expiration date, behind a handle.
 * Instances are adopted from existing handles through the factory, because the implicit
 * constructor creates no native object. equals and hash compare and hash on the native side.
 * close, dispose and finalize all go through disposeInner, which destroys the native object once
 * and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token information for an OAuth application credential.
 */
public class CoreOAuthApplicationTokenInfo implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Makes disposeInner destroy the native object at most once, even if dispose and finalize both
   * run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public static CoreOAuthApplicationTokenInfo createCoreOAuthApplicationTokenInfoFromHandle(
      long handle) {
    // Returns null for a 0 handle. mHandle starts at 0, so the destroy branch is skipped before
    // the given handle is adopted.
    if (0 != handle) {
      CoreOAuthApplicationTokenInfo coreOAuthApplicationTokenInfo = new CoreOAuthApplicationTokenInfo();
      if (0 != coreOAuthApplicationTokenInfo.mHandle) {
        nativeDestroy(coreOAuthApplicationTokenInfo.mHandle);
      }
      coreOAuthApplicationTokenInfo.mHandle = handle;
      return coreOAuthApplicationTokenInfo;
    } else {
      return null;
    }
  }

  public native static void nativeDestroy(long handle);

  private native static boolean nativeEquals(long handle, long first);

  private native static byte[] nativeGetAccessToken(long handle);

  private native static long nativeGetExpirationDate(long handle);

  private native static long nativeHash(long handle);

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * This overloads Object.equals rather than overriding it, so code calling equals(Object), such
   * as collections, does not reach it; a null argument is sent as handle 0.
   */
  public boolean equals(CoreOAuthApplicationTokenInfo first) {
    return nativeEquals(getHandle(), null != first ? first.getHandle() : 0L);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err
          .println("Error - exception thrown in finalizer of CoreOAuthApplicationTokenInfo.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * The access token used to authorize the application.
   *
   * @return the accessToken property as String
   */
  public String getAccessToken() {
    // A null byte array gives a null token; otherwise the bytes are decoded as UTF-8.
    byte[] data = nativeGetAccessToken(getHandle());
    String accessToken = null;
    if (null != data) {
      accessToken = new String(data, StandardCharsets.UTF_8);
    }
    return accessToken;
  }

  /**
   * The date at which the token expires.
   */
  public CoreDateTime getExpirationDate() {
    long handle = nativeGetExpirationDate(getHandle());
    return CoreDateTime.createCoreDateTimeFromHandle(handle);
  }

  /**
   * Gets the handle of the native object wrapped by this type.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * This is a plain method, not hashCode, so it pairs with the native equals only when called
   * directly.
   */
  public long hash() {
    return nativeHash(getHandle());
  }
}
