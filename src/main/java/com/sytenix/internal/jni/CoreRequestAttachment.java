/*
 * Wraps a native request attachment. The shown code never creates one natively, so an instance is
 * obtained by adopting a handle through the static factory or by using the empty constructor.
 * Accessors read the content type, file name, parameter name and encoded data as UTF-8 strings,
 * and the raw data as a CoreByteArray, by passing mHandle to static native methods. close, dispose
 * and finalize share a once-only disposal that destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRequestAttachment implements java.io.Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreRequestAttachment createCoreRequestAttachmentFromHandle(long rhs) {
        CoreRequestAttachment returnValue;
        if (rhs != 0) {
            // The fresh wrapper starts with mHandle 0, so the destroy branch never runs before rhs
            // is adopted. A zero rhs returns null.
            returnValue = new CoreRequestAttachment();
            if (returnValue.mHandle != 0)
                nativeDestroy(returnValue.mHandle);
            returnValue.mHandle = rhs;
        } else {
            returnValue = null;
        }
        return returnValue;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner()
    {
        // Only the first caller wins the compareAndSet, so nativeDestroy runs at most once even if
        // close and finalize race.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try {
            // The same once-only disposal runs here. Errors are logged to System.err, and
            // super.finalize runs regardless.
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreRequestAttachment.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public String getContentType() {
        byte[] byteArray = nativeGetContentType(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreByteArray getData() {
        // Raw bytes come back as a CoreByteArray built from a native handle, while getEncodedData
        // returns text decoded as UTF-8.
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetData(getHandle()));
    }

    public String getEncodedData() {
        byte[] byteArray = nativeGetEncodedData(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getFileName() {
        byte[] byteArray = nativeGetFileName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getParameterName() {
        byte[] byteArray = nativeGetParameterName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreRequestAttachment() {
    }

    public static native void nativeDestroy(long requestAttachmentHandle);

    private static native byte[] nativeGetContentType(long handle);

    private static native long nativeGetData(long handle);

    private static native byte[] nativeGetEncodedData(long handle);

    private static native byte[] nativeGetFileName(long handle);

    private static native byte[] nativeGetParameterName(long handle);

}
