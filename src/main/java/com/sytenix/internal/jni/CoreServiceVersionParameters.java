package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// Parameters for use when creating a service version.
public class CoreServiceVersionParameters implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //! @cond Suppress DoxyDocs
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper = 0;

    /**
     * Unlike the info wrappers, every instance made this way owns a freshly allocated native
     * object.
     */
    public CoreServiceVersionParameters()
    {
        super();
        mHandle = nativeCreate();
    }

    /**
     * Create an instance of a CoreServiceVersionParameters object from an internal pointer (handle)
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreServiceVersionParameters object when the handle is valid
     */
    public static CoreServiceVersionParameters createCoreServiceVersionParametersFromHandle(long handle) {
        if (handle != 0)
        {
            // This constructor has already allocated a native object. It is destroyed below before
            // the given handle replaces it, otherwise it would leak.
            CoreServiceVersionParameters obj = new CoreServiceVersionParameters();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        // A zero handle yields null instead of a wrapper.
        return null;
    }

    private void disposeInner()
    {
        // Makes disposal idempotent across close, dispose and finalize.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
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
            disposeInner();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of " + CoreServiceVersionParameters.class.getSimpleName() +
                    ".\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    // The version access.
    public CoreVersionAccess getAccess() {
        return CoreVersionAccess.fromValue(nativeGetAccess(getHandle()));
    }

    // The service version description to create.
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        // Null bytes give null. Anything else is decoded as UTF-8.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getHandle() { return mHandle;  }

    // The service version name to create.
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // The version access.
    public void setAccess(CoreVersionAccess value) {
        // A null value throws NullPointerException here, before native code is reached.
        nativeSetAccess(getHandle(), value.getValue());
    }

    // The service version description to create.
    public void setDescription(String value) {
        // The value goes to native code as a Java String, while the getters read it back as UTF-8
        // bytes.
        nativeSetDescription(getHandle(), value);
    }

    // The service version name to create.
    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    @SuppressWarnings("unused")
    public static native void nativeDestroy(long handle);
    private static native long nativeCreate();
    private static native int nativeGetAccess(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native void nativeSetAccess(long handle, int value);
    private static native void nativeSetDescription(long handle, String value);
    private static native void nativeSetName(long handle, String value);
    //! @endcond
}
