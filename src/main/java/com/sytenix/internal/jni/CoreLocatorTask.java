/*
 * Wraps a native locator object held as a long handle, forwarding geocode, reverse-geocode,
 * suggest, load and API-key calls to static native methods and wrapping each returned native
 * handle in a Java object. Three kinds of load and request callbacks are registered natively
 * through one shared weak global reference helper built from this instance, while the Java
 * listeners themselves are held only weakly. Teardown runs once through disposeInner, reached from
 * close, dispose or finalize, and it must remove the callback registrations before the native
 * object is destroyed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorTask implements Closeable, CoreAPIKeyResource, CoreLoadable
{
    /**
     * Listeners are held weakly, so once the caller stops referencing a listener it can be
     * collected and its callbacks then do nothing. Each paired long is the native registration, 0
     * when none is set.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    /**
     * Guards disposeInner so its teardown runs at most once, even when close, dispose and finalize
     * repeat or race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native object handle. It is 0 for an instance built by the no-argument constructor and again
     * after disposal.
     */
    protected long mHandle;
    /**
     * Native helper created from this instance on the first callback registration and shared by
     * all three callback kinds. Only disposeInner frees it.
     */
    protected long mWeakGlobalReferenceHelper;

    static
    {
        // Runs when the class is first initialized, so environment setup comes before any native
        // call this class makes.
        ArcGISEnvironment.initialize();
    }

    public CoreLocatorTask(String url)
    {
        mHandle = nativeCreateWithURI(url);
    }

    private static native void nativeCancelLoad(long nativeHandle);
    private static native long nativeCreateWithURI(String url);
    public static native void nativeDestroy(long nativeHandle);
    private static native void nativeDestroyLocatorTaskDoneLoadingCallback(long nativeHandle, long nativeCallbackHandle);
    private static native void nativeDestroyLocatorTaskLoadStatusChangedCallback(long nativeHandle, long nativeCallbackHandle);
    private static native void nativeDestroyLocatorTaskRequestRequiredCallback(long nativeHandle, long nativeCallbackHandle);
    private static native long nativeGeocode(long nativeHandle, String address);
    private static native long nativeGeocodeWithParameters(long nativeHandle, String searchText, long parametersNativeHandle);
    private static native long nativeGeocodeWithSearchValues(long nativeHandle, long searchValuesNativeHandle);
    private static native long nativeGeocodeWithSearchValuesAndParameters(long nativeHandle, long searchValuesNativeHandle, long parametersNativeHandle);
    private static native long nativeGeocodeWithSuggestResult(long nativeHandle, long resultNativeHandle);
    private static native long nativeGeocodeWithSuggestResultAndParameters(long nativeHandle, long resultNativeHandle, long parametersNativeHandle);
    private static native byte[] nativeGetAPIKey(long nativeHandle);
    private static native long nativeGetLoadError(long nativeHandle);
    private static native int nativeGetLoadStatus(long nativeHandle);
    private static native long nativeGetLocatorInfo(long nativeHandle);
    private static native byte[] nativeGetURI(long nativeHandle);
    private static native void nativeLoad(long nativeHandle);
    private static native void nativeRetryLoad(long nativeHandle);
    private static native long nativeReverseGeocode(long nativeHandle, long locationNativeHandle);
    private static native long nativeReverseGeocodeWithParameters(long nativeHandle, long locationNativeHandle, long parametersNativeHandle);
    private static native void nativeSetAPIKey(long nativeHandle, String apiKey);
    private static native long nativeSetDoneLoadingCallback(long nativeHandle, long listenerWeakHandle);
    private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long listenerWeakHandle);
    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long listenerWeakHandle);
    private static native long nativeSuggest(long nativeHandle, String text);
    private static native long nativeSuggestWithParameters(long nativeHandle, String text, long parametersNativeHandle);

    /**
     * Adopts an existing native handle. A handle of 0 yields null rather than a wrapper around
     * nothing.
     */
    public static CoreLocatorTask createCoreLocatorTaskFromHandle(long nativeHandle)
    {
        if (nativeHandle == 0) return null;

        // This class's no-argument constructor leaves mHandle at 0, so the destroy guard below
        // finds nothing to free here.
        CoreLocatorTask coreLocatorTask = new CoreLocatorTask();

        // destroy existing native object to avoid leaking
        if (coreLocatorTask.mHandle != 0) nativeDestroy(coreLocatorTask.mHandle);

        coreLocatorTask.mHandle = nativeHandle;

        return coreLocatorTask;
    }

    /**
     * Removes all three native callback registrations. Each helper does nothing when its handle is
     * 0, so calling this with nothing registered has no effect.
     */
    private void disposeCallbacks()
    {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Unregisters through the current mHandle, then clears both the handle and the listener, so a
     * repeat call does nothing more.
     */
    private void disposeDoneLoadingCallback()
    {
        if (mDoneLoadingCallbackHandle != 0)
        {
            nativeDestroyLocatorTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner()
    {
        // compareAndSet lets exactly one caller proceed. Later or concurrent calls see the flag
        // already true and skip all native teardown.
        if (mDisposed.compareAndSet(false, true))
        {
            // Callbacks are removed first because their destroy calls still need the live mHandle,
            // which is destroyed and zeroed below.
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0)
            {
                // The helper is released only after the registrations that used it are gone.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            // Afterwards mHandle is 0, and getHandle returns 0 to any later caller.
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback()
    {
        if (mLoadStatusChangedCallbackHandle != 0)
        {
            nativeDestroyLocatorTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback()
    {
        if (mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyLocatorTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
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

    @SuppressWarnings("unused")
    public void dispose()
    {
        disposeInner();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable
    {
        // Errors during teardown are printed instead of rethrown, and super.finalize still runs in
        // the finally block.
        try
        {
            disposeInner();
        }
        catch (Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorTask.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public CoreTask geocode(String address)
    {
        return CoreTask.createCoreTaskFromHandle(nativeGeocode(getHandle(), address));
    }

    public CoreTask geocodeWithParameters(String searchText, CoreGeocodeParameters parameters)
    {
        // A null parameters object is sent as handle 0. The same null-to-0 mapping applies to
        // every wrapped-object argument of the geocode, reverse-geocode and suggest methods.
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithParameters(getHandle(), searchText, (parameters != null ? parameters.getHandle() : 0)));
    }

    public CoreTask geocodeWithSearchValues(CoreDictionary searchValues)
    {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSearchValues(getHandle(), (searchValues != null ? searchValues.getHandle() : 0)));
    }

    public CoreTask geocodeWithSearchValuesAndParameters(CoreDictionary searchValues, CoreGeocodeParameters parameters)
    {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSearchValuesAndParameters(getHandle(), (searchValues != null ? searchValues.getHandle() : 0), (parameters != null ? parameters.getHandle() : 0)));
    }

    public CoreTask geocodeWithSuggestResult(CoreSuggestResult result)
    {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSuggestResult(getHandle(), (result != null ? result.getHandle() : 0)));
    }

    public CoreTask geocodeWithSuggestResultAndParameters(CoreSuggestResult result, CoreGeocodeParameters parameters)
    {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSuggestResultAndParameters(getHandle(), (result != null ? result.getHandle() : 0), (parameters != null ? parameters.getHandle() : 0)));
    }

    @Override
    public String getAPIKey()
    {
        byte[] nativeResult = nativeGetAPIKey(getHandle());
        // The bytes are decoded as UTF-8. A null array gives a null key, not an empty string.
        String result = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;
        return result;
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

    public CoreLocatorInfo getLocatorInfo()
    {
        return CoreLocatorInfo.createCoreLocatorInfoFromHandle(nativeGetLocatorInfo(getHandle()));
    }

    public String getURI()
    {
        // Decoded the same way as getAPIKey, and null likewise stays null.
        byte[] nativeResult = nativeGetURI(getHandle());
        String result = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;
        return result;
    }

    @Override
    public void load()
    {
        nativeLoad(getHandle());
    }

    @SuppressWarnings("unused")
    public void onDoneLoading(long nativeError)
    {
        // The error wrapper is built before the listener lookup so it can be disposed when no live
        // listener exists. When a listener is found, it receives the error and this method leaves
        // disposal to it.
        CoreError error = CoreError.createCoreErrorFromHandle(nativeError);

        // get() returns null once the weakly held listener has been collected, and that case is
        // treated like having no listener.
        CoreDoneLoadingCallbackListener doneLoadingCallback = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;

        if (doneLoadingCallback != null)
        {
            doneLoadingCallback.doneLoading(error);
        }
        else if (error != null)
        {
            error.dispose();
        }
    }

    @SuppressWarnings("unused")
    public void onLoadStatusChanged(int nativeLoadStatus)
    {
        // With no live listener the status change is dropped. Nothing needs disposing because only
        // an int arrives.
        CoreLoadStatusChangedCallbackListener loadStatusChangedCallback = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;

        if (loadStatusChangedCallback != null)
        {
            loadStatusChangedCallback.loadStatusChanged(CoreLoadStatus.fromValue(nativeLoadStatus));
        }
    }

    @SuppressWarnings("unused")
    public void onRequestRequired(long nativeRequest)
    {
        // Same ownership rule as onDoneLoading: an unclaimed request wrapper is disposed here, and
        // a claimed one is left to the listener.
        CoreRequest request = CoreRequest.createFromHandle(nativeRequest);

        CoreRequestRequiredCallbackListener requestRequiredCallback = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;

        if (requestRequiredCallback != null)
        {
            requestRequiredCallback.requestRequired(request);
        }
        else if (request != null)
        {
            request.dispose();
        }
    }

    @Override
    public void retryLoad()
    {
        nativeRetryLoad(getHandle());
    }

    public CoreTask reverseGeocode(CorePoint location)
    {
        return CoreTask.createCoreTaskFromHandle(nativeReverseGeocode(getHandle(), (location != null ? location.getHandle() : 0)));
    }

    public CoreTask reverseGeocodeWithParameters(CorePoint location, CoreReverseGeocodeParameters parameters)
    {
        return CoreTask.createCoreTaskFromHandle(nativeReverseGeocodeWithParameters(getHandle(), (location != null ? location.getHandle() : 0), (parameters != null ? parameters.getHandle() : 0)));
    }

    @Override
    public void setAPIKey(String APIKey)
    {
        nativeSetAPIKey(getHandle(), APIKey);
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
    {
        // Clears any earlier registration first, so at most one native done-loading callback
        // exists. Passing null therefore only unregisters.
        disposeDoneLoadingCallback();
        if (listener != null)
        {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0)
            {
                // Built lazily from this instance and reused by the other two setters, so
                // registering a second kind of callback creates no new helper.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The native side is handed the helper built from this instance rather than the
            // listener itself.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
    {
        // Same replace-then-register sequence as setDoneLoadingCallback.
        disposeLoadStatusChangedCallback();
        if (listener != null)
        {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)
    {
        // Same replace-then-register sequence as setDoneLoadingCallback.
        disposeRequestRequiredCallback();
        if (listener != null)
        {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public CoreTask suggest(String text)
    {
        return CoreTask.createCoreTaskFromHandle(nativeSuggest(getHandle(), text));
    }

    public CoreTask suggestWithParameters(String text, CoreSuggestParameters parameters)
    {
        return CoreTask.createCoreTaskFromHandle(nativeSuggestWithParameters(getHandle(), text, (parameters != null ? parameters.getHandle() : 0)));
    }

    /**
     * Leaves mHandle at 0. createCoreLocatorTaskFromHandle uses it and then assigns the real
     * handle.
     */
    public CoreLocatorTask()
    {
    }
}
