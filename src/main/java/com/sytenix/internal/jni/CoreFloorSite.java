/*
 * Wraps a native floor-site object held as a long handle and exposes its facilities, geometry,
 * name and site id. Getters pass the handle to static native methods and wrap the results; strings
 * arrive as UTF-8 byte arrays. Disposal through close, dispose or finalize destroys the native
 * object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorSite implements Closeable, CoreInstanceId {
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Lets only the first of close, dispose or finalize do the teardown, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Returns null for handle 0; otherwise the wrapper adopts the handle and destroys it when
     * disposed.
     */
    public static CoreFloorSite createCoreFloorSiteFromHandle(long handle) {
        if (handle != 0) {
            CoreFloorSite coreFloorSite = new CoreFloorSite();
            if (coreFloorSite.mHandle != 0) {
                nativeDestroy(coreFloorSite.mHandle);
            }
            coreFloorSite.mHandle = handle;
            return coreFloorSite;
        }
        return null;
    }

    /**
     * After teardown the handle is zeroed, so later getters pass 0 to native code.
     */
    private void disposeInner() {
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
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFloorSite.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreArray getFacilities() {
        return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
    }

    private static native long nativeGetFacilities(long __handle);

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long __handle);

    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The id is fetched from native code once and then cached.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long __handle);

    /**
     * A null byte array from native code yields null; any other array is decoded as UTF-8.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native byte[] nativeGetName(long __handle);

    public String getSiteId() {
        byte[] bytes = nativeGetSiteId(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native byte[] nativeGetSiteId(long __handle);

    public static native void nativeDestroy(long __handle);
}
