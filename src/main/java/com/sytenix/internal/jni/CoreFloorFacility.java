/*
 * Wraps a native floor facility handle and reads its ID, name, geometry, levels and site through
 * static native getters keyed by getHandle(). The wrapper owns the handle: close, dispose and the
 * finalizer all lead to disposeInner, which destroys it at most once and then sets mHandle to 0.
 * Related objects come back as new wrappers around fresh handles, and strings arrive as UTF-8
 * bytes.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorFacility implements Closeable, CoreInstanceId {
    /**
     * Flipped once by disposeInner, so that close, dispose and finalize together release the
     * native object only one time, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Filled lazily by getInstanceId. It is volatile so that a value written by one thread is seen
     * by the others.
     */
    private volatile Long mInstanceId;
    public static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetFacilityId(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetInstanceId(long javaLong);
    private static native long nativeGetLevels(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetSite(long handle);


    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs once when the class is initialized, which happens before any of its static native
        // methods can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Handle 0 yields null. Any other handle is taken over by the new wrapper, which destroys it
     * when disposed or finalized.
     */
    public static CoreFloorFacility createCoreFloorFacilityFromHandle(long handle) {
        if (handle != 0) {
            CoreFloorFacility object = new CoreFloorFacility();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        else {
            return null;
        }
    }

    /**
     * Call the native destroy method that corresponds to this object, if any.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After release, getHandle() returns 0 rather than the destroyed handle.
            mHandle = 0;
        }
    }
    /**
     * Releases the native object.
     */
    @Override
    public void close() {
        dispose();
    }
    /**
     * Releases the native object.
     */
    public void dispose() {
        disposeInner();
    }
    /**
     * Called by Java's GC when running finalizers.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFloorFacility.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            // Kept in finally so the inherited finalizer still runs when disposal throws.
            super.finalize();
        }
    }

    public String getFacilityId() {
        byte[] nativeArray = nativeGetFacilityId(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the geometry.
     */
    public CoreGeometry getGeometry() {
        long nativeGeometry = nativeGetGeometry(getHandle());
        return CoreGeometry.createFromHandle(nativeGeometry);
    }

    /**
     * @esri.exclude
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the native instance ID of this object, cached after the first call.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            // The ID is fetched from native code only while the cache is empty, so a value read
            // before dispose stays available afterwards.
            mInstanceId = new Long(CoreFloorFacility.nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreArray getLevels() {
        long nativeArray = nativeGetLevels(getHandle());
        return CoreArray.createFromHandle(nativeArray);
    }

    /**
     * Gets the name.
     */
    public String getName() {
        byte[] nativeArray = nativeGetName(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the site.
     */
    public CoreFloorSite getSite() {
        long nativeSite = nativeGetSite(getHandle());
        return CoreFloorSite.createCoreFloorSiteFromHandle(nativeSite);
    }

}
