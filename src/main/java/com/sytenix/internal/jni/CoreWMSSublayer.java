package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the sublayer of a WMS Service, which is a single renderable layer from the WMS Service.
 */
public class CoreWMSSublayer implements Closeable, CoreInstanceId, CoreLayerContent {

    static {
        // Runs ArcGISEnvironment.initialize() before any native method of this class can be
        // called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Whether or not this instance has been disposed.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Internal handle storing a pointer to the native object.
     */
    protected long mHandle;

    /**
     * Used to hold the value returned by getInstanceId()
     */
    private volatile Long mInstanceId;

    /**
     * Internal handle storing a weak global reference helper reference.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Handle to a subLayerContentChanged callback registered with the native object.
     */
    private long mSubLayerContentChangedCallbackHandle;

    /**
     * Keeps track of a weak reference subLayerContentChanged callback registered from the Java side.
     */
    private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

    /**
     * Creates a CoreWMSSublayer from an existing native handle.
     * This method allows a Core object to be created using a handle created from native code.
     *
     * @param nativeHandle The native handle of the object to be constructed.
     */
    public static CoreWMSSublayer createCoreWMSSublayerFromHandle(long nativeHandle) {
        // A zero handle yields null, never a wrapper around nothing.
        if (nativeHandle == 0) return null;

        CoreWMSSublayer outCoreWMSSublayer = new CoreWMSSublayer();
        if (outCoreWMSSublayer.mHandle != 0) nativeDestroy(outCoreWMSSublayer.mHandle);
        // The wrapper takes ownership of the handle and destroys it when disposed.
        outCoreWMSSublayer.mHandle = nativeHandle;
        return outCoreWMSSublayer;
    }

    /**
     * Disposes all of the callbacks that have been registered.
     */
    private void disposeCallbacks() {
        disposeSubLayerContentChangedCallback();
    }

    /**
     * @hidden
     */
    private void disposeInner() {
        // Runs once; callbacks are removed while mHandle is still valid, then the helper and then
        // the native object are destroyed.
        if (this.mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (this.mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                this.mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later calls pass 0 instead of a pointer that has been freed.
            this.mHandle = 0;
        }
    }

    /**
     * Disposes the subLayerContentChanged callback.
     */
    private void disposeSubLayerContentChangedCallback() {
        if (this.mSubLayerContentChangedCallbackHandle != 0) {
            // Native deregistration comes first; only then are the Java fields cleared.
            nativeDestroyWMSSublayerSubLayerContentChangedCallback(this.mHandle, this.mSubLayerContentChangedCallbackHandle);
            this.mSubLayerContentChangedCallbackHandle = 0;
            this.mSubLayerContentChangedCallbackListener = null;
        }
    }

    /**
     * Create a copy of this CoreWMSSublayer.
     */
    @Override
    public CoreWMSSublayer clone() {
        // The clone is a separate wrapper with its own handle and must be disposed on its own; it
        // is null if native code returns 0.
        return createCoreWMSSublayerFromHandle(nativeClone(getHandle()));
    }

    /**
     * Calls {@link CoreWMSSublayer#dispose()}
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Explicitly destroys the native CoreWMSSublayer.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Compares this sublayer with another one through their native objects.
     */
    public boolean equals(CoreWMSSublayer otherObject) {
        // This overloads Object.equals rather than overriding it, so equals(Object) and hash-based
        // collections still compare by identity. A null argument is sent as handle 0.
        return nativeEquals(getHandle(), otherObject != null ? otherObject.getHandle() : 0);
    }

    /**
     * Gets the legend infos associated with the layer.
     *
     * @return Legend infos for the layer.
     */
    @Override
    public CoreTask fetchLegendInfos() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    }

    /**
     * @hidden
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        // Exceptions are caught so they do not escape the finalizer, and super.finalize always
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSSublayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Indicates whether the visibility for the layer can be changed.
     */
    @Override
    public boolean getCanChangeVisibility() {
        return nativeGetCanChangeVisibility(getHandle());
    }

    /**
     * Get the name of the style that will be requested for the layer.
     *
     * @return The name of the style that will be requested for the sublayer, or null.
     */
    public String getCurrentStyle() {
        // A null return means no style is set.
        byte[] returnVal = nativeGetCurrentStyle(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * This handle is encapsulated and has no meaningful value outside of this class.
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Gets the instanceId for the LayerContent. The value is fetched once and then cached.
     */
    @Override
    public Long getInstanceId() {
        // The id is read from native code once and then cached. Two threads may both fetch it on
        // first use, and whichever writes last is kept.
        if (this.mInstanceId == null) {
            // mInstanceId is volatile, so other threads see the cached value once it has been
            // written.
            this.mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return this.mInstanceId;
    }

    /**
     * Indicates whether the layer contents should be visible when rendered in a map.
     */
    @Override
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    /**
     * The name of the layer.
     */
    @Override
    public String getName() {
        byte[] returnVal = nativeGetName(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Indicates whether the layer should display in its parent's legend.
     */
    @Override
    public boolean getShowInLegend() {
        return nativeGetShowInLegend(getHandle());
    }

    /**
     * An observable collection of child layer contents for any associated sublayers.
     */
    @Override
    public CoreArrayObservable getSubLayerContents() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    }

    /**
     * Gets the information object associated with the sublayer.
     *
     * @return The information about the sublayer.
     */
    public CoreWMSLayerInfo getSublayerInfo() {
        return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetSublayerInfo(getHandle()));
    }

    /**
     * Returns a boolean value indicating whether the layer can be displayed at the given scale.
     *
     * @param mapScale The map scale.
     * @return True if the layer can be displayed and false if it cannot be displayed.
     */
    @Override
    public boolean isVisibleAtScale(double mapScale) {
        return nativeIsVisibleAtScale(getHandle(), mapScale);
    }

    /**
     * Native to Java callback for SubLayerContentChangedCallbackListener. Dispatches the sender-less event to
     * the registered Java listener.
     */
    @SuppressWarnings("unused")
    public void onSubLayerContentChanged() {
        // The listener is held weakly; if it has been collected, the event is dropped.
        CoreSubLayerContentChangedCallbackListener listener = mSubLayerContentChangedCallbackListener != null ?
                mSubLayerContentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.subLayerContentChanged();
        }
    }

    /**
     * Set the name of the style that will be requested for the layer.
     *
     * @param currentStyle The name of the style to request for the sublayer.
     */
    public void setCurrentStyle(String currentStyle) {
        // The style is passed as a Java String, while the getters return UTF-8 bytes.
        nativeSetCurrentStyle(getHandle(), currentStyle);
    }

    /**
     * Controls whether the current layer or sublayer displays in the map view.
     */
    @Override
    public void setIsVisible(boolean isVisible) {
        nativeSetIsVisible(getHandle(), isVisible);
    }

    /**
     * Sets whether the layer should display in the legend.
     */
    @Override
    public void setShowInLegend(boolean showInLegend) {
        nativeSetShowInLegend(getHandle(), showInLegend);
    }

    /**
     * Set the subLayerContentChanged callback.
     */
    @Override
    public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener subLayerContentChangedCallbackListener) {
        // Any earlier registration is removed first; passing null just unregisters.
        disposeSubLayerContentChangedCallback();
        if (subLayerContentChangedCallbackListener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly.
            this.mSubLayerContentChangedCallbackListener = new WeakReference<>(subLayerContentChangedCallbackListener);
            // The helper is created lazily, reused for later registrations, and destroyed only in
            // disposeInner.
            if (this.mWeakGlobalReferenceHelper == 0) this.mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            this.mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(this.mHandle,
                    this.mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeClone(long mHandle);

    /**
     * Destroys the object created from the native handle.
     * The native handle is invalidated after this call and should not be reused.
     */
    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyWMSSublayerSubLayerContentChangedCallback(long handle,
                                                                                      long callbackHandle);

    private static native boolean nativeEquals(long mHandle, long otherObject);

    private static native long nativeFetchLegendInfos(long mHandle);

    private static native boolean nativeGetCanChangeVisibility(long mHandle);

    private static native byte[] nativeGetCurrentStyle(long mHandle);

    private static native long nativeGetInstanceId(long mHandle);

    private static native boolean nativeGetIsVisible(long mHandle);

    private static native byte[] nativeGetName(long mHandle);

    private static native boolean nativeGetShowInLegend(long mHandle);

    private static native long nativeGetSubLayerContents(long mHandle);

    private static native long nativeGetSublayerInfo(long mHandle);

    private static native boolean nativeIsVisibleAtScale(long mHandle, double mapScale);

    private static native void nativeSetCurrentStyle(long mHandle, String currentStyle);

    private static native void nativeSetIsVisible(long mHandle, boolean isVisible);

    private static native void nativeSetShowInLegend(long mHandle, boolean showInLegend);

    private static native long nativeSetSubLayerContentChangedCallback(long handle,
                                                                       long weakGlobalReferenceHelper);
}
