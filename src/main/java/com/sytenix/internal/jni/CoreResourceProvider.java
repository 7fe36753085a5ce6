/*
 * Wraps a native resource provider and forwards its get-resource-string requests to a Java
 * listener. The constructor creates the native object. setGetResourceStringCallback holds the
 * listener weakly, creates a weak global reference helper for this object, and registers a native
 * callback whose handle is kept for later removal. Native code then calls onGetResourceString,
 * which decodes the UTF-8 names and passes the wrapped array and element reference to the
 * listener. Disposal runs at most once and removes the callback first, then the helper, then the
 * native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A custom ResourceProvider that ArcGISRuntime uses to fetch resources.
 */
public class CoreResourceProvider implements Closeable {


  static {
    // Runs the environment initialization before any native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;
  private long mGetResourceStringCallbackHandle;
  protected long mHandle;
  /**
   * Held weakly so this provider does not keep the listener alive; once it is collected, incoming
   * calls only release their wrappers.
   */
  private WeakReference<CoreGetResourceStringCallbackListener> mGetResourceStringCallbackListener;
  /**
   * Makes disposeInner act once even when close, dispose and finalize race or repeat.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /** @hide */
  public static CoreResourceProvider createCoreResourceProviderFromHandle(long handle) {
    if (handle != 0) {
      CoreResourceProvider instance = new com.sytenix.internal.jni.CoreResourceProvider();
      // The no-argument constructor already created a native object, which is destroyed here so
      // that only the adopted handle remains.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  public CoreResourceProvider() {
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  private void disposeCallbacks() {
    disposeGetResourceStringCallback();
  }

  private void disposeGetResourceStringCallback() {
    // A zero handle means no callback is registered, so repeated calls do nothing.
    if (mGetResourceStringCallbackHandle != 0) {
      nativeDestroyResourceProviderGetResourceStringCallback(mHandle, mGetResourceStringCallbackHandle);
      mGetResourceStringCallbackHandle = 0;
      mGetResourceStringCallbackListener = null;
    }
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // The callback is removed while mHandle is still valid, because removal passes that handle
      // to native code.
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
      System.err.println("Error - exception thrown in finalizer of CoreResourceProvider.\n"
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

  /** @hide */
  public void onGetResourceString(byte[] bundleName, byte[] id, long contents, long message) {
    // The wrappers are built before the listener is checked, so they must be disposed on the
    // no-listener path to avoid leaking them.
    CoreArray contentsCopy = CoreArray.createFromHandle(contents);
    CoreElementReference messageCopy = CoreElementReference.createCoreElementReferenceFromHandle(message);
    CoreGetResourceStringCallbackListener listener = null;
    if (mGetResourceStringCallbackListener != null) {
      listener = mGetResourceStringCallbackListener.get();
    }
    if (listener != null) {
      listener.getResourceString(new String(bundleName, StandardCharsets.UTF_8),
        new String(id, StandardCharsets.UTF_8),
        contentsCopy,
        messageCopy);
    } else {
      // It's important if we decide not to borrow the objects
      // that we clean up those we already created for the callback
      // to avoid leaks.
      if (contentsCopy != null) {
        contentsCopy.dispose();
      }
      if (messageCopy != null) {
        messageCopy.dispose();
      }
      return;
    }
  }

  /**
   * Sets a callback to be invoked during getResourceString.
   * See also {@link CoreGetResourceStringCallbackListener}.
   */
  public void setGetResourceStringCallback(CoreGetResourceStringCallbackListener callback) {
    // Clears any earlier registration, so at most one native callback exists; passing null leaves
    // the provider with none.
    disposeGetResourceStringCallback();
    if (callback != null) {
      mGetResourceStringCallbackListener = new WeakReference<CoreGetResourceStringCallbackListener>(callback);
      // The helper is created once, reused by later registrations and freed only in disposeInner.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGetResourceStringCallbackHandle = nativeSetGetResourceStringCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native void nativeDestroyResourceProviderGetResourceStringCallback(long resourceProviderHandle, long callbackHandle);

  private static native long nativeSetGetResourceStringCallback(long resourceProviderHandle, long weakGlobalReferenceHelperId);
}
