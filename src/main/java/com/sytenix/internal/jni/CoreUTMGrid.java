package com.sytenix.internal.jni;

/**
 * Uses the inherited mHandle. nativeDestroy here is CoreGrid's static method, since this class
 * declares none.
 */
public class CoreUTMGrid extends CoreGrid {
	public static CoreUTMGrid createCoreUTMGridFromHandle(long handle) {
            CoreUTMGrid coreObject = null;
            if (0 != handle) {
                // The default-constructed native grid is destroyed before the wrapped handle
                // replaces it.
                coreObject = new CoreUTMGrid();
                //Dispose of the native object before overwriting it with the handle of the one to rebind to.
                long handleOfDefaultObject = coreObject.mHandle;
                if (0 != handleOfDefaultObject){
                    nativeDestroy(handleOfDefaultObject);
                }
                coreObject.mHandle = handle;           }
            return coreObject;
        }

    public CoreUTMGrid() {		
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
};
