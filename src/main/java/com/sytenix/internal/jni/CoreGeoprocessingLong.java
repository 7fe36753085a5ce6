package com.sytenix.internal.jni;

//! Integer parameter value.
//! 
public class CoreGeoprocessingLong extends CoreGeoprocessingParameter {
    //! Creates a CoreGeoprocessingLong instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingLong instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingLong createCoreGeoprocessingLongFromHandle(long handle) {
        if (handle != 0)
        {
            // The native object made by the default constructor is destroyed before adopting the
            // passed handle, and a zero handle gives null.
            CoreGeoprocessingLong coreGeoprocessingLong = new CoreGeoprocessingLong();
            if (coreGeoprocessingLong.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingLong.mHandle);
            }
            coreGeoprocessingLong.mHandle = handle;
            return coreGeoprocessingLong;
        }
        return null;
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingLong() {mHandle = nativeCreate();
    }

    /**
     * Constructs with the provided value.
     * @param value The value.
     */
    public CoreGeoprocessingLong(int value) {mHandle = nativeCreateWithValue(value);
    }

    /**
     * Value of the parameter. 
     */
    public int getValue() {
        // Returned as a 32-bit int, the same width that setValue sends.
        return nativeGetValue(this.getHandle());
    }

    /**
     * Value of the parameter.  Setter.
     * @param value
     */
    public void setValue(int value) {
        nativeSetValue(this.getHandle(), value);
    }

    //Native method declarations

    private static native long nativeCreate();

    private static native long nativeCreateWithValue(int value);

    private static native int nativeGetValue(long handle);

    private static native void nativeSetValue(long handle, int value);
}
