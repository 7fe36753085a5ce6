/*
 * Exposes a native class-breaks renderer through the mHandle inherited from CoreRenderer. It holds
 * a field name and a vector of class breaks, plus normalization settings, a default label and
 * symbol, a background fill symbol, a minimum value and a classification method that this class
 * only reads. Each accessor passes getHandle() to a static native method. Strings come back as
 * UTF-8 byte arrays, enums cross as ints, and symbols and vectors cross as handles, with 0 for
 * null. The factory method frees its placeholder allocation with the inherited nativeDestroy.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreClassBreaksRenderer extends CoreRenderer {
    public CoreClassBreaksRenderer(String fieldName, CoreVector classBreaks) {
        // A null classBreaks vector is sent as handle 0; mHandle is assigned directly from the
        // native create call.
        mHandle = nativeCreateWith(fieldName, (classBreaks != null) ? classBreaks.getHandle() : 0L);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWith(String fieldName, long classBreaksHandle);

    private static native long nativeGetClassBreaks(long handle);

    private static native long nativeGetDefaultSymbol(long handle);

    private static native void nativeSetClassBreaks(long handle, long classBreaksHandle);

    private static native byte[] nativeGetFieldName(long handle);

    private static native void nativeSetFieldName(long handle, String fieldName);

    private static native byte[] nativeGetNormalizationField(long handle);

    private static native int nativeGetNormalizationType(long handle);

    private static native void nativeSetNormalizationField(long handle, String normalizationField);

    private static native void nativeSetNormalizationType(long handle, int normalizationType);

    private static native double nativeGetNormalizationTotal(long handle);

    private static native void nativeSetNormalizationTotal(long handle, double normalizationTotal);

    private static native byte[] nativeGetDefaultLabel(long handle);

    private static native void nativeSetDefaultLabel(long handle, String defaultLabel);

    private static native int nativeGetClassificationMethod(long handle);

    private static native double nativeGetMinValue(long handle);

    private static native void nativeSetMinValue(long handle, double minValue);

    private static native void nativeSetDefaultSymbol(long handle, long symbolHandle);

    private static native long nativeGetBackgroundFillSymbol(long handle);

    private static native void nativeSetBackgroundFillSymbol(long handle, long symbolHandle);

    /**
     * Allocates an empty native renderer; the factory below uses this constructor and then
     * destroys that allocation before adopting its own handle.
     */
    public CoreClassBreaksRenderer() {
        mHandle = nativeCreate();
    }

    /**
     * Returns null for handle 0. Otherwise the placeholder renderer from the no-arg constructor is
     * destroyed first, so only the passed handle is kept and the placeholder does not leak.
     */
    public static CoreClassBreaksRenderer createCoreClassBreaksRendererFromHandle(long handle) {
        CoreClassBreaksRenderer result;
        if (handle != 0L) {
            result = new CoreClassBreaksRenderer();
            if (result.mHandle != 0L) nativeDestroy(result.mHandle);
            result.mHandle = handle;
        } else {
            result = null;
        }
        return result;
    }

    public CoreVector getClassBreaks() {
        return CoreVector.createCoreVectorFromHandle(nativeGetClassBreaks(getHandle()));
    }

    public void setClassBreaks(CoreVector classBreaks) {
        nativeSetClassBreaks(getHandle(), (classBreaks != null) ? classBreaks.getHandle() : 0L);
    }

    public String getFieldName() {
        byte[] data = nativeGetFieldName(getHandle());
        // A null byte array from native code gives a null field name; anything else is decoded as
        // UTF-8.
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public void setFieldName(String fieldName) {
        nativeSetFieldName(getHandle(), fieldName);
    }

    public String getNormalizationField() {
        byte[] data = nativeGetNormalizationField(getHandle());
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public void setNormalizationField(String normalizationField) {
        nativeSetNormalizationField(getHandle(), normalizationField);
    }

    public CoreRendererNormalizationType getNormalizationType() {
        // The native int is mapped back to the enum through fromValue.
        return CoreRendererNormalizationType.fromValue(nativeGetNormalizationType(getHandle()));
    }

    public void setNormalizationType(CoreRendererNormalizationType normalizationType) {
        // normalizationType must not be null, because getValue() is called on it before the native
        // call.
        nativeSetNormalizationType(getHandle(), normalizationType.getValue());
    }

    public double getNormalizationTotal() {
        return nativeGetNormalizationTotal(getHandle());
    }

    public void setNormalizationTotal(double normalizationTotal) {
        nativeSetNormalizationTotal(getHandle(), normalizationTotal);
    }

    public String getDefaultLabel() {
        byte[] data = nativeGetDefaultLabel(getHandle());
        return (data != null) ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public void setDefaultLabel(String defaultLabel) {
        nativeSetDefaultLabel(getHandle(), defaultLabel);
    }

    public CoreRendererClassificationMethod getClassificationMethod() {
        // This class has no setter for this value; it is only read from the native renderer.
        return CoreRendererClassificationMethod.fromValue(nativeGetClassificationMethod(getHandle()));
    }

    public double getMinValue() {
        return nativeGetMinValue(getHandle());
    }

    public void setMinValue(double minValue) {
        nativeSetMinValue(getHandle(), minValue);
    }

    public CoreSymbol getDefaultSymbol() {
        return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
    }

    public void setDefaultSymbol(CoreSymbol defaultSymbol) {
        // A null symbol is sent as handle 0.
        nativeSetDefaultSymbol(getHandle(), (defaultSymbol != null) ? defaultSymbol.getHandle() : 0L);
    }

    public CoreSymbol getBackgroundFillSymbol() {
        return CoreSymbol.createFromHandle(nativeGetBackgroundFillSymbol(getHandle()));
    }

    public void setBackgroundFillSymbol(CoreSymbol backgroundFillSymbol) {
        // Same null-to-0 conversion as setDefaultSymbol, applied to the background fill.
        nativeSetBackgroundFillSymbol(getHandle(), (backgroundFillSymbol != null) ? backgroundFillSymbol.getHandle() : 0L);
    }
}
