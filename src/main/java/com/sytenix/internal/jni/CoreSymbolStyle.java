/*
 * Wraps a native symbol style held as a long handle, forwarding load control, property reads and
 * asynchronous lookups to static native methods and wrapping returned handles in objects such as
 * CoreTask or CoreError. Instances come from constructors that call a native create function, or
 * from factories that adopt an existing handle; createFromHandle picks the dictionary subclass or
 * this class from the native object type. Each of the three callbacks keeps its listener weakly
 * and registers natively through one lazily created weak global reference helper. Closing,
 * disposing and finalizing all reach disposeInner, which runs once and unregisters callbacks
 * before destroying the helper and then the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreSymbolStyle implements Closeable, CoreLoadable {
  static {
    // Runs when the class is initialized, so the environment setup has finished before any
    // constructor or static factory here makes a native call.
    ArcGISEnvironment.initialize();
  }

  /**
   * Weak reference, so registering a listener does not keep it alive; once it is collected,
   * done-loading events find no listener and their error is disposed here.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Native registration handle for the done-loading callback; 0 means none is registered, and the
   * same holds for the other two callback handles.
   */
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  /**
   * Set by the first call to disposeInner, so later calls from close, dispose or the finalizer
   * return at once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native object owned by this wrapper; it is 0 before a handle is assigned and after disposal.
   */
  protected long mHandle;
  /**
   * Created on the first callback registration, shared by all three registrations and destroyed
   * only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Adopts an existing native handle without checking its type; returns null for 0, and the
   * resulting wrapper destroys that handle when disposed.
   */
  public static CoreSymbolStyle createCoreSymbolStyleFromHandle(long handle){
    if(handle == 0){ return null; }
    CoreSymbolStyle object = new CoreSymbolStyle();
    if(object.mHandle != 0){ CoreSymbolStyle.nativeDestroy(object.mHandle); }
    object.mHandle = handle;
    return object;
  }

  public static CoreSymbolStyle createFromHandle(long handle) {
    if(handle == 0) return null;
    // Asks the native side which kind of style the handle refers to, so a dictionary style gets
    // the CoreDictionarySymbolStyle wrapper rather than this base class.
    int objectTypeCode = CoreSymbolStyle.nativeGetObjectType(handle);
    CoreSymbolStyleType objectType = CoreSymbolStyleType.fromValue(objectTypeCode);

    CoreSymbolStyle returnValue;
    switch (objectType) {
      case DICTIONARYSYMBOLSTYLE:
        returnValue = CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(handle);
        break;
      case SYMBOLSTYLE:
        returnValue = CoreSymbolStyle.createCoreSymbolStyleFromHandle(handle);
        break;
      // Any other type code is logged and yields null instead of a wrapper.
      default:
        ErrorReporter.logUnknownType(objectType);
        returnValue = null;
        break;
    }
    return returnValue;
  }

  public static CoreSymbolStyle createSymbolStyleFromURL(String url) {
    // A 0 handle from the native call makes createFromHandle return null.
    return CoreSymbolStyle.createFromHandle(nativeCreateSymbolStyleFromURL(url));
  }

  /**
   * Leaves mHandle at 0; the handle factories rely on this and assign the adopted handle
   * afterwards.
   */
  public CoreSymbolStyle() {
  }

  public CoreSymbolStyle(CorePortalItem referenceItem) {
    // A null portal item is passed to native code as handle 0, as are null wrapper arguments
    // elsewhere in this class.
    mHandle = CoreSymbolStyle.nativeCreateWithPortalItem(referenceItem == null ? 0 : referenceItem.getHandle());
  }

  public CoreSymbolStyle(String styleLocation) {
    mHandle = CoreSymbolStyle.nativeCreateWithStyleLocation(styleLocation);
  }

  public CoreSymbolStyle(String styleName, CorePortal referencePortal) {
    mHandle = CoreSymbolStyle.nativeCreateWithStyleNameAndPortal(styleName, referencePortal == null ? 0 : referencePortal.getHandle());
  }

  @Override
  public void cancelLoad() {
    CoreSymbolStyle.nativeCancelLoad(getHandle());
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    // Exceptions from disposal are printed rather than thrown, and super.finalize runs in every
    // case through the finally block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolStyle.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns at once with a CoreTask built from the native operation handle, the same pattern used
   * by getSymbolAsync and searchSymbolsAsync.
   */
  public CoreTask getDefaultSearchParametersAsync() {
    return CoreTask.createCoreTaskFromHandle(CoreSymbolStyle.nativeGetDefaultSearchParametersAsync(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(CoreSymbolStyle.nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(CoreSymbolStyle.nativeGetLoadStatus(getHandle()));
  }

  public CoreSymbolStyleType getObjectType() {
    return CoreSymbolStyleType.fromValue(CoreSymbolStyle.nativeGetObjectType(getHandle()));
  }

  public CorePortal getPortal() {
    return CorePortal.createCorePortalFromHandle(CoreSymbolStyle.nativeGetPortal(getHandle()));
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.createCorePortalItemFromHandle(CoreSymbolStyle.nativeGetPortalItem(getHandle()));
  }

  public String getStyleLocation() {
    // The native side returns the text as UTF-8 bytes; a null array gives a null string, as in
    // getStyleName and getURL.
    byte[] byteArr = CoreSymbolStyle.nativeGetStyleLocation(getHandle());
    String stringVal = null;
    if (byteArr != null) {
      stringVal = new String(byteArr, java.nio.charset.StandardCharsets.UTF_8);
    }
    return stringVal;
  }

  public String getStyleName() {
    byte[] byteArr = CoreSymbolStyle.nativeGetStyleName(getHandle());
    String stringVal = null;
    if (byteArr != null) {
      stringVal = new String(byteArr, java.nio.charset.StandardCharsets.UTF_8);
    }
    return stringVal;
  }

  public CoreTask getSymbolAsync(CoreVector symbolKeyPath) {
    return CoreTask.createCoreTaskFromHandle(CoreSymbolStyle.nativeGetSymbolAsync(getHandle(), symbolKeyPath == null ? 0 : symbolKeyPath.getHandle()));
  }

  public String getURL() {
    byte[] byteArr = CoreSymbolStyle.nativeGetURL(getHandle());
    String stringVal = null;
    if (byteArr != null) {
      stringVal = new String(byteArr, java.nio.charset.StandardCharsets.UTF_8);
    }
    return stringVal;
  }

  @Override
  public void load() {
    CoreSymbolStyle.nativeLoad(getHandle());
  }

  /**
   * Wraps the error handle and hands it to the current listener; when no listener is reachable,
   * the wrapper is disposed here instead.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error;
    error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener;

    // The field is null when no callback is set or after unregistering, and get() returns null
    // once the listener has been collected.
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    } else {
      listener = null;
    }

    if (listener != null) {
      listener.doneLoading(error);
    } else {
      if (error != null) {
        error.dispose();
      }
    }
  }

  /**
   * Only an enum is created from the code, so there is nothing to release when no listener is
   * reachable.
   */
  public void onLoadStatusChanged(int newLoadStatusValueCode) {
    CoreLoadStatus newLoadStatus;
    newLoadStatus = CoreLoadStatus.fromValue(newLoadStatusValueCode);
    CoreLoadStatusChangedCallbackListener listener;

    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    } else {
      listener = null;
    }

    if (listener != null) {
      listener.loadStatusChanged(newLoadStatus);
    }
  }

  /**
   * Same as onDoneLoading: the request wrapper goes to the listener, or is disposed here when none
   * is reachable.
   */
  public void onRequestRequired(long requestHandle) {
    CoreRequest request;
    request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener listener;

    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    } else {
      listener = null;
    }

    if (listener != null) {
      listener.requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }
    }
  }

  @Override
  public void retryLoad() {
    CoreSymbolStyle.nativeRetryLoad(getHandle());
  }

  public CoreTask searchSymbolsAsync(
      CoreSymbolStyleSearchParameters searchParameters
  ) {
    return CoreTask.createCoreTaskFromHandle(CoreSymbolStyle.nativeSearchSymbolsAsync(
        getHandle(),
        searchParameters == null ? 0 : searchParameters.getHandle()
    ));
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Unregisters any earlier callback first, so at most one native registration exists; passing
    // null therefore just clears the callback.
    disposeDoneLoadingCallback();

    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);

      // The helper is created once and reused by all three callback setters.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is kept so disposeDoneLoadingCallback can later unregister exactly
      // this registration.
      mDoneLoadingCallbackHandle = CoreSymbolStyle.nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeDoneLoadingCallback() {
    // Does nothing when no callback is registered; resetting the handle and listener makes repeat
    // calls harmless, as in the other two dispose methods.
    if (mDoneLoadingCallbackHandle != 0) {
      CoreSymbolStyle.nativeDestroySymbolStyleDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mLoadStatusChangedCallbackHandle = CoreSymbolStyle.nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      CoreSymbolStyle.nativeDestroySymbolStyleLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mRequestRequiredCallbackHandle = CoreSymbolStyle.nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      CoreSymbolStyle.nativeDestroySymbolStyleRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller proceed, even when close and the finalizer race on
    // different threads.
    if (!mDisposed.compareAndSet(false, true))
      return;

    // Callbacks are unregistered first because their native destroy calls still take mHandle, and
    // because they were registered with the helper destroyed next.
    disposeCallbacks();
    if (mWeakGlobalReferenceHelper != 0) {
      JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
      mWeakGlobalReferenceHelper = 0;
    }
    if (getHandle() != 0) {
      CoreSymbolStyle.nativeDestroy(getHandle());
    }

    // Zeroed so getHandle returns 0 once the object is disposed.
    mHandle = 0;
  }

  private static native void nativeCancelLoad(long handle);

  public static native void nativeDestroy(long handle);

  private static native void nativeDestroySymbolStyleDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroySymbolStyleLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroySymbolStyleRequestRequiredCallback(long handle, long callbackHandle);

  private static native long nativeGetDefaultSearchParametersAsync(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native long nativeGetPortal(long handle);

  private static native long nativeGetPortalItem(long handle);

  private static native byte[] nativeGetStyleLocation(long handle);

  private static native byte[] nativeGetStyleName(long handle);

  private static native long nativeGetSymbolAsync(long handle, long symbolKeyPath);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSearchSymbolsAsync(long handle, long searchParameters);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakReferenceHelper);



  private static native long nativeCreateSymbolStyleFromURL(String url);

  private static native long nativeCreateWithPortalItem(long referenceItem);
  private static native long nativeCreateWithStyleLocation(String styleLocation);
  private static native long nativeCreateWithStyleNameAndPortal(String styleName, long referencePortal);
}
