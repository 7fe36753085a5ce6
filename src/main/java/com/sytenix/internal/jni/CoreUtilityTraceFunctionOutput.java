/*
 * Wrapper around a native trace function result that pairs the function used with the computed
 * value, returned as a CoreElement. The public constructor leaves the handle at 0, so instances
 * get their native object from createCoreUtilityTraceFunctionOutputFromHandle. Each getter returns
 * a new wrapper that destroys its own handle when disposed, and this wrapper's handle is destroyed
 * at most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceFunctionOutput implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle = 0;
    protected long mWeakGlobalReferenceHelper = 0;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    /**
     * Creates no native object, so the factory below finds mHandle at 0 and only assigns the
     * handle.
     */
    public CoreUtilityTraceFunctionOutput(){}

    /**
     * A 0 handle yields null. Any other handle becomes owned by the new wrapper.
     */
    public static CoreUtilityTraceFunctionOutput createCoreUtilityTraceFunctionOutputFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityTraceFunctionOutput swigValue = new CoreUtilityTraceFunctionOutput();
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
     * Zeroes the handle after the single nativeDestroy, so getters called after dispose pass 0 to
     * native code.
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
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionOutput.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() { 
        return mHandle; 
    }

    /**
     * The function used to compute the result.
     */
    public CoreUtilityTraceFunction getFunction() {
        return com.sytenix.internal.jni.CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetFunction(getHandle()));
    }

    private static native long nativeGetFunction(long mpHandle);

    /**
     * Wraps the native result value as a CoreElement. A 0 handle gives null.
     */
    public CoreElement getResult() {
        return com.sytenix.internal.jni.CoreElement.createCoreElementFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long mpHandle);
}
