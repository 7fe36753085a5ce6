package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

// A class representation of a shapefile feature table.
public class CoreShapefileFeatureTable extends CoreFeatureTable {
    //! @cond Suppress DoxyDocs
    // CoreShapefileFeatureTable constructor is intended to only be called from this class - so this is private
    private CoreShapefileFeatureTable()
    {
    }

    /**
     * Create an instance of a CoreShapefileFeatureTable object from an internal pointer (handle).
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreShapefileFeatureTable object when the handle is valid
     */
    public static CoreShapefileFeatureTable createCoreShapefileFeatureTableFromHandle(long handle) {
        if (handle != 0)
        {
            CoreShapefileFeatureTable obj = new CoreShapefileFeatureTable();
            // Depends on the parent constructor. Any handle it created is destroyed so that only
            // the adopted handle is owned.
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    // Creates a shapefile feature table from the given path.
    public CoreShapefileFeatureTable(String path)
    {
        // The path is handed over as a Java String, while getPath returns it decoded from UTF-8
        // bytes.
        mHandle = nativeCreateWithPath(path);
    }

    // Close the feature table.
    @Override
    public void close() {
        // Only nativeClose is called here. mHandle is kept, so the getters still pass the same
        // handle after close.
        nativeClose(getHandle());
    }

    // Information about the shapefile feature table.
    public CoreShapefileInfo getInfo() {
        return CoreShapefileInfo.createCoreShapefileInfoFromHandle(nativeGetInfo(getHandle()));
    }

    // The local path to the shapefile.
    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        // Null bytes give null. Otherwise the path is decoded as UTF-8.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    // The flag indicating whether spatial indexing is enabled.
    public boolean getSpatialIndexEnabled() {
        return nativeGetSpatialIndexEnabled(getHandle());
    }

    private static native long nativeCreateWithPath(String path);
    private static native void nativeClose(long handle);
    private static native long nativeGetInfo(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native boolean nativeGetSpatialIndexEnabled(long handle);
    //! @endcond
}
