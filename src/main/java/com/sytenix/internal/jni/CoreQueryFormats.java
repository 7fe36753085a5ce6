package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only format flags backed by one native object. The public constructor allocates nothing, so
 * instances with a native object come from createCoreQueryFormatsFromHandle.
 */
public class CoreQueryFormats implements Closeable {
    static
    {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper = 0;
    protected long mHandle = 0;

    public CoreQueryFormats() {
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreQueryFormats createCoreQueryFormatsFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreQueryFormats object = new CoreQueryFormats();
        if (object.mHandle != 0)
            nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    private void disposeInner() {
        // Only the first close, dispose or finalizer call gets past this, so the handle is
        // destroyed at most once.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if (handle != 0)
                nativeDestroy(handle);
            // Later getters pass 0 rather than a released handle.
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
        // The finalizer logs exceptions instead of propagating them, and super.finalize runs in
        // every case.
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreQueryFormats.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /** Whether the query supports Action Message Format (AMF) format.
     * @return Flag indicating whether the query supports Action Message Format (AMF) format
     */
    public boolean getSupportsAMF() { return nativeGetSupportsAMF(getHandle()); }

    /** Whether the query supports JSON format.
     * @return Flag indicating whether the query supports JSON format
     */
    public boolean getSupportsJSON() { return nativeGetSupportsJSON(getHandle()); }

    /** Whether the query supports Protocol Buffer format.
     * @return Flag indicating whether the query supports Protocol Buffer format
     */
    public boolean getSupportsPBF() { return nativeGetSupportsPBF(getHandle()); }

    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetSupportsAMF(long handle);
    private static native boolean nativeGetSupportsJSON(long handle);
    private static native boolean nativeGetSupportsPBF(long handle);
}
