package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 A CoreKMLTrackElement is a point in time on a track and includes timestamp and information about the path at one moment in time.
 */
public class CoreKMLTrackElement implements Closeable {
    static {
        // Runs once when the class is loaded, so the environment is set up before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Guards disposal so the native handle is destroyed at most once, even when dispose, close and
     * the finalizer overlap on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    //
    // The internal handle for this object
    //
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     Creates a track element.
     * @param when the timestamp of this track element.
     * @param coordinate the location of this track element.
     * @param angleTriple the heading, tilt, and roll of this track element.
     */
    public CoreKMLTrackElement(
            CoreDateTime when,
            CorePoint coordinate,
            CoreKMLOrientation angleTriple) {
        // A null argument reaches native code as handle 0.
        mHandle = nativeCreate(when != null ? when.getHandle() : 0, coordinate != null ? coordinate.getHandle() : 0, angleTriple != null ? angleTriple.getHandle() : 0);
    }

    /**
     * Returns null for handle 0. Otherwise the new wrapper takes over the handle and destroys it
     * when disposed or finalized, so one handle must not be wrapped twice.
     */
    public static CoreKMLTrackElement createCoreKMLTrackElementFromHandle(long handle) {
        if (handle != 0)
        {
            CoreKMLTrackElement pCoreKMLTrackElement = new CoreKMLTrackElement();

            //
            // get rid of the original handle
            //
            if (pCoreKMLTrackElement.mHandle != 0)
            {
                CoreKMLTrackElement.nativeDestroy(pCoreKMLTrackElement.mHandle);
            }

            //
            // set the new handle
            //
            pCoreKMLTrackElement.mHandle = handle;

            return pCoreKMLTrackElement;
        }
        else
        {
            return null;
        }
    }

    private void disposeInner() {
        // Only the first caller gets past compareAndSet, so repeated dispose or close calls do
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
            {
                CoreKMLTrackElement.nativeDestroy(getHandle());
            }
            // Zeroed so later calls pass 0 to native code rather than a destroyed handle.
            mHandle = 0;
        }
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

    /**
     Checks whether two CoreKMLTrackElement instances are equal to each other.

     @return True if the objects are equal, false otherwise.
     */
    public boolean equals(CoreKMLTrackElement rhs) {
        // This overloads equals rather than overriding Object.equals, so collections do not use
        // it. A null rhs is compared as handle 0.
        return nativeEquals(this.getHandle(), rhs != null ? rhs.getHandle() : 0);
    }

    @Override
    public void finalize() throws Throwable {
        // Fallback for objects that were never disposed. Exceptions are logged and not rethrown,
        // so super.finalize still runs.
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLTrackElement.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     The CoreKMLOrientation object for this CoreKMLTrackElement.

     @return CoreKMLOrientation getAngle()
     */
    public CoreKMLOrientation getAngle() {
        // Each call wraps a new handle in a new object, which must be disposed separately. The
        // result is null when native returns 0.
        return CoreKMLOrientation.createCoreKMLOrientationFromHandle(nativeGetAngle(this.getHandle()));
    }

    /**
     The CorePoint object for this CoreKMLTrackElement.

     @return CorePoint getCoordinate()
     */
    public CorePoint getCoordinate() {
        return CorePoint.createCorePointFromHandle(nativeGetCoordinate(this.getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     Indicates whether the angle is interpolated.

     @return bool getIsAngleInterpolated()
     */
    public boolean getIsAngleInterpolated() {
        return nativeGetIsAngleInterpolated(this.getHandle());
    }

    /**
     Indicates whether the coordinate is interpolated.

     @return bool getIsCoordinateInterpolated()
     */
    public boolean getIsCoordinateInterpolated() {
        return nativeGetIsCoordinateInterpolated(this.getHandle());
    }

    /**
     The CoreDateTime object for this CoreKMLTrackElement.

     @return CoreDateTime getWhen()
     */
    public CoreDateTime getWhen() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetWhen(this.getHandle()));
    }

    /**
     Returns a calculated hash code value for this CoreKMLTrackElement.

     @return The hash code value.
     */
    public long hash() {
        // Returns a long and is not hashCode, so hash-based collections ignore it.
        return nativeHash(this.getHandle());
    }

    //
    // object is not usable until a handle is assigned
    //
    public CoreKMLTrackElement() {
    }

    //
    // native methods
    //
    private static native long nativeCreate(long when, long coordinate, long angleTriple);
    public static native void nativeDestroy(long nativeHandle);
    private static native boolean nativeEquals(long nativeHandle, long rhs);
    private static native long nativeGetAngle(long nativeHandle);
    private static native long nativeGetCoordinate(long nativeHandle);
    private static native boolean nativeGetIsAngleInterpolated(long nativeHandle);
    private static native boolean nativeGetIsCoordinateInterpolated(long nativeHandle);
    private static native long nativeGetWhen(long nativeHandle);
    private static native long nativeHash(long nativeHandle);
}
