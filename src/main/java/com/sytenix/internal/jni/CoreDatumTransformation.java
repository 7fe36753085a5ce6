/*
 * Wraps a native datum transformation handle and exposes its name, hash, input and output spatial
 * references, inverse and missing-files flag. createFromHandle reads the native object type and
 * passes the handle to the factory of the matching class. createCoreDatumTransformationFromHandle
 * instead wraps any handle as this base class. Release goes through disposeInner once, from close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreDatumTransformation implements Closeable {
    private final AtomicBoolean mDisposed;
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeGetHash(long handle);

    private static native long nativeGetInputSpatialReference(long handle);

    private static native long nativeGetInverse(long handle);

    private static native boolean nativeGetIsMissingProjectionEngineFiles(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetOutputSpatialReference(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates nothing, and the handle stays 0 until a factory sets it.
     */
    public CoreDatumTransformation() {
        this.mDisposed = new AtomicBoolean(false);
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Returns null for handle 0; otherwise the wrapper owns the handle. It always yields the base
     * class, even when the handle's native type matches a subclass, so use createFromHandle to
     * keep the concrete type.
     */
    public static CoreDatumTransformation createCoreDatumTransformationFromHandle(long nativeHandle) {
        CoreDatumTransformation object = null;
        if (nativeHandle != 0) {
            object = new CoreDatumTransformation();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }

    /**
     * Example: a native type code of 1 maps to GEOGRAPHICTRANSFORMATION, and the handle is wrapped
     * by the CoreGeographicTransformation factory; code 2 goes to the
     * CoreHorizontalVerticalTransformation factory. Any other type goes to ErrorReporter.report
     * and null is returned, just as it is for handle 0.
     */
    public static CoreDatumTransformation createFromHandle(long handle) {
        if (handle != 0) {
            CoreDatumTransformationType objectType = CoreDatumTransformationType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case GEOGRAPHICTRANSFORMATION:
                    return CoreGeographicTransformation.createCoreGeographicTransformationFromHandle(handle);
                case HORIZONTALVERTICALTRANSFORMATION:
                    return CoreHorizontalVerticalTransformation.createCoreHorizontalVerticalTransformationFromHandle(handle);
                default:
                    ErrorReporter.report(objectType);
                    break;
            }
        }
        return null;
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreSpatialReference getInputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetInputSpatialReference(getHandle()));
    }

    /**
     * Goes through createFromHandle, so the inverse comes back as its concrete class.
     */
    public CoreDatumTransformation getInverse() {
        return createFromHandle(nativeGetInverse(getHandle()));
    }

    public boolean getIsMissingProjectionEngineFiles() {
        return nativeGetIsMissingProjectionEngineFiles(getHandle());
    }

    public String getName() {
        byte[] returnValue = nativeGetName(getHandle());
        if (returnValue != null) {
            return new String(returnValue, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Reads the code from native code on each call and converts it with fromValue.
     */
    public CoreDatumTransformationType getObjectType() {
        return CoreDatumTransformationType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose and the finalizer destroy the
        // handle.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0;
        }
    }

    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDatumTransformation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Overloads rather than overrides Object.equals, and null is passed as handle 0.
     */
    public boolean equals(CoreDatumTransformation otherDatumTransformation) {
        return nativeEquals(getHandle(), otherDatumTransformation != null ? otherDatumTransformation.getHandle() : 0);
    }
}
