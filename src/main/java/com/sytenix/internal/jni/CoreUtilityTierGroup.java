/*
 * Wraps a native tier-group handle. It looks up one tier by name, lists all tiers as a CoreArray,
 * and reports the group name and an instance id that is cached after the first read. Tier lookups
 * come back as CoreUtilityTier wrappers built by that class's factory, and each wrapper destroys
 * its own handle when closed or finalized. Creation, one-time disposal and finalization follow the
 * same pattern as the other handle wrappers here.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTierGroup implements Closeable, CoreInstanceId {
    protected long mHandle;
    private volatile Long mInstanceId;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetTier(long handle, String name);

    private static native long nativeGetTiers(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreUtilityTierGroup createCoreUtilityTierGroupFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTierGroup obj = new CoreUtilityTierGroup();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or the finalizer destroy the native
        // group.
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
        try {
            disposeInner();
        } catch (Exception ex) {
            String exceptionMessage = ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTierGroup.\n" + exceptionMessage);
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    @Override // com.sytenix.internal.jni.CoreInstanceId
    public Long getInstanceId() {
        // The native id is read while the field is null and then reused for the life of the
        // object.
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return this.mInstanceId;
    }

    public String getName() {
        byte[] data = nativeGetName(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The name string goes to native code unchanged; a zero handle coming back becomes null
     * through the tier factory.
     */
    public CoreUtilityTier getTier(String name) {
        long internalResult = nativeGetTier(getHandle(), name);
        return CoreUtilityTier.createCoreUtilityTierFromHandle(internalResult);
    }

    public CoreArray getTiers() {
        long internalResult = nativeGetTiers(getHandle());
        return CoreArray.createFromHandle(internalResult);
    }
}
