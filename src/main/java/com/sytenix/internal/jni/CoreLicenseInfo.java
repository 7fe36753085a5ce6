/*
 * Wraps a native license-info object that can be built from a portal-info string, parsed from
 * JSON, or adopted from an existing handle, and serializes it back to JSON. The no-argument
 * constructor leaves the handle at zero, and the handle factory fills it in. The string
 * constructor stores the handle returned by native creation directly. Disposal uses the same
 * once-only guard as the other handle wrappers, with the finalizer as a fallback.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *CoreLicenseInfo manages a license by setting or getting a license info string.
 *
 */
public class CoreLicenseInfo implements Closeable, CoreJSONSerializable
{
    /**
     * Ensures nativeDestroy runs at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;


    static
    {
        ArcGISEnvironment.initialize();
    }

    public CoreLicenseInfo() {}

    public long getHandle()
    {
        return this.mHandle;
    }

    /**
     * A zero handle gives null; otherwise the new wrapper takes ownership of the handle.
     */
    public static CoreLicenseInfo createCoreLicenseInfoFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicenseInfo returnValue = new CoreLicenseInfo();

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
                CoreLicenseInfo.nativeDestroy(this.getHandle());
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
        try {
            this.disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLicenseInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    private static native long nativeCreateWithPortalInfo (String portalInfo);
    /**
     * Native creation happens inside the constructor, so unlike fromJSON, a zero result still
     * yields an object, holding handle zero.
     */
    public CoreLicenseInfo(String portalInfo) {
        mHandle = nativeCreateWithPortalInfo(portalInfo);
    }

    private static native long nativeFromJSON (String portalInfo);
    /**
     * Parses in native code and wraps the result through createCoreLicenseInfoFromHandle, so a
     * zero handle from the parse comes back as null.
     */
    public static CoreLicenseInfo fromJSON(String portalInfo) {
        long handle_ = nativeFromJSON(portalInfo);
        CoreLicenseInfo return_ = createCoreLicenseInfoFromHandle(handle_);
        return return_;
    }

    private static native long nativeGetUnknownJSON (long handle);
    @Override
    public CoreDictionary getUnknownJSON() {
        long handle_ = nativeGetUnknownJSON(getHandle());
        CoreDictionary return_ = CoreDictionary.createCoreDictionaryFromHandle(handle_);
        return return_;
    }

    private static native long nativeGetUnsupportedJSON (long handle);
    @Override
    public CoreDictionary getUnsupportedJSON() {
        long handle_ = nativeGetUnsupportedJSON(getHandle());
        CoreDictionary return_ = CoreDictionary.createCoreDictionaryFromHandle(handle_);
        return return_;
    }

    private static native byte[] nativeToJSON (long handle);
    @Override
    public String toJSON() {
        // The native side returns raw bytes, which are decoded here as UTF-8; a null array gives a
        // null string.
        byte[] return_ = nativeToJSON(getHandle());
        if (return_ != null) {
            return new String(return_, StandardCharsets.UTF_8);
        }
        else {
            return null;
       }
    }

    public static native void nativeDestroy(long handle);
}
