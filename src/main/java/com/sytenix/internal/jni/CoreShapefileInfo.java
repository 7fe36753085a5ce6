package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// Information such as copyright text and credits about a shapefile.
public class CoreShapefileInfo implements Closeable {

    /**
     * Ensures the native shapefile info is destroyed at most once, whichever of close, dispose or
     * finalize runs first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //! @cond Suppress DoxyDocs
    static {
        // Class loading initializes the environment before the first native call.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero when no native object is held, including after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper = 0;

    public CoreShapefileInfo()
    {
    }

    /**
     * Create an instance of a CoreShapefileInfo object from an internal pointer (handle)
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreShapefileInfo object when the handle is valid
     */
    public static CoreShapefileInfo createCoreShapefileInfoFromHandle(long handle) {
        if (handle != 0)
        {
            // The public constructor allocates nothing, so the following check is not triggered
            // for this class.
            CoreShapefileInfo obj = new CoreShapefileInfo();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        // Null for a zero handle, so callers must check before use.
        return null;
    }

    private void disposeInner()
    {
        // Losers of the compare-and-set skip destruction entirely.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // Zeroed so the wrapper never hands a destroyed handle to native code again.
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
            // Exceptions are reported on stderr and swallowed, so super.finalize always runs.
            disposeInner();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of " + CoreShapefileInfo.class.getSimpleName() +
                    ".\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    // A description of the copyright associated with the shapefile dataset.
    public String getCopyrightText() {
        byte[] bytes = nativeGetCopyrightText(getHandle());
        // UTF-8 decode. Null stays null, and empty bytes give an empty string.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // Credits associated with the shapefile dataset.
    public String getCredits() {
        byte[] bytes = nativeGetCredits(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // Description of the shapefile dataset.
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getHandle() { return mHandle;  }

    // Short summary describing the shapefile dataset.
    public String getSummary() {
        byte[] bytes = nativeGetSummary(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // A list of search keywords that describe the shapefile dataset.
    public CoreArray getTags() {
        // The tags come back as a CoreArray built from the returned handle, not as a Java list.
        return CoreArray.createFromHandle(nativeGetTags(getHandle()));
    }

    // A thumbnail image of the shapefile dataset.
    public CoreImage getThumbnail() {
        return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    @SuppressWarnings("unused")
    public static native void nativeDestroy(long handle);
    private static native byte[] nativeGetCopyrightText(long handle);
    private static native byte[] nativeGetCredits(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetSummary(long handle);
    private static native long nativeGetTags(long handle);
    private static native long nativeGetThumbnail(long handle);
    //! @endcond
}
