/*
 * Wraps a native route-task object behind a long handle and forwards each call to a static native
 * method, passing that handle first. Instances come from one of the creating constructors, or from
 * createCoreRouteTaskFromHandle, which adopts a handle made elsewhere. Asynchronous operations
 * return their native result handles wrapped as CoreTask. Three event callbacks are registered
 * with native code through one shared weak-global-reference helper, while the Java listeners are
 * held only weakly. Teardown can be reached from close, dispose or the finalizer but runs once:
 * callbacks, then the helper, then the native object, after which the handle is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable
{
  /**
   * Runs environment initialization when the class is first loaded, ahead of any native call made
   * by its constructors or methods.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves the handle at zero, meaning no native object; createCoreRouteTaskFromHandle builds this
   * empty shell before adopting a handle.
   */
  public CoreRouteTask()
  {
    mHandle = 0;
  }

  public CoreRouteTask(CoreTransportationNetworkDataset dataset)
  {
    // A null dataset reaches native code as handle 0.
    mHandle = nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0);
  }

  public CoreRouteTask(String geodatabasePath, String networkName)
  {
    mHandle = nativeCreateWithGeodatabase(geodatabasePath, networkName);
  }

  public CoreRouteTask(String url)
  {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * Adopts an existing native handle, so this wrapper becomes the one that destroys it on
   * disposal. A zero handle yields null rather than an empty wrapper, so callers test the result
   * for null.
   */
  public static CoreRouteTask createCoreRouteTaskFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreRouteTask inst = new CoreRouteTask();

      if(inst.mHandle!=0)
      {
        nativeDestroy(inst.mHandle);
      }
      inst.mHandle = handle;

      return inst;
    }
    else
    {
      return null;
    }
  }

  /**
   * Static because it needs no route task: it works only from the portal item's handle, which is 0
   * when the item is null.
   */
  public static CoreTask createRouteResultAsync(CorePortalItem portalItem)
  {
    return CoreTask.createCoreTaskFromHandle(nativeCreateRouteResultAsync(portalItem != null ? portalItem.getHandle() : 0));
  }

  public static CoreTask createRouteResultWithFeatureCollectionAsync(CoreFeatureCollection featureCollection)
  {
    return CoreTask.createCoreTaskFromHandle(nativeCreateRouteResultWithFeatureCollectionAsync(featureCollection != null ? featureCollection.getHandle() : 0));
  }

  private void disposeCallbacks()
  {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Unregisters the native callback using the task handle, which must still be valid, then drops
   * the listener. The zero check makes repeated calls do nothing.
   */
  private void disposeDoneLoadingCallback()
  {
    if (mDoneLoadingCallbackHandle != 0)
    {
      nativeDestroyRouteTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackListener = null;
      mDoneLoadingCallbackHandle = 0;
    }
  }

  /**
   * compareAndSet lets exactly one caller among dispose, close and finalize run the teardown, even
   * across threads; later calls return at once. Callbacks go first because their native unregister
   * calls still pass mHandle, which is only zeroed at the end.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();

      // The helper is shared by all three callbacks, so it is released only after every
      // registration has been removed.
      if(mWeakGlobalReferenceHelper!=0)
      {
        com.sytenix.internal.jni.JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() !=0)
      {
        nativeDestroy(getHandle());
      }

      // From here on every method passes 0 to native code.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback()
  {
    if (mLoadStatusChangedCallbackHandle != 0)
    {
      nativeDestroyRouteTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackListener = null;
      mLoadStatusChangedCallbackHandle = 0;
    }
  }

  private void disposeRequestRequiredCallback()
  {
    if (mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyRouteTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackListener = null;
      mRequestRequiredCallbackHandle = 0;
    }
  }

  @Override
  public void cancelLoad()
  {
    nativeCancelLoad(getHandle());
  }

  @Override
  public void close()
  {
    dispose();
  }

  /**
   * Like the other create and solve methods, this returns the native job handle wrapped as a
   * CoreTask. Any null object argument becomes handle 0.
   */
  public CoreTask createDefaultParametersAsync()
  {
    return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
  }

  public CoreTask createParametersAsync(CoreFeatureCollection features)
  {
    return CoreTask.createCoreTaskFromHandle(nativeCreateParametersAsync(getHandle(), features != null ? features.getHandle() : 0));
  }

  public CoreTask createParametersWithPortalItemAsync(CorePortalItem portalItem)
  {
    return CoreTask.createCoreTaskFromHandle(nativeCreateParametersWithPortalItemAsync(getHandle(), portalItem != null ? portalItem.getHandle() : 0));
  }

  public void dispose()
  {
    disposeInner();
  }

  /**
   * Backstop for wrappers that were never closed. Exceptions from teardown are printed rather than
   * thrown, and the superclass finalizer still runs from the finally block.
   */
  @Override
  public void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRouteTask.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public String getAPIKey()
  {
    // Native code returns UTF-8 bytes. A null array maps to a null key, not an empty string.
    byte[] APIKey = nativeGetAPIKey(getHandle());
    return APIKey != null ? new String(APIKey, StandardCharsets.UTF_8) : null;
  }

  public long getHandle()
  {
    return mHandle;
  }

  @Override
  public CoreError getLoadError()
  {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus()
  {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreRouteTaskInfo getRouteTaskInfo()
  {
    return CoreRouteTaskInfo.createCoreRouteTaskInfoFromHandle(nativeGetRouteTaskInfo(getHandle()));
  }

  public CoreTransportationNetworkDataset getTransportationNetworkDataset()
  {
    return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
  }

  public String getURL()
  {
    byte[] URL = nativeGetURL(getHandle());
    return URL != null ? new String(URL, StandardCharsets.UTF_8) : null;
  }

  @Override
  public void load()
  {
    nativeLoad(getHandle());
  }

  /**
   * Receives a native error handle and wraps it before the listener lookup. If the weakly held
   * listener is still alive, the wrapper is handed to it. Otherwise the wrapper is disposed here
   * so its native error is released, with a null check because the wrapper can be null.
   */
  public void onDoneLoading(long error)
  {
    CoreError obj = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener callbackListener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (callbackListener != null)
    {
      callbackListener.doneLoading(obj);
    }
    else if(obj != null)
    {
      obj.dispose();
    }
  }

  /**
   * The status int is converted through fromValue only when a live listener exists. No wrapper is
   * created otherwise, so nothing needs releasing.
   */
  public void onLoadStatusChanged(int status)
  {
    CoreLoadStatusChangedCallbackListener callbackListener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (callbackListener != null)
    {
      callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  /**
   * Same pattern as onDoneLoading: the request wrapper goes to a live listener or is disposed
   * here.
   */
  public void onRequestRequired(long request)
  {
    CoreRequest obj = CoreRequest.createFromHandle(request);
    CoreRequestRequiredCallbackListener callbackListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (callbackListener != null)
    {
      callbackListener.requestRequired(obj);
    }
    else if(obj != null)
    {
      obj.dispose();
    }
  }

  /**
   * Both stop indexes pass through unchanged as ints. Each object argument becomes its handle, or
   * 0 when null.
   */
  public CoreTask refreshRouteAsync(CoreRouteResult routeResult, int currentStopIndex, CoreTravelMode travelMode, int nextStopIndex, CoreLocation currentLocation, CoreDateTime arrivalTime)
  {
    return CoreTask.createCoreTaskFromHandle(nativeRefreshRouteAsync(getHandle(), routeResult != null ? routeResult.getHandle() : 0, currentStopIndex, travelMode != null ? travelMode.getHandle() : 0, nextStopIndex, currentLocation != null ? currentLocation.getHandle() : 0, arrivalTime != null ? arrivalTime.getHandle() : 0));
  }

  @Override
  public void retryLoad()
  {
    nativeRetryLoad(getHandle());
  }

  @Override
  public void setAPIKey(String apiKey)
  {
    nativeSetAPIKey(getHandle(), apiKey);
  }

  /**
   * Any earlier registration is removed first, so replacing or clearing with null never leaves two
   * native callbacks. The listener is held weakly, so the caller must keep its own reference for
   * events to arrive. The helper is created from this on first use and reused by the other two
   * setters.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallback)
  {
    disposeDoneLoadingCallback();
    if (doneLoadingCallback != null)
    {
      mDoneLoadingCallbackListener = new WeakReference<>(doneLoadingCallback);
      if(mWeakGlobalReferenceHelper==0)
      {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallback)
  {
    disposeLoadStatusChangedCallback();
    if (loadStatusChangedCallback != null)
    {
      mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusChangedCallback);
      if(mWeakGlobalReferenceHelper==0)
      {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence, sharing the same helper.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallback)
  {
    disposeRequestRequiredCallback();
    if (requestRequiredCallback != null)
    {
      mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallback);
      if(mWeakGlobalReferenceHelper==0)
      {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setResourceProvider(CoreResourceProvider resourceProvider)
  {
    nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
  }

  public CoreTask solveRouteAsync(CoreRouteParameters parameters)
  {
    return CoreTask.createCoreTaskFromHandle(nativeSolveRouteAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
  }

  /**
   * Makes disposeInner run its teardown only once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle, where 0 means none or already disposed. Being protected, it is reachable
   * from this package and subclasses.
   */
  protected long mHandle;

  /**
   * Stays zero until the first callback setter creates it, and is reset to zero in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  //Callbacks
  private long mDoneLoadingCallbackHandle;

  /**
   * Each callback pairs a native registration handle, 0 when unregistered, with a weakly held
   * listener. The matching dispose method clears both together.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mRequestRequiredCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  //Native methods
  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreateDefaultParametersAsync(long handle);

  private static native long nativeCreateParametersAsync(long handle, long features);

  private static native long nativeCreateParametersWithPortalItemAsync(long handle, long portalItem);

  private static native long nativeCreateRouteResultAsync(long portalItem);

  private static native long nativeCreateRouteResultWithFeatureCollectionAsync(long featureCollection);

  private static native long nativeCreateWithDataset(long dataset);

  private static native long nativeCreateWithGeodatabase(String geodatabasePath, String networkName);

  private static native long nativeCreateWithURL(String url);

  /**
   * Also called by createCoreRouteTaskFromHandle and disposeInner; zero handles are filtered out
   * before each call.
   */
  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyRouteTaskDoneLoadingCallback(long handle, long doneLoadingCallback);

  private static native void nativeDestroyRouteTaskLoadStatusChangedCallback(long handle, long loadStatusChangedCallback);

  private static native void nativeDestroyRouteTaskRequestRequiredCallback(long handle, long requestRequiredCallback);

  private static native byte[] nativeGetAPIKey(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetRouteTaskInfo(long handle);

  private static native long nativeGetTransportationNetworkDataset(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeLoad(long handle);

  private static native long nativeRefreshRouteAsync(long handle, long routeResult, int currentStopIndex, long travelMode, int nextStopIndex, long currentLocation, long arrivalTime);

  private static native void nativeRetryLoad(long handle);

  private static native void nativeSetAPIKey(long handle, String apiKey);

  private static native long nativeSetDoneLoadingCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackHelperHandle);

  private static native long nativeSetRequestRequiredCallback(long handle, long callbackHelperHandle);

  private static native void nativeSetResourceProvider(long handle, long resourceProvider);

  private static native long nativeSolveRouteAsync(long handle, long parameters);
}
