/*
 * Owns a native service-area result handle and exposes its parts as CoreArray wrappers:
 * facilities, messages, three kinds of barriers, and per-result polygons and polylines chosen by
 * index. Each getter forwards the stored handle to a static native method and wraps the returned
 * handle with CoreArray.createFromHandle. The handle is released at most once, through close,
 * dispose or the finalizer. After that, getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaResult implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
        
    }
    public static CoreServiceAreaResult createCoreServiceAreaResultFromHandle(long handle) {
        // Handle 0 produces null, so callers get no wrapper for an absent native result.
        if (handle != 0) {
            CoreServiceAreaResult r = new CoreServiceAreaResult();
            // The no-arg constructor never sets mHandle, so it is 0 here and nothing is destroyed;
            // the wrapper then takes ownership of the given handle.
            if (r.mHandle != 0) {
                nativeDestroy(r.mHandle);
            }
            
            r.mHandle = handle;

            return r;
        } else {
            return null;
        }
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer wins the flag and calls nativeDestroy;
        // repeated or concurrent calls are no-ops.
        if (mDisposed.compareAndSet(false, true)) {
            
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle makes later getter calls pass 0 rather than a destroyed handle.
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
            // Exceptions are logged instead of propagated, so super.finalize in the finally block
            // still runs.
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreArray getFacilities() {
        CoreArray r = CoreArray.createFromHandle(nativeGetFacilities(getHandle()));

        return r;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getMessages() {
        CoreArray r = CoreArray.createFromHandle(nativeGetMessages(getHandle()));

        return r;
    }

    public CoreArray getPointBarriers() {
        CoreArray r = CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));

        return r;
    }

    public CoreArray getPolygonBarriers() {
        CoreArray r = CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));

        return r;
    }

    public CoreArray getPolylineBarriers() {
        CoreArray r = CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));

        return r;
    }

    /**
     * resultIdx is handed to native code unchecked; no range check happens on the Java side.
     */
    public CoreArray getResultPolygons(int resultIdx) {
        CoreArray r = CoreArray.createFromHandle(nativeGetResultPolygons(getHandle(), resultIdx));

        return r;
    }

    /**
     * Uses the same indexing as getResultPolygons: resultIdx goes straight to native code with no
     * Java-side bounds check.
     */
    public CoreArray getResultPolylines(int resultIdx) {
        CoreArray r = CoreArray.createFromHandle(nativeGetResultPolylines(getHandle(), resultIdx));

        return r;
    }

    /*
     * native implementations
     */

    public static native void nativeDestroy(long handle);

    private static native long nativeGetFacilities(long jniHandle);

    private static native long nativeGetMessages(long jniHandle);

    private static native long nativeGetPointBarriers(long jniHandle);

    private static native long nativeGetPolygonBarriers(long jniHandle);

    private static native long nativeGetPolylineBarriers(long jniHandle);

    private static native long nativeGetResultPolygons(long jniHandle, int resultIdx);

    private static native long nativeGetResultPolylines(long jniHandle, int resultIdx);

    public CoreServiceAreaResult() {
    }
}
