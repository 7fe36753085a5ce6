/*
 * Wraps a native feature reduction handle, exposing its enabled flag and object type through
 * native calls. createFromHandle reads the object type of a handle and returns the matching
 * subclass wrapper, while createCoreFeatureReductionFromHandle wraps a handle as this base class.
 * close, dispose and finalize all go through disposeInner, which destroys the handle once and then
 * zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Base class for feature reductions.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class CoreFeatureReduction implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreFeatureReduction createCoreFeatureReductionFromHandle(long handle) {
        CoreFeatureReduction element = null;

        if (handle != 0) {
            element = new CoreFeatureReduction();

            if (element.mHandle != 0) {
                nativeDestroy(element.mHandle);
            }

            // The wrapper takes over the handle, and disposeInner will destroy it.
            element.mHandle = handle;
        }

        return element;
    }

    // Disposes FeatureReduction handle
    private void disposeInner() {
        // Only the first disposal call passes this check, so disposeInner destroys the native
        // object at most once per wrapper.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle means later getters pass 0 to native code instead of a destroyed
            // handle.
            mHandle = 0;
        }
    }

    // Creates the subclass matching the native object type
    public static CoreFeatureReduction createFromHandle(long handle) {
        CoreFeatureReduction element = null;

        if (handle != 0) {
            // The type is read from the native object so the caller gets the right subclass; for
            // example a native type value of 1 maps to CLUSTERINGFEATUREREDUCTION and yields a
            // clustering wrapper.
            CoreFeatureReductionType featureReduction = CoreFeatureReductionType.fromValue(nativeGetObjectType(handle));

            switch (featureReduction) {
                case CLUSTERINGFEATUREREDUCTION:
                    element = CoreClusteringFeatureReduction.createCoreClusteringFeatureReductionFromHandle(handle);
                    break;
                default:
                    // Any other type is reported, and if that call returns, element stays null and
                    // null is returned.
                    ErrorReporter.reportUnhandled(featureReduction);
            }
        }

        return element;
    }

    /**
     * Returns true if this feature reduction is currently enabled.
     */
    public boolean getEnabled() {
        return nativeGetEnabled(getHandle());
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreFeatureReductionType getObjectType() {
        return CoreFeatureReductionType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Enables or disables this feature reduction.
     *
     * @param enabled the boolean value of whether to enable the feature reduction
     */
    public void setEnabled(boolean enabled) {
        nativeSetEnabled(getHandle(), enabled);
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
            System.err.println("Error - exception thrown in finalizer of CoreFeatureReduction.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // native member functions
    public static native void nativeDestroy(long handle);

    private static native boolean nativeGetEnabled(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native void nativeSetEnabled(long handle, boolean enabled);
}
