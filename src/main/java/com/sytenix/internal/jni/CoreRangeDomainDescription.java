package com.sytenix.internal.jni;

public class CoreRangeDomainDescription extends CoreDomainDescription {
    public CoreRangeDomainDescription(String name, CoreFieldType fieldType, CoreElement minValue, CoreElement maxValue) {
        // fieldType must not be null, since getValue is called on it. A null minValue or maxValue
        // is sent as handle 0. Java never checks that the minimum is at or below the maximum, here
        // or in the setters.
        mHandle = nativeCreateWithNameTypeAndRange(name, fieldType.getValue(), (minValue != null ? minValue.getHandle() : 0), (maxValue != null ? maxValue.getHandle() : 0));
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreRangeDomainDescription createCoreRangeDomainDescriptionFromHandle(long handle) {
        if (handle == 0)
            return null;
        // The private constructor calls no native create, so only a handle left by the superclass
        // could be released here.
        CoreRangeDomainDescription object = new CoreRangeDomainDescription();
        if (object.mHandle != 0)
            CoreDomainDescription.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    /** The range domain maximum value. */
    public CoreElement getMaxValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
    }

    /** The range domain minimum value. */
    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
    }

    /** The range domain maximum value. */
    public void setMaxValue(CoreElement value) { nativeSetMaxValue(getHandle(), (value != null ? value.getHandle() : 0)); }

    /** The range domain minimum value. */
    public void setMinValue(CoreElement value) { nativeSetMinValue(getHandle(), (value != null ? value.getHandle() : 0)); }

    private CoreRangeDomainDescription() {
    }

    private static native long nativeCreateWithNameTypeAndRange(String domainName, int fieldType, long minValue, long maxValue);
    private static native long nativeGetMaxValue(long handle);
    private static native long nativeGetMinValue(long handle);
    private static native void nativeSetMaxValue(long handle, long value);
    private static native void nativeSetMinValue(long handle, long value);
}
