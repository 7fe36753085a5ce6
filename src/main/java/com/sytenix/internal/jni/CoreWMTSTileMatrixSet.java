/*
 * Wraps a native WMTS tile matrix set behind a long handle and exposes its properties through
 * read-only getters. Each getter passes the current handle to a static native accessor and
 * converts the result: byte arrays are decoded as UTF-8 strings, and returned handles are wrapped
 * as CoreEnvelope, CoreArray or CoreSpatialReference objects. The wrapper owns its handle and
 * releases it through dispose, close or finalization, with only the first of these calls doing the
 * release.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSTileMatrixSet implements Closeable {

    /**
     * Native handle owned by this wrapper; zero means no native object is attached, either because
     * none was set or because it has been released.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreWMTSTileMatrixSet() {
    }

    /**
     * Adopts an existing native handle, and this wrapper then destroys it on disposal; a zero
     * handle yields null rather than an empty wrapper.
     */
    public static CoreWMTSTileMatrixSet createCoreWMTSTileMatrixSetFromHandle(long handle) {
        CoreWMTSTileMatrixSet newObj = null;
        if (handle != 0) {
            newObj = new CoreWMTSTileMatrixSet();
            if (newObj.mHandle != 0) {
                nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    private void disposeInner()
    {
        // The compare-and-set lets only the first caller among dispose, close and the finalizer
        // destroy the native object, so repeated or concurrent calls cannot free the same handle
        // twice.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes getHandle return 0 from then on.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions from disposal are printed rather than thrown, and the finally block still
        // runs super.finalize.
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSTileMatrixSet.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);

    private static native byte[]  nativeGetDescription(long handle);
    private static native long  nativeGetExtent(long handle);
    private static native byte[]  nativeGetId(long handle);
    private static native long  nativeGetKeywords(long handle);
    private static native long  nativeGetSpatialReference(long handle);
    private static native long  nativeGetTileMatrices(long handle);
    private static native byte[]  nativeGetTitle(long handle);
    private static native byte[]  nativeGetWellKnownScaleSetId(long handle);

    public long getHandle()
    {
        return mHandle;
    }



    public String getDescription() {
        String value = null;
        // A null array from the native side becomes a null string, while an empty array becomes an
        // empty string; the other string getters follow the same rule.
        byte[] binaryValue = nativeGetDescription(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }



    public CoreEnvelope getExtent() {
        // The returned handle is passed straight to the envelope factory, so a zero handle gives a
        // null envelope.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }



    public String getId() {
        String value = null;
        byte[] binaryValue = nativeGetId(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }



    /**
     * Keywords and tile matrices both come back as native array handles and are wrapped by
     * CoreArray.createFromHandle.
     */
    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }



    public CoreSpatialReference getSpatialReference() {
        // The spatial reference follows the same pattern: a zero handle from the native side gives
        // null.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }



    public CoreArray getTileMatrices() {
        return CoreArray.createFromHandle(nativeGetTileMatrices(getHandle()));
    }



    public String getTitle() {
        String value = null;
        byte[] binaryValue = nativeGetTitle(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }



    public String getWellKnownScaleSetId() {
        String value = null;
        byte[] binaryValue = nativeGetWellKnownScaleSetId(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }

}
