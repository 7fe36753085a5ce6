package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** Properties for the angle at which a label is placed, given as an
arcade expression and a rotation type. */
public class CoreLabelAngle implements Closeable, CoreJSONSerializable {
    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //
    // The internal handle for this object
    //
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /// Create a label angle with the given angle expression and rotation type.
    public CoreLabelAngle(
            CoreArcadeExpression angleExpression,
            CoreLabelAngleRotationType rotationType) {
        // A null angleExpression is sent as handle 0, but a null rotationType throws
        // NullPointerException.
        mHandle = nativeCreateWithArcadeExpressionAndRotationType(angleExpression != null ? angleExpression.getHandle() : 0, rotationType.getValue());
    }

    /**
     * Returns null for handle 0. Otherwise the wrapper owns the handle and destroys it on dispose
     * or finalize.
     */
    public static CoreLabelAngle createCoreLabelAngleFromHandle(long handle) {
        if (handle != 0)
        {
            CoreLabelAngle pCoreLabelAngle = new CoreLabelAngle();

            //
            // get rid of the original handle
            //
            if (pCoreLabelAngle.mHandle != 0)
            {
                CoreLabelAngle.nativeDestroy(pCoreLabelAngle.mHandle);
            }

            //
            // set the new handle
            //
            pCoreLabelAngle.mHandle = handle;

            return pCoreLabelAngle;
        }
        else
        {
            return null;
        }
    }

    private void disposeInner() {
        // Only the first call destroys the handle, and mHandle is then 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
            {
                CoreLabelAngle.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /** Creates an instance of LabelAngle and initializes it
from the provided JSON string.*/
    public static CoreLabelAngle fromJSON(String jsonString) {
        // Returns null when native returns handle 0.
        return createCoreLabelAngleFromHandle(nativeFromJSON(jsonString));
    }

    /** Creates an instance of LabelAngle and a copy of the specified LabelAngle object.*/
    @Override
    public CoreLabelAngle clone() {
        // The copy has its own handle, so disposing either object leaves the other usable. This
        // does not call super.clone, so Cloneable is not required.
        return createCoreLabelAngleFromHandle(nativeClone(this.getHandle()));
    }

    @Override
    public void close() {
        dispose();
    }

    /**
    Disposal is idempotent.
    */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Fallback for undisposed objects. Exceptions are logged and super.finalize still
            // runs.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelAngle.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     The angle of the point label.
     */
    public CoreArcadeExpression getAngleExpression() {
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetAngleExpression(this.getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     The rotation type of the point label.
     */
    public CoreLabelAngleRotationType getRotationType() {
        return CoreLabelAngleRotationType.fromValue(nativeGetRotationType(this.getHandle()));
    }

    /**
    Dictionary representation of all the fields present in the json string that aren't supported by the SDK.
    */
    public CoreDictionary getUnknownJSON() {
        // Each call wraps a new dictionary that must be disposed on its own, and the result is
        // null for handle 0.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
    }

    /**
    Dictionary representation of all the fields present in the json string that are supported by the SDK,
    but are not functional.
    */
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
    }

    /**
     Sets the angle of the point label.
     */
    public void setAngleExpression(CoreArcadeExpression value) {
        // A null value is passed to native code as handle 0.
        nativeSetAngleExpression(this.getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     Sets the rotation type of the point label.
     */
    public void setRotationType(CoreLabelAngleRotationType value) {
        // A null value throws NullPointerException before the native call.
        nativeSetRotationType(this.getHandle(), value.getValue());
    }

    /**
    Returns the JSON representation of LabelAngle.
    */
    public String toJSON() {
        byte[] result = nativeToJSON(this.getHandle());
        // The native bytes are UTF-8. A null result stays null instead of becoming an empty
        // string.
        return result != null ? new String(result, StandardCharsets.UTF_8) : null;
    }

    /** Creates an instance of LabelAngle from an arcade expression.*/
    public CoreLabelAngle(CoreArcadeExpression arcadeExpression) {
        // A null expression is passed as handle 0.
        mHandle = nativeCreateWithArcadeExpression(arcadeExpression != null ? arcadeExpression.getHandle() : 0);
    }

    //
    // Object is not usable until a handle is assigned
    //
    public CoreLabelAngle() {
    }

    //
    // Native methods
    //
    private static native long nativeClone(long nativeHandle);
    private static native long nativeCreateWithArcadeExpression(long arcadeExpression);
    private static native long nativeCreateWithArcadeExpressionAndRotationType(long angleExpression, int rotationType);
    public static native void nativeDestroy(long nativeHandle);
    private static native long nativeFromJSON(String jsonString);
    private static native long nativeGetAngleExpression(long nativeHandle);
    private static native int nativeGetRotationType(long nativeHandle);
    private static native long nativeGetUnknownJSON(long nativeHandle);
    private static native long nativeGetUnsupportedJSON(long nativeHandle);
    private static native void nativeSetAngleExpression(long nativeHandle, long value);
    private static native void nativeSetRotationType(long nativeHandle, int value);
    private static native byte[] nativeToJSON(long nativeHandle);
}
