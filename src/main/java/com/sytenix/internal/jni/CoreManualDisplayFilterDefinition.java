/*
 * Wraps a native display filter definition built from one active filter and a vector of available
 * filters, both passed and returned as native handles. Getters wrap each returned handle through
 * the matching factory. Setters and the public constructor send a null argument as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreManualDisplayFilterDefinition extends CoreDisplayFilterDefinition
{
    private static native long nativeCreateWithFilters(long activeFilterNativeHandle, long availableFiltersNativeHandle);
    private static native long nativeGetActiveFilter(long nativeHandle);
    private static native long nativeGetAvailableFilters(long nativeHandle);
    private static native void nativeSetActiveFilter(long nativeHandle, long mDisplayFilterNativeHandle);
    private static native void nativeSetAvailableFilters(long nativeHandle, long mCoreVectorNativeHandle);

    public CoreManualDisplayFilterDefinition(CoreDisplayFilter activeFilter, CoreVector availableFilters)
    {
        // Either argument may be null, and it is then sent as handle 0.
        mHandle = nativeCreateWithFilters((activeFilter != null ? activeFilter.getHandle() : 0), (availableFilters != null ? availableFilters.getHandle() : 0));
    }

    public static CoreManualDisplayFilterDefinition createCoreManualDisplayFilterDefinitionFromHandle(long nativeHandle)
    {
        if (nativeHandle == 0) return null;

        // The private constructor assigns nothing itself, so the guard below frees a handle only
        // if the CoreDisplayFilterDefinition constructor set one.
        CoreManualDisplayFilterDefinition coreManualDisplayFilterDefinition = new CoreManualDisplayFilterDefinition();

        // destroy existing native object to avoid leaking
        if (coreManualDisplayFilterDefinition.mHandle != 0) nativeDestroy(coreManualDisplayFilterDefinition.mHandle);

        coreManualDisplayFilterDefinition.mHandle = nativeHandle;

        return coreManualDisplayFilterDefinition;
    }

    public CoreDisplayFilter getActiveFilter()
    {
        // A wrapper is obtained on each call, and this class caches none.
        return CoreDisplayFilter.createFromHandle(nativeGetActiveFilter(getHandle()));
    }

    public CoreVector getAvailableFilters()
    {
        // Like getActiveFilter, this wraps the returned handle on each call and keeps no reference
        // to it.
        return CoreVector.createCoreVectorFromHandle(nativeGetAvailableFilters(getHandle()));
    }

    public void setActiveFilter(CoreDisplayFilter activeFilter)
    {
        nativeSetActiveFilter(getHandle(), (activeFilter != null ? activeFilter.getHandle() : 0));
    }

    public void setAvailableFilters(CoreVector availableFilters)
    {
        nativeSetAvailableFilters(getHandle(), (availableFilters != null ? availableFilters.getHandle() : 0));
    }

    /**
     * Private, and called here only by createCoreManualDisplayFilterDefinitionFromHandle, which
     * then assigns the handle.
     */
    private CoreManualDisplayFilterDefinition()
    {
    }
}
