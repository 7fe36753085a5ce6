/*
 * Wraps a native geotrigger notification held as a long handle. createFromHandle reads the native
 * type code and, for the fence type, returns the subclass wrapper. Getters pass the handle to
 * native methods, decode strings from UTF-8 bytes and wrap returned handles in their own wrapper
 * types. Disposal from dispose, close or the finalizer destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGeotriggerNotificationInfo implements Closeable {
    private void disposeInner() {
        // Only the first call destroys the native object, and afterwards the handle is left at 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    static {
        // Runs during class initialization, before any static native method of this class is used.
        ArcGISEnvironment.initialize();
    }


    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Adopts the handle as a base wrapper without reading its type; 0 gives null.
     */
    public static CoreGeotriggerNotificationInfo createCoreGeotriggerNotificationInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreGeotriggerNotificationInfo object = new CoreGeotriggerNotificationInfo();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    /**
     * The type is read before any wrapper is built. For example, code 0 maps to
     * FENCEGEOTRIGGERNOTIFICATIONINFO and yields a CoreFenceGeotriggerNotificationInfo, which must
     * be a subtype given this return type. Any other constant is reported and null is returned.
     */
    public static CoreGeotriggerNotificationInfo createFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            final int type = nativeGetObjectType(nativeHandle);
            CoreGeotriggerNotificationInfoType cppType = CoreGeotriggerNotificationInfoType.fromValue(type);
            switch (cppType) {
                case FENCEGEOTRIGGERNOTIFICATIONINFO:
                    return  CoreFenceGeotriggerNotificationInfo.createCoreFenceGeotriggerNotificationInfoFromHandle(nativeHandle);
                default:
                    ErrorReporter.report(cppType);
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public  void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Fallback disposal; an exception is printed so super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggerNotificationInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreArray getActions() {
        long handle = nativeGetActions(getHandle());
        return CoreArray.createFromHandle(handle);
    }

    /**
     * Native code returns UTF-8 bytes; null bytes give a null string rather than an empty one.
     */
    public String getFeedEntityId() {
        byte[] utf8Encoded = nativeGetFeedEntityId(getHandle());
        if (utf8Encoded != null) {
            return new String(utf8Encoded, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    public CoreLocation getFeedLocation() {
        long handle = nativeGetFeedLocation(getHandle());
        return CoreLocation.createFromHandle(handle);
    }

    /**
     * Each call builds a new monitor wrapper that owns the returned handle and destroys it when
     * disposed.
     */
    public CoreGeotriggerMonitor getGeotriggerMonitor() {
        long handle = nativeGetGeotriggerMonitor(getHandle());
        return CoreGeotriggerMonitor.createCoreGeotriggerMonitorFromHandle(handle);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getMessage() {
        byte[] utf8Encoded = nativeGetMessage(getHandle());
        if (utf8Encoded != null) {
            return new String(utf8Encoded, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    public CoreDictionary getMessageProperties() {
        long handle = nativeGetMessageProperties(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }

    /**
     * Re-reads the native type code on every call instead of caching it.
     */
    public CoreGeotriggerNotificationInfoType getObjectType() {
        int value = nativeGetObjectType(getHandle());
        return CoreGeotriggerNotificationInfoType.fromValue(value);
    }

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetActions(long nativeHandle);

    private static native byte[] nativeGetFeedEntityId(long nativeHandle);

    private static native long nativeGetFeedLocation(long nativeHandle);

    private static native long nativeGetGeotriggerMonitor(long nativeHandle);

    private static native byte[] nativeGetMessage(long nativeHandle);

    private static native long nativeGetMessageProperties(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);
}
