/*
 * Wraps a native nearest-neighbor search criteria object that is held as a long handle. Each of
 * the three static factories turns its Java arguments into handles, using 0 for null, and calls a
 * native constructor. It then passes the result to createCoreUtilityNearestNeighborFromHandle,
 * which returns null when the native side gives back 0. The getters read values back through the
 * same handle and wrap any returned native handles in Java wrapper types. dispose, close and the
 * finalizer all go through one AtomicBoolean, so the native object is destroyed at most once and
 * the handle reads 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the search criteria for a network nearest neighbor analysis: a cost network attribute, a count of neighbors, and asset types and/or categories.
 */
public class CoreUtilityNearestNeighbor implements Closeable {
    static {
        // The static initializer runs environment initialization when the class loads, which
        // happens before any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    // Creates with asset types.
    public static CoreUtilityNearestNeighbor createWithAssetTypes(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector assetTypes) {
        // A null attribute or vector is sent as handle 0 instead of failing in Java, so the native
        // side decides how to treat it; the same mapping is used in the other two factories.
        return createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypes(
                (costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0),
                count,
                (assetTypes != null ? assetTypes.getHandle() : 0)));
    }

    private static native long nativeCreateWithAssetTypes(long costNetworkAttribute, int count, long assetTypes);

    // Creates with asset types and categories.
    public static CoreUtilityNearestNeighbor createWithAssetTypesAndCategories(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector assetTypes, CoreVector categories) {
        return createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypesAndCategories(
                (costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0),
                count,
                (assetTypes != null ? assetTypes.getHandle() : 0),
                (categories != null ? categories.getHandle() : 0)));
    }

    private static native long nativeCreateWithAssetTypesAndCategories(long costNetworkAttribute, int count, long assetTypes, long categories);

    // Creates with categories.
    public static CoreUtilityNearestNeighbor createWithCategories(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector categories) {
        return createCoreUtilityNearestNeighborFromHandle(nativeCreateWithCategories(
                (costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0),
                count,
                (categories != null ? categories.getHandle() : 0)));
    }

    private static native long nativeCreateWithCategories(long costNetworkAttribute, int count, long categories);

    /**
     * Adopts an existing native handle: the wrapper becomes responsible for it, because
     * disposeInner destroys whatever handle it holds. A handle of 0 yields null rather than an
     * empty wrapper.
     */
    public static CoreUtilityNearestNeighbor createCoreUtilityNearestNeighborFromHandle(long handle) {
        if (handle == 0) return null;
        CoreUtilityNearestNeighbor nearestNeighbor = new CoreUtilityNearestNeighbor();
        if (nearestNeighbor.mHandle != 0) {
            nativeDestroy(nearestNeighbor.mHandle);
        }
        nearestNeighbor.mHandle = handle;
        return nearestNeighbor;
    }

    /**
     * Shared by dispose, close and finalize, so an explicit dispose followed by garbage collection
     * does not destroy the native object twice.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreUtilityNearestNeighbor() {
        mHandle = 0;
        mWeakGlobalReferenceHelper = 0;
    }

    public static native void nativeDestroy(long handle);

    private void disposeInner() {
        // compareAndSet lets exactly one caller through; every later call finds true and returns
        // without touching native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After disposal every getter passes handle 0 to native code.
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
        // Any Exception from disposal is printed rather than thrown out of the finalizer, and
        // super.finalize still runs in the finally block.
        try {
            disposeInner();
        } catch(Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNearestNeighbor.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // The asset types of the analysis.
    public CoreArray getAssetTypes() {
        // The native call returns a handle, and CoreArray.createFromHandle wraps it; getCategories
        // does the same for categories.
        return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
    }

    private static native long nativeGetAssetTypes(long handle);

    // The categories of the analysis.
    public CoreArray getCategories() {
        return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
    }

    private static native long nativeGetCategories(long handle);

    // The cost network attribute of interest in the analysis.
    public CoreUtilityNetworkAttribute getCostNetworkAttribute() {
        // The attribute handle returned by native code is wrapped through its own fromHandle
        // factory, which follows the same 0-to-null pattern as this class.
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetCostNetworkAttribute(getHandle()));
    }

    private static native long nativeGetCostNetworkAttribute(long handle);

    // Gets the number of neighbors to find during the nearest neighbor analysis.
    public int getCount() {
        return nativeGetCount(getHandle());
    }

    private static native int nativeGetCount(long handle);

    public long getHandle() {
        return mHandle;
    }
}
