package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Declares no constructor, so nothing here calls a native create. A tool gets its handle only
 * through one of the factory methods.
 */
public class CoreGeometryEditorTool implements Closeable
{

    /**
     * Native reference. */
    protected long mHandle;

    /**
     * Native reference used by native code to associate a weak reference with this object. */
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);


    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Internal use only. Creates a new CoreGeometryEditorTool from the specified native handle. */
    public static com.sytenix.internal.jni.CoreGeometryEditorTool createCoreGeometryEditorToolFromHandle(long handle)
    {
        // check for invalid handle and return null if the handle is invalid
        if (handle != 0) {

            // generate a new tool object using the provided handle, giving
            // this object ownership of the underlying instance
            com.sytenix.internal.jni.CoreGeometryEditorTool retVal = new CoreGeometryEditorTool();


            // destroy native object referenced by previously generated
            // tool object
            if (retVal.mHandle != 0) {
                // The implicit constructor never assigns mHandle, so retVal.mHandle is 0 at this
                // point.
                nativeDestroy(retVal.mHandle);
            }

            // set occupying tool object to use newly-provided native instance
            retVal.mHandle = handle;

            // The returned wrapper owns the handle and destroys it when disposed or finalized.
            return retVal;
        } else {

            // invalid handle, so return null
            return null;
        }
    }


    /**
     * Creates a subclass of this tool from the specified native handle. */
    public static com.sytenix.internal.jni.CoreGeometryEditorTool createFromHandle(long handle)
    {
        // A handle of 0 skips the lookup and returns null.
        if (handle != 0) {

            // The native object type, not the caller, decides which subclass wraps the handle. An
            // int with no matching constant goes to ErrorReporter.throwUnsupported.
            CoreGeometryEditorToolType objectType
                    = com.sytenix.internal.jni.CoreGeometryEditorToolType.fromValue(CoreGeometryEditorTool.nativeGetObjectType(handle));
            // Each case hands ownership of the handle to a subclass wrapper. A new tool type needs
            // its own case here, or it will fall through to the default.
            switch (objectType)
            {


                case FREEHANDTOOL:
                    return com.sytenix.internal.jni.CoreFreehandTool.createCoreFreehandToolFromHandle(handle);



                case PROGRAMMATICRETICLETOOL:
                    return com.sytenix.internal.jni.CoreProgrammaticReticleTool.createCoreProgrammaticReticleToolFromHandle(handle);



                case RETICLEVERTEXTOOL:
                    return com.sytenix.internal.jni.CoreReticleVertexTool.createCoreReticleVertexToolFromHandle(handle);



                case SHAPETOOL:
                    return com.sytenix.internal.jni.CoreShapeTool.createCoreShapeToolFromHandle(handle);



                case VERTEXTOOL:
                    return com.sytenix.internal.jni.CoreVertexTool.createCoreVertexToolFromHandle(handle);



                // For a type without a case, the type is reported and control leaves the switch,
                // so the method returns null.
                default:
                    ErrorReporter.report(objectType);

            }
        }
        return null;
    }

    private void disposeInner()
    {
        // compareAndSet lets only the first caller among close, dispose and the finalizer reach
        // nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy( getHandle());

            mHandle = 0;
        }
    }

    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try { disposeInner(); }
        catch(Exception e) { System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorTool.\n" + e.getMessage()); e.printStackTrace(); }
        finally { super.finalize(); }
    }

    /**
     * Internal use only. Returns the internal handle. */
    public long getHandle()
    {
        return mHandle;
    }

    /**
     * Gets the object type.
     * @return The objectType.*/
    public com.sytenix.internal.jni.CoreGeometryEditorToolType getObjectType()
    {
        return com.sytenix.internal.jni.CoreGeometryEditorToolType.fromValue(nativeGetObjectType(
                getHandle()));
    }

    /**
     * Gets the style.
     * @return The style.*/
    public com.sytenix.internal.jni.CoreGeometryEditorStyle getStyle()
    {
        // Each call returns a new style wrapper that owns the returned handle, or null when native
        // code returns 0.
        return com.sytenix.internal.jni.CoreGeometryEditorStyle.createCoreGeometryEditorStyleFromHandle(nativeGetStyle(
                getHandle()));
    }

    /**
     * Sets the style.
     * @param value The style.*/
    public void setStyle(com.sytenix.internal.jni.CoreGeometryEditorStyle value)
    {
        // A null style is sent to native code as handle 0.
        nativeSetStyle(
                getHandle(),
                value != null ? value.getHandle() : 0);
    }

    public static native void nativeDestroy( long handle);



    private static native int nativeGetObjectType(long  handle);


    private static native long nativeGetStyle(long  handle);


    private static native void nativeSetStyle(long  handle,long value);


}
