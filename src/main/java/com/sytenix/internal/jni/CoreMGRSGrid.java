/*
 * Wraps a native grid whose label unit is read and written as the int of CoreMGRSGridLabelUnit.
 * Handle storage and destruction come from CoreGrid.
 */
package com.sytenix.internal.jni;

public class CoreMGRSGrid extends CoreGrid
{
    public CoreMGRSGrid()
    {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
    private static native int nativeGetLabelUnit(long nativeHandle);
    private static native void nativeSetLabelUnit(long nativeHandle, int mGRSGridLabelUnit);

    public static CoreMGRSGrid createCoreMGRSGridFromHandle(long nativeHandle)
    {
        if (nativeHandle == 0) return null;

        // The public constructor allocates a native grid, so that object is destroyed before the
        // given handle is adopted.
        CoreMGRSGrid coreMGRSGrid = new CoreMGRSGrid();

        // destroy existing native object to avoid leaking
        if (coreMGRSGrid.mHandle != 0) nativeDestroy(coreMGRSGrid.mHandle);

        coreMGRSGrid.mHandle = nativeHandle;

        return coreMGRSGrid;
    }

    public CoreMGRSGridLabelUnit getLabelUnit()
    {
        return CoreMGRSGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
    }

    public void setLabelUnit(CoreMGRSGridLabelUnit labelUnit)
    {
        // labelUnit must be non-null, since null is not mapped to 0 and getValue() would throw
        // NullPointerException.
        nativeSetLabelUnit(getHandle(), labelUnit.getValue());
    }
}
