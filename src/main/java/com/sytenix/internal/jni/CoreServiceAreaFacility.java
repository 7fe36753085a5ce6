/*
 * Wraps one native service-area facility behind a long handle so Java code can read and write its
 * settings. Each accessor passes mHandle to a static native method and converts the result: ints
 * go through an enum's fromValue, returned handles through the target type's handle factory, and
 * names are decoded from UTF-8 bytes. Object arguments cross as their handles, with null sent as
 * 0. The wrapper owns its handle; dispose, close or finalization destroys it once and sets it to
 * 0, after which accessors pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaFacility implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Makes sure nativeDestroy runs at most once per wrapper, even when close, dispose and the
     * finalizer all reach disposeInner.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle, as clone does with the nativeClone result; a handle of 0
     * yields null instead of a wrapper, so callers must check the result.
     */
    public static CoreServiceAreaFacility createCoreServiceAreaFacilityFromHandle(long handle) {
        if (handle != 0) {
            CoreServiceAreaFacility obj = new CoreServiceAreaFacility();
            if(obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Creates a new native facility at the given point; only the point's handle is passed, 0 for
     * null, and this wrapper keeps no reference to the CorePoint object.
     */
    public CoreServiceAreaFacility(CorePoint inputPoint) {
        mHandle = nativeCreateWithPoint(inputPoint != null ? inputPoint.getHandle() : 0);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * compareAndSet admits only the first caller, and later calls do nothing; zeroing mHandle
     * means later accessors pass 0 rather than a destroyed handle.
     */
    private void disposeInner() {
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Releases the native object when the wrapper is collected without an explicit close; an
     * Exception from disposal is printed to standard error instead of propagating, and
     * super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e){
            System.err.println("Error - exception thrown in finalizer of CoreServiceAreaFacility.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Asks native code for a copy and wraps it in a separate owning wrapper; if nativeClone
     * returns 0, the result is null.
     */
    @Override
    public CoreServiceAreaFacility clone() {
        return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeClone(getHandle()));
    }

    public double getAddedCost(String attributeName) {
        return nativeGetAddedCost(getHandle(), attributeName);
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public int getFacilityId() {
        return nativeGetFacilityId(getHandle());
    }

    /**
     * Wraps the handle from nativeGetGeometry through CorePoint's handle factory, separate from
     * this wrapper's own handle.
     */
    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getImpedanceCutoffs() {
        return CoreVector.createCoreVectorFromHandle(nativeGetImpedanceCutoffs(getHandle()));
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    /**
     * Native code returns the name as UTF-8 bytes; a null array becomes a null String, not an
     * empty one.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    public void setAddedCost(String attributeName, double addedCost) {
        nativeSetAddedCost(getHandle(), attributeName, addedCost);
    }

    /**
     * type must not be null: getValue is called before the native call, so null throws
     * NullPointerException and nothing is sent.
     */
    public void setCurbApproach(CoreCurbApproach type) {
        nativeSetCurbApproach(getHandle(), type.getValue());
    }

    public void setCurrentBearing(double bearing) {
        nativeSetCurrentBearing(getHandle(), bearing);
    }

    public void setCurrentBearingTolerance(double tolerance) {
        nativeSetCurrentBearingTolerance(getHandle(), tolerance);
    }

    public void setFacilityId(int id) {
        nativeSetFacilityId(getHandle(), id);
    }

    /**
     * Sends only the vector's handle, or 0 for null; no reference to the CoreVector object is kept
     * here.
     */
    public void setImpedanceCutoffs(CoreVector cutoffs) {
        nativeSetImpedanceCutoffs(getHandle(), cutoffs != null ? cutoffs.getHandle() : 0);
    }

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    public void setNavigationLatency(double navigationLatency) {
        nativeSetNavigationLatency(getHandle(), navigationLatency);
    }

    public void setNavigationSpeed(double navigationSpeed) {
        nativeSetNavigationSpeed(getHandle(), navigationSpeed);
    }

    public void setNetworkLocation(CoreNetworkLocation point) {
        nativeSetNetworkLocation(getHandle(), point != null ? point.getHandle() : 0);
    }


    private static native long nativeClone(long handle);
    private static native long nativeCreateWithPoint(long inputPoint);
    /**
     * The only public native method in the class; disposeInner and the handle factory call it with
     * a handle this class owns.
     */
    public static native void nativeDestroy(long handle);
    private static native double nativeGetAddedCost(long handle, String attributeName);
    private static native int nativeGetCurbApproach(long handle);
    private static native double nativeGetCurrentBearing(long handle);
    private static native double nativeGetCurrentBearingTolerance(long handle);
    private static native double nativeGetDistanceToNetworkLocation(long handle);
    private static native int nativeGetFacilityId(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetImpedanceCutoffs(long handle);
    private static native int nativeGetLocationStatus(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native double nativeGetNavigationLatency(long handle);
    private static native double nativeGetNavigationSpeed(long handle);
    private static native long nativeGetNetworkLocation(long handle);
    private static native void nativeSetAddedCost(long handle, String attributeName, double addedCost);
    private static native void nativeSetCurbApproach(long handle, int type);
    private static native void nativeSetCurrentBearing(long handle, double bearing);
    private static native void nativeSetCurrentBearingTolerance(long handle, double tolerance);
    private static native void nativeSetFacilityId(long handle, int id);
    private static native void nativeSetImpedanceCutoffs(long handle, long cutoffsHandle);
    private static native void nativeSetName(long handle, String name);
    private static native void nativeSetNavigationLatency(long handle, double navigationLatency);
    private static native void nativeSetNavigationSpeed(long handle, double navigationSpeed);
    private static native void nativeSetNetworkLocation(long handle, long pointHandle);

    static {
        // Runs when the class is initialized, which happens before its first static native method
        // call, so the environment is set up before any native code here runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0 with no native object; the handle factory uses it before assigning an
     * adopted handle.
     */
    public CoreServiceAreaFacility() {
    }
}
