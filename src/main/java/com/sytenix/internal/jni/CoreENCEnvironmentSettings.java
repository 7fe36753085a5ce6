/*
 * Wraps a native environment-settings handle with two path properties, the resource path and the
 * SENC data path, and access to the display settings. Setters hand a Java String to the native
 * side, and getters receive UTF-8 bytes and decode them. Disposal destroys the native handle once,
 * guarded by an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCEnvironmentSettings implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0. Instances with a native object come from the factory below.
     */
    public CoreENCEnvironmentSettings() {}

    /**
     * Returns null for handle 0. Otherwise the wrapper adopts the handle and destroys it when
     * disposed.
     */
    public static CoreENCEnvironmentSettings createCoreENCEnvironmentSettingsFromHandle(long handle) {
        CoreENCEnvironmentSettings settings = null;
        if (handle != 0) {
            settings = new CoreENCEnvironmentSettings();
            if (settings.mHandle != 0) {
                nativeDestroy(settings.mHandle);
            }

            settings.mHandle = handle;
        }
        return settings;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // The flag lets only the first disposal path destroy the handle.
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
            System.err.println("Error - exception thrown in finalizer of CoreENCEnvironmentSettings.\n"+e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreENCDisplaySettings getDisplaySettings() {
        // A new display-settings wrapper is built on every call and owns the returned handle, or
        // null is returned when the handle is 0.
        return CoreENCDisplaySettings.createCoreENCDisplaySettingsFromHandle(nativeGetDisplaySettings(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public String getResourcePath() {
        // The path arrives as UTF-8 bytes. A null array maps to a null string.
        byte[] data = nativeGetResourcePath(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getSENCDataPath() {
        byte[] data = nativeGetSENCDataPath(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setResourcePath(String resourcePath) {
        // The String goes to the native side as is, while the getter reads it back as UTF-8 bytes.
        nativeSetResourcePath(getHandle(), resourcePath);
    }

    public void setSENCDataPath(String sencDataPath) {
        nativeSetSENCDataPath(getHandle(), sencDataPath);
    }

    private static native void nativeSetSENCDataPath(long handle, String sencData);
    private static native byte[] nativeGetSENCDataPath(long handle);
    private static native void nativeSetResourcePath(long handle, String resource);
    private static native byte[] nativeGetResourcePath(long handle);
    private static native long nativeGetDisplaySettings(long handle);
    public static native void nativeDestroy(long handle);
}
