package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information about a Web Map Service (WMS). Includes metadata for the service, as well as information about the
 * layers contained in the service.
 */
public class CoreWMSServiceInfo implements Closeable {

    static {
        // Runs ArcGISEnvironment.initialize() when the class is first loaded, before any native
        // method can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Whether or not this instance has been disposed.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Internal handle storing a pointer to the native object.
     */
    protected long mHandle;

    /**
     * Internal handle storing a weak global reference helper reference.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreWMSServiceInfo from an existing native handle.
     * This method allows a Core object to be created using a handle created from native code.
     *
     * @param nativeHandle The native handle of the object to be constructed.
     */
    public static CoreWMSServiceInfo createCoreWMSServiceInfoFromHandle(long nativeHandle) {
        // A zero handle means there is no native object, so the factory returns null.
        if (nativeHandle == 0) return null;

        CoreWMSServiceInfo outCoreWMSServiceInfo = new CoreWMSServiceInfo();
        if (outCoreWMSServiceInfo.mHandle != 0) nativeDestroy(outCoreWMSServiceInfo.mHandle);
        // The wrapper now owns the handle and destroys it when disposed.
        outCoreWMSServiceInfo.mHandle = nativeHandle;
        return outCoreWMSServiceInfo;
    }

    /**
     * @hidden
     */
    private void disposeInner() {
        // compareAndSet lets the teardown run only once across dispose, close and the finalizer.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later getters pass 0 rather than a pointer that has been freed.
            this.mHandle = 0;
        }
    }

    /**
     * Calls {@link CoreWMSServiceInfo#dispose()}
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Explicitly destroys the native CoreWMSServiceInfo.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * @hidden
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        // Exceptions are caught so they do not escape the finalizer, and super.finalize always
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMSServiceInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets a detailed description of the WMS service.
     *
     * @return The description of the service.
     */
    public String getDescription() {
        // UTF-8 bytes from native code, or null when there is no value; the name and title getters
        // follow the same rule.
        byte[] returnVal = nativeGetDescription(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * This handle is encapsulated and has no meaningful value outside of this class.
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Gets the supported image formats.
     *
     * @return A list of supported image formats.
     */
    public CoreArray getImageFormats() {
        return CoreArray.createFromHandle(nativeGetImageFormats(getHandle()));
    }

    /**
     * Gets the keywords associated with the WMS service.
     *
     * @return A list of keywords.
     */
    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    /**
     * Gets information about the layers published by the WMS service.
     *
     * @return Information about layers published in the WMS service.
     */
    public CoreVector getLayerInfos() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerInfos(getHandle()));
    }

    /**
     * Gets the name of the service.
     *
     * @return The name of the service.
     */
    public String getName() {
        byte[] returnVal = nativeGetName(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the title of the service.
     *
     * @return The title of the service.
     */
    public String getTitle() {
        byte[] returnVal = nativeGetTitle(getHandle());
        return returnVal != null ? new String(returnVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Destroys the object created from the native handle.
     * The native handle is invalidated after this call and should not be reused.
     */
    public static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDescription(long mHandle);

    private static native long nativeGetImageFormats(long mHandle);

    private static native long nativeGetKeywords(long mHandle);

    private static native long nativeGetLayerInfos(long mHandle);

    private static native byte[] nativeGetName(long mHandle);

    private static native byte[] nativeGetTitle(long mHandle);
}
