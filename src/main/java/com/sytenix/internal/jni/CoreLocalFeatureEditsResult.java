/*
 * Owns one native edits-result handle and exposes its contents only through iterator(), which
 * wraps a new native iterator on each call. A non-zero handle is adopted through the static
 * factory, because the public constructor leaves mHandle at 0. dispose, close and the finalizer
 * all call disposeInner, which releases the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a result of local feature edits that can be iterated.
 * 
 */
public class CoreLocalFeatureEditsResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    /**
     * A handle of 0 returns null instead of a wrapper; otherwise this object takes over the handle
     * and destroys it on dispose.
     */
    public static CoreLocalFeatureEditsResult createCoreLocalFeatureEditsResultFromHandle(long handle) {
        if (handle != 0) {
            CoreLocalFeatureEditsResult obj = new CoreLocalFeatureEditsResult();
            if (obj.mHandle != 0) {
                CoreLocalFeatureEditsResult.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreLocalFeatureEditsResult() {
    }

    private void disposeInner() {
        // Only the first caller passes this check, so the native handle is never destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreLocalFeatureEditsResult.nativeDestroy(getHandle());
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEditsResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long nativeHandle);

    /**
     * Returns the native handle for this object, which may be 0 if the object has been disposed.
     * @return Native handle for this object.
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreIterator iterator() {
        // Each call passes the current handle, which is 0 after dispose.
        return CoreIterator.createCoreIteratorFromHandle(CoreLocalFeatureEditsResult.nativeIterator(getHandle()));
    }

    private static native long nativeIterator(long handle);
}
