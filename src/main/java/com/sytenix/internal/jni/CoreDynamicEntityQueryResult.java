/*
 * Wraps a native query result handle whose contents are read through a CoreIterator obtained from
 * iterator(). The wrapper owns the handle and destroys it at most once through disposeInner,
 * whether that is reached from close, dispose or finalize. After disposal, iterator() passes
 * handle 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityQueryResult implements Closeable {
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeIterator(long nativeHandle);

    public static CoreDynamicEntityQueryResult createCoreDynamicEntityQueryResultFromHandle(long handle) {
        CoreDynamicEntityQueryResult instance = null;
        if (handle != 0L) {
            instance = new CoreDynamicEntityQueryResult();
            if (instance.mHandle != 0L) {
                CoreDynamicEntityQueryResult.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }
    private void disposeInner() {
        // The atomic flag makes every disposal after the first do nothing, and zeroing mHandle
        // keeps the destroyed handle from being reused.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreDynamicEntityQueryResult.nativeDestroy(getHandle());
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

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityQueryResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each call makes its own native iterator request and wraps the handle it gets back.
     */
    public CoreIterator iterator() {
        return CoreIterator.createCoreIteratorFromHandle(CoreDynamicEntityQueryResult.nativeIterator(getHandle()));
    }

    static {
        ArcGISEnvironment.initialize();
    }
}
