package com.sytenix.internal.jni;

public class CoreKMLFolder extends CoreKMLContainer {

    private static native long nativeCreate();

    public CoreKMLFolder() {
        this.mHandle = nativeCreate();
    }

    /**
     * Takes ownership of a non-zero handle; zero yields null. The folder made by the constructor
     * is discarded first.
     */
    public static CoreKMLFolder createCoreKMLFolderFromHandle(long handle) {
        if (handle != 0L) {
            CoreKMLFolder folder = new CoreKMLFolder();
            // Replace the native object created by the default constructor with the given handle.
            if (folder.mHandle != 0L) {
                CoreKMLNode.nativeDestroy(folder.mHandle);
            }

            folder.mHandle = handle;
            return folder;
        } else {
            return null;
        }
    }
}
