/*
 * Wraps a native floor level handle and exposes its IDs, names, number, vertical order, geometry
 * and owning facility, plus a visibility flag that is the only value it can change. Every accessor
 * passes getHandle() to a static native method, and strings come back as UTF-8 bytes. getFacility
 * builds a new CoreFloorFacility wrapper around a fresh handle on each call. Ownership follows the
 * same rule as the facility wrapper: close, dispose and finalize all reach disposeInner, which
 * destroys the handle at most once and then clears it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorLevel implements Closeable, CoreInstanceId {
    /**
     * Guards disposeInner through compareAndSet, so repeated or concurrent calls to close, dispose
     * and finalize release the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;
    public static native void nativeDestroy(long nativeHandle);
    private static native long nativeGetFacility(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetInstanceId(long javaLong);
    private static native boolean nativeGetIsVisible(long handle);
    private static native byte[] nativeGetLevelId(long handle);
    private static native int nativeGetLevelNumber(long handle);
    private static native byte[] nativeGetLongName(long handle);
    private static native byte[] nativeGetShortName(long handle);
    private static native int nativeGetVerticalOrder(long handle);
    private static native void nativeSetIsVisible(long handle, boolean isVisible);


    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Class initialization runs this before any static native method of the class is invoked.
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
     * dispose or finalization.
     */
    public static CoreFloorLevel createCoreFloorLevelFromHandle(long handle) {
        if (handle != 0) {
            CoreFloorLevel object = new CoreFloorLevel();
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
            // A wrapper whose handle is already 0 skips the native destroy but is still marked
            // disposed.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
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
            System.err.println("Error - exception thrown in finalizer of CoreFloorLevel.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Gets the facility.
     */
    public CoreFloorFacility getFacility() {
        long nativeFacility = nativeGetFacility(getHandle());
        // Each call yields a separate wrapper that owns its own handle; a zero handle from native
        // code yields null.
        return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeFacility);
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
            // Cached after the first call, so later calls, even after dispose, return the same
            // boxed value without a native lookup.
            mInstanceId = new Long(CoreFloorLevel.nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Gets the visibility of this level.
     */
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    /**
     * Gets the level id.
     */
    public String getLevelId() {
        byte[] nativeArray = nativeGetLevelId(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the level number.
     */
    public int getLevelNumber() {
        return nativeGetLevelNumber(getHandle());
    }

    /**
     * Gets the long name.
     */
    public String getLongName() {
        byte[] nativeArray = nativeGetLongName(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the short name.
     */
    public String getShortName() {
        byte[] nativeArray = nativeGetShortName(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    public int getVerticalOrder() {
        return nativeGetVerticalOrder(getHandle());
    }

    /**
     * Sets the visibility of this level.
     */
    public void setIsVisible(boolean isVisible) {
        // The only writer in this class. It passes the flag straight to the native level with no
        // local copy, so getIsVisible always reads the value from native code.
        nativeSetIsVisible(getHandle(), isVisible);
    }

}
