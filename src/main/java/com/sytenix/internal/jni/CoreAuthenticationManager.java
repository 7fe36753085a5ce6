/*
 * Wraps a native authentication manager handle and lets Java listeners receive three kinds of
 * event: an issued challenge, an OAuth login prompt and an OAuth logout prompt. Each setter drops
 * any earlier registration, keeps the new listener only through a WeakReference, lazily creates
 * one JNI weak-global-reference helper for this object, and passes it to native code, which
 * returns a per-callback handle. The on-prefixed methods take a raw native handle, wrap it, and
 * hand it to the listener if it is still reachable, or dispose it otherwise. Disposal tears down
 * the callbacks, then the helper, then the manager, and does so only once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

 public class CoreAuthenticationManager implements java.io.Closeable {

  /**
   * Listeners are held only weakly, so the caller must keep its own strong reference; once a
   * listener is collected, incoming events are disposed instead of delivered.
   */
  private WeakReference <CoreIssuedChallengeCallbackListener> mArcGISAuthenticationChallengeIssuedCallbackListener;

  private WeakReference <CoreOAuthUserLoginCallbackListener> mOAuthUserLoginCallbackListener;

  private WeakReference <CoreOAuthUserLogoutCallbackListener> mOAuthUserLogoutCallbackListener;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * One weak-global-reference helper for this object, shared by all three callback registrations
   * and created by the first of them.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Zero means no registration; a nonzero value is the native registration handle that must be
   * passed back to the matching destroy method.
   */
  private long mArcGISAuthenticationChallengeIssuedCallbackHandle;

  private long mOAuthUserLoginCallbackHandle;

  private long mOAuthUserLogoutCallbackHandle;

  protected long mHandle = 0;

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(
    long handle,
    long callbackHandle);

  private static native void nativeDestroyAuthenticationManagerOAuthUserLoginCallback(long handle,
    long callbackHandle);

  private static native void nativeDestroyAuthenticationManagerOAuthUserLogoutCallback(long handle,
    long callbackHandle);

  private static native long nativeGetArcGISCredentialStore(long handle);

  private static native byte[] nativeGetRefererAppId(long handle);

  private static native short nativeGetRequestRetryCount();

  private static native long nativeSetArcGISAuthenticationChallengeIssuedCallback(long handle,
    long listener);

  private static native void nativeSetArcGISCredentialStore(long handle, long credentialStore);

  private static native long nativeSetOAuthUserLoginCallback(long handle, long listener);

  private static native long nativeSetOAuthUserLogoutCallback(long handle, long listener);

  private static native void nativeSetRefererAppId(long handle, String appId);


  public CoreAuthenticationManager() {
    mHandle = nativeCreate();
  }

  public long getHandle() {
    return mHandle;
  }

  // internal constructor
  public static CoreAuthenticationManager createCoreAuthenticationManagerFromHandle(long handle) {
    if (handle != 0) {
      CoreAuthenticationManager value = new CoreAuthenticationManager();
      // Destroys the native manager the public constructor just created, so only the adopted
      // handle is owned; a zero handle gives null.
      if (value.mHandle != 0) {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }
    return null;
  }

  private void disposeCallbacks() {
    disposeArcGISAuthenticationChallengeIssuedCallback();
    disposeOAuthUserLoginCallback();
    disposeOAuthUserLogoutCallback();
  }

  private void disposeArcGISAuthenticationChallengeIssuedCallback() {
    // After the native registration is destroyed, both the handle and the listener are cleared, so
    // a second call finds 0 and does nothing.
    long handle = mArcGISAuthenticationChallengeIssuedCallbackHandle;
    if (handle != 0) {
      nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(mHandle, handle);
      mArcGISAuthenticationChallengeIssuedCallbackHandle = 0;
      mArcGISAuthenticationChallengeIssuedCallbackListener = null;
    }
  }

  private void disposeOAuthUserLoginCallback() {
    long handle = mOAuthUserLoginCallbackHandle;
    if (handle != 0) {
      nativeDestroyAuthenticationManagerOAuthUserLoginCallback(mHandle, handle);
      mOAuthUserLoginCallbackHandle = 0;
      mOAuthUserLoginCallbackListener = null;
    }
  }

  private void disposeOAuthUserLogoutCallback() {
    long handle = mOAuthUserLogoutCallbackHandle;
    if (handle != 0) {
      nativeDestroyAuthenticationManagerOAuthUserLogoutCallback(mHandle, handle);
      mOAuthUserLogoutCallbackHandle = 0;
      mOAuthUserLogoutCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Order matters: the callback registrations are destroyed first because their native destroy
    // calls still take mHandle, then the helper is released, and the manager handle goes last.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @java.lang.Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @java.lang.Override
  public void finalize() throws Throwable {
    try {
      // finalize can be called even if constructor fails
      disposeInner();
    } catch (Exception ex) {
      System.err
        .println("Error - exception thrown in finalizer of CoreAuthenticationManager.\n" + ex
          .getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Static, so it reads the count without any manager handle.
   */
  public static short getRequestRetryCount() {
    return nativeGetRequestRetryCount();
  }

  public CoreArcGISCredentialStore getArcGISCredentialStore() {
    return CoreArcGISCredentialStore.createCoreArcGISCredentialStoreFromHandle(nativeGetArcGISCredentialStore(
      getHandle()));
  }

  public String getRefererAppId() {
    byte[] bytes = nativeGetRefererAppId(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public void setArcGISAuthenticationChallengeIssuedCallback(
    CoreIssuedChallengeCallbackListener arcgisCallback) {
    // Any earlier registration is dropped first, so passing null just clears this callback; the
    // shared helper stays alive until disposal.
    disposeArcGISAuthenticationChallengeIssuedCallback();
    if (arcgisCallback != null) {
      mArcGISAuthenticationChallengeIssuedCallbackListener = new WeakReference<>(arcgisCallback);
      // Created lazily and reused by all three callbacks; it is released only in disposeInner.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The native handle returned here is the one
      // disposeArcGISAuthenticationChallengeIssuedCallback later passes back for destruction.
      mArcGISAuthenticationChallengeIssuedCallbackHandle = nativeSetArcGISAuthenticationChallengeIssuedCallback(
        getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  public void setArcGISCredentialStore(CoreArcGISCredentialStore credentialStore) {
    // A null credential store is sent to native code as handle 0.
    nativeSetArcGISCredentialStore(getHandle(), credentialStore != null ? credentialStore
      .getHandle() : 0);
  }

  public void setOAuthUserLoginCallback(CoreOAuthUserLoginCallbackListener oauthCallback) {
    disposeOAuthUserLoginCallback();
    if (oauthCallback != null) {
      mOAuthUserLoginCallbackListener = new WeakReference<>(oauthCallback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // Login and logout registrations follow the same pattern, each with its own native handle.
      mOAuthUserLoginCallbackHandle = nativeSetOAuthUserLoginCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  public void setOAuthUserLogoutCallback(CoreOAuthUserLogoutCallbackListener oauthCallback) {
    disposeOAuthUserLogoutCallback();
    if (oauthCallback != null) {
      mOAuthUserLogoutCallbackListener = new WeakReference<>(oauthCallback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mOAuthUserLogoutCallbackHandle = nativeSetOAuthUserLogoutCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  public void setRefererAppId(String refererAppId) {
    nativeSetRefererAppId(getHandle(), refererAppId);
  }

  public void onArcGISAuthenticationChallengeIssued(long arcgisAuthenticationChallenge) {
    CoreArcGISAuthenticationChallenge arcgisAuthenticationChallengeInstance = CoreArcGISAuthenticationChallenge.createCoreArcGISAuthenticationChallengeFromHandle(
      arcgisAuthenticationChallenge);
    // The listener is looked up through the weak reference on every event, so it is null if it was
    // never set or has already been collected.
    CoreIssuedChallengeCallbackListener arcgisAuthenticationChallengeIssuedCallbackInstance = null;
    if (mArcGISAuthenticationChallengeIssuedCallbackListener != null) {
      arcgisAuthenticationChallengeIssuedCallbackInstance = mArcGISAuthenticationChallengeIssuedCallbackListener
        .get();
    }
    // When a listener is reachable, it receives the wrapped challenge undisposed; otherwise the
    // challenge is disposed here so its native object is released.
    if (arcgisAuthenticationChallengeIssuedCallbackInstance != null) {
      arcgisAuthenticationChallengeIssuedCallbackInstance.issuedChallenge(arcgisAuthenticationChallengeInstance);
    } else {
      if (arcgisAuthenticationChallengeInstance != null) {
        arcgisAuthenticationChallengeInstance.dispose();
      }
    }
  }

  public void onOAuthUserLogin(long prompt) {
    CoreOAuthUserLoginPrompt promptInstance = CoreOAuthUserLoginPrompt.createCoreOAuthUserLoginPromptFromHandle(
      prompt);
    CoreOAuthUserLoginCallbackListener oauthCallbackInstance = null;
    if (mOAuthUserLoginCallbackListener != null) {
      oauthCallbackInstance = mOAuthUserLoginCallbackListener.get();
    }
    // Same delivery rule as the challenge callback: the prompt goes to a live listener or is
    // disposed.
    if (oauthCallbackInstance != null) {
      oauthCallbackInstance.OAuthUserLogin(promptInstance);
    } else {
      if (promptInstance != null) {
        promptInstance.dispose();
      }
    }
  }

  public void onOAuthUserLogout(long prompt) {
    CoreOAuthUserLogoutPrompt promptInstance = CoreOAuthUserLogoutPrompt.createCoreOAuthUserLogoutPromptFromHandle(
      prompt);
    CoreOAuthUserLogoutCallbackListener oauthCallbackInstance = null;
    if (mOAuthUserLogoutCallbackListener != null) {
      oauthCallbackInstance = mOAuthUserLogoutCallbackListener.get();
    }
    // The logout prompt follows the same rule.
    if (oauthCallbackInstance != null) {
      oauthCallbackInstance.OAuthUserLogout(promptInstance);
    } else {
      if (promptInstance != null) {
        promptInstance.dispose();
      }
    }
  }

  static {
    // Runs the environment's initialize() once, when the class is initialized and before any
    // native method here is invoked.
    com.sytenix.ArcGISEnvironment.initialize();
  }
}
