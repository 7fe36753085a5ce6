/*
 * Wraps a native license handle and reads its expiry, extensions, permanence, level, status and
 * type through static native calls keyed by that handle. Instances come from
 * createCoreLicenseFromHandle, which returns null for a zero handle. The object then owns the
 * handle until dispose, close or finalization releases it through nativeDestroy. The enum-valued
 * getters pass the native int to the matching fromValue lookup.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *CoreLicense includes the status of the license and the type of the license.
 *
 */
public class CoreLicense implements Closeable
{
    /**
     * Guards release so that nativeDestroy runs at most once, even when close, dispose and the
     * finalizer all run or race each other.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Zero means no native object, and disposal resets it to zero.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;


    /**
     * Runs the environment initialization when the class first loads, before any of its methods
     * can run.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }

    public long getHandle()
    {
        return this.mHandle;
    }

    /**
     * Adopts an existing native handle without copying it, so the returned object becomes
     * responsible for destroying it. A zero handle yields null rather than an empty wrapper.
     */
    public static CoreLicense createCoreLicenseFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicense returnValue = new CoreLicense();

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
        // compareAndSet flips the flag only for the first caller, so a second dispose does nothing
        // instead of destroying twice.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreLicense.nativeDestroy(this.getHandle());
            // After this, getters pass zero to their native calls.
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

    @Override public void finalize() throws Throwable
    {
        // Exceptions from release are printed to standard error and not rethrown, and
        // super.finalize runs regardless through the finally block.
        try {
            this.disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLicense.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native long nativeGetExpiry (long handle);
    public CoreDateTime getExpiry() {
        long handle_ = nativeGetExpiry(getHandle());
        CoreDateTime return_ = CoreDateTime.createCoreDateTimeFromHandle(handle_);
        return return_;
    }

    private static native long nativeGetExtensions (long handle);
    public CoreArray getExtensions() {
        long handle_ = nativeGetExtensions(getHandle());
        CoreArray return_ = CoreArray.createFromHandle(handle_);
        return return_;
    }

    private static native boolean nativeGetIsPermanent (long handle);
    public boolean getIsPermanent() {
        boolean return_ = nativeGetIsPermanent(getHandle());
        return return_;
    }

    private static native int nativeGetLicenseLevel (long handle);
    /**
     * The native int is mapped through CoreLicenseLevel.fromValue; a value with no matching
     * constant goes to ErrorReporter.fail.
     */
    public CoreLicenseLevel getLicenseLevel() {
        int return_ = nativeGetLicenseLevel(getHandle());
        return CoreLicenseLevel.fromValue(return_);
    }

    private static native int nativeGetLicenseStatus (long handle);
    public CoreLicenseStatus getLicenseStatus() {
        int return_ = nativeGetLicenseStatus(getHandle());
        return CoreLicenseStatus.fromValue(return_);
    }

    private static native int nativeGetLicenseType (long handle);
    public CoreLicenseType getLicenseType() {
        int return_ = nativeGetLicenseType(getHandle());
        return CoreLicenseType.fromValue(return_);
    }

    public static native void nativeDestroy(long handle);
}
