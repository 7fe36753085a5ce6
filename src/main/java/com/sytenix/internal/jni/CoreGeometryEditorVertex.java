package com.sytenix.internal.jni;

/**
 * The handle field and getHandle come from CoreGeometryEditorElement, so disposal follows the base
 * class.
 */
public class CoreGeometryEditorVertex extends com.sytenix.internal.jni.CoreGeometryEditorElement
{
    /**
     * Private, so instances come only from the factory below, which installs the handle.
     */
    private CoreGeometryEditorVertex(){}

    /**
     * Internal use only. Creates a new CoreGeometryEditorVertex from the specified native handle. */
    public static com.sytenix.internal.jni.CoreGeometryEditorVertex createCoreGeometryEditorVertexFromHandle(long handle)
    {
        // check for invalid handle and return null if the handle is invalid
        if (handle != 0) {

            // generate a new vertex object using the provided handle, giving
            // this object ownership of the underlying instance
            com.sytenix.internal.jni.CoreGeometryEditorVertex retVal = new CoreGeometryEditorVertex();


            // destroy native object referenced by previously generated
            // vertex object
            if (retVal.mHandle != 0) {
                // This class declares no nativeDestroy of its own, so the base class method frees
                // the handle.
                com.sytenix.internal.jni.CoreGeometryEditorElement.nativeDestroy(retVal.mHandle);
            }

            // set occupying vertex object to use newly-provided native instance
            retVal.mHandle = handle;

            return retVal;
        } else {

            // invalid handle, so return null
            return null;
        }
    }

    /**
     * Gets the part index.
     * @return The partIndex as long value.*/
    public long getPartIndex()
    {
        // The index is returned as a long exactly as native code gives it, with no range check
        // here.
        return nativeGetPartIndex(
                getHandle());
    }

    /**
     * Gets the point.
     * @return The point.*/
    public com.sytenix.internal.jni.CorePoint getPoint()
    {
        // Each call wraps the native point handle in a new CorePoint through its factory.
        return com.sytenix.internal.jni.CorePoint.createCorePointFromHandle(nativeGetPoint(
                getHandle()));
    }

    /**
     * Gets the vertex index.
     * @return The vertexIndex as long value.*/
    public long getVertexIndex()
    {
        return nativeGetVertexIndex(
                getHandle());
    }

    private static native long nativeGetPartIndex(long  handle);


    private static native long nativeGetPoint(long  handle);


    private static native long nativeGetVertexIndex(long  handle);


}
