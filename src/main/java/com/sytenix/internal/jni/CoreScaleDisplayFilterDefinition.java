package com.sytenix.internal.jni;

/**
 * Display filter definition holding a vector of filters. It relies on the base class for the
 * handle and for its destruction.
 */
public class CoreScaleDisplayFilterDefinition extends CoreDisplayFilterDefinition {
    /**
     * Creates a CoreScaleDisplayFilterDefinition object from its handle
     * This method will attempt to destroy the existing java layer
     * object before replacing it with the new one
     * @param handle The handle of the new CoreScaleDisplayFilterDefinition
     **/
    public static CoreScaleDisplayFilterDefinition createCoreScaleDisplayFilterDefinitionFromHandle(long handle) {
        // A zero handle yields null. A non-zero handle becomes owned by the returned object.
        if (handle != 0) {
            CoreScaleDisplayFilterDefinition newObject = new CoreScaleDisplayFilterDefinition();
            if (newObject.mHandle != 0)
                CoreDisplayFilterDefinition.nativeDestroy(newObject.mHandle);
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    private CoreScaleDisplayFilterDefinition() {
    }

    public CoreScaleDisplayFilterDefinition(CoreVector filters) {
        // A null filters vector is passed to native code as handle 0.
        mHandle =  nativeCreateWithFilters((filters != null ? filters.getHandle() : 0));
    }

    private static native long nativeCreateWithFilters(long filtersHandle);

    public com.sytenix.internal.jni.CoreVector getFilters() {
        // Each call wraps whatever handle native code returns. A zero handle gives a null result,
        // passed through from createCoreVectorFromHandle.
        return CoreVector.createCoreVectorFromHandle(nativeGetFilters(getHandle()));
    }

    private static native long nativeGetFilters(long handle);

    public void setFilters(com.sytenix.internal.jni.CoreVector filters) {
            // A null filters vector is passed as handle 0.
            nativeSetFilters(getHandle(), (filters != null ? filters.getHandle() : 0));

    }

    private static native void nativeSetFilters(long handle, long filtersHandle);

}
