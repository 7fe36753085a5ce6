package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * This is the JNI Core class CoreFenceParameters.
 *
 * Represents fence parameters used by FenceGeotrigger.
 */
public class CoreFenceParameters implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Always builds the base type whatever the native type is, whereas createFromHandle returns
     * the matching subclass. A zero handle yields null, and any previously attached native object
     * is destroyed first.
     */
    public static CoreFenceParameters createCoreFenceParametersFromHandle(long handle) {
        if (handle != 0) {
            CoreFenceParameters csObj = new CoreFenceParameters();
            if (csObj.mHandle != 0)
            {
            	nativeDestroy(csObj.mHandle);
            }
            csObj.mHandle = handle;
            return csObj;
        }
        return null;
    }

    /**
     * Constructs a FenceParameters instance with a GeoElement and a buffer distance.
     *
     * @param geoElement GeoElement used to generate the geofence
     * @param bufferDistance Distance around the GeoElement to use as the geofence
     *
     * @return Returns the object based on the arguments
     */
    public static CoreFenceParameters createFromGeoElement(CoreElement geoElement, double bufferDistance) {
        // A null geoElement is passed to native code as handle 0.
        long geoElementHandle = (geoElement != null) ? geoElement.getHandle() : 0;
        // The result goes through createFromHandle, so it comes back as the matching subclass, or
        // null if native code returns 0.
        return createFromHandle(nativeCreateFromGeoElement(geoElementHandle, bufferDistance));
    }
    public static CoreFenceParameters createFromHandle(long fenceParametersHandle) {
        // The type is read from the native handle before any Java wrapper exists, so it can pick
        // which wrapper to build.
        if(fenceParametersHandle != 0){
            CoreFenceParametersType fenceParametersType = CoreFenceParametersType.fromValue(nativeGetObjectType(fenceParametersHandle));
            switch (fenceParametersType){
                case GRAPHICFENCEPARAMETERS: return CoreGraphicFenceParameters.createCoreGraphicFenceParametersFromHandle(fenceParametersHandle);
                case FEATUREFENCEPARAMETERS: return CoreFeatureFenceParameters.createCoreFeatureFenceParametersFromHandle(fenceParametersHandle);
                case GRAPHICSOVERLAYFENCEPARAMETERS: return CoreGraphicsOverlayFenceParameters.createCoreGraphicsOverlayFenceParametersFromHandle(fenceParametersHandle);
            }
            // Reached only if CoreFenceParametersType gains a constant with no case above, and in
            // that case null is returned.
            ErrorReporter.reportUnexpectedValue(fenceParametersType);
        }
        return null;
    }

    private void disposeInner() {
        // The compareAndSet guard means repeated or concurrent dispose, close and finalize calls
        // destroy the native object only once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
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
        // Errors during finalization are printed rather than rethrown, and super.finalize still
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFenceParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the distance used to buffer the fence geometry.
     *
     * @return Returns the distance used to buffer the fence geometry.
     */
    public double getBufferDistance() {
        return nativeGetBufferDistance(getHandle());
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
     * Gets the Object type
     *
     * @return Returns the Object type
     */
    public CoreFenceParametersType getObjectType() {
        return CoreFenceParametersType.fromValue(nativeGetObjectType(getHandle()));
    }

    protected long mHandle;

    private static native long nativeCreateFromGeoElement(long geoElementHandle, double bufferDistance);
    public static native void nativeDestroy(long nativeHandle);
    private static native double nativeGetBufferDistance(long handle);
    private static native int nativeGetObjectType(long handle);

    protected long mWeakGlobalReferenceHelper;

    static
    {
        // Runs before any static native method of this class can be invoked.
        ArcGISEnvironment.initialize();
    }
}
