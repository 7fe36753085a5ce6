/*
 * Holds a native handle to a set of map service capability flags and reads each flag as a boolean
 * straight from native code. Instances come from createCoreMapServiceCapabilitiesFromHandle. The
 * native object is released at most once through close, dispose or the finalizer, which all meet
 * in disposeInner. After release mHandle is 0, so later reads pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapServiceCapabilities implements Closeable {

    private static native boolean nativeGetSupportsData(long nativeHandle);

    private static native boolean nativeGetSupportsMap(long nativeHandle);

    private static native boolean nativeGetSupportsQuery(long nativeHandle);

    private static native boolean nativeGetSupportsTilemap(long nativeHandle);

    private static native boolean nativeGetSupportsTilesOnly(long nativeHandle);

    public static native void nativeDestroy(long nativeHandle);

    /**
     * Zero gives null. The implicit constructor leaves mHandle at 0, so the destroy branch is
     * skipped and the wrapper simply takes the given handle.
     */
    public static CoreMapServiceCapabilities createCoreMapServiceCapabilitiesFromHandle(long nativeHandle) {
        CoreMapServiceCapabilities wrapper = null;
        if (nativeHandle != 0) {
            wrapper = new CoreMapServiceCapabilities();
            if (wrapper.mHandle != 0) {
                CoreMapServiceCapabilities.nativeDestroy(wrapper.mHandle);
            }
            wrapper.mHandle = nativeHandle;
        }
        return wrapper;
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller, from any thread or from the finalizer, reach
        // nativeDestroy, so a handle is not destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreMapServiceCapabilities.nativeDestroy(getHandle());
            }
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
        // An exception from disposal is printed to standard error instead of thrown, and
        // super.finalize still runs in the finally block.
        try {
            disposeInner();
        }
        catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreMapServiceCapabilities.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getSupportsData(
    ) {
        return CoreMapServiceCapabilities.nativeGetSupportsData(getHandle());
    }

    public boolean getSupportsMap(
    ) {
        return CoreMapServiceCapabilities.nativeGetSupportsMap(getHandle());
    }

    public boolean getSupportsQuery(
    ) {
        return CoreMapServiceCapabilities.nativeGetSupportsQuery(getHandle());
    }

    public boolean getSupportsTilemap(
    ) {
        return CoreMapServiceCapabilities.nativeGetSupportsTilemap(getHandle());
    }

    public boolean getSupportsTilesOnly(
    ) {
        return CoreMapServiceCapabilities.nativeGetSupportsTilesOnly(getHandle());
    }

    protected long mHandle;
    protected long  mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    static {
        // Runs the environment initialization when the class is first loaded, before any native
        // method here can be called.
        ArcGISEnvironment.initialize();
    }

}
