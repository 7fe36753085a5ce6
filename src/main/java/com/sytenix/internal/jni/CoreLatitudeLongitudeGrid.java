/*
 * Specializes CoreGrid for a latitude-longitude grid. It creates its own native object and reads
 * or writes the grid's label format as an integer code converted through
 * CoreLatitudeLongitudeGridLabelFormat.
 */
package com.sytenix.internal.jni;

/**
 * A latitude-longitude grid
 */
public class CoreLatitudeLongitudeGrid extends CoreGrid {
    private static native long nativeCreate();

    public CoreLatitudeLongitudeGrid() {
        mHandle = nativeCreate();
    }

    /**
     * The constructor has already made a native grid, so that one is freed with
     * CoreGrid.nativeDestroy before the given handle is adopted; a zero handle gives null.
     */
    public static CoreLatitudeLongitudeGrid createCoreLatitudeLongitudeGridFromHandle(long handle) {
        if (handle != 0) {
            CoreLatitudeLongitudeGrid value = new CoreLatitudeLongitudeGrid();
            if (value.mHandle != 0) {
                CoreGrid.nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    private static native int nativeGetLabelFormat(long nativeHandle);

    /**
     * Get the label format for the grid.
     */
    public CoreLatitudeLongitudeGridLabelFormat getLabelFormat() {
        return CoreLatitudeLongitudeGridLabelFormat.fromValue(nativeGetLabelFormat(getHandle()));
    }

    private static native void nativeSetLabelFormat(long nativeHandle, int value);

    /**
     * Set the label format for the grid.
     */
    public void setLabelFormat(CoreLatitudeLongitudeGridLabelFormat value) {
        nativeSetLabelFormat(getHandle(), value.getValue());
    }
}
