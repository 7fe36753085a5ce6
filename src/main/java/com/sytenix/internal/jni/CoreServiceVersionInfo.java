package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// Representation of a service geodatabase version.
public class CoreServiceVersionInfo implements Closeable {

    /**
     * Guards against destroying the native version info twice when dispose and the finalizer both
     * run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //! @cond Suppress DoxyDocs
    static {
        // Loads the environment before any native call in this class can happen.
        ArcGISEnvironment.initialize();
    }

    /**
     * Stays zero until a handle is adopted, and returns to zero after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper = 0;

    public CoreServiceVersionInfo()
    {
    }

    /**
     * Create an instance of a CoreServiceVersionInfo object from an internal pointer (handle)
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreServiceVersionInfo object when the handle is valid
     */
    public static CoreServiceVersionInfo createCoreServiceVersionInfoFromHandle(long handle) {
        if (handle != 0)
        {
            // The default constructor allocates no native object, so only the passed handle is
            // ever owned here.
            CoreServiceVersionInfo obj = new CoreServiceVersionInfo();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        // A zero handle means nothing to wrap, so callers must handle null.
        return null;
    }

    private void disposeInner()
    {
        // Only the first caller to flip the flag destroys the handle. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // Reset so that getters after disposal pass zero, not a destroyed handle.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // A failure is only logged, so finalization is never interrupted and super.finalize
            // still runs.
            disposeInner();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of " + CoreServiceVersionInfo.class.getSimpleName() +
                    ".\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    // The access level of the version.
    public CoreVersionAccess getAccess() {
        return CoreVersionAccess.fromValue(nativeGetAccess(getHandle()));
    }

    // The date and time of the common ancestor of the service version.
    // This may return null if the information is not available.
    public CoreDateTime getCommonAncestorDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCommonAncestorDate(getHandle()));
    }

    // The creation date and time of the service version.
    // This may return null if the information is not available.
    public CoreDateTime getCreationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreationDate(getHandle()));
    }

    // The service version description.
    // This may return null if the information is not available.
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        // Bytes are decoded as UTF-8. A null array gives null, and an empty array gives an empty
        // string.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // The date and time of when the last version management evaluation was performed.
    // This may return null if the information is not available.
    public CoreDateTime getEvaluationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEvaluationDate(getHandle()));
    }

    public long getHandle() { return mHandle;  }

    // A boolean value indicating if the user is an owner of the version.
    public boolean getIsOwner() {
        return nativeGetIsOwner(getHandle());
    }

    // The date and time of the last modification of the version.
    // This may return null if the information is not available.
    public CoreDateTime getModifiedDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModifiedDate(getHandle()));
    }

    // The service version name.
    // This may return null if the information is not available.
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // The date and time of the last reconcile of the service version.
    // This may return null if the information is not available.
    public CoreDateTime getReconcileDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetReconcileDate(getHandle()));
    }

    // The GUID of the service version.
    public CoreGUID getVersionId() {
        return CoreGUID.createCoreGUIDFromHandle(nativeGetVersionId(getHandle()));
    }

    @SuppressWarnings("unused")
    public static native void nativeDestroy(long handle);
    private static native int nativeGetAccess(long handle);
    private static native long nativeGetCommonAncestorDate(long handle);
    private static native long nativeGetCreationDate(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetEvaluationDate(long handle);
    private static native boolean nativeGetIsOwner(long handle);
    private static native long nativeGetModifiedDate(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetReconcileDate(long handle);
    private static native long nativeGetVersionId(long handle);
    //! @endcond
}
