/*
 * Wraps a native location distance measurement held through mHandle. Getters and setters pass that
 * handle to static native methods and wrap returned handles as CoreDistance or CorePoint objects.
 * A measurement-changed callback is bridged from native code back to a Java listener, which is
 * held only through a weak reference. The native registration is tracked in
 * mMeasurementChangedCallbackHandle, so it can be torn down when the callback is replaced,
 * disposed or finalized. Disposal runs this class's callback cleanup first and the superclass
 * cleanup afterwards.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDistanceMeasurement extends CoreAnalysis {
    /**
     * Guards disposeInner so callback cleanup runs at most once, even if dispose and the finalizer
     * both reach it, possibly from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native token for the registered measurement-changed callback; 0 means none is registered,
     * and disposeMeasurementChangedCallback then skips the native teardown.
     */
    private long mMeasurementChangedCallbackHandle;

    /**
     * Weak, so registering a listener does not keep it alive; once it is collected,
     * onMeasurementChanged treats it as absent.
     */
    private WeakReference<CoreMeasurementChangedCallbackListener> mMeasurementChangedCallbackListener;

    public CoreLocationDistanceMeasurement(CorePoint startLocation, CorePoint endLocation) {
        // A null location is passed to native code as handle 0.
        long startLocationHandle = startLocation != null ? startLocation.getHandle() : 0;
        long endLocationHandle = endLocation != null ? endLocation.getHandle() : 0;
        long handle = nativeCreateWithLocations( startLocationHandle,  endLocationHandle);
        mHandle = handle;
    }

    private CoreLocationDistanceMeasurement() {
    }

    public static CoreLocationDistanceMeasurement createCoreLocationDistanceMeasurementFromHandle(long handle) {
        // Handle 0 yields null rather than a wrapper around nothing.
        if(handle == 0) {
            return null;
        }
        // Any native object held after construction is released before the instance takes
        // ownership of the supplied handle, so the wrapper owns exactly one handle.
        CoreLocationDistanceMeasurement instance = new CoreLocationDistanceMeasurement();
        if(instance.mHandle != 0) {
            CoreLocationDistanceMeasurement.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    private void disposeCallbacks() {
        disposeMeasurementChangedCallback();
    }

    private void disposeInner() {
        // compareAndSet flips the flag only on the first call; later calls from dispose or
        // finalize do nothing here.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeMeasurementChangedCallback() {
        // Destroys the native registration and clears both the token and the weak listener, so a
        // repeated call is a no-op.
        if(mMeasurementChangedCallbackHandle != 0) {
            nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(mHandle, mMeasurementChangedCallbackHandle);
            mMeasurementChangedCallbackHandle = 0;
            mMeasurementChangedCallbackListener = null;
        }
    }

    @Override
    public void dispose() {
        // The finally block lets the superclass release its resources even if the callback
        // teardown throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions from cleanup are printed instead of propagated, so the superclass
            // finalizer still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDistanceMeasurement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreDistance getDirectDistance() {
        long handle = nativeGetDirectDistance(getHandle());
        return CoreDistance.createCoreDistanceFromHandle(handle);
    }

    public CorePoint getEndLocation() {
        long handle = nativeGetEndLocation(getHandle());
        return CorePoint.createCorePointFromHandle(handle);
    }

    public CoreDistance getHorizontalDistance() {
        long handle = nativeGetHorizontalDistance(getHandle());
        return CoreDistance.createCoreDistanceFromHandle(handle);
    }

    public CorePoint getStartLocation() {
        long handle = nativeGetStartLocation(getHandle());
        return CorePoint.createCorePointFromHandle(handle);
    }

    public CoreUnitSystem getUnitSystem() {
        CoreUnitSystem returnValue = CoreUnitSystem.fromValue(nativeGetUnitSystem(getHandle()));
        return returnValue;
    }

    public CoreDistance getVerticalDistance() {
        long handle = nativeGetVerticalDistance(getHandle());
        return CoreDistance.createCoreDistanceFromHandle(handle);
    }

    /**
     * Receives three native distance handles and wraps each one first, where a 0 handle gives
     * null. If the listener is still reachable, it gets the wrapped objects. Otherwise they are
     * disposed here, so their native objects are released immediately.
     */
    public void onMeasurementChanged(long horizontalDistance, long verticalDistance, long directDistance) {
        // Copies the field to a local so a concurrent replacement cannot change the reference
        // between the null check and get().
        WeakReference<CoreMeasurementChangedCallbackListener> callbackListenerWeakReference = mMeasurementChangedCallbackListener;
        CoreMeasurementChangedCallbackListener callbackListener = callbackListenerWeakReference != null ? callbackListenerWeakReference.get() : null;
        CoreDistance coreHorizontalDistance = CoreDistance.createCoreDistanceFromHandle(horizontalDistance);
        CoreDistance coreVerticalDistance = CoreDistance.createCoreDistanceFromHandle(verticalDistance);
        CoreDistance coreDirectDistance = CoreDistance.createCoreDistanceFromHandle(directDistance);
        if (callbackListener != null) {
            callbackListener.measurementChanged(coreHorizontalDistance, coreVerticalDistance, coreDirectDistance);
        } else {
            if(coreHorizontalDistance != null) {
                coreHorizontalDistance.dispose();
            }
            if(coreVerticalDistance != null) {
                coreVerticalDistance.dispose();
            }
            if(coreDirectDistance != null) {
                coreDirectDistance.dispose();
            }
        }
    }

    public void setEndLocation(CorePoint value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetEndLocation(getHandle(), valueHandle);
    }

    public void setMeasurementChangedCallback(CoreMeasurementChangedCallbackListener callback) {
        // Any earlier registration is destroyed first, so at most one native callback is
        // registered per instance; passing null just clears it.
        disposeMeasurementChangedCallback();
        if (callback != null) {
            mMeasurementChangedCallbackListener = new WeakReference<>(callback);
            // The weak global reference helper for this object is created on the first
            // registration and cached in mWeakGlobalReferenceHelper, so later registrations reuse
            // it.
            long mWghMeasurementChangedCallback = mWeakGlobalReferenceHelper;
            if(mWghMeasurementChangedCallback == 0) {
                mWghMeasurementChangedCallback = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = mWghMeasurementChangedCallback;
            }
            mMeasurementChangedCallbackHandle = nativeSetMeasurementChangedCallback(mHandle, mWghMeasurementChangedCallback);
        }
    }

    public void setStartLocation(CorePoint value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetStartLocation(getHandle(), valueHandle);
    }

    public void setUnitSystem(CoreUnitSystem value) {
        // value must not be null; its integer code is what native code receives.
        nativeSetUnitSystem(getHandle(), value.getValue());
    }

    private static native long nativeCreateWithLocations(long startLocation, long endLocation);

    private static native void nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(long mHandle, long callback);

    private static native long nativeGetDirectDistance(long mHandle);

    private static native long nativeGetEndLocation(long mHandle);

    private static native long nativeGetHorizontalDistance(long mHandle);

    private static native long nativeGetStartLocation(long mHandle);

    private static native int nativeGetUnitSystem(long mHandle);

    private static native long nativeGetVerticalDistance(long mHandle);

    private static native void nativeSetEndLocation(long mHandle, long value);

    private static native long nativeSetMeasurementChangedCallback(long mHandle, long weakGlobalReferenceHelper);

    private static native void nativeSetStartLocation(long mHandle, long value);

    private static native void nativeSetUnitSystem(long mHandle, int value);
}
