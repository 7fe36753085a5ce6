package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

//! A specialized version of a feature set for results from a geoprocessor.
//! 
public class CoreGeoprocessingFeatureSet implements Closeable, CoreFeatureSet {
    /**
     * Zero means no native object, either before adoption or after dispose.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    static {
        // Runs before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    //Creates a CoreGeoprocessingFeatureSet instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingFeatureSet instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingFeatureSet createCoreGeoprocessingFeatureSetFromHandle(long handle) {
        if (handle != 0)
        {
            // The instance only adopts the given handle; any handle it already holds is destroyed
            // first so nothing is left unreleased.
            CoreGeoprocessingFeatureSet coreGeoprocessingFeatureSet = new CoreGeoprocessingFeatureSet();
            if (coreGeoprocessingFeatureSet.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingFeatureSet.mHandle);
            }
            coreGeoprocessingFeatureSet.mHandle = handle;
            return coreGeoprocessingFeatureSet;
        }
        return null;
    }

    //Destroy handlers
    private void disposeInner() {
        //AtomicBoolean is used because finalize can be called on a separate thread and not be synchronized
        //with dispose. Since mDisposed.compareAndSet returns true only once for each instance of the AtomicBoolean,
        //there is no chance that native destroy will get called twice.
        //IE no double free errors.
        if (mDisposed.compareAndSet(false, true))
        {
            // A zero handle is skipped, so disposing an instance that never adopted a handle makes
            // no native call.
            if (this.getHandle() != 0)
            {
                nativeDestroy(this.getHandle());
            }
            // After this, getHandle returns 0, and later native calls receive 0 rather than the
            // released handle.
            mHandle = 0;
        }
    }

    /**
     * Closeable lets try-with-resources release the native object; close and dispose do the same
     * thing.
     */
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    //Custom finalizer that calls dispose.
    @Override
    public void finalize() throws Throwable {
        try
        {
            // Exceptions are printed rather than rethrown, and super.finalize always runs.
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingFeatureSet.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    // the fields for the features
    @Override
    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(this.getHandle()));
    }

    // the geometry type of the features in the feature set
    @Override
    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(nativeGetGeometryType(this.getHandle()));
    }

    // The native handle of this instance.
    public long getHandle() {
        return mHandle;
    }

    // A boolean that determines whether the feature count exceeded the server transfer limit
    public boolean getIsTransferLimitExceeded() {
        // When true, the features here are only part of what the server matched.
        return nativeGetIsTransferLimitExceeded(this.getHandle());
    }

    // the ArcGIS spatial reference instance
    @Override
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(this.getHandle()));
    }

    @Override
    public CoreIterator iterator() {
        return CoreIterator.createCoreIteratorFromHandle(nativeIterator(this.getHandle()));
    }

    //Native method declarations

    public static native void nativeDestroy(long handle);

    private static native long nativeGetFields(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native boolean nativeGetIsTransferLimitExceeded(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native long nativeIterator(long handle);
}
