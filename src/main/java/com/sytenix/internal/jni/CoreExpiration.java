/*
 * Wraps a native expiration object by handle and exposes whether it has expired, its message, its
 * type and its date-time. Each getter calls native code afresh. The date-time is wrapped as a new
 * CoreDateTime, and the integer type is mapped through CoreExpirationType.fromValue. Close,
 * dispose and the finalizer share disposal through disposeInner, which frees the handle only on
 * the first call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExpiration implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetDateTime(long handle);

    private static native boolean nativeGetIsExpired(long handle);

    private static native byte[] nativeGetMessage(long handle);

    private static native int nativeGetType(long handle);

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                nativeDestroy(this.getHandle());
            }

            this.mHandle = 0L;
        }
    }

    /**
     * Adopts a nonzero handle into a new instance and returns null for 0.
     */
    public static CoreExpiration createCoreExpirationFromHandle(long handle) {
        if (handle != 0L) {
            CoreExpiration expiration = new CoreExpiration();
            long previousHandle = expiration.getHandle();
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            expiration.mHandle = handle;
            return expiration;
        } else {
            return null;
        }
    }

    public void close() {
        this.dispose();
    }

    /**
     * Each call wraps a new handle in a new CoreDateTime, and a 0 handle from native code gives
     * null.
     */
    public CoreDateTime getDateTime() {
        long dateTimeHandle = nativeGetDateTime(this.getHandle());
        return CoreDateTime.createCoreDateTimeFromHandle(dateTimeHandle);
    }

    public long getHandle() {
        return this.mHandle;
    }

    public boolean getIsExpired() {
        return nativeGetIsExpired(this.getHandle());
    }

    public String getMessage() {
        // The message arrives as UTF-8 bytes and is decoded here, and a null array stays null.
        Object message = nativeGetMessage(this.getHandle());
        if (message != null) {
            message = new String((byte[])message, StandardCharsets.UTF_8);
        } else {
            message = null;
        }

        return (String)message;
    }

    /**
     * An integer that matches no CoreExpirationType code goes to that enum's ErrorReporter path
     * rather than being mapped.
     */
    public CoreExpirationType getType() {
        int type = nativeGetType(this.getHandle());
        return CoreExpirationType.fromValue(type);
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * Failures in disposal are written to standard error instead of propagating, and
     * super.finalize runs regardless.
     */
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            String message = e.getMessage();
            PrintStream err = System.err;
            StringBuilder builder = new StringBuilder();
            builder.append("Error - exception thrown in finalizer of CoreExpiration.\n");
            builder.append(message);
            err.println(builder.toString());
            e.printStackTrace();
        } finally {
            super.finalize();
        }

    }
}
