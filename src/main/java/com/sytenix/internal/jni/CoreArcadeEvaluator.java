/*
 * Wraps a native evaluator object, held as a long handle, that is built from an expression and a
 * profile, loaded, and then asked to evaluate or fetch attributes through methods that return
 * CoreTask wrappers. Each Java method passes the handle to a static native method and wraps what
 * comes back: handles become wrapper objects and ints become enum constants. Up to three listeners
 * can be registered, and each registration stores a weak listener reference, a native callback
 * handle and a shared helper handle that is created on first use. dispose, close and finalize all
 * lead to one guarded teardown that releases the callbacks, then the helper, then the native
 * object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeEvaluator
  implements Closeable,
             CoreLoadable
{
  /**
   * Becomes true once, and the compareAndSet in disposeInner makes teardown run a single time even
   * when close, dispose and finalize all reach it.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle, where 0 means none was created or it has been released; it is protected
   * so factory code and subclasses can set it directly.
   */
  protected long mHandle;

  /**
   * Helper handle passed to every native callback registration. The first setter given a non-null
   * listener creates it, all three callbacks share it, and disposeInner releases it only after
   * they are destroyed.
   */
  protected long mWeakGlobalReferenceHelper;

  // Callback handles.
  private long mDoneLoadingCallbackHandle;
  /**
   * Each handle is nonzero only while its callback is registered; the matching dispose method
   * destroys it together with mHandle and resets it to 0.
   */
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;

  // Weak references to listener implementations.
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Held weakly so this object does not keep a listener alive; once a listener is collected, get
   * returns null and the on* methods treat it as absent.
   */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  static 
  {
    // Runs when the class is initialized, so the environment is set up before any constructor or
    // static method here calls native code.
    ArcGISEnvironment.initialize();
  }

  public CoreArcadeEvaluator(CoreArcadeExpression arg, CoreArcadeProfile profile)
  {
    // A null expression is sent as handle 0, but profile must not be null because getValue is
    // called on it.
    mHandle = nativeCreateWithExpressionAndProfile((arg != null ? arg.getHandle() : 0), profile.getValue());
  }

//------------------------------------------------------------------------------

  public CoreArcadeEvaluator()
  {
  }

//------------------------------------------------------------------------------

  public static CoreArcadeEvaluator createCoreArcadeEvaluatorFromHandle(long handle) {
    // Handle 0 yields null rather than an empty wrapper.
    if (handle != 0) {

      // The no-arg constructor allocates nothing, so this object starts with handle 0.
      CoreArcadeEvaluator result = new CoreArcadeEvaluator();

      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      // From here the wrapper owns the handle and destroys it when disposed.
      result.mHandle = handle;

      return result;
    }

    return null;
  }

//------------------------------------------------------------------------------

  private void disposeCallbacks() {
    // Unregisters all three callbacks; each helper does nothing when its handle is already 0.
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      // This needs the still-valid mHandle, which is why disposeInner calls it before destroying
      // the native object.
      nativeDestroyArcadeEvaluatorDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      // Clearing the reference means a later onDoneLoading finds no listener and disposes the
      // error itself.
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Only the first caller gets true, so later calls from close, dispose or finalize skip the
    // whole block.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        // Released after the callbacks because every registration was made with this helper.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0)
        nativeDestroy(getHandle());

      // Zeroing makes getHandle return 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyArcadeEvaluatorRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

//------------------------------------------------------------------------------

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

//------------------------------------------------------------------------------

  @Override
  public void close() {
    dispose();
  }

//------------------------------------------------------------------------------

  public void dispose() {
    disposeInner();
  }

//------------------------------------------------------------------------------

  public CoreTask evaluateAsync(CoreDictionary dict) {
    // A null dictionary is sent as handle 0; the returned task wraps whatever handle the native
    // call gives back.
    return CoreTask.createCoreTaskFromHandle(nativeEvaluateAsync(getHandle(), (dict != null ? dict.getHandle() : 0)));
  }

//------------------------------------------------------------------------------

  @Override
  public void finalize() throws Throwable {
    try {
      // Frees native resources when the owner never called close or dispose. Exceptions are
      // printed to stderr instead of escaping, and super.finalize runs in every case.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcadeEvaluator.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

//------------------------------------------------------------------------------

  public CoreTask getAttributesUsingFeatureTableAsync(String query, CoreFeatureTable table) {
    // A null table is sent as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingFeatureTableAsync(getHandle(), query, (table != null ? table.getHandle() : 0)));
  }

//------------------------------------------------------------------------------

  public CoreTask getAttributesUsingGeoElementAsync(String query, CoreElement element) {
    // A null element is sent as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeGetAttributesUsingGeoElementAsync(getHandle(), query, (element != null ? element.getHandle() : 0)));
  }

//------------------------------------------------------------------------------

  public CoreArcadeExpression getExpression() {
    // Wraps the returned handle in a new expression object, or returns null when the handle is 0.
    return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetExpression(getHandle()));
  }

//------------------------------------------------------------------------------

  public long getHandle() {
    return mHandle;
  }

//------------------------------------------------------------------------------

  public boolean getIsStable() {
    return nativeGetIsStable(getHandle());
  }

//------------------------------------------------------------------------------

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

//------------------------------------------------------------------------------

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

//------------------------------------------------------------------------------

  public CoreArcadeProfile getProfile() {
    // Maps the native int back to a constant; for example, 14 becomes LABELING.
    return CoreArcadeProfile.fromValue(nativeGetProfile(getHandle()));
  }

//------------------------------------------------------------------------------

  public CoreArray getProfileVariablesUsed() {
    return CoreArray.createFromHandle(nativeGetProfileVariablesUsed(getHandle()));
  }

//------------------------------------------------------------------------------

  public CoreArrayObservable getRequestables() {
    return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetRequestables(getHandle()));
  }

//------------------------------------------------------------------------------

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

//------------------------------------------------------------------------------

  public void onDoneLoading(long arg) {
    // The error may be null, as the check below allows.
    CoreError error = CoreError.createCoreErrorFromHandle(arg);

    // An unset reference and a collected listener both give null here.
    CoreDoneLoadingCallbackListener listener = (mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null);
    if (listener != null)
      listener.doneLoading(error);
    else {
      // With no live listener nothing else receives the error, so its native object is disposed
      // here; when a listener exists, the error is handed to it without being disposed.
      if (error != null)
        error.dispose();
    }
  }

//------------------------------------------------------------------------------

  public void onLoadStatusChanged(int arg) {
    // Nothing happens when the listener is unset or collected, and the int status is mapped with
    // CoreLoadStatus.fromValue before delivery.
    CoreLoadStatusChangedCallbackListener listener = (mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null);
    if (listener != null)
      listener.loadStatusChanged(CoreLoadStatus.fromValue(arg));
  }

//------------------------------------------------------------------------------

  public void onRequestRequired(long arg) {
    CoreRequest request = CoreRequest.createFromHandle(arg);

    CoreRequestRequiredCallbackListener listener = (mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null);
    if (listener != null)
      listener.requestRequired(request);
    else {
      // As in onDoneLoading, the request is disposed here only when no listener takes it.
      if (request != null)
        request.dispose();
    }
  }

//------------------------------------------------------------------------------

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

//------------------------------------------------------------------------------

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is destroyed first, so calling this again replaces the listener and
    // passing null only unregisters.
    disposeDoneLoadingCallback();

    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);

      // Created once and then reused by all three setters.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is kept so disposeDoneLoadingCallback can unregister it later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

//------------------------------------------------------------------------------

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // Same replace-then-register order as setDoneLoadingCallback.
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

//------------------------------------------------------------------------------

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // Same replace-then-register order as setDoneLoadingCallback.
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

//------------------------------------------------------------------------------

  private static native long nativeCreateWithExpressionAndProfile(long arg0, int arg1);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeDestroyArcadeEvaluatorDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyArcadeEvaluatorRequestRequiredCallback(long handle, long callbackHandle);

  private static native long nativeEvaluateAsync(long handle, long arg0);

  private static native long nativeGetAttributesUsingFeatureTableAsync(long handle, String arg0, long arg1);

  private static native long nativeGetAttributesUsingGeoElementAsync(long handle, String arg0, long arg1);

  private static native long nativeGetExpression(long handle);

  private static native boolean nativeGetIsStable(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native int nativeGetProfile(long handle);

  private static native long nativeGetProfileVariablesUsed(long handle);

  private static native long nativeGetRequestables(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Public, unlike the other native methods, so code outside this class can release an evaluator
   * handle.
   */
  public static native void nativeDestroy(long handle);
}
