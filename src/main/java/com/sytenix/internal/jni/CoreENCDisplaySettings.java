/*
 * Wraps a native display-settings handle that serves only to reach three sub-settings objects:
 * mariner, text-group visibility and viewing-group settings. Each getter asks the native side for
 * a handle and wraps it in the matching class. Disposal is guarded by an atomic flag and destroys
 * this object's handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCDisplaySettings implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * No native object is created. The factory supplies the handle.
     */
    public CoreENCDisplaySettings() {}

    /**
     * Returns null for 0. A non-zero handle becomes owned by the new wrapper.
     */
    public static CoreENCDisplaySettings createCoreENCDisplaySettingsFromHandle(long handle) {
        CoreENCDisplaySettings settings = null;
        if (handle != 0) {
            settings = new CoreENCDisplaySettings();
            if (settings.mHandle != 0) {
                nativeDestroy(settings.mHandle);
            }

            settings.mHandle = handle;
        }
        return settings;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // Only the first caller of close, dispose or finalize reaches the native destroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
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
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplaySettings.\n"+e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreENCMarinerSettings getMarinerSettings() {
        // Each call returns a new wrapper that owns its own handle, so callers dispose each one,
        // independently of this object.
        return CoreENCMarinerSettings.createCoreENCMarinerSettingsFromHandle(nativeGetMarinerSettings(getHandle()));
    }

    public CoreENCTextGroupVisibilitySettings getTextGroupVisibilitySettings() {
        return CoreENCTextGroupVisibilitySettings.createCoreENCTextGroupVisibilitySettingsFromHandle(nativeGetTextGroupVisibilitySettings(getHandle()));
    }

    public CoreENCViewingGroupSettings getViewingGroupSettings() {
        return CoreENCViewingGroupSettings.createCoreENCViewingGroupSettingsFromHandle(nativeGetViewingGroupSettings(getHandle()));
    }

    private static native long nativeGetTextGroupVisibilitySettings(long handle);
    private static native long nativeGetMarinerSettings(long handle);
    private static native long nativeGetViewingGroupSettings(long handle);
    public static native void nativeDestroy(long handle);
}
