/*
 * Wraps a native freehand geometry editor tool and reads or replaces its interaction configuration
 * through the handle.
 */
package com.sytenix.internal.jni;

public class CoreFreehandTool extends CoreGeometryEditorTool {

    public CoreFreehandTool() {
        mHandle = nativeCreate();
    }

    public static CoreFreehandTool createCoreFreehandToolFromHandle(long handle) {
        CoreFreehandTool obj = null;
        if (handle != 0) {
            // The constructor makes a native tool, which is destroyed before the given handle
            // replaces it.
            obj = new CoreFreehandTool();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    // The interaction configuration of this tool.
    public CoreInteractionConfiguration getConfiguration() {
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    // The interaction configuration of this tool.
    public void setConfiguration(CoreInteractionConfiguration value) {
        // A null configuration is passed to native code as handle 0.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreate();

    private static native long nativeGetConfiguration(long nativeHandle);

    private static native void nativeSetConfiguration(long nativeHandle, long nativeHandleValue);

}
