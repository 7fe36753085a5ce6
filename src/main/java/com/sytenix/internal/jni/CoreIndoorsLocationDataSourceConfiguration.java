/*
 * Owns a native indoor-location configuration object through a long handle and exposes its
 * smoothing, snapping, GNSS and info-message settings as getters and setters, each forwarding the
 * handle to one native call. The handle comes from the public constructor or is adopted by the
 * static factory. dispose, close or the finalizer release it once, and it is 0 afterwards. A
 * static initializer sets up the environment when the class loads.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorsLocationDataSourceConfiguration implements Closeable, CoreInstanceId {
    /**
     * Guards the one-time native destroy against repeated or concurrent dispose and finalize
     * calls.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Boxed so that null means not yet fetched, and volatile so a value cached by one thread is
     * visible to others.
     */
    private volatile Long mInstanceId;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    public CoreIndoorsLocationDataSourceConfiguration() {
        mHandle = nativeCreate();
    }
    /**
     * Returns null for a 0 handle; otherwise wraps the handle it is given.
     */
    public static CoreIndoorsLocationDataSourceConfiguration createCoreIndoorsLocationDataSourceConfigurationFromHandle(long handle){
        if (handle != 0L) {
            CoreIndoorsLocationDataSourceConfiguration result = new CoreIndoorsLocationDataSourceConfiguration();
            // The public constructor has already created a native object; it is destroyed here
            // before the adopted handle replaces it, so each adoption creates and discards one
            // spare native configuration.
            if (result.mHandle != 0L) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // The native object is destroyed only if a handle exists.
            if (getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            // The handle is zeroed after the destroy, so later getters and setters pass 0 rather
            // than a freed handle.
            mHandle = 0L;
        }
    }
    @Override
    public CoreIndoorsLocationDataSourceConfiguration clone() {
        // Native code makes the copy, which gets its own wrapper and handle; a 0 result yields
        // null.
        return CoreIndoorsLocationDataSourceConfiguration.createCoreIndoorsLocationDataSourceConfigurationFromHandle(nativeClone(getHandle()));
    }
    @Override
    public void close() {
        // Delegates to dispose so try-with-resources releases the native object.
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
            System.err.println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSourceConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    public boolean getAreInfoMessagesEnabled() {
        return nativeGetAreInfoMessagesEnabled(getHandle());
    }
    public long getHandle() {
        return mHandle;
    }
    @Override
    public Long getInstanceId() {
        // Fetched from native code on the first call and cached; later calls return the same Long
        // without a native call.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    public boolean getIsGNSSEnabled() {
        return nativeGetIsGNSSEnabled(getHandle());
    }
    public boolean getIsIPSAreaSnappingEnabled() {
        return nativeGetIsIPSAreaSnappingEnabled(getHandle());
    }
    public boolean getIsMotionSmoothingEnabled() {
        return nativeGetIsMotionSmoothingEnabled(getHandle());
    }
    public boolean getIsPathSnappingEnabled() {
        return nativeGetIsPathSnappingEnabled(getHandle());
    }
    public boolean getIsStationarySmoothingEnabled() {
        return nativeGetIsStationarySmoothingEnabled(getHandle());
    }
    public double getPathSnappingDistance() {
        return nativeGetPathSnappingDistance(getHandle());
    }
    public CoreLinearUnit getPathSnappingUnit() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetPathSnappingUnit(getHandle()));
    }
    public void setAreInfoMessagesEnabled(boolean value) {
        nativeSetAreInfoMessagesEnabled(getHandle(), value);
    }
    public void setIsGNSSEnabled(boolean value) {
        nativeSetIsGNSSEnabled(getHandle(), value);
    }
    public void setIsIPSAreaSnappingEnabled(boolean value) {
        nativeSetIsIPSAreaSnappingEnabled(getHandle(), value);
    }
    public void setIsMotionSmoothingEnabled(boolean value) {
        nativeSetIsMotionSmoothingEnabled(getHandle(), value);
    }
    public void setIsPathSnappingEnabled(boolean value) {
        nativeSetIsPathSnappingEnabled(getHandle(), value);
    }
    public void setIsStationarySmoothingEnabled(boolean value) {
        nativeSetIsStationarySmoothingEnabled(getHandle(), value);
    }
    public void setPathSnappingDistance(double distance) {
        nativeSetPathSnappingDistance(getHandle(), distance);
    }
    public void setPathSnappingUnit(CoreLinearUnit unit) {
        // A null unit is sent as a 0 handle.
        nativeSetPathSnappingUnit(getHandle(), (unit!= null ? unit.getHandle() : 0L));
    }
    private static native long nativeClone(long handle);
    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetAreInfoMessagesEnabled(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native boolean nativeGetIsGNSSEnabled(long handle);
    private static native boolean nativeGetIsIPSAreaSnappingEnabled(long handle);
    private static native boolean nativeGetIsMotionSmoothingEnabled(long handle);
    private static native boolean nativeGetIsPathSnappingEnabled(long handle);
    private static native boolean nativeGetIsStationarySmoothingEnabled(long handle);
    private static native double nativeGetPathSnappingDistance(long handle);
    private static native long nativeGetPathSnappingUnit(long handle);
    private static native void nativeSetAreInfoMessagesEnabled(long handle, boolean value);
    private static native void nativeSetIsGNSSEnabled(long handle, boolean value);
    private static native void nativeSetIsIPSAreaSnappingEnabled(long handle, boolean value);
    private static native void nativeSetIsMotionSmoothingEnabled(long handle, boolean value);
    private static native void nativeSetIsPathSnappingEnabled(long handle, boolean value);
    private static native void nativeSetIsStationarySmoothingEnabled(long handle, boolean value);
    private static native void nativeSetPathSnappingDistance(long handle, double distance);
    private static native void nativeSetPathSnappingUnit(long handle, long unit);
    static {
        // Runs when the class loads, so the environment is initialized before any constructor or
        // native method here is called.
        ArcGISEnvironment.initialize();
    }
}
