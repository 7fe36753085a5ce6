/*
 * Wraps a native route tracker behind a long handle and forwards each Java call to a static native
 * method that takes that handle. The handle comes either from the constructor, which passes a
 * route result, a route index and a skip flag to native code, or from the static factory, which
 * adopts an existing handle. Five listener slots are held only through weak references. Each
 * setter registers a native callback through one shared weak global reference helper, and the
 * on-methods wrap the raw native handles they receive and pass them on. Disposal, whether explicit
 * or by finalizer, runs once: callback registrations first, then the helper, then the tracker
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Closeable so a tracker can be used in try-with-resources; close, dispose and the
 * finalizer all lead to the same one-shot teardown.
 */
public class CoreRouteTracker implements Closeable, CoreResourceable {
    // CoreResource Implementation
    protected long mHandle;
    /**
     * Guards teardown so it runs at most once across dispose, close and the finalizer, even when
     * these are called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Returns 0 after disposal, so any call made after dispose passes 0 to the native methods.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Handle of the native weak global reference helper for this object. It is created lazily by
     * the first callback setter given a non-null listener and shared by every later registration;
     * it is 0 until then and 0 again after disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Each listener slot pairs a weak reference with the native registration handle below it, and
     * that handle is nonzero only while a registration exists. The tracker never keeps a listener
     * alive, so callers must hold their own strong reference or events for that slot stop reaching
     * them.
     */
    private WeakReference<CoreNewVoiceGuidanceCallbackListener> mNewVoiceGuidanceCallbackListener;
    private long mNewVoiceGuidanceCallbackHandle;
    private WeakReference<CoreRerouteCompletedCallbackListener> mRerouteCompletedCallbackListener;
    private long mRerouteCompletedCallbackHandle;
    private WeakReference<CoreRerouteStartedCallbackListener> mRerouteStartedCallbackListener;
    private long mRerouteStartedCallbackHandle;
    private WeakReference<CoreSpeechEngineReadyCallbackListener> mSpeechEngineReadyCallbackListener;
    private long mSpeechEngineReadyCallbackHandle;
    private WeakReference<CoreTrackingStatusChangedCallbackListener> mTrackingStatusChangedCallbackListener;
    private long mTrackingStatusChangedCallbackHandle;

    /**
     * Creates a CoreRouteTracker object from its handle
     * This method will attempt to destroy the existing java layer
     * object before replacing it with the new one
     * @param handle The handle of the new CoreRouteTracker
     **/
    public static CoreRouteTracker createCoreRouteTrackerFromHandle(long handle) {
        // A zero handle yields null instead of a wrapper. Any other handle is adopted as is, so
        // the returned object owns it and destroys it on dispose or finalization.
        if (handle != 0) {
            CoreRouteTracker newObject = new CoreRouteTracker();
            if (newObject.mHandle != 0)
                CoreRouteTracker.nativeDestroy(newObject.mHandle);
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    /**
     * Releases the native tracker; it is public and static so the factory can call it, and
     * disposeInner calls it only for a nonzero handle.
     */
    public static native void nativeDestroy(long handle);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Fallback for wrappers that were never disposed. Exceptions from teardown are printed rather
     * than thrown, and the superclass finalizer still runs in the finally block.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRouteTracker.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Leaves mHandle at 0; the factory uses this constructor and then assigns the adopted handle.
     */
    public CoreRouteTracker() {
    }

    static {
        // Runs when the class is initialized, before any constructor or static native method of
        // this class can be reached, so the environment is set up ahead of native calls.
        ArcGISEnvironment.initialize();
    }

    public CoreRouteTracker(CoreRouteResult routeResult, int routeIndex, boolean skipCoincidentStops) {
        // A null route result is passed as handle 0; how a 0 handle or an out-of-range routeIndex
        // is treated is decided on the native side.
        mHandle =  nativeCreateWithRouteResultSkipCoincidentStops((routeResult != null ? routeResult.getHandle() : 0), routeIndex, skipCoincidentStops);
    }

    private static native long nativeCreateWithRouteResultSkipCoincidentStops(long routeResultHandle, int routeIndex, boolean skipCoincidentStops);

    private void disposeInner() {
        // compareAndSet flips false to true for exactly one caller. Every later call finds true
        // and does nothing, so the native handle is never destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
            // Callback registrations are destroyed first because each destroy call passes mHandle,
            // so they must run while the handle is still set.
            disposeCallbacks();
            // The helper is destroyed only after every registration that used it has been removed.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroed in all cases, so getHandle reports 0 once the object is disposed.
            mHandle = 0;
        }
    }
    /**
     * Clears all five slots; each step does nothing if its slot holds no registration.
     */
    private void disposeCallbacks() {
        disposeNewVoiceGuidanceCallback();
        disposeRerouteCompletedCallback();
        disposeRerouteStartedCallback();
        disposeSpeechEngineReadyCallback();
        disposeTrackingStatusChangedCallback();
    }

    public void cancelRerouting() {
        nativeCancelRerouting(getHandle());
    }

    private static native void nativeCancelRerouting(long handle);

    public void disableRerouting() {
        nativeDisableRerouting(getHandle());
    }

    private static native void nativeDisableRerouting(long handle);

    public com.sytenix.internal.jni.CoreTask enableReroutingAsync(com.sytenix.internal.jni.CoreReroutingParameters reroutingParameters) {
        // Null rerouting parameters are sent as handle 0; the returned task wraps whatever native
        // handle the call produces.
        return CoreTask.createCoreTaskFromHandle(nativeEnableReroutingAsync(getHandle(), (reroutingParameters != null ? reroutingParameters.getHandle() : 0)));
    }

    private static native long nativeEnableReroutingAsync(long handle, long reroutingParametersHandle);

    public com.sytenix.internal.jni.CoreVoiceGuidance generateVoiceGuidance() {
        return CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(nativeGenerateVoiceGuidance(getHandle()));
    }

    private static native long nativeGenerateVoiceGuidance(long handle);

    public boolean getIsReroutingEnabled() {
        return nativeGetIsReroutingEnabled(getHandle());
    }

    private static native boolean nativeGetIsReroutingEnabled(long handle);

    public boolean getSkipCoincidentStops() {
        return nativeGetSkipCoincidentStops(getHandle());
    }

    private static native boolean nativeGetSkipCoincidentStops(long handle);

    public com.sytenix.internal.jni.CoreTrackingStatus getTrackingStatus() {
        return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetTrackingStatus(getHandle()));
    }

    private static native long nativeGetTrackingStatus(long handle);

    public com.sytenix.internal.jni.CoreUnitSystem getVoiceGuidanceUnitSystem() {
        // The native int is mapped back to the enum through CoreUnitSystem.fromValue;
        // setVoiceGuidanceUnitSystem sends the reverse mapping via getValue.
        return CoreUnitSystem.fromValue(nativeGetVoiceGuidanceUnitSystem(getHandle()));
    }

    private static native int nativeGetVoiceGuidanceUnitSystem(long handle);

    public void onNewVoiceGuidance(long voiceGuidance) {
        // Receives a raw native handle and wraps it at once, so the object can either be disposed
        // or passed on.
        com.sytenix.internal.jni.CoreVoiceGuidance auto_voiceGuidance = CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(voiceGuidance);
        // The field is read once into a local, so a setter running at the same time cannot swap
        // the reference between the null check and get.
        WeakReference<CoreNewVoiceGuidanceCallbackListener> listener = mNewVoiceGuidanceCallbackListener;
        CoreNewVoiceGuidanceCallbackListener strongListener = null;
        if(listener != null) {
            strongListener = listener.get();
        }

        // A live listener receives the wrapper and becomes responsible for it. If no listener was
        // set, the slot was cleared, or the listener has been garbage collected, the wrapper is
        // disposed here so the native object is released.
        if(strongListener != null) {
            strongListener.newVoiceGuidance(auto_voiceGuidance);
        }
        else {
            if(auto_voiceGuidance != null) {
                auto_voiceGuidance.dispose();
            }
        }

    }

    private void disposeNewVoiceGuidanceCallback() {
        // Acts only on an existing registration: it destroys the native registration using both
        // handles, zeroes the handle and drops the weak listener, so a repeated call does nothing.
        if(mNewVoiceGuidanceCallbackHandle != 0)
        {
            nativeDestroyRouteTrackerNewVoiceGuidanceCallback(mHandle, mNewVoiceGuidanceCallbackHandle);
            mNewVoiceGuidanceCallbackHandle = 0;
            mNewVoiceGuidanceCallbackListener = null;
        }
    }

    private static native void nativeDestroyRouteTrackerNewVoiceGuidanceCallback(long handle, long callbackHandle);

    /**
     * Both handles are wrapped before dispatch. When no listener is live, each wrapper is
     * null-checked and disposed on its own, because either one may be null.
     */
    public void onRerouteCompleted(long trackingStatus, long error) {
        com.sytenix.internal.jni.CoreTrackingStatus auto_trackingStatus = CoreTrackingStatus.createCoreTrackingStatusFromHandle(trackingStatus);
        com.sytenix.internal.jni.CoreError auto_error = CoreError.createCoreErrorFromHandle(error);
        WeakReference<CoreRerouteCompletedCallbackListener> listener = mRerouteCompletedCallbackListener;
        CoreRerouteCompletedCallbackListener strongListener = null;
        if(listener != null) {
            strongListener = listener.get();
        }

        if(strongListener != null) {
            strongListener.rerouteCompleted(auto_trackingStatus, auto_error);
        }
        else {
            if(auto_trackingStatus != null) {
                auto_trackingStatus.dispose();
            }
            if(auto_error != null) {
                auto_error.dispose();
            }
        }

    }

    private void disposeRerouteCompletedCallback() {
        if(mRerouteCompletedCallbackHandle != 0)
        {
            nativeDestroyRouteTrackerRerouteCompletedCallback(mHandle, mRerouteCompletedCallbackHandle);
            mRerouteCompletedCallbackHandle = 0;
            mRerouteCompletedCallbackListener = null;
        }
    }

    private static native void nativeDestroyRouteTrackerRerouteCompletedCallback(long handle, long callbackHandle);

    /**
     * Carries no payload, so when no listener is live there is nothing to release and the event is
     * simply dropped.
     */
    public void onRerouteStarted() {
        WeakReference<CoreRerouteStartedCallbackListener> listener = mRerouteStartedCallbackListener;
        CoreRerouteStartedCallbackListener strongListener = null;
        if(listener != null) {
            strongListener = listener.get();
        }

        if(strongListener != null) {
            strongListener.rerouteStarted();
        }

    }

    private void disposeRerouteStartedCallback() {
        if(mRerouteStartedCallbackHandle != 0)
        {
            nativeDestroyRouteTrackerRerouteStartedCallback(mHandle, mRerouteStartedCallbackHandle);
            mRerouteStartedCallbackHandle = 0;
            mRerouteStartedCallbackListener = null;
        }
    }

    private static native void nativeDestroyRouteTrackerRerouteStartedCallback(long handle, long callbackHandle);

    /**
     * Same pattern as onNewVoiceGuidance: the element reference wrapper goes to a live listener or
     * is disposed here.
     */
    public void onSpeechEngineReady(long elementReference) {
        com.sytenix.internal.jni.CoreElementReference auto_elementReference = CoreElementReference.createCoreElementReferenceFromHandle(elementReference);
        WeakReference<CoreSpeechEngineReadyCallbackListener> listener = mSpeechEngineReadyCallbackListener;
        CoreSpeechEngineReadyCallbackListener strongListener = null;
        if(listener != null) {
            strongListener = listener.get();
        }

        if(strongListener != null) {
            strongListener.speechEngineReady(auto_elementReference);
        }
        else {
            if(auto_elementReference != null) {
                auto_elementReference.dispose();
            }
        }

    }

    private void disposeSpeechEngineReadyCallback() {
        if(mSpeechEngineReadyCallbackHandle != 0)
        {
            nativeDestroyRouteTrackerSpeechEngineReadyCallback(mHandle, mSpeechEngineReadyCallbackHandle);
            mSpeechEngineReadyCallbackHandle = 0;
            mSpeechEngineReadyCallbackListener = null;
        }
    }

    private static native void nativeDestroyRouteTrackerSpeechEngineReadyCallback(long handle, long callbackHandle);

    /**
     * Same pattern again: the tracking status wrapper is handed to a live listener or disposed
     * here.
     */
    public void onTrackingStatusChanged(long trackingStatus) {
        com.sytenix.internal.jni.CoreTrackingStatus auto_trackingStatus = CoreTrackingStatus.createCoreTrackingStatusFromHandle(trackingStatus);
        WeakReference<CoreTrackingStatusChangedCallbackListener> listener = mTrackingStatusChangedCallbackListener;
        CoreTrackingStatusChangedCallbackListener strongListener = null;
        if(listener != null) {
            strongListener = listener.get();
        }

        if(strongListener != null) {
            strongListener.trackingStatusChanged(auto_trackingStatus);
        }
        else {
            if(auto_trackingStatus != null) {
                auto_trackingStatus.dispose();
            }
        }

    }

    private void disposeTrackingStatusChangedCallback() {
        if(mTrackingStatusChangedCallbackHandle != 0)
        {
            nativeDestroyRouteTrackerTrackingStatusChangedCallback(mHandle, mTrackingStatusChangedCallbackHandle);
            mTrackingStatusChangedCallbackHandle = 0;
            mTrackingStatusChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyRouteTrackerTrackingStatusChangedCallback(long handle, long callbackHandle);

    /**
     * Any earlier registration for this slot is destroyed first, so each slot holds at most one
     * registration, and passing null only unregisters.
     */
    public void setNewVoiceGuidanceCallback(CoreNewVoiceGuidanceCallbackListener newVoiceGuidanceCallbackListener) {
        disposeNewVoiceGuidanceCallback();
        if(newVoiceGuidanceCallbackListener != null) {
            mNewVoiceGuidanceCallbackListener = new WeakReference<CoreNewVoiceGuidanceCallbackListener>(newVoiceGuidanceCallbackListener);
            // Reuses the shared helper or creates it when first needed. For example, setting this
            // callback and then setRerouteStartedCallback creates one helper and registers twice
            // against it; disposal later destroys both registrations and then destroys the helper
            // once.
            long helperHandle = mWeakGlobalReferenceHelper;
            if(helperHandle == 0) {
                helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = helperHandle;
            }
            // The native call receives the helper, not this object, and the handle it returns is
            // what disposeNewVoiceGuidanceCallback later passes back.
            mNewVoiceGuidanceCallbackHandle = nativeSetNewVoiceGuidanceCallback(mHandle, helperHandle);
        }
    }

    private static native long nativeSetNewVoiceGuidanceCallback(long handle, long weakGlobalReferenceHelperHandle);

    /**
     * Same replace-then-register sequence as setNewVoiceGuidanceCallback, applied to the
     * reroute-completed slot.
     */
    public void setRerouteCompletedCallback(CoreRerouteCompletedCallbackListener rerouteCompletedCallbackListener) {
        disposeRerouteCompletedCallback();
        if(rerouteCompletedCallbackListener != null) {
            mRerouteCompletedCallbackListener = new WeakReference<CoreRerouteCompletedCallbackListener>(rerouteCompletedCallbackListener);
            long helperHandle = mWeakGlobalReferenceHelper;
            if(helperHandle == 0) {
                helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = helperHandle;
            }
            mRerouteCompletedCallbackHandle = nativeSetRerouteCompletedCallback(mHandle, helperHandle);
        }
    }

    private static native long nativeSetRerouteCompletedCallback(long handle, long weakGlobalReferenceHelperHandle);

    /**
     * Same replace-then-register sequence, applied to the reroute-started slot.
     */
    public void setRerouteStartedCallback(CoreRerouteStartedCallbackListener rerouteStartedCallbackListener) {
        disposeRerouteStartedCallback();
        if(rerouteStartedCallbackListener != null) {
            mRerouteStartedCallbackListener = new WeakReference<CoreRerouteStartedCallbackListener>(rerouteStartedCallbackListener);
            long helperHandle = mWeakGlobalReferenceHelper;
            if(helperHandle == 0) {
                helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = helperHandle;
            }
            mRerouteStartedCallbackHandle = nativeSetRerouteStartedCallback(mHandle, helperHandle);
        }
    }

    private static native long nativeSetRerouteStartedCallback(long handle, long weakGlobalReferenceHelperHandle);

    @Override
    public void setResourceProvider(com.sytenix.internal.jni.CoreResourceProvider resourceProvider) {
            // A null provider is sent as handle 0.
            nativeSetResourceProvider(getHandle(), (resourceProvider != null ? resourceProvider.getHandle() : 0));

    }

    private static native void nativeSetResourceProvider(long handle, long resourceProviderHandle);

    /**
     * Same replace-then-register sequence, applied to the speech-engine-ready slot.
     */
    public void setSpeechEngineReadyCallback(CoreSpeechEngineReadyCallbackListener speechEngineReadyCallbackListener) {
        disposeSpeechEngineReadyCallback();
        if(speechEngineReadyCallbackListener != null) {
            mSpeechEngineReadyCallbackListener = new WeakReference<CoreSpeechEngineReadyCallbackListener>(speechEngineReadyCallbackListener);
            long helperHandle = mWeakGlobalReferenceHelper;
            if(helperHandle == 0) {
                helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = helperHandle;
            }
            mSpeechEngineReadyCallbackHandle = nativeSetSpeechEngineReadyCallback(mHandle, helperHandle);
        }
    }

    private static native long nativeSetSpeechEngineReadyCallback(long handle, long weakGlobalReferenceHelperHandle);

    /**
     * Same replace-then-register sequence, applied to the tracking-status-changed slot.
     */
    public void setTrackingStatusChangedCallback(CoreTrackingStatusChangedCallbackListener trackingStatusChangedCallbackListener) {
        disposeTrackingStatusChangedCallback();
        if(trackingStatusChangedCallbackListener != null) {
            mTrackingStatusChangedCallbackListener = new WeakReference<CoreTrackingStatusChangedCallbackListener>(trackingStatusChangedCallbackListener);
            long helperHandle = mWeakGlobalReferenceHelper;
            if(helperHandle == 0) {
                helperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = helperHandle;
            }
            mTrackingStatusChangedCallbackHandle = nativeSetTrackingStatusChangedCallback(mHandle, helperHandle);
        }
    }

    private static native long nativeSetTrackingStatusChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

    public void setVoiceGuidanceUnitSystem(com.sytenix.internal.jni.CoreUnitSystem unitSystem) {
            // Unlike the handle-taking methods, a null argument is not mapped to 0 here; getValue
            // is called on it directly, so unitSystem must be non-null.
            nativeSetVoiceGuidanceUnitSystem(getHandle(), unitSystem.getValue());

    }

    private static native void nativeSetVoiceGuidanceUnitSystem(long handle, int unitSystem);

    public com.sytenix.internal.jni.CoreTask switchToNextDestinationAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeSwitchToNextDestinationAsync(getHandle()));
    }

    private static native long nativeSwitchToNextDestinationAsync(long handle);

    public com.sytenix.internal.jni.CoreTask trackLocationAsync(com.sytenix.internal.jni.CoreLocation location) {
        // A null location is passed as handle 0; the returned task wraps the native result handle.
        return CoreTask.createCoreTaskFromHandle(nativeTrackLocationAsync(getHandle(), (location != null ? location.getHandle() : 0)));
    }

    private static native long nativeTrackLocationAsync(long handle, long locationHandle);

    public com.sytenix.internal.jni.CoreTask updateRouteResultAsync(com.sytenix.internal.jni.CoreRouteResult routeResult, int routeIndex) {
        // Sends the route result handle and the route index to the native tracker; a null result
        // becomes handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeUpdateRouteResultAsync(getHandle(), (routeResult != null ? routeResult.getHandle() : 0), routeIndex));
    }

    private static native long nativeUpdateRouteResultAsync(long handle, long routeResultHandle, int routeIndex);

}
