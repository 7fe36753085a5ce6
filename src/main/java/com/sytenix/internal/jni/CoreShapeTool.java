package com.sytenix.internal.jni;

//  A geometry editor tool that creates shapes of a given type.
public class CoreShapeTool extends CoreGeometryEditorTool {
    //! @cond Suppress DoxyDocs

    // CoreShapeTool constructor is intended to only be called from this class - so this is private
    private CoreShapeTool()
    {
    }

    /**
     * Create an instance of a CoreShapeTool with a given type.
     * @param type Shape for the tool.
     * @return an instance of a CoreShapeTool with a given type.
     */
    public static CoreShapeTool create(CoreShapeToolType type) {
        // A null type throws NullPointerException. A zero handle from nativeCreate gives null.
        return createCoreShapeToolFromHandle(nativeCreate(type.getValue()));
    }

    /**
     * Create an instance of a CoreShapeTool object from an internal pointer (handle).
     * This method is intended for SDK internal use only.
     * @param handle internal pointer (handle) to the object owned by the SDK
     * @return an instance of a CoreShapeTool object when the handle is valid
     */
    public static CoreShapeTool createCoreShapeToolFromHandle(long handle) {
        if (handle != 0)
        {
            // The private constructor sets no handle itself, so mHandle is whatever the parent
            // constructor left.
            CoreShapeTool obj = new CoreShapeTool();
            // Any handle set during construction is destroyed before the adopted one replaces it.
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    // The interaction configuration for the tool.
    public CoreInteractionConfiguration getConfiguration() {
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    // The shape type for the tool.
    public CoreShapeToolType getShapeType() {
        return CoreShapeToolType.fromValue(nativeGetShapeType(getHandle()));
    }

    // The interaction configuration for the tool.
    public void setConfiguration(CoreInteractionConfiguration value) {
        // A null configuration is passed to native code as a zero handle.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreate(int type);
    private static native long nativeGetConfiguration(long handle);
    private static native int nativeGetShapeType(long handle);
    private static native void nativeSetConfiguration(long handle, long otherHandle);
    //! @endcond
}
