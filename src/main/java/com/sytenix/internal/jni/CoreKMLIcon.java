/*
 * Wraps a native KML icon through a long handle: the URI, refresh mode and interval, and
 * view-refresh settings are read and written by static native calls on that handle. A wrapper is
 * either built from a URI or adopts an existing handle via createCoreKMLIconFromHandle, as the
 * icon getters of CoreKMLGroundOverlay and CoreKMLIconStyle do. dispose, close and finalize share
 * disposeInner, which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLIcon implements Closeable {

    /**
     * Set by the first disposeInner call; compareAndSet keeps a second dispose or the finalizer
     * from destroying the handle again.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * The URI string goes to native code as is; the returned handle is destroyed when this wrapper
     * is disposed.
     */
    public CoreKMLIcon(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

    /**
     * Handle 0 yields null; otherwise the returned wrapper takes over the handle and destroys it
     * on dispose.
     */
    public static CoreKMLIcon createCoreKMLIconFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLIcon result = new CoreKMLIcon();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    public CoreKMLIcon() { }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    public long getHandle() {
        return mHandle;
    }

    public long getRefreshInterval() {
        return nativeGetRefreshInterval(getHandle());
    }

    public CoreKMLRefreshMode getRefreshMode() {
        return CoreKMLRefreshMode.fromValue(nativeGetRefreshMode(getHandle()));
    }

    /**
     * Native code returns the URI as UTF-8 bytes, decoded here so non-ASCII text survives; a null
     * array gives a null string.
     */
    public String getURI() {
        byte[] utf8EncodedBytes = CoreKMLIcon.nativeGetURI(getHandle());

        if (utf8EncodedBytes != null) {
            return new String(utf8EncodedBytes, StandardCharsets.UTF_8);
        }

        return null;
    }

    public CoreKMLViewRefreshMode getViewRefreshMode() {
        return CoreKMLViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
    }

    public long getViewRefreshTime() {
        return nativeGetViewRefreshTime(getHandle());
    }

    public void setRefreshInterval(long value) {
        nativeSetRefreshInterval(getHandle(), value);
    }

    /**
     * value must be non-null, since its integer code is read with getValue.
     */
    public void setRefreshMode(CoreKMLRefreshMode value) {
        nativeSetRefreshMode(getHandle(), value.getValue());
    }

    public void setViewRefreshMode(CoreKMLViewRefreshMode value) {
        nativeSetViewRefreshMode(getHandle(), value.getValue());
    }

    public void setViewRefreshTime(long value) {
        nativeSetViewRefreshTime(getHandle(), value);
    }

    /**
     * Exceptions from disposal are printed rather than thrown, and super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLIcon.\n" + e.getMessage());
            e.printStackTrace();
        } finally {

            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetRefreshInterval(long handle);

    private static native int nativeGetRefreshMode(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native int nativeGetViewRefreshMode(long handle);

    private static native long nativeGetViewRefreshTime(long handle);

    private static native void nativeSetRefreshInterval(long handle, long value);

    private static native void nativeSetRefreshMode(long handle, int value);

    private static native void nativeSetViewRefreshMode(long handle, int value);

    private static native void nativeSetViewRefreshTime(long handle, long value);

    private static native long nativeCreateWithURI(String uri);
}
