package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

//! A file type parameter that can be submitted for GP jobs, and downloaded from GP job results.
//! 
//! `CoreGeoprocessingDataFile` is both a GP job (and result) parameter and a requestable
//! object. For data file result values, "fetchFileAsync()" can be called to get a
//! "Task" to download the file to a provided local path.
//! 
//! Use the "setRequestRequiredCallback(CoreRequestRequiredCallbackListener)" method to register a request required callback.
//! 
public class CoreGeoprocessingDataFile extends CoreGeoprocessingParameter implements CoreRequestable {
    /**
     * Guards the one-time release of the request required callback, which both dispose and
     * finalize attempt.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    //Request required callback reference.
    private long mRequestRequiredCallbackHandle; 
    //Request required callback listener.
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    //Creates a CoreGeoprocessingDataFile instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingDataFile instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingDataFile createCoreGeoprocessingDataFileFromHandle(long handle) {
        if (handle != 0)
        {
            // The default constructor allocates its own native object. That object is destroyed
            // before the given handle is adopted so it does not leak. The returned instance then
            // owns the passed handle.
            CoreGeoprocessingDataFile coreGeoprocessingDataFile = new CoreGeoprocessingDataFile();
            if (coreGeoprocessingDataFile.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingDataFile.mHandle);
            }
            coreGeoprocessingDataFile.mHandle = handle;
            return coreGeoprocessingDataFile;
        }
        return null;
    }

    //Destroy handlers
    private void disposeCallbacks() {
        disposeRequestRequiredCallback();
    }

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
        // A zero handle means no callback is registered. Calling this twice, or before any
        // callback is set, does nothing.
        if (mRequestRequiredCallbackHandle != 0)
        {
            // This needs mHandle to still refer to the native object, which is why dispose runs it
            // before super.dispose.
            nativeDestroyGeoprocessingDataFileRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            // The listener is dropped as well, so a later onRequestRequired disposes the request
            // instead of handing it to the old listener.
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingDataFile() {mHandle = nativeCreate();
    }

    /**
     * Constructs with the provided URL.
     * @param url The URL string.
     */
    public CoreGeoprocessingDataFile(String url) {mHandle = nativeCreateWithURL(url);
    }

    /**
     * Release the native memory allocations associated with this type.
     */
    @Override
    public void dispose() {
        // Callbacks are released first, while mHandle is still set. The finally makes the
        // base-class cleanup run even if that release throws.
        try {
        disposeInner();
    } finally {
        super.dispose();
    }
    }

    /**
     * Starts fetching the file to the provided local path.
     * @param downloadPath the local path to download the file to.
     * @return The task for the download.
     */
    public CoreTask fetchFileAsync(String downloadPath) {
        return CoreTask.createCoreTaskFromHandle(nativeFetchFileAsync(this.getHandle(), downloadPath));
    }

    /**
     * Custom finalizer that calls dispose.
     */
    @Override
    public void finalize() throws Throwable {
        try
        {
            // Only the callbacks are released here. Exceptions are printed rather than rethrown,
            // and super.finalize always runs.
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingDataFile.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * The input file path for the job parameter.
     */
    public String getInputFilePath() {
        // Native strings arrive as UTF-8 bytes. A null array maps to null, and an empty array maps
        // to "".
        byte[] resultBytes = nativeGetInputFilePath(this.getHandle());
        return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The download URL of the parameter or result. 
     */
    public String getURL() {
        // Decoded the same way as the input file path, so a null result stays null.
        byte[] resultBytes = nativeGetURL(this.getHandle());
        return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The upload Id of the parameter or result.
     */
    public String getUploadId() {
        byte[] resultBytes = nativeGetUploadId(this.getHandle());
        return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Called from native code when a request is required. The request is passed to the listener,
     * or disposed if no listener is set.
     * @param nativeRequestRequired
     */
    public void onRequestRequired(long nativeRequestRequired) {
        // The listener takes over the request. Without a listener, the request is disposed here so
        // the native request is not left unreleased. A null request is still passed to a listener
        // if one exists.
        CoreRequest requestRequired = CoreRequest.createFromHandle(nativeRequestRequired);
        // The listener is held weakly. Once the caller drops it, this resolves to null and the
        // request is disposed.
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

    /**
     * The input file path for the job parameter.
     * @param inputFilePath
     */
    public void setInputFilePath(String inputFilePath) {
        nativeSetInputFilePath(this.getHandle(), inputFilePath);
    }

    /**
     * Sets the callback listener for this instance. If null is passed, then the existing request required callback reference is cleared.
     * @param requestRequiredCallbackListener
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        //Clear out the old callback if exists.
        disposeRequestRequiredCallback();

        // Passing null only clears, which leaves no callback registered.
        if (requestRequiredCallbackListener != null)
        {
            // A weak reference keeps this object from holding the listener alive.
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
            // The helper is created once and reused by every later registration on this instance.
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so disposeRequestRequiredCallback can unregister exactly
            // this callback.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The download URL of the parameter or result.
     * @param url
     */
    public void setURL(String url) {
        nativeSetURL(this.getHandle(), url);
    }

    /**
     * The upload Id of the parameter or result. 
     * @param uploadId
     */
    public void setUploadId(String uploadId) {
        nativeSetUploadId(this.getHandle(), uploadId);
    }

    //Native method declarations

    private static native long nativeCreate();

    private static native long nativeCreateWithURL(String url);

    private static native void nativeDestroyGeoprocessingDataFileRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeFetchFileAsync(long handle, String localPath);

    private static native byte[] nativeGetInputFilePath(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native byte[] nativeGetUploadId(long handle);

    private static native void nativeSetInputFilePath(long handle, String filePath);

    private static native long nativeSetRequestRequiredCallback(long handle, long callbackHelperHandle);

    private static native void nativeSetURL(long handle, String url);

    private static native void nativeSetUploadId(long handle, String parameterValue);
}
