/*
 * Wraps a native popup attachment behind a long handle and forwards each getter and load call to a
 * static native method that takes that handle. Instances come from
 * createCorePopupAttachmentFromHandle, which takes over a handle created natively; dispose, close
 * and the finalizer all lead into one guarded teardown. Three optional callbacks (done loading,
 * load status changed, request required) share one weak global reference helper, through which
 * native code calls onDoneLoading, onLoadStatusChanged and onRequestRequired, which pass events on
 * to weakly held listeners. Callback registrations must be destroyed before the handle, since
 * their native destroy calls take the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper for a native popup attachment.
 */
public class CorePopupAttachment implements Closeable, CoreInstanceId, CoreLoadable {
  /**
   * Flipped once by the first teardown, so dispose, close and finalize between them destroy the
   * native objects at most one time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native pointer; zero means none or already disposed. It stays zero from the constructor until
   * the factory assigns it.
   */
  protected long mHandle;
  /**
   * Created lazily by the first setter given a non-null listener and shared by all three
   * callbacks; it is freed only in disposeInner, not when a single callback is cleared.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Volatile so an id cached by one thread is seen by others.
   */
  private volatile Long mInstanceId;
  /**
   * Nonzero only while a done-loading callback is registered natively; the matching listener field
   * is cleared together with it.
   */
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;
  /**
   * Weak, so registering does not keep the listener alive; if the caller drops its own reference,
   * later events reach nobody.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  static {
    // Runs before any native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  public static CorePopupAttachment createCorePopupAttachmentFromHandle(long handle)
  {
    // A zero handle yields null rather than a wrapper around nothing.
    if (handle != 0)
    {
      CorePopupAttachment wrapper = new CorePopupAttachment();
      if (wrapper.mHandle != 0)
        nativeDestroy(wrapper.mHandle);
      // From here the wrapper owns the handle: disposing it will call nativeDestroy on it.
      wrapper.mHandle = handle;

      return wrapper;
    }
    return null;
  }

  /**
   * All three must run while mHandle is still valid, because each native destroy call passes it.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPopupAttachmentDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      // clear out the listener reference
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Only the caller that changes mDisposed from false to true does the work; later calls return at
   * once. Callbacks go first because they use mHandle and the helper, then the helper, then the
   * native object itself.
   */
  private void disposeInner() {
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

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPopupAttachmentLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      // clear out the listener reference
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPopupAttachmentRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      // clear out the listener reference
      mRequestRequiredCallbackListener = null;
    }
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public void close() {
    dispose();
  }

  public CoreTask createFullImageAsync() {return CoreTask.createCoreTaskFromHandle(nativeCreateFullImageAsync(getHandle()));}

  public CoreTask createThumbnailAsync(int maxWidth, int maxHeight) {return CoreTask.createCoreTaskFromHandle(nativeCreateThumbnailAsync(getHandle(), maxWidth, maxHeight));}

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An exception here is printed rather than thrown, and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupAttachment.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreAttachment getAttachment() {return CoreAttachment.createCoreAttachmentFromHandle(nativeGetAttachment(getHandle()));}

  public String getContentType()
  {
    // Native strings arrive as UTF-8 bytes; a null array is passed on as a null String.
    byte[] raw = nativeGetContentType(getHandle());
    if(raw != null)
      return new String(raw, StandardCharsets.UTF_8);
    else
      return null;
  }

  public String getFilePath()
  {
    byte[] raw = nativeGetFilePath(getHandle());
    if(raw != null)
      return new String(raw, StandardCharsets.UTF_8);
    else
      return null;
  }

  public long getHandle() {
    return mHandle;
  }

  public Long getInstanceId() {
    // Fetched from native code on first use and cached; the cached value is still returned after
    // dispose.
    if(mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public boolean getIsLocal() {return nativeGetIsLocal(getHandle());}

  public CoreError getLoadError() {return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));}

  public CoreLoadStatus getLoadStatus() {return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));}

  public String getName()
  {
    byte[] raw = nativeGetName(getHandle());
    if(raw != null)
      return new String(raw, StandardCharsets.UTF_8);
    else
      return null;
  }

  public long getSize() {return nativeGetSize(getHandle());}

  public CorePopupAttachmentType getType() {return CorePopupAttachmentType.fromValue(nativeGetType(getHandle()));}

  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Called from native code through the weak global reference helper. With no live listener the
   * error wrapper is disposed here; when a listener exists it receives the wrapper and this method
   * does not dispose it.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    }
    if (listener != null) {
      listener.doneLoading(error);
    } else {
      if (error != null) error.dispose();
    }
  }

  /**
   * The status int is mapped through CoreLoadStatus.fromValue; with no live listener the event is
   * dropped.
   */
  public void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    } 
  }

  /**
   * Same pattern as onDoneLoading: the request wrapper is disposed only when no live listener is
   * there to receive it.
   */
  public void onRequestRequired(long requestHandle) {
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    if (listener != null) {
      listener.requestRequired(request);
    } else {
      if (request != null) request.dispose();
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Replaces rather than adds: the old native registration is destroyed first, and passing null
   * just leaves the callback cleared. The helper must exist before nativeSetDoneLoadingCallback,
   * which receives it so native code can reach this object.
   */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // clean up the existing callback if there is one
    disposeDoneLoadingCallback();
    if (listener != null) {
      // set up the new callback
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
   */
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // clean up the existing callback if there is one
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      // set up the new callback
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
   */
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // clean up the existing callback if there is one
    disposeRequestRequiredCallback();
    if (listener != null) {
      // set up the new callback
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeCreateFullImageAsync(long handle);
  private static native long nativeCreateThumbnailAsync(long handle, int maxWidth, int maxHeight);
  public static native void nativeDestroy(long handle);
  private static native void nativeDestroyPopupAttachmentDoneLoadingCallback(long handle, long listenerId);
  private static native void nativeDestroyPopupAttachmentLoadStatusChangedCallback(long handle, long listenerId);
  private static native void nativeDestroyPopupAttachmentRequestRequiredCallback(long handle, long listenerId);
  private static native long nativeGetAttachment(long handle);
  private static native byte[] nativeGetContentType(long handle);
  private static native byte[] nativeGetFilePath(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native boolean nativeGetIsLocal(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetSize(long handle);
  private static native int nativeGetType(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long helper);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long helper);
  private static native long nativeSetRequestRequiredCallback(long handle, long helper);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);
}
