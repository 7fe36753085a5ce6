package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A trace function and a condition to express a function barrier.
 */
public class CoreUtilityTraceFunctionBarrier implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle = 0;
    protected long mWeakGlobalReferenceHelper = 0;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    /**
     * Creates an instance of `UtilityTraceFunctionBarrier` with a trace function
     * on the left side and an element comparable value on the right.
     */
    public CoreUtilityTraceFunctionBarrier(CoreUtilityTraceFunction traceFunction, 
            CoreUtilityAttributeComparisonOperator comparisonOperator, 
            CoreElement value) {
        // comparisonOperator must be non-null because getValue is called on it. A null
        // traceFunction or value is sent as handle zero. The arguments keep their own handles.
        mHandle = nativeCreateWithTraceFunction(traceFunction != null ? traceFunction.getHandle() : 0, comparisonOperator.getValue(), value != null ? value.getHandle() : 0);
    }

    /**
     * Creates no native object, so mHandle stays zero until the factory assigns an adopted handle.
     */
    public CoreUtilityTraceFunctionBarrier(){}

    public static CoreUtilityTraceFunctionBarrier createCoreUtilityTraceFunctionBarrierFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityTraceFunctionBarrier swigValue = new CoreUtilityTraceFunctionBarrier();
            if (swigValue.mHandle != 0) { 
                // Release any native object made by the constructor before taking over the handle.
                nativeDestroy(swigValue.mHandle);
            }
            swigValue.mHandle = handle;
            return swigValue;
        } else { 
            return null; 
        }
    }

    /**
     * compareAndSet ensures the handle is destroyed at most once across dispose, close and
     * finalization.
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

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionBarrier.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() { 
        return mHandle; 
    }

    /**
     * Get the barrier operator used to evaluate the function barrier.
     */
    public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
        return com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
    }

    private static native int nativeGetComparisonOperator(long mpHandle);

    /**
     * Get the function used in the function barrier.
     */
    public CoreUtilityTraceFunction getTraceFunction() {
        // Returns a new CoreUtilityTraceFunction that owns the returned handle. It is never the
        // instance passed to the constructor.
        return com.sytenix.internal.jni.CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetTraceFunction(getHandle()));
    }

    private static native long nativeGetTraceFunction(long mpHandle);

    /**
     * Gets value of the function barrier.
     */
    public CoreElement getValue() {
        // Each call gives a new owning CoreElement, or null for a zero handle.
        return com.sytenix.internal.jni.CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
    }

    private static native long nativeGetValue(long mpHandle);

    private static native long nativeCreateWithTraceFunction(long traceFunction, int comparisonOperator, long value);
}
