package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The utility trace filter, which limits the scope of elements found during a utility trace.
 */
public class CoreUtilityTraceFilter implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle = 0;
    protected long mWeakGlobalReferenceHelper = 0;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    public CoreUtilityTraceFilter() {
        mHandle = nativeCreate();
    }

    /**
     * Adopts the given handle, which the returned object then destroys on dispose, close or
     * finalization. Zero yields null. The temporary native object from the default constructor is
     * destroyed first.
     */
    public static CoreUtilityTraceFilter createCoreUtilityTraceFilterFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityTraceFilter swigValue = new CoreUtilityTraceFilter();
            if (swigValue.mHandle != 0) { 
                // Release the native object made by the default constructor before taking over the handle.
                nativeDestroy(swigValue.mHandle);
            }
            swigValue.mHandle = handle;
            return swigValue;
        } else { 
            return null; 
        }
    }

    /**
     * compareAndSet lets only the first caller destroy the handle, so dispose, close and
     * finalization may all run safely.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) { nativeDestroy(getHandle()); }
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

    /**
     * After an explicit dispose this does nothing.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFilter.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() { 
        return mHandle; 
    }

    /**
     * Gets the barriers that should block propagation of the trace.
     */
    public CoreUtilityTraceCondition getBarriers() {
        // Each call returns a new wrapper that owns the returned handle, or null for handle zero.
        return com.sytenix.internal.jni.CoreUtilityTraceCondition.createFromHandle(nativeGetBarriers(getHandle()));
    }

    private static native long nativeGetBarriers(long mpHandle);

    /**
     * Bitset network attribute used in the trace.
     */
    public CoreUtilityNetworkAttribute getBitsetNetworkAttribute() {
        return com.sytenix.internal.jni.CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetBitsetNetworkAttribute(getHandle()));
    }

    private static native long nativeGetBitsetNetworkAttribute(long mpHandle);

    /**
     * Gets the function barriers that should affect the trace propagation.
     */
    public CoreVector getFunctionBarriers() {
        return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetFunctionBarriers(getHandle()));
    }

    private static native long nativeGetFunctionBarriers(long mpHandle);

    /**
     * Gets the nearest neighbor parameters.
     */
    public CoreUtilityNearestNeighbor getNearestNeighbor() {
        return com.sytenix.internal.jni.CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeGetNearestNeighbor(getHandle()));
    }

    private static native long nativeGetNearestNeighbor(long mpHandle);

    private static native long nativeCreate();

    /**
     * Gets the traversability scope.
     */
    public CoreUtilityTraversabilityScope getScope() {
        // The scope crosses as an int code and is turned back into an enum by
        // CoreUtilityTraversabilityScope.fromValue.
        return com.sytenix.internal.jni.CoreUtilityTraversabilityScope.fromValue(nativeGetScope(getHandle()));
    }

    private static native int nativeGetScope(long mpHandle);

    /**
     * Sets the barriers that should block propagation of the trace.
     */
    public void setBarriers(CoreUtilityTraceCondition value) {
        // A null argument is sent as handle zero. The argument keeps ownership of its own handle.
        nativeSetBarriers(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetBarriers(long mpHandle, long value);

    /**
     * Sets the bitset network attribute used in the trace.
     */
    public void setBitsetNetworkAttribute(CoreUtilityNetworkAttribute value) {
        nativeSetBitsetNetworkAttribute(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetBitsetNetworkAttribute(long mpHandle, long value);

    /**
     * Sets the function barriers that should affect the trace propagation.
     */
    public void setFunctionBarriers(CoreVector value) {
        nativeSetFunctionBarriers(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetFunctionBarriers(long mpHandle, long value);

    /**
     * Sets the nearest neighbor parameters.
     */
    public void setNearestNeighbor(CoreUtilityNearestNeighbor value) {
        nativeSetNearestNeighbor(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetNearestNeighbor(long mpHandle, long value);

    /**
     * Sets the traversability scope.
     */
    public void setScope(CoreUtilityTraversabilityScope value) {
        // Unlike the object setters, null is not mapped to zero here. value.getValue() throws
        // NullPointerException before the native call.
        nativeSetScope(getHandle(), value.getValue());
    }

    private static native void nativeSetScope(long mpHandle, int value);
}
