/*
 * Wraps a native bookmark, a name paired with a viewpoint, behind a long handle that every
 * accessor passes to a static native method. A wrapper gets its handle from a constructor, from
 * clone, or by adopting one in createCoreBookmarkFromHandle. dispose, close and the finalizer all
 * go through disposeInner, which destroys the handle at most once and zeroes it. The name comes
 * back from native as UTF-8 bytes.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A "bookmark" is a predefined map view for getting to a known location or visualization.
 */
public class CoreBookmark implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreBookmark() {
        // The no-argument constructor allocates a fresh native object, so the handle is non-zero
        // from the start.
        mHandle = nativeCreate();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    @Override
    public CoreBookmark clone() {
        // The clone has its own handle from nativeClone and must be disposed separately; a zero
        // handle from native gives null.
        return createCoreBookmarkFromHandle(nativeClone(getHandle()));
    }

    @Override
    public void close() {
        dispose();
    }

    public CoreBookmark(String name, CoreViewpoint viewpoint) {
        mHandle = nativeCreateWith(name, viewpoint != null ? viewpoint.getHandle() : 0);
    }

    public static CoreBookmark createCoreBookmarkFromHandle(long binaryHandle) {
        if (binaryHandle != 0) {
            CoreBookmark out = new CoreBookmark();
            // The no-argument constructor already allocated a native bookmark, so it is destroyed
            // here before the adopted handle replaces it; skipping this would leak that object.
            if (out.mHandle != 0) {
                CoreBookmark.nativeDestroy(out.mHandle);
            }
            out.mHandle = binaryHandle;
            return out;
        } else
            return null;
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first of dispose, close or finalize, from any thread,
        // destroy the handle; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreBookmark.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBookmark.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        byte[] result = nativeGetName(getHandle());
        if (result != null) {
            // A null byte array from native maps to a null name.
            return new String(result, StandardCharsets.UTF_8);
        } else
            return null;
    }

    public CoreViewpoint getViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(getHandle()));
    }

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    public void setViewpoint(CoreViewpoint viewpoint) {
        nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
    }

    private static native long nativeClone(long handle);

    private static native long nativeCreate();

    private static native long nativeCreateWith(String name, long viewpointHandle);

    public static native void nativeDestroy(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetViewpoint(long handle);

    private static native void nativeSetName(long handle, String nameHandle);

    private static native void nativeSetViewpoint(long handle, long viewpointHandle);
}
