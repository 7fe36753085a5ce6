/*
 * Wraps a native popup element that lists fields, holding its handle in the inherited mHandle.
 * Instances come either from a CoreArray of popup fields through the public constructor or from an
 * existing handle through the factory. After that, every getter and setter passes getHandle() to a
 * static native method. Text crosses the boundary in two forms: getters receive UTF-8 bytes and
 * decode them, while setters pass the Java String as is.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A popup element that shows a set of fields.
 */
public class CoreFieldsPopupElement extends CorePopupElement {
    private static native long nativeCreateWithPopupFields(long popupFields);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetFields(long handle);
    private static native long nativeGetFormattedValues(long handle);
    private static native long nativeGetLabels(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetDescription(long handle, String description);
    private static native void nativeSetTitle(long handle, String title);


    /**
     * Private, so outside code gets instances only through the public constructor or the handle
     * factory.
     */
    private CoreFieldsPopupElement() {
    }

    /**
     * Returns null for a zero handle. Otherwise it first destroys any handle the no-argument
     * constructor may have left in mHandle, then adopts the new one, so the wrapper holds only the
     * given handle.
     */
    public static CoreFieldsPopupElement createCoreFieldsPopupElementFromHandle(long handle) {
        if (handle != 0) {
            CoreFieldsPopupElement object = new CoreFieldsPopupElement();
            if (object.mHandle != 0) {
                CorePopupElement.nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        else {
            return null;
        }
    }

    public CoreFieldsPopupElement(CoreArray popupFields) {

        // A null array is sent to native code as handle 0.
        long handle = nativeCreateWithPopupFields(popupFields != null ? popupFields.getHandle() : 0);
        mHandle = handle;
    }

    public String getDescription() {
        byte[] nativeArray = nativeGetDescription(getHandle());
        // A null byte array from native code becomes a null String rather than an empty one.
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    /**
     * The fields displayed by this popup element.
     */
    public CoreVector getFields() {
        long nativeArray = nativeGetFields(getHandle());
        return CoreVector.createCoreVectorFromHandle(nativeArray);
    }

    /**
     * The formatted values of the fields.
     */
    public CoreArray getFormattedValues() {
        long nativeArray = nativeGetFormattedValues(getHandle());
        return CoreArray.createFromHandle(nativeArray);
    }

    /**
     * The labels of the fields.
     */
    public CoreArray getLabels() {
        long nativeArray = nativeGetLabels(getHandle());
        return CoreArray.createFromHandle(nativeArray);
    }

    public String getTitle() {
        byte[] nativeArray = nativeGetTitle(getHandle());
        return nativeArray != null ? new String(nativeArray, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }
}
