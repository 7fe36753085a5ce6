/*
 * Holds a native location-to-screen result behind mHandle and exposes its screen point and
 * visibility. close, dispose and the finalizer all go through disposeInner, which destroys the
 * native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result of converting a location to a screen point.
 */
public class CoreLocationToScreenResult implements Closeable {
    static {
        // Runs environment initialization before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

    public static CoreLocationToScreenResult createCoreLocationToScreenResultFromHandle(long handle) {
        if(handle == 0) {
            return null;
        }
        CoreLocationToScreenResult instance = new CoreLocationToScreenResult();
        // Releases any native object the new instance already holds before it takes ownership of
        // the supplied handle.
        if(instance.mHandle != 0) {
            CoreLocationToScreenResult.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    private void disposeInner() {
        // Only the first caller passes compareAndSet, so nativeDestroy runs at most once;
        // afterwards getHandle returns 0, and native getters receive 0.
        if (mDisposed.compareAndSet(false, true)) {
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
    public void finalize() throws java.lang.Throwable {
        try {
            // Cleanup exceptions are logged to stderr so the superclass finalizer still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationToScreenResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public double[] getScreenPoint() {
        // The array produced by native code is returned without copying.
        double[] returnValue = nativeGetScreenPoint(getHandle());
        return returnValue;
    }

    public CoreSceneLocationVisibility getVisibility() {
        CoreSceneLocationVisibility returnValue = CoreSceneLocationVisibility.fromValue(nativeGetVisibility(getHandle()));
        return returnValue;
    }

    private static native double[] nativeGetScreenPoint(long mHandle);

    private static native int nativeGetVisibility(long mHandle);

    public static native void nativeDestroy(long mHandle);
}
