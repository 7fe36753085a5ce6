/*
 * Wraps one native ENC cell object, identified by the long in mHandle, and passes that handle to
 * static native methods for every query and load operation. A cell comes from a dataset, from a
 * path, or from an existing handle adopted through createCoreENCCellFromHandle. The native side
 * reports load completion, status changes and requests through the public on* methods, which
 * forward to weakly held listeners. Disposal runs at most once, from close, dispose or the
 * finalizer. It tears down the callbacks first, then the shared helper, then the native cell.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCCell implements Closeable, CoreLoadable
{
    /**
     * Zero means no native object. It starts at zero with the no-argument constructor and returns
     * to zero after disposal, and every native call receives the current value.
     */
    protected long mHandle;
    /**
     * One helper is shared by all three callback kinds. It is created by whichever setter runs
     * first and released only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs once, when the class is initialized, so the environment is set up before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    public CoreENCCell() {}

    public CoreENCCell(CoreENCDataset coreENCDataset) {
        // A null dataset is passed to the native side as handle 0.
        mHandle = nativeCreateWithDataset(coreENCDataset != null ? coreENCDataset.getHandle() : 0);
    }

    public CoreENCCell(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    /**
     * Returns null for handle 0. Otherwise the returned wrapper takes ownership of the handle, so
     * disposing the wrapper destroys that native object and the caller must not destroy it
     * separately.
     */
    public static CoreENCCell createCoreENCCellFromHandle(long handle) {
        CoreENCCell cell = null;

        if (handle != 0) {
            cell = new CoreENCCell();
            if (cell.mHandle != 0) {
                nativeDestroy(cell.mHandle);
            }

            cell.mHandle = handle;
        }

        return cell;
    }

    /**
     * compareAndSet lets only the first of close, dispose and finalize do the teardown, even when
     * two of them run at the same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callback teardown passes mHandle to the native side, so it must happen while the
            // handle is still valid, before it is destroyed and zeroed below.
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0L;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Later getter or load calls will pass 0 to the native methods.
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
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCCell.\n"+e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreENCDataset getDataset() {
        // Each call builds a new wrapper that owns the returned handle and must be disposed on its
        // own. The result is null when the native side returns 0.
        return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetDataset(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public String getPath() {
        // The native side returns the path as UTF-8 bytes. A null array becomes a null string.
        byte[] data = nativeGetPath(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native long nativeCreateWithPath(String path);
    private static native long nativeCreateWithDataset(long coreENCDataset);
    public static native void nativeDestroy(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native long nativeGetDataset(long handle);

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private long mDoneLoadingCallbackHandle;
    /**
     * The listener is held weakly, so registering it does not keep it alive. Once it is collected,
     * later notifications find no listener.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    /**
     * Wraps the native error handle first. If no live listener is left, the wrapper is disposed
     * here so the native error is released. Otherwise the listener receives it and becomes
     * responsible for it.
     */
    public void onDoneLoading(long callbackNativeError) {
        CoreError callbackError = CoreError.createCoreErrorFromHandle(callbackNativeError);

        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }

        if (listener != null) {
            listener.doneLoading(callbackError);
        } else {
            if (callbackError != null) {
                callbackError.dispose();
            }
        }
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is destroyed first, so a cell holds at most one done-loading
        // callback. Passing null only removes the existing one.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned callback handle is kept so disposeDoneLoadingCallback can later destroy
            // exactly this registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    /**
     * Only an int crosses from the native side here, so nothing needs releasing when no listener
     * is alive.
     */
    public void onLoadStatusChanged(int callbackCoreEnum) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }

        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(callbackCoreEnum));
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    public void onRequestRequired(long callbackNativeRequest) {
        // The request wrapper follows the same ownership rule as the error in onDoneLoading: the
        // listener receives it, or it is disposed here.
        CoreRequest callbackRequest = CoreRequest.createFromHandle(callbackNativeRequest);

        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }

        if (listener != null) {
            listener.requestRequired(callbackRequest);
        } else {
            if (callbackRequest != null) {
                callbackRequest.dispose();
            }
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyENCCellDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyENCCellLoadStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyENCCellRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Called from disposeInner before the helper and the native cell are destroyed.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // A zero callback handle means nothing is registered, so repeated calls do nothing and
        // leave the listener field as it is.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyENCCellDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0L;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyENCCellLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0L;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyENCCellRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0L;
            mRequestRequiredCallbackListener = null;
        }
    }
}
