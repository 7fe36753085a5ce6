package com.sytenix.internal.jni;

/**
 * Thin wrapper: each method forwards getHandle() to a native call, and the public constructor
 * always allocates a new native tool.
 */
public class CoreProgrammaticReticleTool extends CoreReticleTool {
    public CoreProgrammaticReticleTool() {
        mHandle = nativeCreate();
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreProgrammaticReticleTool createCoreProgrammaticReticleToolFromHandle(long handle) {
        // A zero handle means there is no native object, so null is returned rather than an empty
        // wrapper.
        if (handle == 0)
            return null;
        CoreProgrammaticReticleTool object = new CoreProgrammaticReticleTool();
        // The public constructor has already allocated a native tool. It is destroyed through the
        // base geometry editor tool before the given handle is adopted, so it does not leak.
        if (object.mHandle != 0)
            CoreGeometryEditorTool.nativeDestroy(object.mHandle);
        object.mHandle = handle;
        return object;
    }

    /** Gets whether the preview feedback that appears when a new vertex is created by the reticle
     * tool is enabled.
     */
    public boolean getVertexCreationPreviewEnabled() {
        return nativeGetVertexCreationPreviewEnabled(getHandle());
    }

    public void pickUpSelectedElement() {
        nativePickUpSelectedElement(getHandle());
    }

    public void placeElementAtReticle() {
        nativePlaceElementAtReticle(getHandle());
    }

    public boolean selectElementAtReticle() {
        return nativeSelectElementAtReticle(getHandle());
    }

    /** Sets whether the preview feedback that appears when a new vertex is created by the reticle
     * tool is enabled.
     * @param enabled whether the preview feedback is enabled
     */
    public void setVertexCreationPreviewEnabled(boolean enabled) {
        nativeSetVertexCreationPreviewEnabled(getHandle(), enabled);
    }

    private static native long nativeCreate();
    private static native boolean nativeGetVertexCreationPreviewEnabled(long handle);
    private static native void nativePickUpSelectedElement(long handle);
    private static native void nativePlaceElementAtReticle(long handle);
    private static native boolean nativeSelectElementAtReticle(long handle);
    private static native void nativeSetVertexCreationPreviewEnabled(long handle, boolean enabled);
}
