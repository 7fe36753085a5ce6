package com.sytenix.internal.jni;

//! Double parameter value.
//! 
public class CoreGeoprocessingDouble extends CoreGeoprocessingParameter {
    //! Creates a CoreGeoprocessingDouble instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingDouble instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingDouble createCoreGeoprocessingDoubleFromHandle(long handle) {
        if (handle != 0)
        {
            // The freshly constructed native object is destroyed before adopting the given handle,
            // so the instance owns exactly one native object. A zero handle gives null instead of
            // an instance.
            CoreGeoprocessingDouble coreGeoprocessingDouble = new CoreGeoprocessingDouble();
            if (coreGeoprocessingDouble.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingDouble.mHandle);
            }
            coreGeoprocessingDouble.mHandle = handle;
            return coreGeoprocessingDouble;
        }
        return null;
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingDouble() {mHandle = nativeCreate();
    }

    /**
     * Creates with the provided value. 
     * @param value The value.
     */
    public CoreGeoprocessingDouble(double value) {mHandle = nativeCreateWithValue(value);
    }

    /**
     * Value of the parameter. 
     */
    public double getValue() {
        return nativeGetValue(this.getHandle());
    }

    /**
     * Value of the parameter.  Setter.
     * @param value
     */
    public void setValue(double value) {
        nativeSetValue(this.getHandle(), value);
    }

    //Native method declarations

    private static native long nativeCreate();

    /**
     * The double is passed through unchanged; no range or NaN check is made here.
     */
    private static native long nativeCreateWithValue(double value);

    private static native double nativeGetValue(long handle);

    private static native void nativeSetValue(long handle, double value);
}
