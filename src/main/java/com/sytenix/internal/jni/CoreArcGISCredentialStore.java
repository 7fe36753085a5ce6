/*
 * Wraps a native credential store held as a long handle, sending add, lookup and removal calls to
 * static native methods and turning the handles they return into Java wrappers. Each callback
 * setter first drops any earlier native registration of that kind. It then stores the listener
 * weakly, creates one weak global reference helper for this object if none exists yet, and
 * registers the native callback with it. Native code then calls the matching on method, which
 * looks up the listener and passes it a wrapped credential and a UTF-8 decoded URL. Disposal
 * through close, dispose or finalize runs at most once and removes callbacks, then the helper,
 * then the store handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores ArcGIS credentials and notifies listeners when credentials are added,
 * updated or removed.
 *
 * Implemented on top of a native credential store handle.
 */
public class CoreArcGISCredentialStore implements Closeable {

  /**
   * Native store handle passed to every native call. It is set to 0 by disposeInner, so calls made
   * after disposal pass 0.
   */
  protected long mHandle;
  /**
   * JNI helper created on the first callback registration and shared by all four callback kinds.
   * It stays 0 until then and is destroyed and reset to 0 in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Registration handles returned by the native set calls. A nonzero value means that kind of
   * callback is live and must be destroyed before it is replaced or the store is freed.
   */
  private long mAllCredentialsRemovedCallbackHandle;
  private long mCredentialAddedCallbackHandle;
  private long mCredentialRemovedCallbackHandle;
  private long mCredentialUpdatedCallbackHandle;
  /**
   * Listeners are held weakly, so the store does not keep them reachable. If one has been
   * collected, its event is dropped.
   */
  private WeakReference<CoreAllCredentialsRemovedCallbackListener> mAllCredentialsRemovedCallbackListener;
  private WeakReference<CoreCredentialAddedCallbackListener> mCredentialAddedCallbackListener;
  private WeakReference<CoreCredentialRemovedCallbackListener> mCredentialRemovedCallbackListener;
  private WeakReference<CoreCredentialUpdatedCallbackListener> mCredentialUpdatedCallbackListener;

  /**
   * Makes teardown run at most once, even when dispose, close and the finalizer overlap or repeat,
   * since only the first compareAndSet from false succeeds.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Adopts an existing native handle, and a handle of 0 yields null. The constructor always calls
   * nativeCreate, so that fresh handle must be destroyed before the adopted one replaces it, or it
   * would never be freed.
   */
  public static CoreArcGISCredentialStore createCoreArcGISCredentialStoreFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcGISCredentialStore newObject = new CoreArcGISCredentialStore();


    // Remove the handle created in the constructor
    if (newObject.mHandle != 0) {
      CoreArcGISCredentialStore.nativeDestroy(newObject.mHandle);
    }

    // From here the object owns handle, and dispose will pass it to nativeDestroy.
    newObject.mHandle = handle;

    return newObject;
  }

  public CoreArcGISCredentialStore() {
    mHandle = nativeCreate();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISCredentialStore.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * The order matters: each native callback destroy call takes the store handle, so callbacks are
   * removed while mHandle is still valid. The helper goes next and the store last, and zeroing
   * mHandle makes later getHandle calls return 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        CoreArcGISCredentialStore.nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
  /**
   * Lets try-with-resources release the native store through the same once-only path as dispose.
   */
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  public long getHandle() {
    return mHandle;
  }

  // Adds the provided credential to the store.
  public void add(CoreArcGISCredential credential) {
    // A null credential is sent to native code as handle 0.
    CoreArcGISCredentialStore.nativeAdd(getHandle(), credential != null ? credential.getHandle() : 0);
  }

  // Adds the provided credential to the store associated with the specified url.
  public void addForURL(CoreArcGISCredential credential, String url) {
    CoreArcGISCredentialStore.nativeAddForURL(getHandle(), credential != null ? credential.getHandle() : 0, url);
  }

  // Returns the credential in the store for the specified URL.
  public CoreArcGISCredential getCredential(String url) {
    // The raw native result goes straight to createFromHandle, which decides what an empty (0)
    // result becomes.
    return CoreArcGISCredential.createFromHandle(
      CoreArcGISCredentialStore.nativeGetCredential(getHandle(), url)
    );
  }

  // Returns the credentials in the store.
  public CoreArray getCredentials() {
    return CoreArray.createFromHandle(
      CoreArcGISCredentialStore.nativeGetCredentials(getHandle())
    );
  }

  // Returns the IAP credential for a host behind a proxy.
  public CoreArcGISCredential getIAPCredentialForHostBehindProxy(String url) {
    return CoreArcGISCredential.createFromHandle(
      CoreArcGISCredentialStore.nativeGetIAPCredentialForHostBehindProxy(getHandle(), url)
    );
  }

  // Removes a specific credential. Returns whether the native store removed it.
  public boolean remove(CoreArcGISCredential credential) {
    // A null credential is sent as handle 0, as in add.
    return CoreArcGISCredentialStore.nativeRemove(getHandle(), credential != null ? credential.getHandle() : 0);
  }

  // Removes all credentials in the store.
  public void removeAll() {
    CoreArcGISCredentialStore.nativeRemoveAll(getHandle());
  }

  // Removes all credentials associated with the specified url.
  public CoreArray removeCredentials(String url) {
    // Wraps whatever array handle native code returns for the URL's removed entries.
    return CoreArray.createFromHandle(
      CoreArcGISCredentialStore.nativeRemoveCredentials(getHandle(), url)
    );
  }

  // Sets a callback when all credentials are removed from the store.
  public void setAllCredentialsRemovedCallback(CoreAllCredentialsRemovedCallbackListener listener) {
    // Unregisters any previous callback first, so each kind has at most one native registration.
    // Passing null therefore only clears the current one.
    disposeAllCredentialsRemovedCallback();

    if (listener != null) {
      mAllCredentialsRemovedCallbackListener = new WeakReference<CoreAllCredentialsRemovedCallbackListener>(listener);

      // Reuses the helper if one exists. For example, setting the added callback and then the
      // removed callback creates the helper only on the first call, and both registrations point
      // at it.
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper == 0 ? JniHelper.createWeakGlobalReferenceHelper(this) : mWeakGlobalReferenceHelper;
      mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;

      // The handle is kept so disposeAllCredentialsRemovedCallback can later unregister this exact
      // registration.
      mAllCredentialsRemovedCallbackHandle = CoreArcGISCredentialStore.nativeSetAllCredentialsRemovedCallback(getHandle(), 
        weakGlobalReferenceHelper
      );
    }
  }

  // Sets a callback when a credential has been added to the store.
  public void setCredentialAddedCallback(CoreCredentialAddedCallbackListener listener) {
    // Same replace-then-register sequence as setAllCredentialsRemovedCallback, sharing the same
    // helper.
    disposeCredentialAddedCallback();

    if (listener != null) {
      mCredentialAddedCallbackListener = new WeakReference<CoreCredentialAddedCallbackListener>(listener);

      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper == 0 ? JniHelper.createWeakGlobalReferenceHelper(this) : mWeakGlobalReferenceHelper;
      mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;

      mCredentialAddedCallbackHandle = CoreArcGISCredentialStore.nativeSetCredentialAddedCallback(getHandle(), 
        weakGlobalReferenceHelper
      );
    }
  }

  // Sets a callback when a credential has been removed from the store.
  public void setCredentialRemovedCallback(CoreCredentialRemovedCallbackListener listener) {
    // Same replace-then-register sequence, with the handle kept for
    // disposeCredentialRemovedCallback.
    disposeCredentialRemovedCallback();

    if (listener != null) {
      mCredentialRemovedCallbackListener = new WeakReference<CoreCredentialRemovedCallbackListener>(listener);

      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper == 0 ? JniHelper.createWeakGlobalReferenceHelper(this) : mWeakGlobalReferenceHelper;
      mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;

      mCredentialRemovedCallbackHandle = CoreArcGISCredentialStore.nativeSetCredentialRemovedCallback(getHandle(), 
        weakGlobalReferenceHelper
      );
    }
  }

  // Sets a callback when a credential has been updated in the store.
  public void setCredentialUpdatedCallback(CoreCredentialUpdatedCallbackListener listener) {
    // Same replace-then-register sequence, with the handle kept for
    // disposeCredentialUpdatedCallback.
    disposeCredentialUpdatedCallback();

    if (listener != null) {
      mCredentialUpdatedCallbackListener = new WeakReference<CoreCredentialUpdatedCallbackListener>(listener);

      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper == 0 ? JniHelper.createWeakGlobalReferenceHelper(this) : mWeakGlobalReferenceHelper;
      mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;

      mCredentialUpdatedCallbackHandle = CoreArcGISCredentialStore.nativeSetCredentialUpdatedCallback(getHandle(), 
        weakGlobalReferenceHelper
      );
    }
  }

  // Disposes all the callbacks by destroying all the native callbacks and listeners.
  private void disposeCallbacks() {
    // Each call does nothing when its handle is 0, so this is harmless on a store that never
    // registered callbacks.
    disposeAllCredentialsRemovedCallback();
    disposeCredentialAddedCallback();
    disposeCredentialRemovedCallback();
    disposeCredentialUpdatedCallback();
  }

  // Removes and disposes the native callback and it's associated listener.
  private void disposeAllCredentialsRemovedCallback() {
    // Handle 0 means nothing is registered. Clearing both the handle and the listener makes a
    // repeated call do nothing.
    if (mAllCredentialsRemovedCallbackHandle != 0) {
      CoreArcGISCredentialStore.nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(getHandle(), 
        mAllCredentialsRemovedCallbackHandle);
      mAllCredentialsRemovedCallbackHandle = 0;
      mAllCredentialsRemovedCallbackListener = null;
    }
  }

  // Removes and disposes the native callback and it's associated listener.
  private void disposeCredentialAddedCallback() {
    if (mCredentialAddedCallbackHandle != 0) {
      CoreArcGISCredentialStore.nativeDestroyArcGISCredentialStoreCredentialAddedCallback(getHandle(), 
        mCredentialAddedCallbackHandle);
      mCredentialAddedCallbackHandle = 0;
      mCredentialAddedCallbackListener = null;
    }
  }

  // Removes and disposes the native callback and it's associated listener.
  private void disposeCredentialRemovedCallback() {
    if (mCredentialRemovedCallbackHandle != 0) {
      CoreArcGISCredentialStore.nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(getHandle(), 
        mCredentialRemovedCallbackHandle);
      mCredentialRemovedCallbackHandle = 0;
      mCredentialRemovedCallbackListener = null;
    }
  }

  // Removes and disposes the native callback and it's associated listener.
  private void disposeCredentialUpdatedCallback() {
    if (mCredentialUpdatedCallbackHandle != 0) {
      CoreArcGISCredentialStore.nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(getHandle(), 
        mCredentialUpdatedCallbackHandle);
      mCredentialUpdatedCallbackHandle = 0;
      mCredentialUpdatedCallbackListener = null;
    }
  }

  // CoreArcGISCredentialStore.AllCredentialsRemovedCallback
  public void onAllCredentialsRemoved() {
    // The listener is null when it was never set, was cleared, or has been collected, and in each
    // case the event is ignored.
    CoreAllCredentialsRemovedCallbackListener listener = this.mAllCredentialsRemovedCallbackListener != null ? this.mAllCredentialsRemovedCallbackListener.get() : null;

    if (listener != null) {
      listener.allCredentialsRemoved(
      );
    }
  }

  // CoreArcGISCredentialStore.CredentialAddedCallback
  public void onCredentialAdded(long credential, byte[] url) {
    // The credential handle is wrapped before the listener check, so that when no listener
    // receives it the wrapper can be disposed at once instead of waiting for its finalizer.
    CoreArcGISCredential nativeCredentialreturnValue__ = CoreArcGISCredential.createFromHandle(
      credential
    );
  
    CoreCredentialAddedCallbackListener listener = this.mCredentialAddedCallbackListener != null ? this.mCredentialAddedCallbackListener.get() : null;

    if (listener != null) {
      // The listener receives ownership of the wrapper. The URL arrives as bytes and is decoded as
      // UTF-8.
      listener.credentialAdded(
        nativeCredentialreturnValue__, 
        new String(url, StandardCharsets.UTF_8)
      );
    }
    else {
      // No listener took the wrapper, so its native credential is released here. The null check
      // covers a null result from createFromHandle.
      if (nativeCredentialreturnValue__ != null) {
        nativeCredentialreturnValue__.dispose();
      }
    }
  }

  // CoreArcGISCredentialStore.CredentialRemovedCallback
  public void onCredentialRemoved(long credential, byte[] url) {
    // Same wrap, deliver-or-dispose pattern as onCredentialAdded.
    CoreArcGISCredential nativeCredentialreturnValue__ = CoreArcGISCredential.createFromHandle(
      credential
    );
  
    CoreCredentialRemovedCallbackListener listener = this.mCredentialRemovedCallbackListener != null ? this.mCredentialRemovedCallbackListener.get() : null;

    if (listener != null) {
      listener.credentialRemoved(
        nativeCredentialreturnValue__, 
        new String(url, StandardCharsets.UTF_8)
      );
    }
    else {
      if (nativeCredentialreturnValue__ != null) {
        nativeCredentialreturnValue__.dispose();
      }
    }
  }

  // CoreArcGISCredentialStore.CredentialUpdatedCallback
  public void onCredentialUpdated(long credential, byte[] url) {
    // Same wrap, deliver-or-dispose pattern as onCredentialAdded.
    CoreArcGISCredential nativeCredentialreturnValue__ = CoreArcGISCredential.createFromHandle(
      credential
    );
  
    CoreCredentialUpdatedCallbackListener listener = this.mCredentialUpdatedCallbackListener != null ? this.mCredentialUpdatedCallbackListener.get() : null;

    if (listener != null) {
      listener.credentialUpdated(
        nativeCredentialreturnValue__, 
        new String(url, StandardCharsets.UTF_8)
      );
    }
    else {
      if (nativeCredentialreturnValue__ != null) {
        nativeCredentialreturnValue__.dispose();
      }
    }
  }

  private static native long nativeCreate();
  public static native void nativeDestroy(long handle);


  private static native void nativeAdd(long thisHandle, long credential);

  private static native void nativeAddForURL(long thisHandle, long credential, String url);

  private static native long nativeGetCredential(long thisHandle, String url);

  private static native long nativeGetCredentials(long thisHandle);

  private static native long nativeGetIAPCredentialForHostBehindProxy(long thisHandle, String url);

  private static native boolean nativeRemove(long thisHandle, long credential);

  private static native void nativeRemoveAll(long thisHandle);

  private static native long nativeRemoveCredentials(long thisHandle, String url);


  /**
   * Each set function returns a callback handle, which its paired destroy function later takes
   * together with the store handle.
   */
  private static native long nativeSetAllCredentialsRemovedCallback(long thisHandle, long jniWeakGlobalReferenceHelper);
  private static native void nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(long thisHandle, long callbackHandle);

  private static native long nativeSetCredentialAddedCallback(long thisHandle, long jniWeakGlobalReferenceHelper);
  private static native void nativeDestroyArcGISCredentialStoreCredentialAddedCallback(long thisHandle, long callbackHandle);

  private static native long nativeSetCredentialRemovedCallback(long thisHandle, long jniWeakGlobalReferenceHelper);
  private static native void nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(long thisHandle, long callbackHandle);

  private static native long nativeSetCredentialUpdatedCallback(long thisHandle, long jniWeakGlobalReferenceHelper);
  private static native void nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(long thisHandle, long callbackHandle);

  static {
    // Runs ArcGISEnvironment.initialize when the class is initialized, which happens before any
    // constructor or static method of this class can run.
    ArcGISEnvironment.initialize();
  }
}
