/*
 * Wraps a native error object by handle and reads its code, domain, messages, additional
 * information, underlying error and user-defined failure through static native calls. Instances
 * come from the factory, which adopts a nonzero handle. They release the native object through
 * close, dispose or finalization, and all three funnel into disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreError implements Closeable {
    /**
     * Set once when disposal starts. compareAndSet on it makes the native destroy run at most
     * once, even if dispose, close and finalize all run or race on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs the environment setup when the class is first initialized, before any of its native
        // methods can be invoked.
        ArcGISEnvironment.initialize();
    }

    public static native void nativeDestroy(long handle);

    private static native long nativeGetAdditionalInformation(long handle);

    private static native byte[] nativeGetAdditionalMessage(long handle);

    private static native int nativeGetCode(long handle);

    private static native int nativeGetDomain(long handle);

    private static native byte[] nativeGetMessage(long handle);

    private static native long nativeGetUnderlyingError(long handle);

    private static native Object nativeGetUserDefinedFailure(long handle);

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                nativeDestroy(this.getHandle());
            }

            // Zeroing the handle after destroy means later getHandle calls return 0 instead of a
            // freed handle.
            this.mHandle = 0L;
        }
    }

    public static CoreError createCoreErrorFromHandle(long handle) {
        if (handle != 0L) {
            CoreError error = new CoreError();
            long previousHandle = error.getHandle();
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }

            error.mHandle = handle;
            return error;
        } else {
            return null;
        }
    }

    public void close() {
        this.dispose();
    }

    public CoreDictionary getAdditionalInformation() {
        long dictionaryHandle = nativeGetAdditionalInformation(this.getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(dictionaryHandle);
    }

    public String getAdditionalMessage() {
        // Native code returns UTF-8 bytes, which are decoded here, and a null array yields a null
        // string.
        Object message = nativeGetAdditionalMessage(this.getHandle());
        if (message != null) {
            message = new String((byte[])message, StandardCharsets.UTF_8);
        } else {
            message = null;
        }

        return (String)message;
    }

    public int getCode() {
        return nativeGetCode(this.getHandle());
    }

    public CoreErrorDomainType getDomain() {
        int domain = nativeGetDomain(this.getHandle());
        return CoreErrorDomainType.fromValue(domain);
    }

    public long getHandle() {
        return this.mHandle;
    }

    public String getMessage() {
        Object message = nativeGetMessage(this.getHandle());
        if (message != null) {
            message = new String((byte[])message, StandardCharsets.UTF_8);
        } else {
            message = null;
        }

        return (String)message;
    }

    /**
     * Wraps the nested error's handle in a new CoreError, which owns that handle and frees it when
     * disposed. A 0 handle means no underlying error and gives null.
     */
    public CoreError getUnderlyingError() {
        return CoreError.createCoreErrorFromHandle(nativeGetUnderlyingError(this.getHandle()));
    }

    public Object getUserDefinedFailure() {
        return nativeGetUserDefinedFailure(this.getHandle());
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * Exceptions from disposal are caught and printed to standard error with a stack trace so they
     * do not escape the finalizer. The finally block makes super.finalize run in every case.
     */
    public void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            String message = e.getMessage();
            PrintStream err = System.err;
            StringBuilder builder = new StringBuilder();
            builder.append("Error - exception thrown in finalizer of CoreError.\n");
            builder.append(message);
            err.println(builder.toString());
            e.printStackTrace();
        } finally {
            super.finalize();
        }

    }
}
