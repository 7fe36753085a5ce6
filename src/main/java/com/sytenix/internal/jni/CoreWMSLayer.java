package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMSLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware {

    public CoreWMSLayer(CoreItem element)
    {
        super();
        // A null item is passed as handle 0. The other constructors follow the same convention for
        // their arguments.
        mHandle = CoreWMSLayer.nativeCreateWithItem((element != null) ? element.getHandle() : 0);
    }
    public CoreWMSLayer(String uri, CoreVector layerNames)
    {
        super();
        mHandle = CoreWMSLayer.nativeCreateWithURLAndLayerNames(uri, (layerNames != null) ? layerNames.getHandle() : 0);
    }
    public CoreWMSLayer(CoreVector layerInfos)
    {
        super();
        mHandle = CoreWMSLayer.nativeCreateWithLayerInfos((layerInfos != null) ? layerInfos.getHandle() : 0);
    }

    public static CoreWMSLayer createCoreWMSLayerFromHandle(long nativeHandle) {
        CoreWMSLayer result = null;
        // A zero handle gives null. The private constructor runs the base-class constructor. If
        // that left a handle, it is destroyed so the supplied one replaces it without leaking. The
        // result then owns nativeHandle.
        if (0 != nativeHandle) {
            result = new CoreWMSLayer();
            if (0 != result.getHandle()) {
                CoreLayer.nativeDestroy(result.getHandle());
            }
            result.mHandle = nativeHandle;
        }
        return result;
    }

    /**
     * Used by createCoreWMSLayerFromHandle, which assigns the handle after construction.
     */
    private CoreWMSLayer() {}

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private long mFullTimeExtentChangedCallbackHandle;
    /**
     * Weak so that this layer does not keep its listener reachable.
     */
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

    /**
     * Single place that tears down every native callback subscription of this layer.
     */
    private void disposeCallbacks() {

        disposeFullTimeExtentChangedCallback();
    }

    /**
     * Dispose of the Full Time Extent Changed Callback if one exists
     */
    private void disposeFullTimeExtentChangedCallback() {

        // A zero subscription handle means no callback is registered, so this does nothing.
        // Clearing both fields lets a later setter register afresh.
        if (0 != mFullTimeExtentChangedCallbackHandle) {
            CoreWMSLayer.nativeDestroyWMSLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    // Dispose of the callbacks...
    private void disposeInner() {
        // Guarded so that callbacks are torn down at most once across dispose and the finalizer.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    @Override
    public void dispose() {
        // Callback subscriptions are removed first, while the layer handle is still in place for
        // nativeDestroyWMSLayerFullTimeExtentChangedCallback. The finally makes the base class
        // release the layer even if that removal throws.
        try {
            this.disposeInner();
        } finally {
            super.dispose();
        }
    }

    // Finalizer guardian...
    @Override
    public void finalize() throws Throwable {
        // Only the callbacks are released here. The base-class finalizer runs afterwards in the
        // finally block, and any exception is printed rather than propagated.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * A table, in the form of CoreDictionary, of additional custom parameters to be passed to the service.
     */
    public CoreDictionary getCustomParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            CoreWMSLayer.nativeGetCustomParameters(getHandle())
        );
    }

    /**
     * Returns the full extent of the available time data.
     */
    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(
            CoreWMSLayer.nativeGetFullTimeExtent(getHandle())
        );
    }

    /**
     * Whether time filtering is turned on for this layer.
     */
    @Override
    public boolean getIsTimeFilteringEnabled() {
        return CoreWMSLayer.nativeGetIsTimeFilteringEnabled(getHandle());
    }

    /**
     * Gets a vector of the layer infos of this layer.
     */
    public CoreVector getLayerInfos()
    {
        return CoreVector.createCoreVectorFromHandle(
            CoreWMSLayer.nativeGetLayerInfos(getHandle())
        );
    }

    /**
     * Gets a vector of the layer names of this layer.
     */
    public CoreVector getLayerNames()
    {
        return CoreVector.createCoreVectorFromHandle(
            CoreWMSLayer.nativeGetLayerNames(getHandle())
        );
    }

    /**
     * Gets the preferred image format of this layer.
     */
    public CoreMapServiceImageFormat getPreferredImageFormat()
    {
        return CoreMapServiceImageFormat.fromValue(
            CoreWMSLayer.nativeGetPreferredImageFormat(getHandle())
        );
    }

    /**
     * The time interval used to refresh the layer.
     */
    @Override
    public long getRefreshInterval() {
        return CoreWMSLayer.nativeGetRefreshInterval(getHandle());
    }

    /**
     * A reference to the service's sublayers.
     */
    public CoreArrayObservable getSublayers()
    {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(
            CoreWMSLayer.nativeGetSublayers(getHandle())
        );
    }

    /**
     * Whether the WMS layer supports time filtering.
     */
    @Override
    public boolean getSupportsTimeFiltering() {
        return CoreWMSLayer.nativeGetSupportsTimeFiltering(getHandle());
    }

    /**
     * The temporal interval of the time aware layer.
     */
    @Override
    public CoreTimeValue getTimeInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(
            CoreWMSLayer.nativeGetTimeInterval(getHandle())
        );
    }

    /**
     * The amount by which the time extent is offset when time filtering on this layer.
     */
    @Override
    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(
            CoreWMSLayer.nativeGetTimeOffset(getHandle())
        );
    }

    /**
     * The WMS service URL of this layer.
     */
    public String getURL()
    {
        // A null buffer from native yields null; otherwise the bytes are decoded as UTF-8.
        byte[] strbuf = CoreWMSLayer.nativeGetURL(getHandle());
        if (null != strbuf) {
            return new String(strbuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Gets the WMS version of the service.
     */
    public CoreWMSVersion getVersion()
    {
        return CoreWMSVersion.fromValue(
            CoreWMSLayer.nativeGetVersion(getHandle())
        );
    }

    /**
     * Called from native to notify the callback listener
     */
    public void onFullTimeExtentChanged() {
        // The listener is held weakly. If it has been collected, or none was set, the notification
        // is dropped.
        CoreFullTimeExtentChangedCallbackListener callbackListener = (mFullTimeExtentChangedCallbackListener != null) ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (null != callbackListener) {
            callbackListener.fullTimeExtentChanged();
        }
    }

    /**
     * Sets the table, in the form of CoreDictionary, of additional custom parameters to be passed to the service.
     */
    public void setCustomParameters(CoreDictionary customParameters) {
        CoreWMSLayer.nativeSetCustomParameters(getHandle(), (customParameters != null) ? customParameters.getHandle() : 0);
    }

    /**
     * Setter for the CoreFullTimeExtentChangedCallbackListener
     */
    @Override
    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener callbackListener) {
        // Any existing subscription is removed first, so at most one listener is registered at a
        // time. Passing null simply unsubscribes.
        disposeFullTimeExtentChangedCallback();  // dispose of callback if one exists
        if (callbackListener != null) {
            // create weak reference to the callback listener
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(callbackListener);
            // Setup a weak global ref helper to use when setting up the callback...
            // Only do this if one does not already exist
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Set the callback
            mFullTimeExtentChangedCallbackHandle = CoreWMSLayer.nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Turns time filtering on or off for this layer.
     */
    @Override
    public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
        CoreWMSLayer.nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
    }

    /**
     * Sets the preferred image format of this layer.
     */
    public void setPreferredImageFormat(CoreMapServiceImageFormat preferredImageFormat)
    {
        // A null format throws NullPointerException here, before any native call.
        CoreWMSLayer.nativeSetPreferredImageFormat(getHandle(), preferredImageFormat.getValue());
    }

    /**
     * Sets the time interval used to refresh the layer.
     */
    @Override
    public void setRefreshInterval(long interval) {
        CoreWMSLayer.nativeSetRefreshInterval(getHandle(), interval);
    }

    /**
     * Sets the amount by which the time extent is offset when time filtering on this layer.
     */
    @Override
    public void setTimeOffset(CoreTimeValue timeOffset) {
        CoreWMSLayer.nativeSetTimeOffset(getHandle(), (timeOffset != null) ? timeOffset.getHandle() : 0);
    }

    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithURLAndLayerNames(String url_java, long layerNames);
    private static native long nativeCreateWithLayerInfos(long layerInfos);

    private static native long nativeGetCustomParameters(long handle_);
    private static native long nativeGetFullTimeExtent(long handle_);
    private static native boolean nativeGetIsTimeFilteringEnabled(long handle_);
    private static native long nativeGetLayerInfos(long handle_);
    private static native long nativeGetLayerNames(long handle_);
    private static native int nativeGetPreferredImageFormat(long handle_);
    private static native long nativeGetRefreshInterval(long handle_);
    private static native long nativeGetSublayers(long handle_);
    private static native boolean nativeGetSupportsTimeFiltering(long handle_);
    private static native long nativeGetTimeInterval(long handle_);
    private static native long nativeGetTimeOffset(long handle_);
    private static native byte[] nativeGetURL(long handle_);
    private static native int nativeGetVersion(long handle_);
    /**
     * Returns a subscription handle. The value 0 is treated as "no subscription" by
     * disposeFullTimeExtentChangedCallback.
     */
    private static native long nativeSetFullTimeExtentChangedCallback(long handle_, long weakGlobalHelper);
    private static native void nativeDestroyWMSLayerFullTimeExtentChangedCallback(long handle_, long subscriptionHandle);
    private static native void nativeSetCustomParameters(long handle_, long customParameters);
    private static native void nativeSetIsTimeFilteringEnabled(long handle_, boolean isTimeFilteringEnabled);
    private static native void nativeSetPreferredImageFormat(long handle_, int preferredImageFormat);
    private static native void nativeSetRefreshInterval(long handle_, long interval);
    private static native void nativeSetTimeOffset(long handle_, long timeOffset);
}
