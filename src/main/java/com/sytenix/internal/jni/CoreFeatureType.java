package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the JNI Core class CoreFeatureType.
 *
 * Features are often grouped into types which have a shared set of attributes.
 */
public class CoreFeatureType implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * A zero handle yields null. Any native object already attached by construction is destroyed
     * before the given handle is adopted.
     */
    public static CoreFeatureType createCoreFeatureTypeFromHandle(long handle) {
        if (handle != 0) {
            CoreFeatureType csObj = new CoreFeatureType();
            if (csObj.mHandle != 0)
            {
            	nativeDestroy(csObj.mHandle);
            }
            csObj.mHandle = handle;
            return csObj;
        }
        return null;
    }

    private void disposeInner() {
        // Only the first caller wins the compareAndSet, so nativeDestroy never runs twice for one
        // handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After disposal getHandle returns 0.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases the native resources associated with this object. The object
     * should not be used after calling this method.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Finalizer errors are printed, not propagated, and super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureType.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the Domains.
     * Domains applied to fields on this feature type.
     *
     * @return Returns the Domains
     */
    public CoreDictionary getDomains() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetDomains(getHandle()));
    }

    /**
     * Gets the Handle.
     * 64 bit c++ pointer used as handle on managed side
     *
     * @return Returns the Handle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the Id.
     * Feature Type Id used to group features for display in client applications.
     *
     * @return Returns the Id
     */
    public CoreElement getId() {
        return CoreElement.createCoreElementFromHandle(nativeGetId(getHandle()));
    }

    /**
     * Gets the Name.
     * Name used to display feature types in client applications.
     *
     * @return Returns the Name
     */
    public String getName() {
        // Decodes the UTF-8 bytes from native code, and a null array maps to a null name.
        byte[] stringBytes = nativeGetName(getHandle());
        String retVal = stringBytes != null ? new String(stringBytes, StandardCharsets.UTF_8) : null;
        return retVal;
    }

    /**
     * Gets the Templates.
     * Templates for displaying and creating new features.
     *
     * @return Returns the Templates
     */
    public CoreArray getTemplates() {
        return CoreArray.createFromHandle(nativeGetTemplates(getHandle()));
    }

    protected long mHandle;

    public static native void nativeDestroy(long nativeHandle);
    private static native long nativeGetDomains(long handle);
    private static native long nativeGetId(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetTemplates(long handle);

    protected long mWeakGlobalReferenceHelper;

    /**
     * Forces environment initialization before the first native call on this class.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }
}
