/*
 * Holds a native KML dataset through a long handle and forwards load control and queries to static
 * native methods, wrapping each returned handle in a Java object. Six event callbacks each pair a
 * weakly held listener with a native registration handle. All six share one weak-global-reference
 * helper, created on the first registration. The on* methods route an event to the matching
 * listener, or dispose the wrapped payload when no listener is reachable. Teardown runs at most
 * once, from close, dispose or finalize: it releases the callback registrations, then the helper,
 * then the native object, and the handle then reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Load, retry, cancel and the status queries all go straight to native code, so no load state is
 * kept on the Java side.
 */
public class CoreKMLDataset implements Closeable, CoreInstanceId, CoreLoadable {

    /**
     * Listeners are held weakly, so the caller must keep its own strong reference. Once a listener
     * is collected, get() returns null and the matching on* method treats the event as unhandled.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreOnKMLNetworkLinkMessageReceivedCallbackListener> mKMLNetworkLinkMessageReceivedCallbackListener;
    private WeakReference<CoreOnKMLNodeBalloonVisibilityChangedCallbackListener> mKMLNodeBalloonVisibilityChangedCallbackListener;
    private WeakReference<CoreOnKMLNodeRefreshStatusChangedCallbackListener> mKMLNodeRefreshStatusChangedCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    /**
     * Cache for getInstanceId; volatile, so a value stored by one thread is visible to others
     * without locking.
     */
    private volatile Long mInstanceId;
    /**
     * Address of the native object, where 0 means none: before a handle is adopted, or after
     * disposal.
     */
    protected long mHandle;
    /**
     * Created from this object on the first callback registration and shared by all six
     * registrations; 0 until then and again after disposal.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Turns true only once, so the teardown in disposeInner runs only for the first of close,
     * dispose or finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Each registration handle is 0 while no native callback is registered for that event; the
     * dispose* methods test it before unregistering.
     */
    private long mDoneLoadingCallbackHandle;
    private long mKMLNetworkLinkMessageReceivedCallbackHandle;
    private long mKMLNodeBalloonVisibilityChangedCallbackHandle;
    private long mKMLNodeRefreshStatusChangedCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    /**
     * The native object is created here, so every instance built this way owns a handle that
     * dispose must release.
     */
    public CoreKMLDataset(String uri) {
        this.mHandle = nativeCreateWithURI(uri);
    }

    /**
     * A null node is passed to native creation as handle 0 instead of throwing.
     */
    public CoreKMLDataset(CoreKMLNode node) {
        this.mHandle = nativeCreateWithRootNode(node != null ? node.getHandle() : 0L);
    }

    /**
     * Adopts an existing native handle without creating a new native dataset, and a zero handle
     * yields null. The default constructor leaves mHandle at 0, so the destroy branch below is
     * skipped for this class.
     */
    public static CoreKMLDataset createCoreKMLDatasetFromHandle(long handle) {
        if (handle != 0L) {
            CoreKMLDataset dataset = new CoreKMLDataset();
            // Replace any native object created by the default constructor with the given handle.
            if (dataset.mHandle != 0L) {
                nativeDestroy(dataset.mHandle);
            }

            dataset.mHandle = handle;
            return dataset;
        } else {
            return null;
        }
    }

    /**
     * disposeInner calls this before the native object is destroyed, because each unregister call
     * still passes mHandle.
     */
    private void disposeCallbacks() {
        this.disposeDoneLoadingCallback();
        this.disposeKMLNetworkLinkMessageReceivedCallback();
        this.disposeKMLNodeBalloonVisibilityChangedCallback();
        this.disposeKMLNodeRefreshStatusChangedCallback();
        this.disposeLoadStatusChangedCallback();
        this.disposeRequestRequiredCallback();
    }

    /**
     * Pattern shared by all six dispose* methods: act only when a registration exists, unregister
     * it natively, drop the listener reference and zero the handle, so a second call does nothing.
     */
    private void disposeDoneLoadingCallback() {
        if (this.mDoneLoadingCallbackHandle != 0L) {
            nativeDestroyKMLDatasetDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackListener = null;
            this.mDoneLoadingCallbackHandle = 0L;
        }

    }

    private void disposeInner() {
        // compareAndSet lets only one caller through, even when an explicit dispose races the
        // finalizer.
        if (this.mDisposed.compareAndSet(false, true)) {
            // Order matters here: registrations are removed before the helper they were made with,
            // and both go before the object they belong to.
            this.disposeCallbacks();
            if (this.mWeakGlobalReferenceHelper != 0L) {
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                this.mWeakGlobalReferenceHelper = 0L;
            }

            if (this.getHandle() != 0L) {
                nativeDestroy(this.getHandle());
            }

            // Zeroing the handle makes later getHandle calls return 0 rather than the address of a
            // destroyed object.
            this.mHandle = 0L;
        }

    }

    private void disposeKMLNetworkLinkMessageReceivedCallback() {
        if (this.mKMLNetworkLinkMessageReceivedCallbackHandle != 0L) {
            nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(this.mHandle, this.mKMLNetworkLinkMessageReceivedCallbackHandle);
            this.mKMLNetworkLinkMessageReceivedCallbackListener = null;
            this.mKMLNetworkLinkMessageReceivedCallbackHandle = 0L;
        }

    }

    private void disposeKMLNodeBalloonVisibilityChangedCallback() {
        if (this.mKMLNodeBalloonVisibilityChangedCallbackHandle != 0L) {
            nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(this.mHandle, this.mKMLNodeBalloonVisibilityChangedCallbackHandle);
            this.mKMLNodeBalloonVisibilityChangedCallbackListener = null;
            this.mKMLNodeBalloonVisibilityChangedCallbackHandle = 0L;
        }

    }

    private void disposeKMLNodeRefreshStatusChangedCallback() {
        if (this.mKMLNodeRefreshStatusChangedCallbackHandle != 0L) {
            nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(this.mHandle, this.mKMLNodeRefreshStatusChangedCallbackHandle);
            this.mKMLNodeRefreshStatusChangedCallbackListener = null;
            this.mKMLNodeRefreshStatusChangedCallbackHandle = 0L;
        }

    }

    private void disposeLoadStatusChangedCallback() {
        if (this.mLoadStatusChangedCallbackHandle != 0L) {
            nativeDestroyKMLDatasetLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackListener = null;
            this.mLoadStatusChangedCallbackHandle = 0L;
        }

    }

    private void disposeRequestRequiredCallback() {
        if (this.mRequestRequiredCallbackHandle != 0L) {
            nativeDestroyKMLDatasetRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackListener = null;
            this.mRequestRequiredCallbackHandle = 0L;
        }

    }

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateWithRootNode(long nodeHandle);

    private static native long nativeCreateWithURI(String uri);

    public static native void nativeDestroy(long handle);

    private static native void nativeDestroyKMLDatasetDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyKMLDatasetLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyKMLDatasetRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetRootNodes(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

    private static native long nativeSetKMLNetworkLinkMessageReceivedCallback(long handle, long weakGlobalReferenceHelper);

    private static native long nativeSetKMLNodeBalloonVisibilityChangedCallback(long handle, long weakGlobalReferenceHelper);

    private static native long nativeSetKMLNodeRefreshStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

    @Override
    public void cancelLoad() {
        nativeCancelLoad(this.getHandle());
    }

    @Override
    public void close() {
        // close and dispose do the same thing, which lets try-with-resources release the native
        // object.
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Runs teardown for instances that were never disposed, and does nothing if dispose
        // already ran. Exceptions are printed to stderr instead of escaping, and the superclass
        // finalizer still runs in the finally block.
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLDataset.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }

    }

    public long getHandle() {
        return this.mHandle;
    }

    @Override
    public Long getInstanceId() {
        // Fetched from native code by the first call that finds the cache empty; later calls
        // return the cached value without a native call.
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
        }

        return this.mInstanceId;
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // The status is read from native code on every call and mapped through
        // CoreLoadStatus.fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
    }

    public CoreArray getRootNodes() {
        // Each call wraps the handle returned by native code in a new CoreArray.
        return CoreArray.createFromHandle(nativeGetRootNodes(this.getHandle()));
    }

    public String getURI() {
        // Native code returns raw bytes, decoded as UTF-8. Null bytes map to a null URI rather
        // than an empty string.
        byte[] uriBytes = nativeGetURI(this.getHandle());
        return uriBytes != null ? new String(uriBytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void load() {
        nativeLoad(this.getHandle());
    }

    public void onDoneLoading(long errorHandle) {
        // The error is wrapped before the listener check, so it exists in Java either way: a
        // reachable listener receives it, otherwise it is disposed below because nothing else gets
        // it.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = this.mDoneLoadingCallbackListener != null ? (CoreDoneLoadingCallbackListener)this.mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            listener.doneLoading(error);
        } else {
            if (error != null) {
                error.dispose();
            }

        }
    }

    public void onKMLNetworkLinkMessageReceived(long networkLinkHandle, byte[] messageBytes) {
        // Same dispatch-or-dispose route as onDoneLoading, with the network link as payload. The
        // message is decoded from UTF-8 only on the listener path, and messageBytes must be
        // non-null there.
        CoreKMLNetworkLink networkLink = CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(networkLinkHandle);
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener = this.mKMLNetworkLinkMessageReceivedCallbackListener != null ? (CoreOnKMLNetworkLinkMessageReceivedCallbackListener)this.mKMLNetworkLinkMessageReceivedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNetworkLinkMessageReceived(networkLink, new String(messageBytes, StandardCharsets.UTF_8));
        } else {
            if (networkLink != null) {
                networkLink.dispose();
            }

        }
    }

    public void onKMLNodeBalloonVisibilityChanged(long nodeHandle, boolean visible) {
        // Same dispatch-or-dispose rule; visible is passed on unchanged.
        CoreKMLNode node = CoreKMLNode.createFromHandle(nodeHandle);
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener = this.mKMLNodeBalloonVisibilityChangedCallbackListener != null ? (CoreOnKMLNodeBalloonVisibilityChangedCallbackListener)this.mKMLNodeBalloonVisibilityChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNodeBalloonVisibilityChanged(node, visible);
        } else {
            if (node != null) {
                node.dispose();
            }

        }
    }

    public void onKMLNodeRefreshStatusChanged(long nodeHandle, int refreshStatus) {
        // Same rule; the int status is converted with CoreKMLRefreshStatus.fromValue only when a
        // listener receives it.
        CoreKMLNode node = CoreKMLNode.createFromHandle(nodeHandle);
        CoreOnKMLNodeRefreshStatusChangedCallbackListener listener = this.mKMLNodeRefreshStatusChangedCallbackListener != null ? (CoreOnKMLNodeRefreshStatusChangedCallbackListener)this.mKMLNodeRefreshStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNodeRefreshStatusChanged(node, CoreKMLRefreshStatus.fromValue(refreshStatus));
        } else {
            if (node != null) {
                node.dispose();
            }

        }
    }

    public void onLoadStatusChanged(int loadStatus) {
        // Unlike the other handlers, the payload is a plain int, so nothing needs disposing when
        // no listener is reachable.
        CoreLoadStatusChangedCallbackListener listener = this.mLoadStatusChangedCallbackListener != null ? (CoreLoadStatusChangedCallbackListener)this.mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }

    }

    public void onRequestRequired(long requestHandle) {
        // The request wrapper is handed to a reachable listener; with no listener it is disposed
        // at once.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = this.mRequestRequiredCallbackListener != null ? (CoreRequestRequiredCallbackListener)this.mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(request);
        } else {
            if (request != null) {
                request.dispose();
            }

        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(this.getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Removing any earlier registration first keeps at most one native registration per event,
        // so a null listener just clears the callback. All six set* methods follow these steps.
        this.disposeDoneLoadingCallback();
        if (listener != null) {
            this.mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The helper is created from this object on first need and reused by every later
            // registration until disposal.
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned registration handle is the one disposeDoneLoadingCallback later passes
            // back to unregister.
            this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    public void setKMLNetworkLinkMessageReceivedCallback(CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener) {
        // Same steps as setDoneLoadingCallback, for network link messages.
        this.disposeKMLNetworkLinkMessageReceivedCallback();
        if (listener != null) {
            this.mKMLNetworkLinkMessageReceivedCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mKMLNetworkLinkMessageReceivedCallbackHandle = nativeSetKMLNetworkLinkMessageReceivedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    public void setKMLNodeBalloonVisibilityChangedCallback(CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener) {
        // Same steps, for balloon visibility changes.
        this.disposeKMLNodeBalloonVisibilityChangedCallback();
        if (listener != null) {
            this.mKMLNodeBalloonVisibilityChangedCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mKMLNodeBalloonVisibilityChangedCallbackHandle = nativeSetKMLNodeBalloonVisibilityChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    public void setKMLNodeRefreshStatusChangedCallback(CoreOnKMLNodeRefreshStatusChangedCallbackListener listener) {
        // Same steps, for node refresh status changes.
        this.disposeKMLNodeRefreshStatusChangedCallback();
        if (listener != null) {
            this.mKMLNodeRefreshStatusChangedCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mKMLNodeRefreshStatusChangedCallbackHandle = nativeSetKMLNodeRefreshStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Same steps; the load status handler receives only an int, so its events carry no native
        // payload.
        this.disposeLoadStatusChangedCallback();
        if (listener != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Same steps; the requests it delivers are wrapped in onRequestRequired.
        this.disposeRequestRequiredCallback();
        if (listener != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }

    }

    /**
     * Creates no native object; mHandle stays 0 until createCoreKMLDatasetFromHandle assigns one.
     */
    public CoreKMLDataset() {
    }

    static {
        // Runs once when the class is initialized, so the environment is set up before any
        // constructor or static native method here is used.
        ArcGISEnvironment.initialize();
    }
}
