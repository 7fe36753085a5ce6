/*
 * Base wrapper for a native analysis object, holding its handle in mHandle and releasing it
 * through disposeInner, whether that is reached from close, dispose or the finalizer.
 * createFromHandle reads the object's type from native code and hands the handle to the matching
 * subclass factory, so callers get the concrete analysis wrapper. createCoreAnalysisFromHandle
 * instead adopts a handle as the base type. The instance id is fetched lazily and cached, and the
 * static initializer runs environment setup when the class is initialised.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreAnalysis implements Closeable, CoreInstanceId {

    /**
     * Adopts the handle as a plain CoreAnalysis without checking its type; a zero handle gives
     * null.
     */
    public static CoreAnalysis createCoreAnalysisFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreAnalysis instance = new CoreAnalysis();
        final long previousHandle = instance.mHandle;
        if (previousHandle != 0) {
            nativeDestroy(previousHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public static CoreAnalysis createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        // The type code is read from the native object itself; for example, 2 maps to
        // LOCATIONLINEOFSIGHT, and the handle then goes to the line-of-sight subclass factory.
        final CoreAnalysisType objectTypeValue = CoreAnalysisType.fromValue(nativeGetObjectType(handle));
        switch (objectTypeValue) {
            case LOCATIONVIEWSHED:
                return CoreLocationViewshed.createCoreLocationViewshedFromHandle(handle);
            case LOCATIONLINEOFSIGHT:
                return CoreLocationLineOfSight.createCoreLocationLineOfSightFromHandle(handle);
            case GEOELEMENTVIEWSHED:
                return CoreGeoElementViewshed.createCoreGeoElementViewshedFromHandle(handle);
            case GEOELEMENTLINEOFSIGHT:
                return CoreGeoElementLineOfSight.createCoreGeoElementLineOfSightFromHandle(handle);
            case LOCATIONDISTANCEMEASUREMENT:
                return CoreLocationDistanceMeasurement.createCoreLocationDistanceMeasurementFromHandle(handle);
            // UNKNOWN, or any constant without a branch, is reported and yields null, so no
            // wrapper is created for the handle.
            default:
                ErrorReporter.reportUnexpected(objectTypeValue);
                return null;
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first of concurrent or repeated calls destroy the native
        // object; later calls do nothing, so close after dispose, or finalization after either,
        // has no further effect.
        if ((mDisposed.compareAndSet(false, true))) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes getHandle return 0 afterwards, so later accessors pass 0 to
            // native code instead of the destroyed object's handle.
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
        // Exceptions from disposal are printed rather than propagated, and super.finalize still
        // runs in the finally block.
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of "
                    + "CoreAnalysis.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The first call asks native code for the id and boxes it, and later calls skip the native
        // call. The volatile field lets other threads see the cached value. An id cached before
        // dispose is still returned after it.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    public CoreAnalysisType getObjectType() {
        return CoreAnalysisType.fromValue(nativeGetObjectType(getHandle()));
    }

    public void setIsVisible(boolean handle) {
        nativeSetIsVisible(getHandle(), handle);
    }

    private static native long nativeGetInstanceId(long nativeHandle);

    private static native boolean nativeGetIsVisible(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

    private static native void nativeSetIsVisible(long nativeHandle, boolean IsVisibleHandle);

    public static native void nativeDestroy(long nativeHandle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    private volatile Long mInstanceId;

    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs once when the class is initialised, which happens before any of its static native
        // methods can be invoked.
        ArcGISEnvironment.initialize();
    }
}
