/*
 * Java wrapper around one native trace function object, built from a function type code and a
 * network attribute, with an optional condition. The two constructors that take arguments create
 * the native object. The no-argument constructor leaves the handle at 0, so
 * createCoreUtilityTraceFunctionFromHandle can adopt a handle returned by native code. Getters
 * turn native handles and type codes back into wrappers and enum constants, and disposal runs at
 * most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a function in the context of a network trace.
 */
public class CoreUtilityTraceFunction implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle = 0;
    protected long mWeakGlobalReferenceHelper = 0;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    /**
     * Creates an instance of `UtilityTraceFunction` with an attribute reference.
     */
    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute attribute) {
        // Reading functionType's code means a null type throws NullPointerException before any
        // native call. A null attribute is sent as handle 0. For example, COUNT is passed down as
        // 3.
        mHandle = nativeCreateWithAttribute(functionType.getValue(), attribute != null ? attribute.getHandle() : 0);
    }

    /**
     * Creates an instance of `UtilityTraceFunction` with an attribute and a condition.
     */
    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, 
                                             CoreUtilityNetworkAttribute attribute, 
                                             CoreUtilityTraceCondition condition) {
        // Same mapping as the two-argument constructor, and a null condition is also sent as 0.
        mHandle = nativeCreateWithAttributeAndCondition(functionType.getValue(), attribute != null ? attribute.getHandle() : 0, condition != null ? condition.getHandle() : 0);
    }

    /**
     * Creates no native object. mHandle stays 0 until the factory assigns one, and disposing a
     * wrapper that never received a handle destroys nothing.
     */
    public CoreUtilityTraceFunction(){}

    /**
     * A 0 handle yields null. Otherwise a new wrapper from the no-argument constructor takes the
     * handle and destroys it when disposed or finalized.
     */
    public static CoreUtilityTraceFunction createCoreUtilityTraceFunctionFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityTraceFunction swigValue = new CoreUtilityTraceFunction();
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
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunction.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() { 
        return mHandle; 
    }

    /**
     * Gets the UtilityTraceCondition.
     */
    public CoreUtilityTraceCondition getCondition() {
        // Returns null when native code gives handle 0, meaning no condition is attached.
        return com.sytenix.internal.jni.CoreUtilityTraceCondition.createFromHandle(nativeGetCondition(getHandle()));
    }

    private static native long nativeGetCondition(long mpHandle);

    /**
     * Gets the UtilityTraceFunctionType.
     */
    public CoreUtilityTraceFunctionType getFunctionType() {
        // The native int goes through fromValue, which scans the enum constants. A code other than
        // 1 to 6 goes to the enum's unsupported-value report instead of matching a constant.
        return com.sytenix.internal.jni.CoreUtilityTraceFunctionType.fromValue(nativeGetFunctionType(getHandle()));
    }

    private static native int nativeGetFunctionType(long mpHandle);

    /**
     * Gets the UtilityNetworkAttribute.
     */
    public CoreUtilityNetworkAttribute getNetworkAttribute() {
        // Returns a new wrapper on each call, or null for handle 0.
        return com.sytenix.internal.jni.CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
    }

    private static native long nativeGetNetworkAttribute(long mpHandle);

    private static native long nativeCreateWithAttribute(int functionType, long attribute);

    private static native long nativeCreateWithAttributeAndCondition(int functionType, long attribute, long condition);

    /**
     * Sets the UtilityTraceCondition.
     */
    public void setCondition(CoreUtilityTraceCondition value) {
        // Null is sent as 0. The condition wrapper keeps its own handle and is still disposed
        // separately by whoever holds it.
        nativeSetCondition(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetCondition(long mpHandle, long value);
}
