/*
 * Wraps native rerouting parameters, created from a route task and route parameters pair or
 * adopted from a handle. Getters return new wrappers built from native handles for the task, the
 * route parameters and the network edge geometry table, plus a strategy code and a boolean flag.
 * Setters push handles, codes or booleans back to native code by mHandle. Disposal destroys the
 * native object once and zeroes mHandle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreReroutingParameters implements java.io.Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreReroutingParameters(CoreRouteTask routeTask, CoreRouteParameters routeParameters) {
        long routeTaskHandle = 0;
        // Either argument may be null and is then passed to native code as handle 0.
        if (routeTask != null) {
            routeTaskHandle = routeTask.getHandle();
        }
        long routeParametersHandle = 0;
        if (routeParameters != null) {
            routeParametersHandle = routeParameters.getHandle();
        }
        mHandle = nativeCreateWithTask(routeTaskHandle, routeParametersHandle);
    }

    public static CoreReroutingParameters createCoreReroutingParametersFromHandle(long rhs) {
        CoreReroutingParameters returnValue;
        if (rhs != 0) {
            // The new wrapper has mHandle 0, so rhs is adopted without destroying anything. A zero
            // rhs returns null.
            returnValue = new CoreReroutingParameters();
            if (returnValue.mHandle != 0)
                nativeDestroy(returnValue.mHandle);
            returnValue.mHandle = rhs;
        } else {
            returnValue = null;
        }
        return returnValue;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner()
    {
        // compareAndSet ensures a single nativeDestroy even when dispose, close and finalize all
        // run.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try {
            // Finalization shares the once-only disposal. Exceptions are printed to System.err,
            // and super.finalize always runs.
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreReroutingParameters.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArcGISFeatureTable getNetworkEdgeGeometries() {
        // The cast throws ClassCastException if the factory returns a CoreFeatureTable that is not
        // a CoreArcGISFeatureTable. A null result passes the cast and is returned as null.
        return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetNetworkEdgeGeometries(getHandle()));
    }

    public CoreRouteParameters getRouteParameters() {
        return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetRouteParameters(getHandle()));
    }

    public CoreRouteTask getRouteTask() {
        return CoreRouteTask.createCoreRouteTaskFromHandle(nativeGetRouteTask(getHandle()));
    }

    public CoreReroutingStrategy getStrategy() {
        // The native int code is turned into a CoreReroutingStrategy constant by that enum's
        // fromValue.
        return CoreReroutingStrategy.fromValue(nativeGetStrategy(getHandle()));
    }

    public boolean getVisitFirstStopOnStart() {
        return nativeGetVisitFirstStopOnStart(getHandle());
    }

    public void setNetworkEdgeGeometries(CoreArcGISFeatureTable value) {
        long handleValue = 0;
        // A null table is sent to native code as handle 0.
        if (value != null) {
            handleValue = value.getHandle();
        }
        nativeSetNetworkEdgeGeometries(getHandle(), handleValue);
    }

    public void setStrategy(CoreReroutingStrategy value) {
        // value must be non-null. A null strategy throws NullPointerException at getValue before
        // any native call is made.
        nativeSetStrategy(getHandle(), value.getValue());
    }

    public void setVisitFirstStopOnStart(boolean value) {
        nativeSetVisitFirstStopOnStart(getHandle(), value);
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreReroutingParameters() {
    }

    private static native long nativeCreateWithTask(long routeTask, long routeParameters);

    public static native void nativeDestroy(long reroutingParametersHandle);

    private static native long nativeGetNetworkEdgeGeometries(long handle);

    private static native long nativeGetRouteParameters(long handle);

    private static native long nativeGetRouteTask(long handle);

    private static native int nativeGetStrategy(long handle);

    private static native boolean nativeGetVisitFirstStopOnStart(long handle);

    private static native void nativeSetNetworkEdgeGeometries(long handle, long value);

    private static native void nativeSetStrategy(long handle, int value);

    private static native void nativeSetVisitFirstStopOnStart(long handle, boolean value);

}
