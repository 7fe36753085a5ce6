/*
 * Wraps a native terminal-path handle so it can be freed exactly once from Java.
 * createCoreUtilityTerminalPathFromHandle turns a zero handle into null and otherwise adopts the
 * handle. getFromTerminal and getToTerminal pass that handle to native code and wrap each returned
 * handle through CoreUtilityTerminal's factory. close, dispose and the finalizer all go through
 * disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalPath implements Closeable {
    protected long mHandle;
    /**
     * Set to true on the first disposal. compareAndSet makes a second close, or a close racing the
     * finalizer, skip the native destroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    public static native void nativeDestroy(long handle);

    private static native long nativeGetFromTerminal(long handle);

    private static native long nativeGetToTerminal(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreUtilityTerminalPath createCoreUtilityTerminalPathFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityTerminalPath obj = new CoreUtilityTerminalPath();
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
            // Zeroing the handle makes later getHandle calls return 0 instead of a freed handle.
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
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalPath.\n" + exceptionMessage);
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * A zero handle from native code becomes null here, because the terminal factory maps 0 to
     * null.
     */
    public CoreUtilityTerminal getFromTerminal() {
        long internalResult = nativeGetFromTerminal(getHandle());
        return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(internalResult);
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreUtilityTerminal getToTerminal() {
        long internalResult = nativeGetToTerminal(getHandle());
        return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(internalResult);
    }
}
