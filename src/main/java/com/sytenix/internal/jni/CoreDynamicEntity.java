/*
 * Wraps a native dynamic entity handle, exposing its attributes, geometry, ids and observations,
 * and lets one listener receive change events. Getters pass the handle to static natives and wrap
 * the handles they return. To register a listener, the code creates a weak global reference helper
 * for this object and passes it to the native setter. onDynamicEntityChangedEvent then hands
 * change info to the listener, which is held only weakly. Teardown runs once: it removes the
 * callback registration, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntity implements Closeable, CoreGeoElement, CoreInstanceId {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native registration handle for the change callback; zero means none is registered, which
     * disposeDynamicEntityChangedEventCallback checks before removing it.
     */
    private long mDynamicEntityChangedEventCallbackHandle;
    /**
     * Held weakly so this object does not keep the listener alive; the caller must keep its own
     * strong reference or events stop reaching it.
     */
    private WeakReference<CoreDynamicEntityChangedCallbackListener> mDynamicEntityChangedEventCallbackListener;
    /**
     * Cache for getInstanceId; volatile so a value written by one thread is seen by others.
     */
    private volatile Long mInstanceId;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle; otherwise the wrapper adopts the handle.
     */
    public static CoreDynamicEntity createCoreDynamicEntityFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntity obj = new CoreDynamicEntity();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }
    
    private void disposeCallbacks() {
        disposeDynamicEntityChangedEventCallback();
    }
    
    private void disposeDynamicEntityChangedEventCallback() {
        // Unregisters only when a registration exists and passes the entity handle too, so this
        // must run before disposal clears mHandle.
        if (mDynamicEntityChangedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDynamicEntityChangedEventCallback(mHandle, mDynamicEntityChangedEventCallbackHandle);
            mDynamicEntityChangedEventCallbackHandle = 0;
            mDynamicEntityChangedEventCallbackListener = null;
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because the removal call needs the still-valid mHandle;
            // the helper is destroyed only after no registration can use it.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    @Override
    public CorePoint computeCalloutLocation(CorePoint selectedLocation, CoreMapView mapView) {
        // A null argument is sent to the native call as handle 0.
        long selectedLocationHandle = 0;

        if (selectedLocation != null)
        {
            selectedLocationHandle = selectedLocation.getHandle();
        }

        long mapViewHandle = 0;

        if (mapView != null)
        {
            mapViewHandle = mapView.getHandle();
        }

        return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), selectedLocationHandle, mapViewHandle));
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntity.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    public long getEntityId() {
        return nativeGetEntityId(getHandle());
    }

    @Override
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The native id is fetched on the first call only; later calls return the cached Long
        // without calling into native code.
        if (mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId;
    }

    public CoreDynamicEntityObservation getLatestObservation() {
        return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetLatestObservation(getHandle()));
    }

    public CoreArray getObservations(int maximumOfLatestObservations) {
        // The requested count goes straight to the native call; no range check is made here.
        return CoreArray.createFromHandle(nativeGetObservations(getHandle(), maximumOfLatestObservations));
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeComputeCalloutLocation(long handle, long selectedLocationHandle, long mapViewHandle);

    private static native void nativeDestroyDynamicEntityDynamicEntityChangedEventCallback(long handle, long callbackHandle);

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetEntityId(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetLatestObservation(long handle);

    private static native long nativeGetObservations(long handle, int maximumOfLatestObservations);

    private static native long nativeSetDynamicEntityChangedEventCallback(long handle, long callbackHandle);

    private static native void nativeSetGeometry(long handle, long geometryHandle);
    
    public void onDynamicEntityChangedEvent(long dynamicEntityChangedInfoHandle) {
        // A zero info handle yields a null info, which is passed on as null if a listener is live.
        CoreDynamicEntityChangedInfo dynamicEntityChangedInfo = CoreDynamicEntityChangedInfo.createCoreDynamicEntityChangedInfoFromHandle(dynamicEntityChangedInfoHandle);
        CoreDynamicEntityChangedCallbackListener listener = null;

        if (mDynamicEntityChangedEventCallbackListener != null) {
            listener = mDynamicEntityChangedEventCallbackListener.get();
        }

        // When the listener is live, it receives the info and this method does not dispose it.
        // When the weak reference was cleared or none was set, the info is disposed here.
        if (listener != null) {
            listener.dynamicEntityChanged(dynamicEntityChangedInfo);
        }
        else {
            if (dynamicEntityChangedInfo != null) {
                dynamicEntityChangedInfo.dispose();
            }
        }
    }
    
    public void setDynamicEntityChangedEventCallback(CoreDynamicEntityChangedCallbackListener listener) {
        // Any earlier registration is removed first, so at most one listener is registered;
        // passing null just clears it.
        disposeDynamicEntityChangedEventCallback();

        if (listener != null) {
            mDynamicEntityChangedEventCallbackListener = new WeakReference<>(listener);

            // The helper is created once and reused by later registrations; it is freed only in
            // disposeInner.
            if (mWeakGlobalReferenceHelper == 0){
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            mDynamicEntityChangedEventCallbackHandle = nativeSetDynamicEntityChangedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
        
    }

    @Override
    public void setGeometry(CoreGeometry geometry) {
        // A null geometry is sent as handle 0.
        nativeSetGeometry(getHandle(), (geometry != null ? geometry.getHandle() : 0));
    }
    
    public CoreDynamicEntity() {
        // Use a factory method to construct
    }
}
