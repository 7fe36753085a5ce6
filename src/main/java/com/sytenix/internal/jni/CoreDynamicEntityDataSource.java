/*
 * Wraps one native dynamic entity data source behind a long handle, and most of its methods pass
 * that handle to a static native method and wrap the result. Instances come from the constructor,
 * which allocates a new native object, or from the handle factories, which adopt an existing one.
 * createFromHandle picks the wrapper class from the native object's type. Each event kind keeps a
 * weakly held listener plus the registration handle native code returned. The first registration
 * creates one shared weak global reference helper for this object, and the matching on... method
 * looks up the listener when an event is delivered. Disposal through close, dispose or the
 * finalizer runs once: it unregisters every callback, frees the helper and then destroys the
 * native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Implements Closeable so an instance can sit in try-with-resources, which frees the native object
 * when the block exits.
 */
public class CoreDynamicEntityDataSource implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Runs once during class initialization, so it has finished before the constructor, any
        // static factory or any native method of this class is first used.
        ArcGISEnvironment.initialize();
    }

    /**
     * Starts false and is flipped by the first disposal. The compareAndSet in disposeInner relies
     * on it to run teardown at most once, even when dispose, close and the finalizer all run or
     * race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native object handle. Zero means no native object is held, which is the state after disposal
     * and the value the factories reject.
     */
    protected long mHandle;
    /**
     * Handle of the helper that wraps this object for native callbacks. The first callback
     * registration creates it and every later registration shares it. It is zero until then and
     * again after disposal.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Cached result of getInstanceId, null until the first call. volatile so a value written by
     * one thread is visible to the others.
     */
    private volatile Long mInstanceId;
    /**
     * The same pattern holds for every pair of fields below: a weakly held listener and the
     * registration handle returned when it was set. A registration handle of zero means that
     * callback is not registered, and the matching dispose... method resets both fields together.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadRequestedCallbackListener> mLoadRequestedEventCallbackListener;
    private long mLoadRequestedEventCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreConnectionRequestedCallbackListener> mConnectionRequestedEventCallbackListener;
    private long mConnectionRequestedEventCallbackHandle;
    private WeakReference<CoreConnectionStatusChangedCallbackListener> mConnectionStatusChangedEventCallbackListener;
    private long mConnectionStatusChangedEventCallbackHandle;
    private WeakReference<CoreDisconnectionRequestedCallbackListener> mDisconnectionRequestedEventCallbackListener;
    private long mDisconnectionRequestedEventCallbackHandle;
    private WeakReference<CoreDynamicEntityObservationPurgedCallbackListener> mDynamicEntityObservationPurgedEventCallbackListener;
    private long mDynamicEntityObservationPurgedEventCallbackHandle;
    private WeakReference<CoreDynamicEntityObservationReceivedCallbackListener> mDynamicEntityObservationReceivedEventCallbackListener;
    private long mDynamicEntityObservationReceivedEventCallbackHandle;
    private WeakReference<CoreDynamicEntityPurgedCallbackListener> mDynamicEntityPurgedEventCallbackListener;
    private long mDynamicEntityPurgedEventCallbackHandle;
    private WeakReference<CoreDynamicEntityReceivedCallbackListener> mDynamicEntityReceivedEventCallbackListener;
    private long mDynamicEntityReceivedEventCallbackHandle;

    public CoreDynamicEntityDataSource() {
        // Allocates a fresh native object. The handle factories also call this constructor and
        // then destroy the object it made.
        mHandle = nativeCreate();
    }

    /**
     * Adopts an existing native handle without checking its type and returns null for zero.
     * Example: for a handle of 42, the constructor first creates its own native object, the
     * factory destroys it, and the instance then holds 42, so only one native object stays alive.
     */
    public static CoreDynamicEntityDataSource createCoreDynamicEntityDataSourceFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityDataSource result = new CoreDynamicEntityDataSource();
        // The constructor already allocated a native object. It is destroyed before mHandle is
        // overwritten, because nothing would free it afterwards.
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        // From here the instance owns this handle and destroys it on dispose or finalization, so
        // the caller must not free it separately.
        result.mHandle = handle;
        return result;
    }

    /**
     * Chooses the wrapper by the native object's type. A stream service handle is returned as
     * whatever CoreArcGISStreamService's factory builds, not as a plain instance of this class.
     */
    public static CoreDynamicEntityDataSource createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreDynamicEntityDataSourceType objectType = CoreDynamicEntityDataSourceType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ARCGISSTREAMSERVICE:
                return CoreArcGISStreamService.createCoreArcGISStreamServiceFromHandle(handle);
            case DYNAMICENTITYDATASOURCE:
                return createCoreDynamicEntityDataSourceFromHandle(handle);
            default:
                // A type with no case here goes to the error reporter and yields null, the same
                // result as a zero handle. Callers can't tell the two apart from the return value.
                ErrorReporter.report(objectType);
                return null;
        }
    }

    /**
     * Unregisters every callback kind. Each dispose... call does nothing for kinds that were never
     * set, so this can run whatever was registered.
     */
    private void disposeCallbacks() {
        disposeConnectionRequestedEventCallback();
        disposeConnectionStatusChangedEventCallback();
        disposeDisconnectionRequestedEventCallback();
        disposeDoneLoadingCallback();
        disposeDynamicEntityObservationPurgedEventCallback();
        disposeDynamicEntityObservationReceivedEventCallback();
        disposeDynamicEntityPurgedEventCallback();
        disposeDynamicEntityReceivedEventCallback();
        disposeLoadRequestedEventCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeInner() {
        // Only the caller that changes the flag from false to true continues. Later calls from
        // dispose, close or the finalizer return without touching native state.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because their destroy calls pass mHandle, which must still be the
            // live handle. They also go before the helper their registrations were given is freed.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            // Skipped when no native object is held, so nativeDestroy is never given zero from
            // here.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Static and public, so createCoreDynamicEntityDataSourceFromHandle can free the constructor's
     * object by its handle alone.
     */
    public native static void nativeDestroy(long handle);

    private native static long nativeCreate();

    /**
     * Delegates to dispose, so closing and disposing have identical, once-only effects.
     */
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private native static long nativeSetDoneLoadingCallback(long handle, long callbackHelperHandle);

    /**
     * Unregisters with the stored registration handle and clears the listener reference. Does
     * nothing when no registration exists, so repeated calls are harmless.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDoneLoadingCallback(long handle, long callbackHandle);

    /**
     * Replaces any existing registration: the old one is removed first, and passing null leaves
     * the callback unregistered. The listener is held weakly, so the caller must keep its own
     * strong reference, or deliveries stop once the listener is collected.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener coreDoneLoadingCallbackListener) {
        disposeDoneLoadingCallback();
        if (coreDoneLoadingCallbackListener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(coreDoneLoadingCallbackListener);
            // Created lazily on the first registration of any kind and reused by all later ones,
            // so every registration passes the same helper handle.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned value is the registration handle that disposeDoneLoadingCallback later
            // needs to unregister.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Wraps the error handle before checking for a listener. A live listener receives the wrapper.
     * Otherwise the wrapper is disposed here so its native object is released rather than left
     * unowned. The null check covers a factory that returns no wrapper.
     */
    public void onDoneLoading(long value) {
        CoreError coreError = CoreError.createCoreErrorFromHandle(value);
        // An unset listener and one that has already been collected are both treated as no
        // listener.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            listener.doneLoading(coreError);
        } else {
            if (coreError != null) {
                coreError.dispose();
            }
        }
    }

    private native static long nativeSetLoadRequestedEventCallback(long handle, long callbackHelperHandle);

    /**
     * Same teardown as disposeDoneLoadingCallback, for the load-requested registration.
     */
    private void disposeLoadRequestedEventCallback() {
        if (mLoadRequestedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceLoadRequestedEventCallback(mHandle, mLoadRequestedEventCallbackHandle);
            mLoadRequestedEventCallbackHandle = 0;
            mLoadRequestedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceLoadRequestedEventCallback(long handle, long callbackHandle);

    /**
     * Same sequence as setDoneLoadingCallback: unregister the previous listener, then store the
     * new one weakly and register it with the shared helper.
     */
    public void setLoadRequestedEventCallback(CoreLoadRequestedCallbackListener coreLoadRequestedCallbackListener) {
        disposeLoadRequestedEventCallback();
        if (coreLoadRequestedCallbackListener != null) {
            mLoadRequestedEventCallbackListener = new WeakReference<>(coreLoadRequestedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadRequestedEventCallbackHandle = nativeSetLoadRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The event carries no payload, so nothing needs disposing when the listener is gone. The
     * event is simply dropped.
     */
    public void onLoadRequestedEvent() {
        CoreLoadRequestedCallbackListener listener = mLoadRequestedEventCallbackListener != null ? mLoadRequestedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.loadRequested();
        }
    }

    private native static long nativeSetLoadStatusChangedCallback(long handle, long callbackHelperHandle);

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceLoadStatusChangedCallback(long handle, long callbackHandle);

    /**
     * Replacing or clearing works as for the other setters. The listener receives CoreLoadStatus
     * values, not raw ints.
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener coreLoadStatusChangedCallbackListener) {
        disposeLoadStatusChangedCallback();
        if (coreLoadStatusChangedCallbackListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(coreLoadStatusChangedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The raw int is converted with CoreLoadStatus.fromValue only when a live listener exists, so
     * dropped events skip the conversion.
     */
    public void onLoadStatusChanged(int value) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(value));
        }
    }

    private native static long nativeSetRequestRequiredCallback(long handle, long callbackHelperHandle);

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Registers a listener for native request-required events with the same replace-then-register
     * steps as the other setters.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener coreRequestRequiredCallbackListener) {
        disposeRequestRequiredCallback();
        if (coreRequestRequiredCallbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(coreRequestRequiredCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The CoreRequest wrapper is built with CoreRequest.createFromHandle before the listener
     * lookup. The listener takes it when present, and otherwise it is disposed at once so its
     * native object is freed.
     */
    public void onRequestRequired(long value) {
        CoreRequest coreRequest = CoreRequest.createFromHandle(value);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(coreRequest);
        } else {
            if (coreRequest != null) {
                coreRequest.dispose();
            }
        }
    }

    private native static void nativeLoad(long handle);

    /**
     * load, retryLoad and cancelLoad each forward the current handle. After dispose that handle is
     * zero, and the value is passed to native code unchanged.
     */
    @Override
    public void load() {
        nativeLoad(this.getHandle());
    }

    private native static void nativeRetryLoad(long handle);

    @Override
    public void retryLoad() {
        nativeRetryLoad(this.getHandle());
    }

    private native static void nativeCancelLoad(long handle);

    @Override
    public void cancelLoad() {
        nativeCancelLoad(this.getHandle());
    }

    private native static long nativeGetLoadError(long handle);

    private native static int nativeGetLoadStatus(long handle);

    private native static long nativeGetInstanceId(long handle);

    /**
     * Returns the raw handle without transferring ownership. It becomes zero after dispose, and a
     * copy kept elsewhere would then name a destroyed native object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Queries the native id once and caches the boxed value. Two threads making the first call
     * together may both query native code and both write the field. Later calls return the cached
     * Long. new Long always makes a fresh object, so compare results with equals, not ==.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Builds a new CoreError wrapper on every call from the handle native code returns. Nothing is
     * cached.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
    }

    private native static int nativeGetObjectType(long handle);

    /**
     * Applies the same type lookup createFromHandle uses to this instance's own handle.
     */
    public CoreDynamicEntityDataSourceType getObjectType() {
        return CoreDynamicEntityDataSourceType.fromValue(nativeGetObjectType(this.getHandle()));
    }

    private native static long nativeSetConnectionRequestedEventCallback(long handle, long callbackHelperHandle);

    /**
     * Removes the connection-requested registration, if any, and forgets its listener.
     */
    private void disposeConnectionRequestedEventCallback() {
        if (mConnectionRequestedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceConnectionRequestedEventCallback(mHandle, mConnectionRequestedEventCallbackHandle);
            mConnectionRequestedEventCallbackHandle = 0;
            mConnectionRequestedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceConnectionRequestedEventCallback(long handle, long callbackHandle);

    /**
     * Registers a listener for connection-requested events. Any earlier one is unregistered first,
     * and null just clears it.
     */
    public void setConnectionRequestedEventCallback(CoreConnectionRequestedCallbackListener coreConnectionRequestedCallbackListener) {
        disposeConnectionRequestedEventCallback();
        if (coreConnectionRequestedCallbackListener != null) {
            mConnectionRequestedEventCallbackListener = new WeakReference<>(coreConnectionRequestedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mConnectionRequestedEventCallbackHandle = nativeSetConnectionRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * No payload, so a missing listener means the event is ignored.
     */
    public void onConnectionRequestedEvent() {
        CoreConnectionRequestedCallbackListener listener = mConnectionRequestedEventCallbackListener != null ? mConnectionRequestedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.connectionRequested();
        }
    }

    private native static long nativeSetConnectionStatusChangedEventCallback(long handle, long callbackHelperHandle);

    private void disposeConnectionStatusChangedEventCallback() {
        if (mConnectionStatusChangedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceConnectionStatusChangedEventCallback(mHandle, mConnectionStatusChangedEventCallbackHandle);
            mConnectionStatusChangedEventCallbackHandle = 0;
            mConnectionStatusChangedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceConnectionStatusChangedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for connection status changes.
     */
    public void setConnectionStatusChangedEventCallback(CoreConnectionStatusChangedCallbackListener coreConnectionStatusChangedCallbackListener) {
        disposeConnectionStatusChangedEventCallback();
        if (coreConnectionStatusChangedCallbackListener != null) {
            mConnectionStatusChangedEventCallbackListener = new WeakReference<>(coreConnectionStatusChangedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mConnectionStatusChangedEventCallbackHandle = nativeSetConnectionStatusChangedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Maps the raw int through CoreConnectionStatus.fromValue, and only after a live listener has
     * been found.
     */
    public void onConnectionStatusChangedEvent(int value) {
        CoreConnectionStatusChangedCallbackListener listener = mConnectionStatusChangedEventCallbackListener != null ? mConnectionStatusChangedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.connectionStatusChanged(CoreConnectionStatus.fromValue(value));
        }
    }

    private native static long nativeSetDisconnectionRequestedEventCallback(long handle, long callbackHelperHandle);

    private void disposeDisconnectionRequestedEventCallback() {
        if (mDisconnectionRequestedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDisconnectionRequestedEventCallback(mHandle, mDisconnectionRequestedEventCallbackHandle);
            mDisconnectionRequestedEventCallbackHandle = 0;
            mDisconnectionRequestedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDisconnectionRequestedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for disconnection requests.
     */
    public void setDisconnectionRequestedEventCallback(CoreDisconnectionRequestedCallbackListener coreDisconnectionRequestedCallbackListener) {
        disposeDisconnectionRequestedEventCallback();
        if (coreDisconnectionRequestedCallbackListener != null) {
            mDisconnectionRequestedEventCallbackListener = new WeakReference<>(coreDisconnectionRequestedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDisconnectionRequestedEventCallbackHandle = nativeSetDisconnectionRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * No payload. With no live listener the event is dropped.
     */
    public void onDisconnectionRequestedEvent() {
        CoreDisconnectionRequestedCallbackListener listener = mDisconnectionRequestedEventCallbackListener != null ? mDisconnectionRequestedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.disconnectionRequested();
        }
    }

    private native static long nativeSetDynamicEntityObservationPurgedEventCallback(long handle, long callbackHelperHandle);

    private void disposeDynamicEntityObservationPurgedEventCallback() {
        if (mDynamicEntityObservationPurgedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDynamicEntityObservationPurgedEventCallback(mHandle, mDynamicEntityObservationPurgedEventCallbackHandle);
            mDynamicEntityObservationPurgedEventCallbackHandle = 0;
            mDynamicEntityObservationPurgedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDynamicEntityObservationPurgedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for purged observations. The listener is held weakly like
     * the others.
     */
    public void setDynamicEntityObservationPurgedEventCallback(CoreDynamicEntityObservationPurgedCallbackListener coreDynamicEntityObservationPurgedCallbackListener) {
        disposeDynamicEntityObservationPurgedEventCallback();
        if (coreDynamicEntityObservationPurgedCallbackListener != null) {
            mDynamicEntityObservationPurgedEventCallbackListener = new WeakReference<>(coreDynamicEntityObservationPurgedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDynamicEntityObservationPurgedEventCallbackHandle = nativeSetDynamicEntityObservationPurgedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The observation info wrapper is created first. A live listener owns it. Otherwise it is
     * disposed so the native object it wraps is released.
     */
    public void onDynamicEntityObservationPurgedEvent(long value) {
        CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo = CoreDynamicEntityObservationInfo.createCoreDynamicEntityObservationInfoFromHandle(value);
        CoreDynamicEntityObservationPurgedCallbackListener listener = mDynamicEntityObservationPurgedEventCallbackListener != null ? mDynamicEntityObservationPurgedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.dynamicEntityObservationPurged(coreDynamicEntityObservationInfo);
        } else {
            if (coreDynamicEntityObservationInfo != null) {
                coreDynamicEntityObservationInfo.dispose();
            }
        }
    }

    private native static long nativeSetDynamicEntityObservationReceivedEventCallback(long handle, long callbackHelperHandle);

    private void disposeDynamicEntityObservationReceivedEventCallback() {
        if (mDynamicEntityObservationReceivedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDynamicEntityObservationReceivedEventCallback(mHandle, mDynamicEntityObservationReceivedEventCallbackHandle);
            mDynamicEntityObservationReceivedEventCallbackHandle = 0;
            mDynamicEntityObservationReceivedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDynamicEntityObservationReceivedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for received observations.
     */
    public void setDynamicEntityObservationReceivedEventCallback(CoreDynamicEntityObservationReceivedCallbackListener coreDynamicEntityObservationReceivedCallbackListener) {
        disposeDynamicEntityObservationReceivedEventCallback();
        if (coreDynamicEntityObservationReceivedCallbackListener != null) {
            mDynamicEntityObservationReceivedEventCallbackListener = new WeakReference<>(coreDynamicEntityObservationReceivedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDynamicEntityObservationReceivedEventCallbackHandle = nativeSetDynamicEntityObservationReceivedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Ownership follows the purged-observation handler: the listener gets the wrapper, or it is
     * disposed here.
     */
    public void onDynamicEntityObservationReceivedEvent(long value) {
        CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo = CoreDynamicEntityObservationInfo.createCoreDynamicEntityObservationInfoFromHandle(value);
        CoreDynamicEntityObservationReceivedCallbackListener listener = mDynamicEntityObservationReceivedEventCallbackListener != null ? mDynamicEntityObservationReceivedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.dynamicEntityObservationReceived(coreDynamicEntityObservationInfo);
        } else {
            if (coreDynamicEntityObservationInfo != null) {
                coreDynamicEntityObservationInfo.dispose();
            }
        }
    }

    private native static long nativeSetDynamicEntityPurgedEventCallback(long handle, long callbackHelperHandle);

    private void disposeDynamicEntityPurgedEventCallback() {
        if (mDynamicEntityPurgedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDynamicEntityPurgedEventCallback(mHandle, mDynamicEntityPurgedEventCallbackHandle);
            mDynamicEntityPurgedEventCallbackHandle = 0;
            mDynamicEntityPurgedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDynamicEntityPurgedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for purged entities.
     */
    public void setDynamicEntityPurgedEventCallback(CoreDynamicEntityPurgedCallbackListener coreDynamicEntityPurgedCallbackListener) {
        disposeDynamicEntityPurgedEventCallback();
        if (coreDynamicEntityPurgedCallbackListener != null) {
            mDynamicEntityPurgedEventCallbackListener = new WeakReference<>(coreDynamicEntityPurgedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDynamicEntityPurgedEventCallbackHandle = nativeSetDynamicEntityPurgedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The entity info wrapper goes to a live listener or is disposed here, so it is never left
     * unowned.
     */
    public void onDynamicEntityPurgedEvent(long value) {
        CoreDynamicEntityInfo coreDynamicEntityInfo = CoreDynamicEntityInfo.createCoreDynamicEntityInfoFromHandle(value);
        CoreDynamicEntityPurgedCallbackListener listener = mDynamicEntityPurgedEventCallbackListener != null ? mDynamicEntityPurgedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.dynamicEntityPurged(coreDynamicEntityInfo);
        } else {
            if (coreDynamicEntityInfo != null) {
                coreDynamicEntityInfo.dispose();
            }
        }
    }

    private native static long nativeSetDynamicEntityReceivedEventCallback(long handle, long callbackHelperHandle);

    private void disposeDynamicEntityReceivedEventCallback() {
        if (mDynamicEntityReceivedEventCallbackHandle != 0) {
            nativeDestroyDynamicEntityDataSourceDynamicEntityReceivedEventCallback(mHandle, mDynamicEntityReceivedEventCallbackHandle);
            mDynamicEntityReceivedEventCallbackHandle = 0;
            mDynamicEntityReceivedEventCallbackListener = null;
        }
    }

    private native static void nativeDestroyDynamicEntityDataSourceDynamicEntityReceivedEventCallback(long handle, long callbackHandle);

    /**
     * Same replace-then-register steps, for received entities.
     */
    public void setDynamicEntityReceivedEventCallback(CoreDynamicEntityReceivedCallbackListener coreDynamicEntityReceivedCallbackListener) {
        disposeDynamicEntityReceivedEventCallback();
        if (coreDynamicEntityReceivedCallbackListener != null) {
            mDynamicEntityReceivedEventCallbackListener = new WeakReference<>(coreDynamicEntityReceivedCallbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDynamicEntityReceivedEventCallbackHandle = nativeSetDynamicEntityReceivedEventCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same ownership rule as onDynamicEntityPurgedEvent, applied to received entities.
     */
    public void onDynamicEntityReceivedEvent(long value) {
        CoreDynamicEntityInfo coreDynamicEntityInfo = CoreDynamicEntityInfo.createCoreDynamicEntityInfoFromHandle(value);
        CoreDynamicEntityReceivedCallbackListener listener = mDynamicEntityReceivedEventCallbackListener != null ? mDynamicEntityReceivedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.dynamicEntityReceived(coreDynamicEntityInfo);
        } else {
            if (coreDynamicEntityInfo != null) {
                coreDynamicEntityInfo.dispose();
            }
        }
    }

    private native static void nativeSetLoadInfoAndError(long handle, long value, Object value2);

    /**
     * A null info is sent as handle zero. The second argument is passed to native code as a plain
     * Object without conversion.
     */
    public void setLoadInfoAndError(CoreDynamicEntityDataSourceInfo coreDynamicEntityDataSourceInfo, Object object) {
        nativeSetLoadInfoAndError(this.getHandle(), coreDynamicEntityDataSourceInfo != null ? coreDynamicEntityDataSourceInfo.getHandle() : 0, object);
    }

    private native static void nativeSetConnectionStatusAndError(long handle, int value, int value2, Object value3);

    /**
     * coreConnectionStatus must not be null: getValue() is called before the native call, so null
     * throws NullPointerException here and native code is never reached.
     */
    public void setConnectionStatusAndError(CoreConnectionStatus coreConnectionStatus, int value, Object object) {
        nativeSetConnectionStatusAndError(this.getHandle(), coreConnectionStatus.getValue(), value, object);
    }

    private native static void nativeSetConnectionStatusAndErrorWithReconnect(long handle, int value, Object value2, boolean value3);

    /**
     * Same non-null requirement on coreConnectionStatus as setConnectionStatusAndError. The
     * boolean is forwarded unchanged.
     */
    public void setConnectionStatusAndErrorWithReconnect(CoreConnectionStatus coreConnectionStatus, Object object, boolean value) {
        nativeSetConnectionStatusAndErrorWithReconnect(this.getHandle(), coreConnectionStatus.getValue(), object, value);
    }

    private native static void nativeSetMaximumReconnectionAttempts(long handle, int value);

    /**
     * There is no range check on the Java side, so any int, including negative ones, reaches
     * native code as given.
     */
    public void setMaximumReconnectionAttempts(int value) {
        nativeSetMaximumReconnectionAttempts(this.getHandle(), value);
    }

    private native static int nativeGetMaximumReconnectionAttempts(long handle);

    public int getMaximumReconnectionAttempts() {
        return nativeGetMaximumReconnectionAttempts(this.getHandle());
    }

    private native static double nativeGetReconnectionInterval(long handle);

    /**
     * Read from the native object on each call and not cached here.
     */
    public double getReconnectionInterval() {
        return nativeGetReconnectionInterval(this.getHandle());
    }

    private native static void nativeSetReconnectionInterval(long handle, double value);

    /**
     * Forwarded unchanged, with no validation on the Java side.
     */
    public void setReconnectionInterval(double value) {
        nativeSetReconnectionInterval(this.getHandle(), value);
    }

    private native static long nativePurgeAllAsync(long handle);

    /**
     * Wraps the native task handle in a new CoreTask through createCoreTaskFromHandle. The other
     * ...Async methods here do the same.
     */
    public CoreTask purgeAllAsync() {
        return CoreTask.createCoreTaskFromHandle(nativePurgeAllAsync(this.getHandle()));
    }

    private native static long nativeGetPurgeOptions(long handle);

    /**
     * Returns a fresh wrapper on each call around the handle native code provides.
     */
    public CoreDynamicEntityDataSourcePurgeOptions getPurgeOptions() {
        return CoreDynamicEntityDataSourcePurgeOptions.createCoreDynamicEntityDataSourcePurgeOptionsFromHandle(nativeGetPurgeOptions(this.getHandle()));
    }

    private native static long nativeGetConnectionError(long handle);

    private native static int nativeGetConnectionStatus(long handle);

    private native static long nativeQueryDynamicEntitiesAsync(long handle, long value);

    public CoreTask queryDynamicEntitiesAsync(CoreDynamicEntityQueryParameters coreDynamicEntityQueryParameters) {
        // Null parameters are sent as handle zero rather than rejected here.
        return CoreTask.createCoreTaskFromHandle(nativeQueryDynamicEntitiesAsync(this.getHandle(), coreDynamicEntityQueryParameters != null ? coreDynamicEntityQueryParameters.getHandle() : 0));
    }

    /**
     * Each call builds a new CoreError wrapper from the native connection error handle.
     */
    public CoreError getConnectionError() {
        return CoreError.createCoreErrorFromHandle(nativeGetConnectionError(this.getHandle()));
    }

    public CoreConnectionStatus getConnectionStatus() {
        // Converts the native int through CoreConnectionStatus.fromValue on each call.
        return CoreConnectionStatus.fromValue(nativeGetConnectionStatus(this.getHandle()));
    }

    private native static long nativeConnectAsync(long handle);

    public CoreTask connectAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeConnectAsync(this.getHandle()));
    }

    private native static long nativeDeleteEntityAsync(long handle, String value);

    /**
     * The string is passed straight to native code. No null or empty check happens here.
     */
    public CoreTask deleteEntityAsync(String value) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteEntityAsync(this.getHandle(), value));
    }

    private native static long nativeDisconnectAsync(long handle);

    public CoreTask disconnectAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeDisconnectAsync(this.getHandle()));
    }

    private native static void nativeAddObservation(long handle, long value, long value2);

    /**
     * Either argument may be null and is then sent as handle zero.
     */
    public void addObservation(CoreGeometry coreGeometry, CoreDictionary coreDictionary) {
        nativeAddObservation(this.getHandle(), coreGeometry != null ? coreGeometry.getHandle() : 0, coreDictionary != null ? coreDictionary.getHandle() : 0);
    }

    /**
     * Fallback for instances that were never disposed. The once-only flag makes it do nothing
     * after an explicit dispose, and it keeps teardown single if this races a dispose on another
     * thread. Exceptions from teardown are printed rather than propagated, and super.finalize runs
     * in every case.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSource.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
