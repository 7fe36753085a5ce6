package com.sytenix.internal.jni;

//! Date parameter value.
//! 
public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {
    //! Creates a CoreGeoprocessingDate instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingDate instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingDate createCoreGeoprocessingDateFromHandle(long handle) {
        if (handle != 0)
        {
            // The default constructor allocates a native object. It is destroyed here before the
            // passed handle is adopted, so only one native object is owned.
            CoreGeoprocessingDate coreGeoprocessingDate = new CoreGeoprocessingDate();
            if (coreGeoprocessingDate.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingDate.mHandle);
            }
            coreGeoprocessingDate.mHandle = handle;
            return coreGeoprocessingDate;
        }
        return null;
    }

    /**
     * Creates with the provided value. 
     * @param value The value.
     */
    public CoreGeoprocessingDate(CoreDateTime value) {mHandle = nativeCreateWithValue(value != null ? value.getHandle() : 0);
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingDate() {mHandle = nativeCreate();
    }

    /**
     * Value of the parameter. 
     */
    public CoreDateTime getValue() {
        // Returns null when native code reports a zero handle, as the factory does for 0.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValue(this.getHandle()));
    }

    /**
     * Value of the parameter.  Setter.
     * @param value
     */
    public void setValue(CoreDateTime value) {
        // Passing null sends handle 0.
        nativeSetValue(this.getHandle(), value != null ? value.getHandle() : 0);
    }

    //Native method declarations

    private static native long nativeCreate();

    private static native long nativeCreateWithValue(long value);

    private static native long nativeGetValue(long handle);

    private static native void nativeSetValue(long handle, long value);
}
