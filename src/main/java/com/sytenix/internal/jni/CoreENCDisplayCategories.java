/*
 * Wraps a native handle holding three boolean display-category switches: base, standard and other.
 * Each has a getter and setter that pass the handle straight to a native method. Instances
 * normally come from createCoreENCDisplayCategoriesFromHandle. Disposal destroys the native object
 * at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCDisplayCategories implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates no native object, so mHandle stays 0 until the factory assigns one.
     */
    public CoreENCDisplayCategories() {}

    /**
     * Returns null for handle 0. Otherwise the wrapper takes ownership and destroys the handle
     * when disposed.
     */
    public static CoreENCDisplayCategories createCoreENCDisplayCategoriesFromHandle(long handle) {
        CoreENCDisplayCategories categories = null;
        if (handle != 0) {
            categories = new CoreENCDisplayCategories();
            if (categories.mHandle != 0) {
                nativeDestroy(categories.mHandle);
            }

            categories.mHandle = handle;
        }
        return categories;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // The atomic flag makes disposal run once whether it comes from close, dispose or the
        // finalizer.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // After this, the getters and setters pass handle 0 to the native side.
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
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplayCategories.\n"+e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean getDisplayBase() {
        return nativeGetDisplayBase(getHandle());
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getOtherDisplay() {
        return nativeGetOtherDisplay(getHandle());
    }

    public boolean getStandardDisplay() {
        return nativeGetStandardDisplay(getHandle());
    }

    public void setDisplayBase(boolean baseDisplayCategory) {
        // The flag is written straight to the native object. Another wrapper around the same
        // native settings would see the change on its next get.
        nativeSetDisplayBase(getHandle(), baseDisplayCategory);
    }

    public void setOtherDisplay(boolean otherDisplayCategory) {
        nativeSetOtherDisplay(getHandle(), otherDisplayCategory);
    }

    public void setStandardDisplay(boolean standardDisplayCategory) {
        nativeSetStandardDisplay(getHandle(), standardDisplayCategory);
    }

    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetDisplayBase(long handle);
    private static native boolean nativeGetOtherDisplay(long handle);
    private static native boolean nativeGetStandardDisplay(long handle);
    private static native void nativeSetDisplayBase(long handle, boolean baseCategory);
    private static native void nativeSetOtherDisplay(long handle, boolean otherCategory);
    private static native void nativeSetStandardDisplay(long handle, boolean standardCategory);
}
