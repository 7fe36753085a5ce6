/*
 * Wraps a native informational message and exposes its text and timestamp through static native
 * calls keyed by the stored handle. A handle enters through the factory and is read by the
 * getters. Close, dispose and the finalizer all release it through the same guarded path. The
 * class's static initializer runs ArcGISEnvironment.initialize before any of its native methods
 * can be called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIPSInfoMessage implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for a zero handle. Otherwise the new wrapper takes ownership of pHandle, so the
     * caller must not destroy it separately.
     */
    public static CoreIPSInfoMessage createCoreIPSInfoMessageFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIPSInfoMessage lInstance = new CoreIPSInfoMessage();
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize release the native
        // object. mHandle is then zeroed, so later getters pass 0 instead of the released value.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    /**
    * Ensures the native object referenced by the handle is properly disposed of.  */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIPSInfoMessage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    public String getMessage() {
        // The text arrives as UTF-8 bytes, and a null array yields a null string rather than an
        // empty one.
        byte[] lBytes = nativeGetMessage(getHandle());
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }

    public CoreDateTime getTimestamp() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
    }

	private static native byte[] nativeGetMessage(long pHandle);
	private static native long nativeGetTimestamp(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
