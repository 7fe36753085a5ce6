/*
 * Wraps a native USNG grid whose handle lives in the inherited mHandle, adding only the label
 * unit, which crosses the native boundary as an int mapped through CoreUSNGGridLabelUnit.
 */
package com.sytenix.internal.jni;

public class CoreUSNGGrid extends CoreGrid {
	/**
	 * Null for 0; otherwise the default native grid made by the constructor is destroyed through
	 * the inherited nativeDestroy before the wrapper adopts the given handle.
	 */
	public static CoreUSNGGrid createCoreUSNGGridFromHandle(long handle) {
            CoreUSNGGrid coreObject = null;
            if (0 != handle) {
                coreObject = new CoreUSNGGrid();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

    public CoreUSNGGrid() {		
        mHandle = nativeCreate();
    }

	public CoreUSNGGridLabelUnit getLabelUnit() {
    	int ret = nativeGetLabelUnit(getHandle());
		CoreUSNGGridLabelUnit retObject = CoreUSNGGridLabelUnit.fromValue(ret);

		return retObject;
	}

	public void setLabelUnit(CoreUSNGGridLabelUnit labelUnit) {
    	nativeSetLabelUnit(getHandle(), labelUnit.getValue());

	}

    private static native int nativeGetLabelUnit(long handle);
    private static native void nativeSetLabelUnit(long handle, int labelUnit);

    private static native long nativeCreate();
};
