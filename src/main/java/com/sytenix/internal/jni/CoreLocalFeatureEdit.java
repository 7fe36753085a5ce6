package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a local edit to a feature.
 * 
 */
public class CoreLocalFeatureEdit implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    /**
     * Adopts the handle, and dispose will destroy it. A handle of 0 yields null.
     */
    public static CoreLocalFeatureEdit createCoreLocalFeatureEditFromHandle(long handle) {
        if (handle != 0) {
            CoreLocalFeatureEdit obj = new CoreLocalFeatureEdit();
            if (obj.mHandle != 0) {
                CoreLocalFeatureEdit.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    /**
     * Allocates no native object, so a directly built instance passes 0 to every native getter
     * until a handle is adopted.
     */
    public CoreLocalFeatureEdit() {
    }

    private void disposeInner() {
        // Only the first caller of dispose, close or the finalizer reaches nativeDestroy.
        // Afterwards the handle is 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreLocalFeatureEdit.nativeDestroy(getHandle());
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
        // Exceptions are printed rather than propagated, and super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEdit.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long nativeHandle);

    /**
     * Gets the date and time of the edit.
     *
     * @return Editing date and time.
     */
    public CoreDateTime getEditDateTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(CoreLocalFeatureEdit.nativeGetEditDateTime(getHandle()));
    }

    private static native long nativeGetEditDateTime(long handle);

    /**
     * Gets the feature associated with the edit.
     *
     * @return Feature.
     */
    public CoreFeature getFeature() {
        return CoreFeature.createFromHandle(CoreLocalFeatureEdit.nativeGetFeature(getHandle()));
    }

    private static native long nativeGetFeature(long handle);

    /**
     * Returns the native handle for this object, which may be 0 if the object has been disposed.
     * @return Native handle for this object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * the operation of the edit, such as 'create'.
     *
     * @return Edit operation.
     */
    public CoreEditOperation getOperation() {
        // fromValue rejects an operation code the enum does not list.
        return CoreEditOperation.fromValue(CoreLocalFeatureEdit.nativeGetOperation(getHandle()));
    }

    private static native int nativeGetOperation(long handle);
}
