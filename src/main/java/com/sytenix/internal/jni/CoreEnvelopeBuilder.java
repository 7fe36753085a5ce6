/*
 * Wraps a native envelope builder object behind a long handle, and each public method forwards to
 * a matching static native function with that handle as its first argument. Objects come either
 * from the public constructors or from the static factory. Each constructor asks native code to
 * create a builder from a spatial reference, an existing envelope, or a center point with width,
 * height and optionally depth, and stores the returned handle. The factory instead adopts a handle
 * produced elsewhere. Mutators such as centering, expanding, offsetting, the coordinate setters
 * and the unions change the native builder in place, while the getters read its current bounds,
 * sizes and center. Null object arguments are never dereferenced here; they are sent to native
 * code as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreEnvelopeBuilder
        extends CoreGeometryBuilder {
    /**
     * Adopts an existing native handle. A handle of 0 yields null instead of a wrapper, so callers
     * must check the result. For a nonzero handle it builds an empty instance through the private
     * constructor and then stores the handle in mHandle.
     */
    public static CoreEnvelopeBuilder createCoreEnvelopeBuilderFromHandle(long handle) {
        if (handle != 0L) {
            CoreEnvelopeBuilder builder = new CoreEnvelopeBuilder();
            // Any handle the fresh instance already holds is destroyed before being overwritten,
            // so the wrapper ends up holding only the adopted handle and no other native object is
            // left without an owner.
            long previousHandle = builder.mHandle;
            if (previousHandle != 0L) {
                nativeDestroy(previousHandle);
            }
            builder.mHandle = handle;
            return builder;
        }
        return null;
    }

    private static native long nativeAdjustForWrapAround(long handle);

    private static native void nativeCenterAt(long handle, long pHandle);

    private static native void nativeChangeAspectRatio(long handle, double xYRatio, double zRatio);

    private static native long nativeCreateFromCenterPoint(long pHandle, double width, double height);

    private static native long nativeCreateFromCenterPointAndDepth(long pHandle, double width, double height, double depth);

    private static native long nativeCreateFromEnvelope(long envelopeHandle);

    private static native long nativeCreateFromSpatialReference(long referenceHandle);

    private static native void nativeExpand(long handle, double factor);

    private static native void nativeExpandAtAnchor(long handle, long pHandle, double factor);

    private static native long nativeGetCenter(long handle);

    private static native double nativeGetDepth(long handle);

    private static native double nativeGetHeight(long handle);

    private static native double nativeGetMMax(long handle);

    private static native double nativeGetMMin(long handle);

    private static native double nativeGetWidth(long handle);

    private static native double nativeGetXMax(long handle);

    private static native double nativeGetXMin(long handle);

    private static native double nativeGetYMax(long handle);

    private static native double nativeGetYMin(long handle);

    private static native double nativeGetZMax(long handle);

    private static native double nativeGetZMin(long handle);

    private static native void nativeNormalize(long handle);

    private static native void nativeNormalizeToEnvelope(long handle, long envelopeHandle);

    private static native void nativeOffsetBy(long handle, double dx, double dy);

    private static native void nativeSetM(long handle, double min, double max);

    private static native void nativeSetMMax(long handle, double max);

    private static native void nativeSetMMin(long handle, double min);

    private static native void nativeSetXMax(long handle, double max);

    private static native void nativeSetXMin(long handle, double min);

    private static native void nativeSetXY(long handle, double xMin, double yMin, double xMax, double yMax);

    private static native void nativeSetYMax(long handle, double max);

    private static native void nativeSetYMin(long handle, double min);

    private static native void nativeSetZ(long handle, double min, double max);

    private static native void nativeSetZMax(long handle, double max);

    private static native void nativeSetZMin(long handle, double min);

    private static native void nativeUnionWithEnvelope(long handle, long envelopeHandle);

    private static native void nativeUnionWithPoint(long handle, long pHandle);

    /**
     * Returns a new CoreEnvelope wrapping the handle that native code returns, and a 0 result
     * comes back as null. The builder is only read through its handle, and the result is a
     * separate object.
     */
    public CoreEnvelope adjustForWrapAround() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeAdjustForWrapAround(this.getHandle()));
    }

    /**
     * A null point is sent as handle 0 rather than causing a NullPointerException here, so how
     * native code treats 0 decides the outcome.
     */
    public void centerAt(CorePoint corePoint) {
        long pHandle = 0L;
        if (corePoint != null) {
            pHandle = corePoint.getHandle();
        }
        nativeCenterAt(this.getHandle(), pHandle);
    }

    public void changeAspectRatio(double xYRatio, double zRatio) {
        nativeChangeAspectRatio(this.getHandle(), xYRatio, zRatio);
    }

    /**
     * Creates the native builder from the given spatial reference, or from handle 0 when it is
     * null, and keeps the returned handle as this object's mHandle.
     */
    public CoreEnvelopeBuilder(CoreSpatialReference spatialReference) {
        this.mHandle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0L);
    }

    public void expand(double exponent) {
        nativeExpand(this.getHandle(), exponent);
    }

    /**
     * Uses the same null-to-zero mapping as centerAt for the anchor, and passes the numeric
     * argument through unchanged.
     */
    public void expandAtAnchor(CorePoint anchorPoint, double exponent) {
        long anchorHandle = 0L;
        if (anchorPoint != null) {
            anchorHandle = anchorPoint.getHandle();
        }
        nativeExpandAtAnchor(this.getHandle(), anchorHandle, exponent);
    }

    /**
     * Seeds a native builder from an existing envelope's handle, and a null envelope is sent as 0.
     */
    public CoreEnvelopeBuilder(CoreEnvelope envelope) {
        this.mHandle = nativeCreateFromEnvelope(envelope != null ? envelope.getHandle() : 0L);
    }

    /**
     * Each call wraps a fresh handle from native code in a new CorePoint, so repeated calls return
     * distinct wrapper objects. A 0 handle gives null.
     */
    public CorePoint getCenter() {
        return CorePoint.createCorePointFromHandle(nativeGetCenter(this.getHandle()));
    }

    public double getDepth() {
        return nativeGetDepth(this.getHandle());
    }

    public double getHeight() {
        return nativeGetHeight(this.getHandle());
    }

    public double getMMax() {
        return nativeGetMMax(this.getHandle());
    }

    public double getMMin() {
        return nativeGetMMin(this.getHandle());
    }

    public double getWidth() {
        return nativeGetWidth(this.getHandle());
    }

    public double getXMax() {
        return nativeGetXMax(this.getHandle());
    }

    public double getXMin() {
        return nativeGetXMin(this.getHandle());
    }

    public double getYMax() {
        return nativeGetYMax(this.getHandle());
    }

    public double getYMin() {
        return nativeGetYMin(this.getHandle());
    }

    public double getZMax() {
        return nativeGetZMax(this.getHandle());
    }

    public double getZMin() {
        return nativeGetZMin(this.getHandle());
    }

    public void normalize() {
        nativeNormalize(this.getHandle());
    }

    /**
     * referenceEnvelope is only read for its handle, and null maps to 0.
     */
    public void normalizeToEnvelope(CoreEnvelope referenceEnvelope) {
        nativeNormalizeToEnvelope(this.getHandle(), referenceEnvelope != null ? referenceEnvelope.getHandle() : 0L);
    }

    public void offsetBy(double dx, double dy) {
        nativeOffsetBy(this.getHandle(), dx, dy);
    }

    public void setM(double min, double max) {
        nativeSetM(this.getHandle(), min, max);
    }

    public void setMMax(double max) {
        nativeSetMMax(this.getHandle(), max);
    }

    public void setMMin(double min) {
        nativeSetMMin(this.getHandle(), min);
    }

    public void setXMin(double min) {
        nativeSetXMin(this.getHandle(), min);
    }

    /**
     * All four bounds go to native code in one call, in the order xMin, yMin, xMax, yMax. This
     * differs from the min-then-max pairs taken by setZ and setM.
     */
    public void setXY(double xMin, double yMin, double xMax, double yMax) {
        nativeSetXY(this.getHandle(), xMin, yMin, xMax, yMax);
    }

    public void setYMin(double min) {
        nativeSetYMin(this.getHandle(), min);
    }

    public void setZ(double min, double max) {
        nativeSetZ(this.getHandle(), min, max);
    }

    public void setZMax(double max) {
        nativeSetZMax(this.getHandle(), max);
    }

    public void setZMin(double min) {
        nativeSetZMin(this.getHandle(), min);
    }

    /**
     * Unions change this builder in place. The argument is passed only by its handle, with null
     * mapping to 0.
     */
    public void unionWithEnvelope(CoreEnvelope envelope) {
        nativeUnionWithEnvelope(this.getHandle(), envelope != null ? envelope.getHandle() : 0L);
    }

    public void unionWithPoint(CorePoint point) {
        nativeUnionWithPoint(this.getHandle(), point != null ? point.getHandle() : 0L);
    }

    /**
     * Builds a builder around the center point without a depth, sending width and height to native
     * code unchanged and a null point as 0.
     */
    public CoreEnvelopeBuilder(CorePoint corePoint, double width, double height) {
        long pHandle = 0L;
        if (corePoint != null) {
            pHandle = corePoint.getHandle();
        }
        this.mHandle = nativeCreateFromCenterPoint(pHandle, width, height);
    }

    public void setXMax(double max) {
        nativeSetXMax(this.getHandle(), max);
    }

    public void setYMax(double max) {
        nativeSetYMax(this.getHandle(), max);
    }

    /**
     * Used only by the factory, which sets mHandle after construction. This constructor itself
     * creates no native object.
     */
    private CoreEnvelopeBuilder() {
    }

    /**
     * Works like the three-argument center constructor but also sends a depth, using the separate
     * native creator that takes it.
     */
    public CoreEnvelopeBuilder(CorePoint corePoint, double width, double height, double depth) {
        long pHandle = 0L;
        if (corePoint != null) {
            pHandle = corePoint.getHandle();
        }
        this.mHandle = nativeCreateFromCenterPointAndDepth(pHandle, width, height, depth);
    }
}
