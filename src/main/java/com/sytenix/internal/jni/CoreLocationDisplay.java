/*
 * Wraps a native location display object that is reached through the long handle mHandle. Each
 * getter and setter passes that handle to a static native method. Object results come back as
 * handles and are wrapped through createFromHandle; enum values cross as ints through fromValue
 * and getValue. There are three change events: auto-pan mode, location and status. Each is
 * registered by giving native code one shared weak global reference helper for this object, and
 * the public on... methods turn raw native values into Java types for listeners that are held only
 * weakly. Disposal runs at most once, through close, dispose or finalize. It removes the callbacks
 * first, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDisplay implements Closeable, CoreInstanceId {
    /**
     * Handle of the native object. 0 means there is none or it has been disposed. Every accessor
     * passes it unchecked, so a call after dispose hands 0 to native code.
     */
    protected long mHandle;

    static {
        // Runs once when the class loads, so the environment is initialized before nativeCreate or
        // any other native method here is reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Caches the native instance id after the first getInstanceId call. It is volatile so other
     * threads see the cached value. Two threads that race may each call nativeGetInstanceId once.
     */
    private volatile Long mInstanceId;
    /**
     * Flips from false to true once, so cleanup runs a single time even when close, dispose and
     * the finalizer all run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * For each event, a WeakReference to the listener is paired with the native callback handle
     * returned at registration. A handle of 0 means the event is not registered, and the
     * dispose... methods test exactly that.
     */
    private WeakReference<CoreAutoPanModeChangedCallbackListener> mAutoPanModeChangedCallbackListener;
    private long mAutoPanModeChangedCallbackHandle;
    private WeakReference<CoreLocationDisplayLocationChangedCallbackListener> mLocationChangedCallbackListener;
    private long mLocationChangedCallbackHandle;
    private WeakReference<CoreLocationDisplayStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;
    /**
     * Created lazily on the first callback registration and shared by all three events. It is
     * freed in disposeInner only after every callback has been removed.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Returns null for handle 0. The constructor always makes a fresh native object through
     * nativeCreate, so that object is destroyed before handle replaces it; otherwise it would be
     * lost with no Java reference left to free it.
     */
    public static CoreLocationDisplay createCoreLocationDisplayFromHandle(long handle) {
        CoreLocationDisplay result = null;
        if (handle != 0) {
            result = new CoreLocationDisplay();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationDisplay() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();

    /**
     * Unregisters the native callback with the current mHandle, then clears both fields so that a
     * later set call starts fresh. It does nothing when the handle is already 0.
     */
    private void disposeAutoPanModeChangedCallback() {
        if (mAutoPanModeChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayAutoPanModeChangedCallback(mHandle, mAutoPanModeChangedCallbackHandle);
            mAutoPanModeChangedCallbackHandle = 0;
            mAutoPanModeChangedCallbackListener = null;
        }
    }

    private void disposeLocationChangedCallback() {
        if (mLocationChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
            mLocationChangedCallbackHandle = 0;
            mLocationChangedCallbackListener = null;
        }
    }

    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    private void disposeCallbacks() {
        disposeAutoPanModeChangedCallback();
        disposeLocationChangedCallback();
        disposeStatusChangedCallback();
    }

    /**
     * compareAndSet lets only the first caller through, across threads. The callbacks are
     * destroyed while mHandle is still non-zero because their native destroy calls need it. They
     * are also removed before the helper they were registered with is freed.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            this.disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Cleared even when it was already 0, so any later accessor passes 0 to native code
            // rather than a freed handle.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDisplay.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Public and static, so createCoreLocationDisplayFromHandle can free the object made by its
     * constructor without going through disposeInner.
     */
    public static native void nativeDestroy(long locationDisplay);

    /**
     * Every symbol getter follows this pattern: it fetches a handle from native code and wraps it
     * in a new CoreSymbol through createFromHandle, so each call returns a new wrapper object.
     */
    public CoreSymbol getAccuracySymbol() {
        long resultHandle = nativeGetAccuracySymbol(getHandle());
        CoreSymbol acquiringSymbol = CoreSymbol.createFromHandle(resultHandle);

        return acquiringSymbol;
    }

    private static native long nativeGetAccuracySymbol(long handle);

    public CoreSymbol getAcquiringSymbol() {
        long resultHandle = nativeGetAcquiringSymbol(getHandle());
        CoreSymbol acquiringSymbol = CoreSymbol.createFromHandle(resultHandle);

        return acquiringSymbol;
    }

    private static native long nativeGetAcquiringSymbol(long handle);

    /**
     * Native code returns an int code. A code with no matching constant goes to
     * ErrorReporter.fail.
     */
    public CoreLocationDisplayAutoPanMode getAutoPanMode() {
        int resultHandle = nativeGetAutoPanMode(getHandle());
        CoreLocationDisplayAutoPanMode autoPanMode = CoreLocationDisplayAutoPanMode.fromValue(resultHandle);

        return autoPanMode;
    }

    private static native int nativeGetAutoPanMode(long handle);

    public CoreSymbol getCourseSymbol() {
        long resultHandle = nativeGetCourseSymbol(getHandle());
        CoreSymbol courseSymbol = CoreSymbol.createFromHandle(resultHandle);

        return courseSymbol;
    }

    private static native long nativeGetCourseSymbol(long handle);

    /**
     * Same pattern as the symbol getters, but the handle is wrapped as a CoreLocationDataSource.
     */
    public CoreLocationDataSource getDataSource() {
        long resultHandle = nativeGetDataSource(getHandle());
        CoreLocationDataSource dataSource = CoreLocationDataSource.createFromHandle(resultHandle);

        return dataSource;
    }

    private static native long nativeGetDataSource(long handle);

    public CoreSymbol getDefaultSymbol() {
        long resultHandle = nativeGetDefaultSymbol(getHandle());
        CoreSymbol defaultSymbol = CoreSymbol.createFromHandle(resultHandle);

        return defaultSymbol;
    }

    private static native long nativeGetDefaultSymbol(long handle);

    public long getHandle() {
        return mHandle;
    }

    /**
     * Numeric and boolean getters return the native value unchanged; the local copy does no
     * conversion.
     */
    public double getHeading() {
        double resultHandle = nativeGetHeading(getHandle());
        double heading = resultHandle;

        return heading;
    }

    private static native double nativeGetHeading(long handle);

    public CoreSymbol getHeadingSymbol() {
        long resultHandle = nativeGetHeadingSymbol(getHandle());
        CoreSymbol headingSymbol = CoreSymbol.createFromHandle(resultHandle);

        return headingSymbol;
    }

    private static native long nativeGetHeadingSymbol(long handle);

    public double getInitialZoomScale() {
        double resultHandle = nativeGetInitialZoomScale(getHandle());
        double initialZoomScale = resultHandle;

        return initialZoomScale;
    }

    private static native double nativeGetInitialZoomScale(long handle);

    @Override
    public Long getInstanceId() {
        if (mInstanceId != null) {
            return mInstanceId;
        }

        // The assignment caches and returns the id in one expression. new Long always makes a
        // separate object, so callers should compare ids with equals, not ==.
        return mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }

    private static native long nativeGetInstanceId(long handle);

    public CoreLocation getLocation() {
        long resultHandle = nativeGetLocation(getHandle());
        CoreLocation location = CoreLocation.createFromHandle(resultHandle);

        return location;
    }

    private static native long nativeGetLocation(long handle);

    /**
     * The map location is wrapped through CorePoint.createCorePointFromHandle rather than a
     * createFromHandle method.
     */
    public CorePoint getMapLocation() {
        long resultHandle = nativeGetMapLocation(getHandle());
        CorePoint mapLocation = CorePoint.createCorePointFromHandle(resultHandle);

        return mapLocation;
    }

    private static native long nativeGetMapLocation(long handle);

    public float getNavigationPointHeightFactor() {
        float resultHandle = nativeGetNavigationPointHeightFactor(getHandle());
        float navigationPointHeightFactor = resultHandle;

        return navigationPointHeightFactor;
    }

    private static native float nativeGetNavigationPointHeightFactor(long handle);

    public float getOpacity() {
        float resultHandle = nativeGetOpacity(getHandle());
        float opacity = resultHandle;

        return opacity;
    }

    private static native float nativeGetOpacity(long handle);

    public CoreSymbol getPingAnimationSymbol() {
        long resultHandle = nativeGetPingAnimationSymbol(getHandle());
        CoreSymbol pingAnimationSymbol = CoreSymbol.createFromHandle(resultHandle);

        return pingAnimationSymbol;
    }

    private static native long nativeGetPingAnimationSymbol(long handle);

    public boolean getShowAccuracy() {
        boolean resultHandle = nativeGetShowAccuracy(getHandle());
        boolean showAccuracy = resultHandle;

        return showAccuracy;
    }

    private static native boolean nativeGetShowAccuracy(long handle);

    public boolean getShowLocation() {
        boolean resultHandle = nativeGetShowLocation(getHandle());
        boolean showLocation = resultHandle;

        return showLocation;
    }

    private static native boolean nativeGetShowLocation(long handle);

    public boolean getShowPingAnimationSymbol() {
        boolean resultHandle = nativeGetShowPingAnimationSymbol(getHandle());
        boolean showPingAnimationSymbol = resultHandle;

        return showPingAnimationSymbol;
    }

    private static native boolean nativeGetShowPingAnimationSymbol(long handle);

    public boolean getStarted() {
        boolean resultHandle = nativeGetStarted(getHandle());
        boolean started = resultHandle;

        return started;
    }

    private static native boolean nativeGetStarted(long handle);

    public boolean getUseCourseSymbolOnMovement() {
        boolean resultHandle = nativeGetUseCourseSymbolOnMovement(getHandle());
        boolean useCourseSymbolOnMovement = resultHandle;

        return useCourseSymbolOnMovement;
    }

    private static native boolean nativeGetUseCourseSymbolOnMovement(long handle);

    public float getWanderExtentFactor() {
        float resultHandle = nativeGetWanderExtentFactor(getHandle());
        float wanderExtentFactor = resultHandle;

        return wanderExtentFactor;
    }

    private static native float nativeGetWanderExtentFactor(long handle);

    /**
     * The event is dropped without decoding if no listener was set, it was cleared, or it has been
     * garbage collected. Otherwise the int goes through fromValue, so an unknown code reaches
     * ErrorReporter.fail before the listener is called.
     */
    public void onAutoPanModeChanged(int autoPanMode) {
        CoreAutoPanModeChangedCallbackListener listener = mAutoPanModeChangedCallbackListener != null ? mAutoPanModeChangedCallbackListener.get() : null;
        if (listener != null)
        {
            CoreLocationDisplayAutoPanMode enumAutoPanMode = CoreLocationDisplayAutoPanMode.fromValue(autoPanMode);
            listener.autoPanModeChanged(enumAutoPanMode);
        }
    }

    /**
     * The handle is wrapped before the listener check. With a live listener, the CoreLocation goes
     * to that listener. With none, the wrapper is disposed here because nothing else receives it.
     */
    public void onLocationChanged(long location) {
        CoreLocation locationLocation = CoreLocation.createFromHandle(location);
        CoreLocationDisplayLocationChangedCallbackListener listener = mLocationChangedCallbackListener != null ? mLocationChangedCallbackListener.get() : null;
        if (listener != null)
        {
            listener.locationChanged(locationLocation);
        }
        else if (locationLocation != null)
        {
            locationLocation.dispose();
        }
    }

    /**
     * Like the other event methods, this silently does nothing once the weakly held listener is
     * gone.
     */
    public void onStatusChanged(boolean status) {
        CoreLocationDisplayStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        if (listener != null)
        {
            boolean statusBool = status;
            listener.statusChanged(statusBool);
        }
    }

    /**
     * A null symbol is sent as handle 0. All symbol setters and setDataSource convert null the
     * same way.
     */
    public void setAccuracySymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetAccuracySymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetAccuracySymbol(long handle, long symbol);

    public void setAcquiringSymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetAcquiringSymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetAcquiringSymbol(long handle, long symbol);

    /**
     * autoPanMode must not be null, because calling getValue on null throws NullPointerException
     * before native code is reached.
     */
    public void setAutoPanMode(CoreLocationDisplayAutoPanMode autoPanMode) {
        int enumAutoPanMode = autoPanMode.getValue();
        nativeSetAutoPanMode(getHandle(), enumAutoPanMode);
    }

    private static native void nativeSetAutoPanMode(long handle, int autoPanMode);

    /**
     * Any earlier registration for this event is removed first, so at most one native callback
     * exists per event. Passing null only unregisters. The listener is held weakly, so the caller
     * must keep its own reference or events stop reaching it.
     */
    public void setAutoPanModeChangedCallback(CoreAutoPanModeChangedCallbackListener callback) {
        disposeAutoPanModeChangedCallback();
        if (callback != null) {
            mAutoPanModeChangedCallbackListener = new WeakReference<>(callback);
            // Checked by all three set...Callback methods, so the first registration creates the
            // helper and the later ones reuse it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is stored so that disposeAutoPanModeChangedCallback can
            // unregister it later. The call reads mHandle directly, as the dispose paths do.
            mAutoPanModeChangedCallbackHandle = nativeSetAutoPanModeChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetAutoPanModeChangedCallback(long handle, long parentWeakReferenceCallback);

    public void setCourseSymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetCourseSymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetCourseSymbol(long handle, long symbol);

    public void setDataSource(CoreLocationDataSource dataSource) {
        long dataSourceHandle = dataSource != null ? dataSource.getHandle() : 0;
        nativeSetDataSource(getHandle(), dataSourceHandle);
    }

    private static native void nativeSetDataSource(long handle, long dataSource);

    public void setDefaultSymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetDefaultSymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetDefaultSymbol(long handle, long symbol);

    public void setHeadingSymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetHeadingSymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetHeadingSymbol(long handle, long symbol);

    public void setInitialZoomScale(double scale) {
        double scaleDouble = scale;
        nativeSetInitialZoomScale(getHandle(), scaleDouble);
    }

    private static native void nativeSetInitialZoomScale(long handle, double scale);

    /**
     * Follows the same steps as setAutoPanModeChangedCallback: unregister the old callback, store
     * the weak listener, make sure the shared helper exists, then register.
     */
    public void setLocationChangedCallback(CoreLocationDisplayLocationChangedCallbackListener callback) {
        disposeLocationChangedCallback();
        if (callback != null) {
            mLocationChangedCallbackListener = new WeakReference<>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetLocationChangedCallback(long handle, long parentWeakReferenceCallback);

    public void setNavigationPointHeightFactor(float factor) {
        float factorFloat = factor;
        nativeSetNavigationPointHeightFactor(getHandle(), factorFloat);
    }

    private static native void nativeSetNavigationPointHeightFactor(long handle, float factor);

    public void setOpacity(float opacity) {
        float opacityFloat = opacity;
        nativeSetOpacity(getHandle(), opacityFloat);
    }

    private static native void nativeSetOpacity(long handle, float opacity);

    public void setPingAnimationSymbol(CoreSymbol symbol) {
        long symbolHandle = symbol != null ? symbol.getHandle() : 0;
        nativeSetPingAnimationSymbol(getHandle(), symbolHandle);
    }

    private static native void nativeSetPingAnimationSymbol(long handle, long symbol);

    public void setShowAccuracy(boolean showAccuracy) {
        boolean showAccuracyBoolean = showAccuracy;
        nativeSetShowAccuracy(getHandle(), showAccuracyBoolean);
    }

    private static native void nativeSetShowAccuracy(long handle, boolean showAccuracy);

    public void setShowLocation(boolean showLocation) {
        boolean showLocationBoolean = showLocation;
        nativeSetShowLocation(getHandle(), showLocationBoolean);
    }

    private static native void nativeSetShowLocation(long handle, boolean showLocation);

    public void setShowPingAnimationSymbol(boolean show) {
        boolean showBoolean = show;
        nativeSetShowPingAnimationSymbol(getHandle(), showBoolean);
    }

    private static native void nativeSetShowPingAnimationSymbol(long handle, boolean show);

    /**
     * Follows the same steps as the other two callback setters, storing its own handle for
     * disposeStatusChangedCallback.
     */
    public void setStatusChangedCallback(CoreLocationDisplayStatusChangedCallbackListener callback) {
        disposeStatusChangedCallback();
        if (callback != null) {
            mStatusChangedCallbackListener = new WeakReference<>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetStatusChangedCallback(long handle, long parentWeakReferenceCallback);

    public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
        boolean useCourseSymbolOnMovementBoolean = useCourseSymbolOnMovement;
        nativeSetUseCourseSymbolOnMovement(getHandle(), useCourseSymbolOnMovementBoolean);
    }

    private static native void nativeSetUseCourseSymbolOnMovement(long handle, boolean useCourseSymbolOnMovement);

    public void setWanderExtentFactor(float factor) {
        float factorFloat = factor;
        nativeSetWanderExtentFactor(getHandle(), factorFloat);
    }

    private static native void nativeSetWanderExtentFactor(long handle, float factor);

    /**
     * Only forwards to native code; getStarted reads the resulting state back from native code.
     */
    public void start() {
        nativeStart(getHandle());
    }

    private static native void nativeStart(long handle);

    public void stop() {
        nativeStop(getHandle());
    }

    private static native void nativeStop(long handle);

    /**
     * These take both the display handle and the callback handle. They are called only from the
     * matching dispose... methods, which zero the stored handle afterwards.
     */
    private static native void nativeDestroyLocationDisplayAutoPanModeChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLocationDisplayLocationChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLocationDisplayStatusChangedCallback(long handle, long callbackHandle);
}
