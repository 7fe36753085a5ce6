/*
 * Wraps a native KML geometry object behind a long handle, forwarding each getter to a static
 * native method that takes that handle. Instances come from the public constructors, which have
 * native code build a new object, or from createFromHandle, which reads the native object type and
 * returns the matching subclass wrapper for an existing handle. Release happens at most once
 * through disposeInner, reached from close, dispose or finalize, after which the handle reads as
 * 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreKMLGeometry implements Closeable {

    /**
     * Lets disposeInner destroy the handle at most once, even if dispose, close and the finalizer
     * all run, possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    static {
        // Runs once at class initialization, before any constructor or static native call of this
        // class.
        ArcGISEnvironment.initialize();
    }

    /**
     * A null geometry goes to native code as handle 0; altitudeMode must be non-null because
     * getValue is called on it.
     */
    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode) {
        mHandle = nativeCreateWithGeometryAndAltitudeMode(geometry != null ? geometry.getHandle() : 0, altitudeMode.getValue());
    }

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode, boolean isExtruded) {
        mHandle = nativeCreateWithIsExtruded(geometry != null ? geometry.getHandle() : 0, altitudeMode.getValue(), isExtruded);
    }

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode, boolean isExtruded, boolean isTessellated) {
        mHandle = nativeCreateWithIsExtrudedAndIsTessellated(geometry != null ? geometry.getHandle() : 0, altitudeMode.getValue(), isExtruded, isTessellated);
    }

    /**
     * Picks the wrapper class from the native object type, so a KMLTRACK handle is passed to
     * CoreKMLTrack.createCoreKMLTrackFromHandle; handle 0 returns null without any native call.
     */
    public static CoreKMLGeometry createFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLGeometryObjectType objectType = CoreKMLGeometryObjectType.fromValue(nativeGetObjectType(handle));

            switch (objectType) {
                case KMLGEOMETRY:
                    return CoreKMLGeometry.createCoreKMLGeometryFromHandle(handle);
                case KMLMODEL:
                    return CoreKMLModel.createCoreKMLModelFromHandle(handle);
                case KMLMULTIGEOMETRY:
                    return CoreKMLMultiGeometry.createCoreKMLMultiGeometryFromHandle(handle);
                case KMLMULTITRACK:
                    return CoreKMLMultiTrack.createCoreKMLMultiTrackFromHandle(handle);
                case KMLTRACK:
                    return CoreKMLTrack.createCoreKMLTrackFromHandle(handle);
                // UNKNOWN also lands here, since no case lists it; after the report the switch
                // ends and null is returned.
                default:
                    ErrorReporter.reportUnhandledValue(objectType);
            }
        }

        return null;
    }

    /**
     * Adopts the handle without checking its object type; the returned wrapper's dispose later
     * destroys that handle.
     */
    public static CoreKMLGeometry createCoreKMLGeometryFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLGeometry result = new CoreKMLGeometry();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    public CoreKMLGeometry() { }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Cleared so later calls pass 0 to native code instead of the destroyed handle.
            mHandle = 0;
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Overloads rather than overrides Object.equals, so hash-based collections still compare
     * wrappers by identity; a null other is passed as 0.
     */
    public boolean equals(CoreKMLGeometry other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getIsExtruded() {
        return nativeGetIsExtruded(getHandle());
    }

    public boolean getIsTessellated() {
        return nativeGetIsTessellated(getHandle());
    }

    public CoreKMLGeometryObjectType getObjectType() {
        return CoreKMLGeometryObjectType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreKMLGeometryType getType() {
        return CoreKMLGeometryType.fromValue(nativeGetType(getHandle()));
    }

    public long hash() {
        return nativeHash(getHandle());
    }

    /**
     * Only Exception is caught and printed; super.finalize runs in the finally block either way.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLGeometry.\n" + e.getMessage());
            e.printStackTrace();
        } finally {

            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long right);

    private static native int nativeGetAltitudeMode(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native boolean nativeGetIsExtruded(long handle);

    private static native boolean nativeGetIsTessellated(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native int nativeGetType(long handle);

    private static native long nativeHash(long handle);

    private static native long nativeCreateWithGeometryAndAltitudeMode(long geometry, int altitudeMode);

    private static native long nativeCreateWithIsExtruded(long geometry, int altitudeMode, boolean isExtruded);

    private static native long nativeCreateWithIsExtrudedAndIsTessellated(long geometry, int altitudeMode, boolean isExtruded, boolean isTessellated);
}
