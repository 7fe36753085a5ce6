/*
 * Owns one native order-by object, made of a field name and a sort order, through mHandle. The
 * public constructors create it natively, and createCoreOrderByFromHandle adopts an existing
 * handle. close, dispose and the finalizer all lead to disposeInner, which destroys the handle
 * once and then zeroes it. The static block initializes the environment when the class loads,
 * before any native call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrderBy implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreOrderBy(String fieldName, CoreSortOrder sortOrder) {
        // A null sortOrder throws a NullPointerException in getValue before native creation.
        mHandle = nativeCreateWith(fieldName, sortOrder.getValue());
    }

    public static CoreOrderBy createCoreOrderByFromHandle(long handle) {
        CoreOrderBy returnCore = null;
        if (0 != handle) {
            // The no-arg constructor calls nativeCreate, so a fresh native object exists here. It
            // is destroyed below before the adopted handle replaces it.
            returnCore = new CoreOrderBy();
            if (0 != returnCore.mHandle) {
                CoreOrderBy.nativeDestroy(returnCore.mHandle);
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
        // The compare-and-set lets dispose, close and finalize all call this while the handle is
        // destroyed once.
        if (mDisposed.compareAndSet(false, true)) {
            if (0 != this.getHandle()) {
                nativeDestroy(this.getHandle());
            }
            // After disposal getHandle returns 0.
            this.mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOrderBy.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public String getFieldName() {
        String result = null;
        // The field name comes back as UTF-8 bytes; null bytes give a null result instead of an
        // empty string.
        byte[] bytes = CoreOrderBy.nativeGetFieldName(getHandle());
        if (null != bytes) {
            result = new String(bytes, StandardCharsets.UTF_8);
        }
        return result;
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreSortOrder getSortOrder() {
        // The native int is mapped back through CoreSortOrder.fromValue.
        return CoreSortOrder.fromValue(CoreOrderBy.nativeGetSortOrder(getHandle()));
    }

    public void setFieldName(String fieldName) {
        CoreOrderBy.nativeSetFieldName(getHandle(), fieldName);
    }

    public void setSortOrder(CoreSortOrder sortOrder) {
        // A null sortOrder fails in getValue before the native call.
        CoreOrderBy.nativeSetSortOrder(getHandle(), sortOrder.getValue());
    }

    private static native long nativeCreate();
    private static native long nativeCreateWith(String fieldName, int sortOrder);
    public static native void nativeDestroy(long arcGISGenDBOrderByHandle);
    private static native byte[] nativeGetFieldName(long arcGISGenDBOrderByHandle);
    private static native int nativeGetSortOrder(long arcGISGenDBOrderByHandle);
    private static native void nativeSetFieldName(long arcGISGenDBOrderByHandle, String fieldName);
    private static native void nativeSetSortOrder(long arcGISGenDBOrderByHandle, int sortOrder);

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreOrderBy() {
        mHandle = nativeCreate();
    }

}
