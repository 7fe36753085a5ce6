/*
 * Wraps a native tier handle and exposes its name, rank, topology type, default trace
 * configuration and a cached instance id. Each value is read through a static native call on the
 * held handle. createCoreUtilityTierFromHandle builds the objects and returns null for a zero
 * handle. Disposal runs once through disposeInner, whether it is reached from close, dispose or
 * the finalizer, and afterwards the handle reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTier implements Closeable, CoreInstanceId {
    protected long mHandle;
    /**
     * Cache for the native instance id. It is volatile so that a value written by one thread is
     * seen by others. It is filled on the first getInstanceId call and kept after disposal.
     */
    private volatile Long mInstanceId;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    private static native long nativeGetDefaultTraceConfiguration(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetRank(long handle);

    private static native int nativeGetTopologyType(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreUtilityTier createCoreUtilityTierFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTier obj = new CoreUtilityTier();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0L;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Any Exception from disposal is printed rather than propagated, and the finally block
        // still runs Object.finalize.
        try {
            disposeInner();
        } catch (Exception ex) {
            String exceptionMessage = ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTier.\n" + exceptionMessage);
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
        long internalResult = nativeGetDefaultTraceConfiguration(getHandle());
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(internalResult);
    }

    public long getHandle() {
        return this.mHandle;
    }

    @Override // com.sytenix.internal.jni.CoreInstanceId
    public Long getInstanceId() {
        // Two threads can both see null and both call the native getter; each then stores a boxed
        // copy of the id it received.
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return this.mInstanceId;
    }

    public String getName() {
        byte[] data = nativeGetName(getHandle());
        // A null byte array from native code yields null; otherwise the bytes are decoded as
        // UTF-8.
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    public int getRank() {
        return nativeGetRank(getHandle());
    }

    public CoreUtilityTierTopologyType getTopologyType() {
        int internalResult = nativeGetTopologyType(getHandle());
        // An int that matches no enum code is not mapped here. fromValue passes it to
        // ErrorReporter.throwUnsupported.
        return CoreUtilityTierTopologyType.fromValue(internalResult);
    }
}
