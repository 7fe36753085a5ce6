/*
 * Holds a native size-estimate result by handle and exposes its file size and tile count as longs
 * read on each call. The factory adopts a nonzero handle. Close, dispose and the finalizer all go
 * through disposeInner, which destroys the native object once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEstimateTileCacheSizeResult implements Closeable {
    /**
     * compareAndSet(false, true) lets only the first disposer reach nativeDestroy, so a close
     * followed by finalization does not free the handle twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetFileSize(long handle);

    private static native long nativeGetTileCount(long handle);

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                nativeDestroy(this.getHandle());
            }

            this.mHandle = 0L;
        }
    }

    /**
     * Returns null for handle 0 so the absence of a result is visible to the caller. A nonzero
     * handle becomes owned by the new wrapper and is freed when that wrapper is disposed.
     */
    public static CoreEstimateTileCacheSizeResult createCoreEstimateTileCacheSizeResultFromHandle(long handle) {
        if (handle != 0L) {
            CoreEstimateTileCacheSizeResult result = new CoreEstimateTileCacheSizeResult();
            long previousHandle = result.getHandle();
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    public void close() {
        this.dispose();
    }

    /**
     * Read from native code on every call rather than cached, as is the tile count.
     */
    public long getFileSize() {
        return nativeGetFileSize(this.getHandle());
    }

    public long getHandle() {
        return this.mHandle;
    }

    public long getTileCount() {
        return nativeGetTileCount(this.getHandle());
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * Any exception from disposal is printed with the class name and stack trace, and
     * super.finalize still runs from the finally block.
     */
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            String message = e.getMessage();
            PrintStream err = System.err;
            StringBuilder builder = new StringBuilder();
            builder.append("Error - exception thrown in finalizer of CoreEstimateTileCacheSizeResult.\n");
            builder.append(message);
            err.println(builder.toString());
            e.printStackTrace();
        } finally {
            super.finalize();
        }

    }
}
