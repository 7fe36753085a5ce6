/*
 * Wraps a native sublayer source that names a map service sublayer by numeric id and carries a
 * geodatabase version string. The public constructor creates the native object from the id. The
 * private one serves only the handle factory, which returns null for handle 0.
 */
package com.sytenix.internal.jni;

public class CoreMapSublayerSource extends CoreSublayerSource {

    private static native long nativeCreateWithId(long id);

    private static native byte[] nativeGetGeodatabaseVersion(long nativeHandle);

    private static native long nativeGetMapSublayerId(long nativeHandle);

    private static native void nativeSetGeodatabaseVersion(long nativeHandle, String geodatabaseVersion);

    public CoreMapSublayerSource (
        long id
    ) {
        super();
        this.mHandle = CoreMapSublayerSource.nativeCreateWithId( id );
    }

    private CoreMapSublayerSource (
    ) {
        super();
    }

    public static CoreMapSublayerSource createCoreMapSublayerSourceFromHandle(long nativeHandle) {
        CoreMapSublayerSource wrapper = null;
        if (nativeHandle != 0) {
            wrapper = new CoreMapSublayerSource();
            if (wrapper.mHandle != 0) {
                // Any native object left by the base constructor is destroyed first, so adopting
                // the given handle does not leave a second one behind.
                CoreSublayerSource.nativeDestroy(wrapper.mHandle);
            }
            wrapper.mHandle = nativeHandle;
        }
        return wrapper;
    }

    public String getGeodatabaseVersion(
    ) {
        byte[] rawBytes;
        // The version arrives as UTF-8 bytes. Null bytes mean there is no version and give null.
        rawBytes = CoreMapSublayerSource.nativeGetGeodatabaseVersion(getHandle());
        if (rawBytes != null) {
            return new String(rawBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getMapSublayerId(
    ) {
        return CoreMapSublayerSource.nativeGetMapSublayerId(getHandle());
    }

    public void setGeodatabaseVersion(
        String geodatabaseVersion
    ) {
        // The string goes to native code unchanged, so null is passed through as well.
        CoreMapSublayerSource.nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
    }

}
