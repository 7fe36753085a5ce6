package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

//! A features type parameter that can be submitted for GP jobs, and read from GP job results.
//! 
//! `CoreGeoprocessingFeatures` is both a GP job (and result) parameter and a requestable
//! object. When "getCanFetchOutputFeatures()" is true, "fetchOutputFeaturesAsync()" can be
//! called to get a task for the result values. Alternatively, "getFeatures()" can be checked
//! for the result value directly.
//! 
//! Use the "setRequestRequiredCallback(CoreRequestRequiredCallbackListener)" method to register a request required callback.
//! 
public class CoreGeoprocessingFeatures extends CoreGeoprocessingParameter implements CoreRequestable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    //Request required callback reference.
    private long mRequestRequiredCallbackHandle; 
    //Request required callback listener.
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    //Creates a CoreGeoprocessingFeatures instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingFeatures instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingFeatures createCoreGeoprocessingFeaturesFromHandle(long handle) {
        if (handle != 0)
        {
            // The default constructor creates a native object. It is destroyed before the passed
            // handle is taken over, and a zero handle gives null.
            CoreGeoprocessingFeatures coreGeoprocessingFeatures = new CoreGeoprocessingFeatures();
            if (coreGeoprocessingFeatures.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingFeatures.mHandle);
            }
            coreGeoprocessingFeatures.mHandle = handle;
            return coreGeoprocessingFeatures;
        }
        return null;
    }

    //Destroy handlers
    private void disposeCallbacks() {
        disposeRequestRequiredCallback();
    }

    /**
     * compareAndSet succeeds once, so the callback is released at most once across dispose and
     * finalize.
     */
    private void disposeInner() {
        //compareAndSet succeeds only once per instance, so the callbacks are released only once
        //even when dispose and finalize run on different threads.
        if (mDisposed.compareAndSet(false, true))
        {
            disposeCallbacks();
        }
    }

    //Clears the request required callback if one is set.
    private void disposeRequestRequiredCallback() {
        // A zero callback handle means nothing is registered, which makes this a no-op on repeat
        // or early calls.
        if (mRequestRequiredCallbackHandle != 0)
        {
            // This uses mHandle, so it must run before base-class disposal.
            nativeDestroyGeoprocessingFeaturesRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            // Clearing the listener makes later requests get disposed rather than delivered.
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingFeatures() {mHandle = nativeCreate();
    }

    /**
     * Constructs with the provided URL.
     * @param url The URL string.
     */
    public CoreGeoprocessingFeatures(String url) {mHandle = nativeCreateWithURL(url);
    }

    /**
     * Constructs with the provided feature set element.
     * @param featureSet
     */
    public CoreGeoprocessingFeatures(CoreElement featureSet) {mHandle = nativeCreateWithFeatureSet(featureSet != null ? featureSet.getHandle() : 0);
    }

    /**
     * Release the native memory allocations associated with this type.
     */
    @Override
    public void dispose() {
        // Callbacks go first while mHandle is valid. The finally still runs base cleanup if that
        // throws.
        try {
        disposeInner();
    } finally {
        super.dispose();
    }
    }

    /**
     * Returns a task to fetch the output features.
     * @return The task for the output features.
     */
    public CoreTask fetchOutputFeaturesAsync() {
        // Per the class description, this is meant for when getCanFetchOutputFeatures is true.
        return CoreTask.createCoreTaskFromHandle(nativeFetchOutputFeaturesAsync(this.getHandle()));
    }

    /**
     * Custom finalizer that calls dispose.
     */
    @Override
    public void finalize() throws Throwable {
        try
        {
            // Only the callbacks are released here, and errors are printed, not rethrown.
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingFeatures.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    // the flag for getting updated result
    public boolean getCanFetchOutputFeatures() {
        return nativeGetCanFetchOutputFeatures(this.getHandle());
    }

    // the features of the parameter
    public CoreElement getFeatures() {
        return CoreElement.createCoreElementFromHandle(nativeGetFeatures(this.getHandle()));
    }

    // The URL
    public String getURL() {
        byte[] resultBytes = nativeGetURL(this.getHandle());
        // A null byte array maps to null, and an empty array maps to "".
        return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
    }

    // Called from native code when a request is required. The request is passed to the listener,
    // or disposed if no listener is set.
    public void onRequestRequired(long nativeRequestRequired) {
        // The listener owns the request once it is delivered. With no live listener, it is
        // disposed here. A null request is still delivered if a listener exists.
        CoreRequest requestRequired = CoreRequest.createFromHandle(nativeRequestRequired);
        CoreRequestRequiredCallbackListener requestRequiredListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (requestRequiredListener != null)
        {
            requestRequiredListener.requestRequired(requestRequired);
        }
        else
        {
            if (requestRequired != null)
            {
                requestRequired.dispose();
            }
        }
    }

    // the features of the parameter
    public void setFeatures(CoreElement features) {
        // A null element clears by sending handle 0.
        nativeSetFeatures(this.getHandle(), features != null ? features.getHandle() : 0);
    }

    // Sets the callback listener for this instance. If null is passed, then the existing request required callback reference is cleared.
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        //Clear out the old callback if exists.
        disposeRequestRequiredCallback();

        // A null listener leaves only the clearing above in effect.
        if (requestRequiredCallbackListener != null)
        {
            // Held weakly, so registering does not keep the listener reachable.
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                // Created lazily on first registration and reused afterwards.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Stored so the matching native callback can later be destroyed.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    // The URL
    public void setURL(String url) {
        nativeSetURL(this.getHandle(), url);
    }

    //Native method declarations

    private static native long nativeCreate();

    private static native long nativeCreateWithFeatureSet(long handle);

    private static native long nativeCreateWithURL(String url);

    private static native void nativeDestroyGeoprocessingFeaturesRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeFetchOutputFeaturesAsync(long handle);

    private static native boolean nativeGetCanFetchOutputFeatures(long handle);

    private static native long nativeGetFeatures(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native void nativeSetFeatures(long handle, long features);

    private static native long nativeSetRequestRequiredCallback(long handle, long callbackHelperHandle);

    private static native void nativeSetURL(long handle, String url);
}
