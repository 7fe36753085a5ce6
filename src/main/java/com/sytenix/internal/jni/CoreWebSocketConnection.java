/*
 * Wraps a native web socket connection handle and bridges calls in both directions. Outgoing calls
 * push binary data or strings, report connection failures and signal that a connect or disconnect
 * has completed, each through a static native function keyed by the handle. Incoming
 * cancel-connect and disconnect notifications reach registered listeners through onCancelConnect
 * and onDisconnect, which look the listener up through a weak reference. Registering a listener
 * creates one weak global reference helper for this object when none exists yet and stores a
 * native callback handle. Disposal tears these down in order: callbacks first, then the helper,
 * then the connection handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWebSocketConnection implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native registration handle for the cancel-connect callback; nonzero only while a listener is
     * registered on the native side.
     */
    private long mCancelConnectCallbackHandle;
    /**
     * Held weakly, so registration does not keep the listener alive; if the caller drops its own
     * reference, onCancelConnect silently does nothing.
     */
    private WeakReference<CoreCancelCallbackListener> mCancelConnectCallbackListener;
    private long mDisconnectCallbackHandle;
    private WeakReference<CoreDisconnectCallbackListener> mDisconnectCallbackListener;

    public CoreWebSocketConnection() {
    }

    /**
     * Adopts an existing handle and takes ownership of it; a zero handle yields null.
     */
    public static CoreWebSocketConnection createCoreWebSocketConnectionFromHandle(long handle) {
        CoreWebSocketConnection newObj = null;
        if (handle != 0) {
            newObj = new CoreWebSocketConnection();
            if (newObj.mHandle != 0) {
                nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    private void disposeCallbacks() {
        disposeCancelConnectCallback();
        disposeDisconnectCallback();
    }

    /**
     * The native deregistration and the reset of handle and listener happen only when a
     * registration exists, so calling this again is harmless.
     */
    private void disposeCancelConnectCallback() {
        if (mCancelConnectCallbackHandle != 0) {
            nativeDestroyWebSocketConnectionCancelConnectCallback(mHandle, mCancelConnectCallbackHandle);
            mCancelConnectCallbackHandle = 0;
            mCancelConnectCallbackListener = null;
        }
    }

    private void disposeDisconnectCallback() {
        if (mDisconnectCallbackHandle != 0) {
            nativeDestroyWebSocketConnectionDisconnectCallback(mHandle, mDisconnectCallbackHandle);
            mDisconnectCallbackHandle = 0;
            mDisconnectCallbackListener = null;
        }
    }

    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            // Callbacks are released first, while mHandle is still nonzero, because their native
            // destroy calls take the connection handle as well as the callback handle.
            disposeCallbacks();

            // The helper is released only after the callbacks that were registered with it have
            // been destroyed.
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
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWebSocketConnection.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);

    private static native void  nativeDestroyWebSocketConnectionCancelConnectCallback(long handle, long callbackHandle);
    private static native void  nativeDestroyWebSocketConnectionDisconnectCallback(long handle, long callbackHandle);
    private static native byte[]  nativeGetURI(long handle);
    private static native void  nativePushData(long handle, byte[] data);
    private static native void  nativePushString(long handle, String data);
    private static native void  nativeReportConnectionFailure(long handle, long connectionId, Object userObject);
    private static native long  nativeSetCancelConnectCallback(long handle, long weakReferenceHelper);
    private static native void  nativeSetConnectCompleted(long handle, long connectionId, Object userObject);
    private static native long  nativeSetDisconnectCallback(long handle, long weakReferenceHelper);
    private static native void  nativeSetDisconnectCompleted(long handle, Object userObject);

    public long getHandle()
    {
        return mHandle;
    }



    public String getURI() {
        String value = null;
        byte[] binaryValue = nativeGetURI(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }


    public void onCancelConnect() {
        // A listener that was never set, has been cleared or has been garbage collected yields
        // null, and the notification is dropped.
        CoreCancelCallbackListener listener = (mCancelConnectCallbackListener != null) ? mCancelConnectCallbackListener.get() : null;
        if (listener != null) {
            listener.cancel();
        }
    }

    public void onDisconnect() {
        CoreDisconnectCallbackListener listener = (mDisconnectCallbackListener != null) ? mDisconnectCallbackListener.get() : null;
        if (listener != null) {
            listener.disconnect();
        }
    }

    public void pushData(byte[] data) {
        nativePushData(getHandle(), data);
    }



    public void pushString(String data) {
        nativePushString(getHandle(), data);
    }



    /**
     * Forwards sockId as the native connection id, together with the error object.
     */
    public void reportConnectionFailure(long sockId, Object error) {
        nativeReportConnectionFailure(getHandle(), sockId, error);
    }



    /**
     * Replaces any existing registration: the old native callback is destroyed before a new one is
     * created, and a null listener only clears the callback.
     */
    public void setCancelConnectCallback(CoreCancelCallbackListener listener) {
        disposeCancelConnectCallback();
        if (listener != null) {
            mCancelConnectCallbackListener = new WeakReference<CoreCancelCallbackListener>(listener);
            // One helper per wrapper is shared by both callback kinds; it is created on the first
            // registration and reused after that.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCancelConnectCallbackHandle = nativeSetCancelConnectCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }



    public void setConnectCompleted(long sockId, Object userObject) {
        nativeSetConnectCompleted(getHandle(), sockId, userObject);
    }



    /**
     * Follows the same replace-then-register sequence as setCancelConnectCallback, using the
     * shared helper.
     */
    public void setDisconnectCallback(CoreDisconnectCallbackListener listener) {
        disposeDisconnectCallback();
        if (listener != null) {
            mDisconnectCallbackListener = new WeakReference<CoreDisconnectCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDisconnectCallbackHandle = nativeSetDisconnectCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }



    public void setDisconnectCompleted(Object userObject) {
        nativeSetDisconnectCompleted(getHandle(), userObject);
    }

}
