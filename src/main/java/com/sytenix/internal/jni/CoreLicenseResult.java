/*
 * Wraps a native license-request result and exposes the overall status as a CoreLicenseStatus and
 * the per-extension status as a CoreDictionary. Handles are adopted through
 * createCoreLicenseResultFromHandle, which returns null for zero. They are released once through
 * nativeDestroy by dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *The result of a license request. The status of the result is accessible by calling getLicenseStatus().
 *
 */
public class CoreLicenseResult implements Closeable
{
    /**
     * The first compareAndSet wins, so the native object is destroyed no more than once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;


    static
    {
        ArcGISEnvironment.initialize();
    }

    public long getHandle()
    {
        return this.mHandle;
    }

    /**
     * The returned wrapper owns the handle passed in; a zero handle means there is no result and
     * yields null.
     */
    public static CoreLicenseResult createCoreLicenseResultFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicenseResult returnValue = new CoreLicenseResult();

            // Dispose of the current handle.
            long previousHandle = returnValue.getHandle();
            if (previousHandle != 0)
                nativeDestroy(previousHandle);
            returnValue.mHandle = handle;
            return returnValue;
        }
        else
            return null;

    }

    private void disposeInner()
    {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreLicenseResult.nativeDestroy(this.getHandle());
            // Reset so that getters called after disposal send zero to native code rather than a
            // destroyed handle.
            this.mHandle = 0;

        }
    }

    @Override public void close()
    {
        dispose();
    }

    public void dispose()
    {
        this.disposeInner();
    }

    /**
     * Release failures are logged to standard error and swallowed, and super.finalize always runs
     * through finally.
     */
    @Override public void finalize() throws Throwable
    {
        try {
            this.disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLicenseResult.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native long nativeGetExtensionsStatus (long handle);
    public CoreDictionary getExtensionsStatus() {
        long handle_ = nativeGetExtensionsStatus(getHandle());
        CoreDictionary return_ = CoreDictionary.createCoreDictionaryFromHandle(handle_);
        return return_;
    }

    private static native int nativeGetLicenseStatus (long handle);
    /**
     * The native int goes through CoreLicenseStatus.fromValue, so 3 maps to VALID. An unknown
     * value is reported through ErrorReporter.fail, and null is returned if that call comes back.
     */
    public CoreLicenseStatus getLicenseStatus() {
        int return_ = nativeGetLicenseStatus(getHandle());
        return CoreLicenseStatus.fromValue(return_);
    }

    public static native void nativeDestroy(long handle);
}
