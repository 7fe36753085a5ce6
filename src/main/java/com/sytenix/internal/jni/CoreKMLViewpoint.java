/*
 * Wraps a native KML viewpoint held by a long handle. The static factories (camera, lookAt, or
 * from a CoreViewpoint) call a native creator and pass its handle through
 * createCoreKMLViewpointFromHandle, which yields null for a zero handle. The getters read heading,
 * pitch, roll, range, location, altitude mode and type through that handle, converting int codes
 * to enums. The native object is released by whichever of close, dispose or finalize runs first,
 * and after that the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/// The KmlViewpoint specifies the information contained in a KML Camera or LookAt element.
public class CoreKMLViewpoint implements Closeable {
    static {
        // The static initializer runs when the class loads, so the environment is initialized
        // before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //
    // The internal handle for this object.
    //
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /// Creates a new camera KML viewpoint.
    public static CoreKMLViewpoint createCameraViewpoint(
            CorePoint location,
            double heading,
            double pitch,
            double roll,
            CoreKMLAltitudeMode altitudeMode) {
        // A null location is passed as handle 0, but altitudeMode is dereferenced and must not be
        // null; the result is null if the native creator returns 0.
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateCameraViewpoint(location != null ? location.getHandle() : 0, heading, pitch, roll, altitudeMode.getValue()));

    }

    public static CoreKMLViewpoint createCoreKMLViewpointFromHandle(long handle) {
        // A zero handle yields null, so a failed native creation shows up as a null viewpoint
        // rather than a wrapper with no native object.
        if (handle != 0)
        {
            CoreKMLViewpoint pCoreKMLViewpoint = new CoreKMLViewpoint();

            //
            // get rid of the original handle
            //
            if (pCoreKMLViewpoint.mHandle != 0)
            {
                CoreKMLViewpoint.nativeDestroy(pCoreKMLViewpoint.mHandle);
            }

            //
            // set the new handle
            //
            pCoreKMLViewpoint.mHandle = handle;

            // The returned wrapper owns the handle and frees it when it is disposed or finalized.
            return pCoreKMLViewpoint;
        }
        else
        {
            return null;
        }
    }

    /// Creates a new lookAt KML viewpoint.
    public static CoreKMLViewpoint createLookAtViewpoint(
            CorePoint location,
            double heading,
            double pitch,
            double range,
            CoreKMLAltitudeMode altitudeMode) {
        // Works like the camera factory, but the fourth number is the range rather than the roll.
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateLookAtViewpoint(location != null ? location.getHandle() : 0, heading, pitch, range, altitudeMode.getValue()));

    }

    /// Creates a new KML viewpoint with a CoreViewpoint.
    public static CoreKMLViewpoint createWithViewpoint(CoreViewpoint viewpoint) {
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeCreateWithViewpoint(viewpoint != null ? viewpoint.getHandle() : 0));

    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize reach nativeDestroy, so
        // the native object is freed at most once even across threads.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
            {
                CoreKMLViewpoint.nativeDestroy(getHandle());
            }
            // After disposal the handle is 0, and later getters pass 0 to the native calls.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    public void dispose() {
        disposeInner();
    }
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            // A failure during release is printed rather than rethrown, and the finally block
            // still calls super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreKMLViewpoint.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /// Gets the altitude mode for this viewpoint.
    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(this.getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    /// Gets the heading.
    public double getHeading() {
        return nativeGetHeading(this.getHandle());
    }

    /// Gets the location as a CorePoint.
    public CorePoint getLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetLocation(this.getHandle()));
    }

    /// Gets the pitch.
    public double getPitch() {
        return nativeGetPitch(this.getHandle());
    }

    /// Gets the distance from the object.
    public double getRange() {
        return nativeGetRange(this.getHandle());
    }

    /// Gets the roll.
    public double getRoll() {
        return nativeGetRoll(this.getHandle());
    }

    /// Gets the type of KmlViewpoint.
    public CoreKMLViewpointType getType() {
        // Codes -1, 0 and 1 map to UNKNOWN, CAMERA and LOOKAT; any other code is reported and
        // yields null.
        return CoreKMLViewpointType.fromValue(nativeGetType(this.getHandle()));
    }

    //
    // object is not usable until a handle is assigned.
    //
    public CoreKMLViewpoint() {
    }

    //
    // Native methods
    //
    private static native long nativeCreateCameraViewpoint(long location, double heading, double pitch, double roll, int altitudeMode);
    private static native long nativeCreateLookAtViewpoint(long location, double heading, double pitch, double range, int altitudeMode);
    private static native long nativeCreateWithViewpoint(long viewpoint);
    public static native void nativeDestroy(long nativeHandle);
    private static native int nativeGetAltitudeMode(long nativeHandle);
    private static native double nativeGetHeading(long nativeHandle);
    private static native long nativeGetLocation(long nativeHandle);
    private static native double nativeGetPitch(long nativeHandle);
    private static native double nativeGetRange(long nativeHandle);
    private static native double nativeGetRoll(long nativeHandle);
    private static native int nativeGetType(long nativeHandle);
}
