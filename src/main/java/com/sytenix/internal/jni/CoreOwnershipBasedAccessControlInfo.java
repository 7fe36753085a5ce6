/*
 * Read-only wrapper for a native ownership-based access-control record. It exposes five permission
 * flags, for anonymous update and delete and for others' query, update and delete, each read from
 * native code on every call. The no-arg constructor creates no native object, so a usable instance
 * comes from the handle factory. close, dispose and the finalizer all lead to disposeInner, which
 * destroys the handle once and zeroes it. The static block initializes the environment when the
 * class loads.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOwnershipBasedAccessControlInfo implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static CoreOwnershipBasedAccessControlInfo createCoreOwnershipBasedAccessControlInfoFromHandle(
            long handle) {
        CoreOwnershipBasedAccessControlInfo returnCore = null;
        if (0 != handle) {
            // The constructor is empty and leaves mHandle at 0, so the destroy check below does
            // not fire for this class.
            returnCore = new CoreOwnershipBasedAccessControlInfo();
            if (0 != returnCore.mHandle) {
                CoreOwnershipBasedAccessControlInfo.nativeDestroy(returnCore.mHandle);
            }
            returnCore.mHandle = handle;
        }
        return returnCore;
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of dispose, close or finalize passes the compare-and-set and destroys the
        // handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (0 != this.getHandle()) {
                nativeDestroy(this.getHandle());
            }
            // Once zeroed, getters pass handle 0 to native code.
            this.mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOwnershipBasedAccessControlInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean getAllowAnonymousToDelete() {
        // Each flag is fetched from native state on demand, with no Java-side copy.
        return CoreOwnershipBasedAccessControlInfo.nativeGetAllowAnonymousToDelete(getHandle());
    }

    public boolean getAllowAnonymousToUpdate() {
        return CoreOwnershipBasedAccessControlInfo.nativeGetAllowAnonymousToUpdate(getHandle());
    }

    public boolean getAllowOthersToDelete() {
        return CoreOwnershipBasedAccessControlInfo.nativeGetAllowOthersToDelete(getHandle());
    }

    public boolean getAllowOthersToQuery() {
        return CoreOwnershipBasedAccessControlInfo.nativeGetAllowOthersToQuery(getHandle());
    }

    public boolean getAllowOthersToUpdate() {
        return CoreOwnershipBasedAccessControlInfo.nativeGetAllowOthersToUpdate(getHandle());
    }

    public long getHandle() {
        return this.mHandle;
    }

    private native static boolean nativeGetAllowAnonymousToDelete(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    private native static boolean nativeGetAllowAnonymousToUpdate(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    private native static boolean nativeGetAllowOthersToDelete(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    private native static boolean nativeGetAllowOthersToQuery(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    private native static boolean nativeGetAllowOthersToUpdate(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    public static native void nativeDestroy(long arcGISGenDBOwnershipBasedAccessControlInfoHandle);

    public CoreOwnershipBasedAccessControlInfo() {
    }

    static {
        ArcGISEnvironment.initialize();
    }
}
