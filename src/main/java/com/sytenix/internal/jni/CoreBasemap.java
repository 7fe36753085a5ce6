/*
 * Owns one native basemap through the handle in mHandle and forwards each getter, setter and load
 * operation to a static native function with that handle, wrapping returned handles and UTF-8 byte
 * arrays in Java objects. Native resources are released once, by whichever of close, dispose or
 * finalize runs first. Three optional listeners (done loading, load status changed, request
 * required) are held weakly; each registration stores a native callback handle and shares one weak
 * global reference helper created on first use. The on* methods pass events to whichever listener
 * is still reachable.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBasemap implements Closeable, CoreAPIKeyResource, CoreInstanceId, CoreJSONSerializable, CoreLoadable
{
  /**
   * Set by the first disposeInner call; later calls see true and do nothing, so this instance
   * never destroys its native objects twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Nonzero only while a done-loading callback is registered natively; reset to 0 when that
   * callback is destroyed, and the other two callback handles follow the same rule.
   */
  private long mDoneLoadingCallbackHandle;
  /**
   * Held weakly, so a listener with no other strong reference can be collected, after which its
   * events are dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Cached by getInstanceId after the first native lookup; volatile so the cached value is visible
   * across threads.
   */
  private volatile Long mInstanceId;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  /**
   * Created by the first set*Callback call that finds it 0 and shared by all three callbacks;
   * destroyed only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  public CoreBasemap(CoreBasemapStyle coreBasemapStyle)
  {
    mHandle = nativeCreateWithStyle(coreBasemapStyle.getValue());
  }

  public CoreBasemap(CoreBasemapStyle coreBasemapStyle, CoreBasemapStyleParameters
    coreBasemapStyleParameters)
  {
    // A null parameters object is sent as handle 0; the layer, item and vector constructors treat
    // null wrappers the same way.
    mHandle = nativeCreateWithStyleAndParameters(coreBasemapStyle.getValue(), (coreBasemapStyleParameters
      != null) ? coreBasemapStyleParameters.getHandle() : 0);
  }

  public CoreBasemap(CoreVector coreVector, CoreVector coreVector1)
  {
    mHandle = nativeCreateWithLayers((coreVector != null) ? coreVector.getHandle() : 0, (coreVector1
      != null) ? coreVector1.getHandle() : 0);
  }

  public CoreBasemap(String string)
  {
    mHandle = nativeCreateWithURI(string);
  }

  public CoreBasemap(CoreLayer coreLayer)
  {
    mHandle = nativeCreateWithBaseLayer((coreLayer != null) ? coreLayer.getHandle() : 0);
  }

  public CoreBasemap(CoreItem coreItem)
  {
    mHandle = nativeCreateWithItem((coreItem != null) ? coreItem.getHandle() : 0);
  }

  public CoreBasemap()
  {
    mHandle = nativeCreate();
  }

  public static CoreBasemap createCoreBasemapFromHandle(long handle)
  {
    CoreBasemap instance = null;
    // Handle 0 gives null, so fromJSON and clone return null when native code returns 0. Otherwise
    // the no-arg constructor has already made a native basemap through nativeCreate, and that
    // object is destroyed before the given handle is adopted so it does not leak.
    if (handle != 0)
    {
      instance = new CoreBasemap();
      if (instance.mHandle != 0)
      {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
    }
    return instance;
  }

  private void disposeCallbacks()
  {
    // Called only from disposeInner, before the helper and the handle are destroyed, because each
    // destroy call still passes the live mHandle.
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback()
  {
    // Skips the native call when nothing is registered, which lets it run unconditionally at the
    // start of each setter and during disposal.
    if (mDoneLoadingCallbackHandle != 0)
    {
      nativeDestroyBasemapDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();
      // The helper is released after the callbacks that were registered with it, and the basemap
      // handle last.
      if (mWeakGlobalReferenceHelper != 0)
      {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      // Left at 0 so getHandle returns 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback()
  {
    if (mLoadStatusChangedCallbackHandle != 0)
    {
      nativeDestroyBasemapLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback()
  {
    if (mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyBasemapRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  public static CoreBasemap fromJSON(String string)
  {
    return createCoreBasemapFromHandle(nativeFromJSON(string));
  }

  @Override
  public void cancelLoad()
  {
    nativeCancelLoad(getHandle());
  }

  @Override
  public CoreBasemap clone()
  {
    return createCoreBasemapFromHandle(nativeClone(getHandle()));
  }

  @Override
  public void close()
  {
    // Same path as dispose, so try-with-resources releases the native basemap.
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable
  {
    // Exceptions from disposal are printed to standard error instead of propagating, and
    // super.finalize runs in every case.
    try
    {
      disposeInner();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreBasemap.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public String getAPIKey()
  {
    String retVal = null;
    {
      // Native code returns UTF-8 bytes; a null array gives a null string rather than an empty
      // one. getName, getURI and toJSON decode the same way.
      byte[] bytes = nativeGetAPIKey(getHandle());
      if (bytes != null)
      {
        retVal = new String(bytes, StandardCharsets.UTF_8);
      }
    }
    return retVal;
  }

  public CoreVector getBaseLayers()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetBaseLayers(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  @Override
  public Long getInstanceId()
  {
    // Only the first call reaches native code; two threads racing here may both call it, and the
    // later write wins.
    if (mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public CoreItem getItem()
  {
    return CoreItem.createFromHandle(nativeGetItem(getHandle()));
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

  public String getName()
  {
    String retVal = null;
    {
      byte[] bytes = nativeGetName(getHandle());
      if (bytes != null)
      {
        retVal = new String(bytes, StandardCharsets.UTF_8);
      }
    }
    return retVal;
  }

  public CoreVector getReferenceLayers()
  {
    return CoreVector.createCoreVectorFromHandle(nativeGetReferenceLayers(getHandle()));
  }

  public String getURI()
  {
    String retVal = null;
    {
      byte[] bytes = nativeGetURI(getHandle());
      if (bytes != null)
      {
        retVal = new String(bytes, StandardCharsets.UTF_8);
      }
    }
    return retVal;
  }

  @Override
  public CoreDictionary getUnknownJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  @Override
  public void load()
  {
    nativeLoad(getHandle());
  }

  public void onDoneLoading(long error)
  {
    // The error is wrapped before the listener is looked up; with no reachable listener it is
    // disposed here, otherwise it is handed to the listener and not disposed by this method.
    CoreError java_error = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener callbackListener = null;
    if (mDoneLoadingCallbackListener != null)
    {
      callbackListener = mDoneLoadingCallbackListener.get();
    }
    if (callbackListener != null)
    {
      callbackListener.doneLoading(java_error);
    }
    else
    {
      if (java_error != null)
      {
        java_error.dispose();
      }
    }
  }

  public void onLoadStatusChanged(int newLoadStatus)
  {
    CoreLoadStatusChangedCallbackListener callbackListener = null;
    if (mLoadStatusChangedCallbackListener != null)
    {
      callbackListener = mLoadStatusChangedCallbackListener.get();
    }
    // The int code is converted only when a listener is reachable; otherwise the event is ignored.
    if (callbackListener != null)
    {
      callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }

  public void onRequestRequired(long loadable)
  {
    // Same ownership rule as onDoneLoading: the wrapped request is disposed here only when no
    // listener is reachable.
    CoreRequest java_request = CoreRequest.createFromHandle(loadable);
    CoreRequestRequiredCallbackListener callbackListener = null;
    if (mRequestRequiredCallbackListener != null)
    {
      callbackListener = mRequestRequiredCallbackListener.get();
    }
    if (callbackListener != null)
    {
      callbackListener.requestRequired(java_request);
    }
    else
    {
      if (java_request != null)
      {
        java_request.dispose();
      }
    }
  }

  @Override
  public void retryLoad()
  {
    nativeRetryLoad(getHandle());
  }

  @Override
  public void setAPIKey(String string)
  {
    nativeSetAPIKey(getHandle(), string);
  }

  public void setBaseLayers(CoreVector coreVector)
  {
    nativeSetBaseLayers(getHandle(), (coreVector != null) ? coreVector.getHandle() : 0);
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener)
  {
    // Unregisters any earlier done-loading callback first, so at most one is active; passing null
    // just clears it.
    disposeDoneLoadingCallback();
    if (callbackListener != null)
    {
      mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
      // Reuses the helper when another callback kind already created it.
      if (mWeakGlobalReferenceHelper == 0)
      {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener)
  {
    // Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
    disposeLoadStatusChangedCallback();
    if (callbackListener != null)
    {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0)
      {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setName(String string)
  {
    nativeSetName(getHandle(), string);
  }

  public void setReferenceLayers(CoreVector coreVector)
  {
    nativeSetReferenceLayers(getHandle(), (coreVector != null) ? coreVector.getHandle() : 0);
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener)
  {
    // Same sequence again: drop the old request-required callback, then register the new listener
    // if it is not null.
    disposeRequestRequiredCallback();
    if (callbackListener != null)
    {
      mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0)
      {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public String toJSON()
  {
    String retVal = null;
    {
      byte[] bytes = nativeToJSON(getHandle());
      if (bytes != null)
      {
        retVal = new String(bytes, StandardCharsets.UTF_8);
      }
    }
    return retVal;
  }

  private static native void nativeCancelLoad(long handle);

  private static native long nativeClone(long handle);

  private static native long nativeCreate();

  private static native long nativeCreateWithBaseLayer(long coreLayer);

  private static native long nativeCreateWithItem(long coreItem);

  private static native long nativeCreateWithLayers(long coreVector, long coreVector1);

  private static native long nativeCreateWithStyle(int coreBasemapStyle);

  private static native long nativeCreateWithStyleAndParameters(int coreBasemapStyle, long
    coreBasemapStyleParameters);

  private static native long nativeCreateWithURI(String string);

  /**
   * Public, unlike the other natives here; createCoreBasemapFromHandle and disposeInner both call
   * it.
   */
  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyBasemapDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroyBasemapLoadStatusChangedCallback(long handle, long
    callbackHandle);

  private static native void nativeDestroyBasemapRequestRequiredCallback(long handle, long
    callbackHandle);

  private static native long nativeFromJSON(String string);

  private static native byte[] nativeGetAPIKey(long handle);

  private static native long nativeGetBaseLayers(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native long nativeGetItem(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native long nativeGetReferenceLayers(long handle);

  private static native byte[] nativeGetURI(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native void nativeSetAPIKey(long handle, String string);

  private static native void nativeSetBaseLayers(long handle, long coreVector);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakHelperHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakHelperHandle);

  private static native void nativeSetName(long handle, String string);

  private static native void nativeSetReferenceLayers(long handle, long coreVector);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakHelperHandle);

  private static native byte[] nativeToJSON(long handle);

  static
  {
    // Runs when the class is initialized, which happens before any of its static native methods
    // can be invoked.
    ArcGISEnvironment.initialize();
  }
}
