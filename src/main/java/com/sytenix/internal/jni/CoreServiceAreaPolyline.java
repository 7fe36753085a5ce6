/*
 * Wraps a native service-area polyline handle in a Java object that owns it and frees it at most
 * once. Instances normally come from createCoreServiceAreaPolylineFromHandle. Each getter passes
 * the stored handle to a static native method and either returns the result directly or wraps a
 * returned handle in a new Java wrapper. Release can come from close, dispose or the finalizer,
 * and all three go through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaPolyline implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Static initializer calls ArcGISEnvironment.initialize once at class load, before any
        // native method of this class can run.
        ArcGISEnvironment.initialize();
        
    }
    public static CoreServiceAreaPolyline createCoreServiceAreaPolylineFromHandle(long handle) {
        // A zero handle yields null instead of a wrapper around nothing.
        if (handle != 0) {
            CoreServiceAreaPolyline r = new CoreServiceAreaPolyline();
            // The no-arg constructor leaves mHandle at 0, so this branch does not fire; the
            // adopted handle is the only one this wrapper will free.
            if (r.mHandle != 0) {
                nativeDestroy(r.mHandle);
            }
            
            r.mHandle = handle;

            return r;
        } else {
            return null;
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller reach nativeDestroy, whether that is close,
        // dispose or the finalizer, and on any thread; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // After disposal every getter passes 0 to native code rather than the freed handle.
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
            // The exception is printed rather than rethrown, so the finally block still runs
            // super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaPolyline.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public double getFromCumulativeCost(String costAttributeName) {
        double r = nativeGetFromCumulativeCost(getHandle(), costAttributeName);

        return r;
    }

    public CoreNetworkLocation getFromNetworkLocation() {
        CoreNetworkLocation r = CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetFromNetworkLocation(getHandle()));

        return r;
    }

    public CorePolyline getGeometry() {
        CorePolyline r = CorePolyline.createCorePolylineFromHandle(nativeGetGeometry(getHandle()));

        return r;
    }

    public long getHandle() {
        return mHandle;
    }

    public double getToCumulativeCost(String costAttributeName) {
        double r = nativeGetToCumulativeCost(getHandle(), costAttributeName);

        return r;
    }

    public CoreNetworkLocation getToNetworkLocation() {
        CoreNetworkLocation r = CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetToNetworkLocation(getHandle()));

        return r;
    }

    /*
     * native implementations
     */

    public static native void nativeDestroy(long handle);

    private static native double nativeGetFromCumulativeCost(long jniHandle, String costAttributeName);

    private static native long nativeGetFromNetworkLocation(long jniHandle);

    private static native long nativeGetGeometry(long jniHandle);

    private static native double nativeGetToCumulativeCost(long jniHandle, String costAttributeName);

    private static native long nativeGetToNetworkLocation(long jniHandle);

    public CoreServiceAreaPolyline() {
    }
}
