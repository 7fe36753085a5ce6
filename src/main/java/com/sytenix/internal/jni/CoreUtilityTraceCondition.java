/*
 * Base wrapper for native trace-condition handles: it owns the handle, destroys it once, and reads
 * the object type from native code. createFromHandle is the polymorphic entry point. It asks
 * native code for the type code, maps that code through CoreUtilityTraceConditionType and hands
 * the handle to the matching subclass factory. The static block runs ArcGISEnvironment.initialize
 * when this class is initialized, which also happens before any subclass is first used.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreUtilityTraceCondition implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreUtilityTraceCondition createCoreUtilityTraceConditionFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTraceCondition obj = new CoreUtilityTraceCondition();
        if (obj.mHandle != 0) {
            nativeDestroy(obj.mHandle);
        }
        obj.mHandle = handle;
        return obj;
    }

    /**
     * Returns null for handle 0; otherwise the returned wrapper adopts the handle, so a type code
     * of 2 yields a CoreUtilityTraceAndCondition holding that same handle.
     */
    public static CoreUtilityTraceCondition createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTraceConditionType objectType = CoreUtilityTraceConditionType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case UTILITYCATEGORYCOMPARISON:
                return CoreUtilityCategoryComparison.createCoreUtilityCategoryComparisonFromHandle(handle);
            case UTILITYNETWORKATTRIBUTECOMPARISON:
                return CoreUtilityNetworkAttributeComparison.createCoreUtilityNetworkAttributeComparisonFromHandle(handle);
            case UTILITYTRACEANDCONDITION:
                return CoreUtilityTraceAndCondition.createCoreUtilityTraceAndConditionFromHandle(handle);
            case UTILITYTRACEORCONDITION:
                return CoreUtilityTraceOrCondition.createCoreUtilityTraceOrConditionFromHandle(handle);
            // Each constant that CoreUtilityTraceConditionType declares has a case above, so this
            // branch is reached only for a constant without one; it reports the type and returns
            // null.
            default:
                ErrorReporter.report(objectType);
                return null;
        }
    }

    private void disposeInner() {
        // Only the first caller gets past this check, so the native object is destroyed once even
        // if close and finalize overlap.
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
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceCondition.\n" + exceptionMessage);
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreUtilityTraceConditionType getObjectType() {
        int internalResult = nativeGetObjectType(getHandle());
        return CoreUtilityTraceConditionType.fromValue(internalResult);
    }
}
