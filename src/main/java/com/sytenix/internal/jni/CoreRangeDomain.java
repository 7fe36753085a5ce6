package com.sytenix.internal.jni;

/**
 * Read-only range domain. Instances come only from native handles, because the sole constructor is
 * private and allocates nothing.
 */
public class CoreRangeDomain extends CoreDomain {
    private CoreRangeDomain() {
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreRangeDomain createCoreRangeDomainFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreRangeDomain object = new CoreRangeDomain();
        if (object.mHandle != 0)
            CoreDomain.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    public CoreElement getMaxValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
    }

    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
    }

    private static native long nativeGetMaxValue(long handle);
    private static native long nativeGetMinValue(long handle);
}
