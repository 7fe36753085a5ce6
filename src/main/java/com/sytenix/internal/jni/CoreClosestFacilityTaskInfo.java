/*
 * Wraps a native closest-facility task info handle and exposes its properties read-only, with no
 * setters, callbacks or loading. Every getter passes getHandle() to a static native method and
 * converts the result by type. Long handles go through the wrapper factories for arrays,
 * dictionaries, spatial references and date-times, and int codes go through each enum's fromValue.
 * Byte arrays are decoded as UTF-8 with null kept as null, while doubles and ints are returned
 * unchanged. The handle factory gives the wrapper ownership of the native object, and disposal
 * releases it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityTaskInfo  implements Closeable{



    /**
     * Returns null for handle 0; otherwise the new wrapper takes the handle and destroys it when
     * disposed or finalized.
     */
    public static CoreClosestFacilityTaskInfo createCoreClosestFacilityTaskInfoFromHandle(long handle) {
        if (handle == 0) return null;
        CoreClosestFacilityTaskInfo instance = new CoreClosestFacilityTaskInfo();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }



    public static native void nativeDestroy(long handle);




    /**
     * Nothing is cached on this side, so each call goes to native code and wraps the returned
     * handle through CoreArray.createFromHandle.
     */
    public CoreArray getAccumulateAttributeNames() {
        return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
    }

    public CoreDictionary getCostAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
    }

    /**
     * The native int is mapped to a CoreTravelDirection constant through fromValue; the other enum
     * getters below follow the same pattern.
     */
    public CoreTravelDirection getTravelDirection() {
        return CoreTravelDirection.fromValue(nativeGetTravelDirection(getHandle()));
    }

    public CoreUnitSystem getDirectionsDistanceUnits() {
        return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
    }

    public String getDirectionsLanguage() {
        byte[] bytes = nativeGetDirectionsLanguage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDirectionsStyle getDirectionsStyle() {
        return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
    }

    /**
     * Returned as the native double, with no conversion or range check applied here.
     */
    public double getDefaultImpedanceCutoff() {
        return nativeGetDefaultImpedanceCutoff(getHandle());
    }

    /**
     * The native int count is passed through without checks.
     */
    public int getDefaultTargetFacilityCount() {
        return nativeGetDefaultTargetFacilityCount(getHandle());
    }

    public String getDefaultTravelModeName() {
        byte[] bytes = nativeGetDefaultTravelModeName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreNetworkDirectionsSupport getDirectionsSupport() {
        return CoreNetworkDirectionsSupport.fromValue(nativeGetDirectionsSupport(getHandle()));
    }

    public double getMaxLocatingDistance() {
        return nativeGetMaxLocatingDistance(getHandle());
    }

    public String getNetworkName() {
        byte[] bytes = nativeGetNetworkName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public CoreRouteShapeType getRouteShapeType() {
        return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
    }

    public CoreStartTimeUsage getStartTimeUsage() {
        return CoreStartTimeUsage.fromValue(nativeGetStartTimeUsage(getHandle()));
    }

    /**
     * The start time arrives as a handle and is wrapped as a CoreDateTime.
     */
    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    public CoreArray getTravelModes() {
        return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
    }

    public CoreArray getSupportedLanguages() {
        return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
    }

    public CoreArray getSupportedRestrictionUsageParameterValues() {
        return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
    }

    public CoreDictionary getRestrictionAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Only the native info object is released. mDisposed makes this happen once across close,
     * dispose and finalize, and mHandle is zeroed so later getters pass 0.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0){
                nativeDestroy(getHandle());
            }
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

    /**
     * Releases the native object when the wrapper is collected without being closed; exceptions
     * are printed, not rethrown.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityTaskInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle(){
        return mHandle;
    }




    /**
     * Each native getter below receives the handle from getHandle().
     */
    private static native long nativeGetAccumulateAttributeNames(long directionsStyleHandle);

    private static native long nativeGetCostAttributes(long directionsStyleHandle);

    private static native int nativeGetTravelDirection(long directionsStyleHandle);

    private static native int nativeGetDirectionsDistanceUnits(long directionsStyleHandle);

    private static native byte[] nativeGetDirectionsLanguage(long directionsStyleHandle);

    private static native int nativeGetDirectionsStyle(long directionsStyleHandle);

    private static native double nativeGetDefaultImpedanceCutoff(long directionsStyleHandle);

    private static native int nativeGetDefaultTargetFacilityCount(long directionsStyleHandle);

    private static native byte[] nativeGetDefaultTravelModeName(long directionsStyleHandle);

    private static native int nativeGetDirectionsSupport(long directionsStyleHandle);

    private static native double nativeGetMaxLocatingDistance(long directionsStyleHandle);

    private static native byte[] nativeGetNetworkName(long directionsStyleHandle);

    private static native long nativeGetOutputSpatialReference(long directionsStyleHandle);

    private static native int nativeGetRouteShapeType(long directionsStyleHandle);

    private static native int nativeGetStartTimeUsage(long directionsStyleHandle);

    private static native long nativeGetStartTime(long directionsStyleHandle);

    private static native long nativeGetTravelModes(long directionsStyleHandle);

    private static native long nativeGetSupportedLanguages(long directionsStyleHandle);

    private static native long nativeGetSupportedRestrictionUsageParameterValues(long directionsStyleHandle);

    private static native long nativeGetRestrictionAttributes(long directionsStyleHandle);


    static {
        // Runs once at class initialization, before any native method of this class can be
        // reached.
        ArcGISEnvironment.initialize();
    }
}
