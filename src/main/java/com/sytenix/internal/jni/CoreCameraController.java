/*
 * Base wrapper for native camera controllers, held by a long handle. createFromHandle asks native
 * for the object's type code and maps it through CoreCameraControllerType. It then hands the
 * handle to the matching type-specific factory. createCoreCameraControllerFromHandle instead wraps
 * any handle in this base class without checking its type. Disposal via close, dispose or the
 * finalizer destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreCameraController implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }
    
    public CoreCameraController() {
        mHandle = 0;
    }
    
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    @Override
    public void close() {
        dispose();
    }
    
    public static CoreCameraController createCoreCameraControllerFromHandle(long binaryHandle) {
        if (binaryHandle != 0) {
            CoreCameraController out = new CoreCameraController();
            if (out.mHandle != 0) {
                CoreCameraController.nativeDestroy(out.mHandle);
            }
            out.mHandle = binaryHandle;
            return out;
        } else
            return null;
    }

    public static CoreCameraController createFromHandle(long binaryHandle) {
        if (binaryHandle != 0) {
            // The type is read from the raw handle before any wrapper exists, so the choice of
            // factory rests on native state alone.
            int typeId = nativeGetObjectType(binaryHandle);
            CoreCameraControllerType type = CoreCameraControllerType.fromValue(typeId);
            // A type code of 3 maps to ORBITLOCATIONCAMERACONTROLLER, and the handle goes to that
            // factory. UNKNOWN (-1) falls to the default branch, which reports it and returns
            // null, leaving the handle unwrapped.
            switch (type) {
                case GLOBECAMERACONTROLLER:
                    return CoreGlobeCameraController.createCoreGlobeCameraControllerFromHandle(binaryHandle);
                case ORBITGEOELEMENTCAMERACONTROLLER:
                    return CoreOrbitGeoElementCameraController.createCoreOrbitGeoElementCameraControllerFromHandle(binaryHandle);
                case ORBITLOCATIONCAMERACONTROLLER:
                    return CoreOrbitLocationCameraController.createCoreOrbitLocationCameraControllerFromHandle(binaryHandle);
                case TRANSFORMATIONMATRIXCAMERACONTROLLER:
                    return CoreTransformationMatrixCameraController.createCoreTransformationMatrixCameraControllerFromHandle(binaryHandle);
                default:
                    ErrorReporter.reportUnknownType(type);
                    return null;
            }
        } else
            return null;
    }
    
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The atomic flag keeps the native destroy to a single call across dispose, close and
        // finalization.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreCameraController.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
    
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCameraController.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreCameraControllerType getObjectType() {
        // Queries native on every call rather than keeping the type chosen at creation.
        return CoreCameraControllerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

}
