/*
 * Wraps a native geotrigger monitor held as a long handle, created from a geotrigger or adopted
 * from an existing handle. Getters and start/stop pass that handle to native methods and wrap what
 * comes back. Each of three event slots keeps a native registration handle and a weakly held
 * listener. Native code calls onGeotriggerNotificationEvent, onStatusChanged and onWarningChanged
 * through one lazily created weak global reference helper, which all three slots share. Disposal
 * runs once. It unregisters every callback while mHandle is still valid, then destroys the helper,
 * and then destroys the native monitor.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotriggerMonitor implements Closeable, CoreInstanceId {
    /**
     * Called from disposeInner before the native monitor is destroyed, because each unregister
     * call still passes mHandle.
     */
    private void disposeCallbacks() {
        disposeGeotriggerNotificationEventCallback();
        disposeStatusChangedCallback();
        disposeWarningChangedCallback();
    }

    /**
     * Acts only when a registration exists (non-zero handle). Clearing the handle and the listener
     * afterwards makes a repeat call do nothing. Each setter calls this first, so a slot never
     * holds more than one native registration.
     */
    private void disposeGeotriggerNotificationEventCallback() {
        if (mGeotriggerNotificationEventCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(mHandle, mGeotriggerNotificationEventCallbackHandle);
            mGeotriggerNotificationEventCallbackHandle = 0;
            mGeotriggerNotificationEventCallbackListener = null;
        }

    }

    private void disposeInner() {
        // compareAndSet lets only the first caller among dispose, close and the finalizer run the
        // teardown; every later call skips it.
        if (mDisposed.compareAndSet(false, true)) {
            // The three registrations that were created with the helper are removed before the
            // helper itself is destroyed.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Once disposal finishes, getHandle returns 0.
            mHandle = 0;
        }
    }

    /**
     * Same pattern as the notification slot: unregister only if a registration handle is set, then
     * clear the handle and the listener.
     */
    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }

    }

    /**
     * Same pattern for the warning slot; it is safe to call repeatedly.
     */
    private void disposeWarningChangedCallback() {
        if (mWarningChangedCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
            mWarningChangedCallbackHandle = 0;
            mWarningChangedCallbackListener = null;
        }

    }

    static {
        // Runs once during class initialization, so the environment is set up before any static
        // native method of this class is invoked.
        ArcGISEnvironment.initialize();
    }


    /**
     * Guards disposeInner so the native objects are released at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native monitor pointer; 0 before adoption, after creation with a native 0 result, and after
     * disposal.
     */
    protected long mHandle;

    /**
     * Native helper that refers back to this object for callback dispatch; 0 until the first
     * setter with a non-null listener creates it.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Listeners are held weakly, so registering one does not keep it alive; once it is collected,
     * the onX methods find get() returning null.
     */
    private WeakReference<CoreGeotriggerMonitorStatusChangedCallbackListener> mStatusChangedCallbackListener;

    private WeakReference<CoreWarningChangedCallbackListener> mWarningChangedCallbackListener;

    private WeakReference<CoreGeotriggerMonitorNotificationCallbackListener> mGeotriggerNotificationEventCallbackListener;

    /**
     * Caches the native instance id after the first getInstanceId call; volatile so the cached
     * value is visible across threads.
     */
    private volatile Long mInstanceId;

    /**
     * Registration handles returned by the native set calls and passed back to the matching
     * destroy calls; 0 means no registration.
     */
    private long mStatusChangedCallbackHandle;

    private long mWarningChangedCallbackHandle;

    private long mGeotriggerNotificationEventCallbackHandle;

    /**
     * Adopts an existing native monitor without creating a new one, and the returned object
     * destroys that handle when disposed. A 0 handle gives null. For example,
     * CoreGeotriggerNotificationInfo.getGeotriggerMonitor builds a fresh wrapper through this on
     * each call.
     */
    public static CoreGeotriggerMonitor createCoreGeotriggerMonitorFromHandle(long handle) {
        if (handle != 0) {
            CoreGeotriggerMonitor object = new CoreGeotriggerMonitor();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    /**
     * Creates no native object; mHandle stays 0 until the factory assigns one.
     */
    public CoreGeotriggerMonitor() {
    }

    public CoreGeotriggerMonitor(CoreGeotrigger geotrigger) {
        // A null geotrigger is passed to native creation as handle 0.
        mHandle = nativeCreateWithGeotrigger((null != geotrigger) ? geotrigger.getHandle() : 0);
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Fallback for monitors that were never closed. An exception from disposal is printed rather
     * than propagated, so super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggerMonitor.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreGeotrigger getGeotrigger() {
        long handle = nativeGetGeotrigger(getHandle());
        return CoreGeotrigger.createFromHandle(handle);
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The first call queries native code; later calls return the cached Long.
        if (mInstanceId == null)
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public CoreGeotriggerMonitorStatus getStatus() {
        int value = nativeGetStatus(getHandle());
        // Unknown native codes go to ErrorReporter.throwUnsupported inside fromValue.
        return CoreGeotriggerMonitorStatus.fromValue(value);
    }

    public CoreError getWarning() {
        long handle = nativeGetWarning(getHandle());
        return CoreError.createCoreErrorFromHandle(handle);
    }

    /**
     * Entry point from native code for a notification handle. The handle is wrapped through the
     * type-dispatching createFromHandle. If a live listener exists, it receives the wrapper and
     * this method does not dispose it. Otherwise the wrapper is disposed at once, so the native
     * notification is released.
     */
    public void onGeotriggerNotificationEvent(long notification) {
        CoreGeotriggerNotificationInfo cppNotification = CoreGeotriggerNotificationInfo.createFromHandle(notification);
        CoreGeotriggerMonitorNotificationCallbackListener listener = null;
        if (mGeotriggerNotificationEventCallbackListener != null) {
            listener = mGeotriggerNotificationEventCallbackListener.get();
        }
        if (listener != null) {
            listener.notification(cppNotification);
        } else {
            if (cppNotification != null) {
                cppNotification.dispose();
            }
        }
    }

    /**
     * The event is ignored when no listener is set or it has been collected. Unknown status codes
     * reach ErrorReporter.throwUnsupported inside fromValue.
     */
    public void onStatusChanged(int status) {
        CoreGeotriggerMonitorStatusChangedCallbackListener listener = null;
        if (mStatusChangedCallbackListener != null) {
            listener = mStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.statusChanged(CoreGeotriggerMonitorStatus.fromValue(status));
        }
    }

    /**
     * When no live listener exists, the wrapped warning is disposed immediately; otherwise it is
     * handed to the listener undisposed.
     */
    public void onWarningChanged(long warning) {
        CoreError cppWarning = CoreError.createCoreErrorFromHandle(warning);
        CoreWarningChangedCallbackListener listener = null;
        if (mWarningChangedCallbackListener != null) {
            listener = mWarningChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.warningChanged(cppWarning);
        } else {
            if (cppWarning != null) {
                cppWarning.dispose();
            }
        }
    }

    /**
     * Any previous registration is always removed first, so passing null simply unregisters the
     * slot. A non-null listener creates the helper if needed, registers natively and stores the
     * returned handle. Example: setting listener a and then null leaves no notification
     * registration, but the helper survives until dispose.
     */
    public void setGeotriggerNotificationEventCallback(CoreGeotriggerMonitorNotificationCallbackListener listener) {
        disposeGeotriggerNotificationEventCallback();
        if (listener != null) {
            mGeotriggerNotificationEventCallbackListener = new WeakReference<>(listener);
            // The helper is shared by all three slots, so a monitor creates at most one helper.
            long weakReferenceHelper = mWeakGlobalReferenceHelper;
            if (weakReferenceHelper == 0) {
                weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelper;
            }
            mGeotriggerNotificationEventCallbackHandle = nativeSetGeotriggerNotificationEventCallback(
                    mHandle,
                    weakReferenceHelper);
        }

    }

    /**
     * Follows the same unregister, lazily create helper, then register sequence as the
     * notification setter.
     */
    public void setStatusChangedCallback(CoreGeotriggerMonitorStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            long weakReferenceHelper = mWeakGlobalReferenceHelper;
            if (weakReferenceHelper == 0) {
                weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelper;
            }
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(
                    mHandle,
                    weakReferenceHelper);
        }

    }

    /**
     * Follows the same sequence for warnings.
     */
    public void setWarningChangedCallback(CoreWarningChangedCallbackListener listener) {
        disposeWarningChangedCallback();
        if (listener != null) {
            mWarningChangedCallbackListener = new WeakReference<>(listener);
            long weakReferenceHelper = mWeakGlobalReferenceHelper;
            if (weakReferenceHelper == 0) {
                weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
                mWeakGlobalReferenceHelper = weakReferenceHelper;
            }
            mWarningChangedCallbackHandle = nativeSetWarningChangedCallback(
                    mHandle,
                    weakReferenceHelper);
        }

    }

    /**
     * Returns a CoreTask wrapping the native task handle from the start call.
     */
    public CoreTask startAsync() {
        long handle = nativeStartAsync(getHandle());
        return CoreTask.createCoreTaskFromHandle(handle);
    }

    public void stop() {
        nativeStop(getHandle());
    }

    /**
     * Every native method takes raw handles; the instance methods pass getHandle(), which is 0
     * after disposal.
     */
    private static native long nativeCreateWithGeotrigger(long nativeHandleGeotrigger);

    public static native void nativeDestroy(long nativeHandle);

    private static native void nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(long handle, long callbackHandle);

    private static native void nativeDestroyGeotriggerMonitorStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyGeotriggerMonitorWarningChangedCallback(long handle, long callbackHandle);

    private static native long nativeGetGeotrigger(long nativeHandle);

    private static native long nativeGetInstanceId(long nativeHandle);

    private static native int nativeGetStatus(long nativeHandle);

    private static native long nativeGetWarning(long nativeHandle);

    /**
     * Each set call returns a registration handle that the matching destroy call needs later.
     */
    private static native long nativeSetGeotriggerNotificationEventCallback(long handle, long weakRefHelper);

    private static native long nativeSetStatusChangedCallback(long handle, long weakRefHelper);

    private static native long nativeSetWarningChangedCallback(long handle, long weakRefHelper);

    private static native long nativeStartAsync(long nativeHandle);

    private static native void nativeStop(long nativeHandle);
}
