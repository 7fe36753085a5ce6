package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native search-result handle and can forward native request callbacks to a listener. The
 * native object is freed once, by whichever of dispose, close or the finalizer runs first.
 */
public class CoreSymbolStyleSearchResult implements Closeable, CoreRequestable {

    /**
     * Returns null for a zero handle. Otherwise any handle the new instance already holds is
     * destroyed first, so the object owns exactly the handle passed in.
     */
    public static CoreSymbolStyleSearchResult createCoreSymbolStyleSearchResultFromHandle(
            long handle) {
        CoreSymbolStyleSearchResult result = null;
        if (handle != 0) {
            result = new CoreSymbolStyleSearchResult();
            if (result.mHandle != 0) {
                CoreSymbolStyleSearchResult.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    // Disposed state.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Callback handle.
    private long mRequestRequiredCallbackHandle;

    // Callback listener.
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    // Handles dispose of callbacks.
    private void disposeCallbacks() {

        disposeRequestRequiredCallback();
    }

    // Disposes the class.
    private void disposeInner() {
        // The compare-and-set lets only the first of dispose, close and the finalizer do the
        // teardown; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {

            // Callbacks go first because unregistering them needs the native handle, which is
            // destroyed below.
            disposeCallbacks();

            // Destroy the reference
            if (mWeakGlobalReferenceHelper != 0) {
                // The helper is released only after the callback that was given it has been
                // unregistered.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // After this, getHandle returns 0, and every later native call on this object receives
            // 0.
            mHandle = 0;
        }
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the CoreSymbolStyleSearchResult.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Only Exception is caught, so the finalizer logs it instead of letting it escape;
        // super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the category of the search result, or null if there is none.
     */
    public String getCategory() {

        // Native text arrives as UTF-8 bytes, and a null array maps to a null string. The other
        // string getters follow the same rule.
        byte[] buffer = nativeGetCategory(getHandle());
        return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
    }

    /**
     * <b>INTERNAL ONLY:</b> gets the handle property.
     *
     * @return the handle.
     */
    public long getHandle() {

        return mHandle;
    }

    /**
     * Gets the key of the symbol in the style.
     */
    public String getKey() {

        byte[] buffer = nativeGetKey(getHandle());
        return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the name of the symbol.
     */
    public String getName() {

        byte[] buffer = nativeGetName(getHandle());
        return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the symbol for this search result.
     */
    public CoreSymbol getSymbol() {

        long nativeHandle = nativeGetSymbol(getHandle());
        return CoreSymbol.createFromHandle(nativeHandle);
    }

    /**
     * Gets a task that fetches the symbol for this search result.
     */
    public CoreTask getSymbolAsync() {

        return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle()));
    }

    /**
     * Gets the class name of the symbol for this search result.
     */
    public String getSymbolClass() {

        byte[] buffer = nativeGetSymbolClass(getHandle());
        return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the tags for this search result.
     */
    public CoreArray getTags() {

        long nativeHandle = nativeGetTags(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    /**
     * Receives a native request handle. With a live listener the request is handed over and not
     * disposed here. If no listener was set, or it has been garbage collected, the request is
     * disposed so its native handle is freed.
     */
    public void onRequestRequired(long requestObject) {
        CoreRequest request = CoreRequest.createFromHandle(requestObject);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) listener = mRequestRequiredCallbackListener.get();
        if (listener != null) {
            listener.requestRequired(request);
        } else {
            // Free the request handle.
            if (request != null) {
                request.dispose();
            }
        }
    }

    /**
     * Sets the callback that will be invoked when the caller is required to process next Request.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {

        // Dispose of any previous callback.
        disposeRequestRequiredCallback();

        // Set the callback.
        if (requestRequiredCallbackListener != null) {
            // The listener is held weakly, so the caller must keep its own reference to it. Once
            // it is collected, incoming requests are just disposed.
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
            
            // See if we already have a helper.
            if (mWeakGlobalReferenceHelper == 0) {
                // One helper per object, created on the first registration and reused by later
                // ones until disposeInner releases it.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            // Only reached for a non-null listener; a null argument just clears the previous
            // registration.
            mRequestRequiredCallbackHandle = CoreSymbolStyleSearchResult.nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    // Disposes the request required callback.
    private void disposeRequestRequiredCallback() {
        // Zero means nothing is registered, so repeated calls do nothing and leave the listener
        // field as it is.
        if (mRequestRequiredCallbackHandle != 0) {
            CoreSymbolStyleSearchResult.nativeDestroySymbolStyleSearchResultRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    //
    // Native methods:
    //

    private static native void nativeDestroySymbolStyleSearchResultRequestRequiredCallback(long nativeHandle, long requestRequiredCallbackHandle);

    private static native byte[] nativeGetCategory(long nativeHandle);

    private static native byte[] nativeGetKey(long nativeHandle);

    private static native byte[] nativeGetName(long nativeHandle);

    private static native long nativeGetSymbol(long nativeHandle);

    private static native long nativeGetSymbolAsync(long nativeHandle);

    private static native byte[] nativeGetSymbolClass(long nativeHandle);

    private static native long nativeGetTags(long nativeHandle);

    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long weakGlobalReferenceHelper);

    public static native void nativeDestroy(long nativeHandle);

    static {
        // Runs when the class is initialized, before any of its methods, native ones included, can
        // be called.
        ArcGISEnvironment.initialize();
    }
}
