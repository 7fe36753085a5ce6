package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the JNI Core class CoreFeatureTemplate.
 *
 * Provides names and default values for new features,
 * and also drawing preferences for displaying features in client applications.
 */
public class CoreFeatureTemplate implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Wraps an existing native handle, and a zero handle yields null rather than an empty wrapper.
     * If construction already attached a native object, that object is destroyed first so the
     * wrapper owns only the given handle.
     */
    public static CoreFeatureTemplate createCoreFeatureTemplateFromHandle(long handle) {
        if (handle != 0) {
            CoreFeatureTemplate csObj = new CoreFeatureTemplate();
            if (csObj.mHandle != 0)
            {
            	nativeDestroy(csObj.mHandle);
            }
            csObj.mHandle = handle;
            return csObj;
        }
        return null;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of repeated or concurrent dispose, close and finalize
        // calls destroy the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return 0 instead of a freed pointer.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases the native resources associated with this object. The object
     * should not be used after calling this method.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions are logged rather than rethrown, and super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureTemplate.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the Description.
     * Description provides extended information for templates.
     *
     * @return Returns the Description
     */
    public String getDescription() {
        // Native strings arrive as UTF-8 bytes. A null array becomes a null String, which is
        // distinct from an empty one.
        byte[] stringBytes = nativeGetDescription(getHandle());
        String retVal = stringBytes != null ? new String(stringBytes, StandardCharsets.UTF_8) : null;
        return retVal;
    }

    /**
     * Gets the DrawingTool.
     * Drawing preferences for displaying new features created using the template.
     *
     * @return Returns the DrawingTool
     */
    public CoreDrawingTool getDrawingTool() {
        return CoreDrawingTool.fromValue(nativeGetDrawingTool(getHandle()));
    }

    /**
     * Gets the Handle.
     * 64 bit c++ pointer used as handle on managed side
     *
     * @return Returns the Handle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the Name.
     * Name used to display templates in client applications.
     *
     * @return Returns the Name
     */
    public String getName() {
        byte[] stringBytes = nativeGetName(getHandle());
        String retVal = stringBytes != null ? new String(stringBytes, StandardCharsets.UTF_8) : null;
        return retVal;
    }

    /**
     * Gets the PrototypeAttributes.
     * Prototype or default values of attribute fields.
     *
     * @return Returns the PrototypeAttributes
     */
    public CoreDictionary getPrototypeAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetPrototypeAttributes(getHandle()));
    }

    protected long mHandle;

    public static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetDescription(long handle);
    private static native int nativeGetDrawingTool(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetPrototypeAttributes(long handle);

    protected long mWeakGlobalReferenceHelper;

    /**
     * Runs when the class is first initialized, so the environment is set up before any native
     * method here is called.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }
}
