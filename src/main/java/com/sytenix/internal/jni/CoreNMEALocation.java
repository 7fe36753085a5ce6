/*
 * Adds NMEA-specific read-only accessors to CoreLocation, each of which reads one value from the
 * native object through the inherited handle. Enum-typed values arrive from native code as
 * integers and are converted with the enums' fromValue lookups, while point and array results are
 * wrapped from returned handles.
 */
package com.sytenix.internal.jni;

public class CoreNMEALocation extends CoreLocation {

	/**
	 * Creates {@code CoreNMEALocation} from a native handle, taking ownership of {@code handle}.
	 */
	public static CoreNMEALocation createCoreNMEALocationFromHandle(long handle) {
		// A zero handle returns null, and a nonzero handle is adopted, so this wrapper takes over
		// destroying it through CoreLocation.
		if (handle != 0) {
			CoreNMEALocation instance = new CoreNMEALocation();
			if (instance.mHandle != 0) {
				// Uses CoreLocation.nativeDestroy because the native object is managed through the
				// parent's lifecycle.
				CoreLocation.nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Being private, this constructor leaves the factory as the only way outside this class to
	 * obtain an instance.
	 */
	private CoreNMEALocation() {
	}


	/**
	 * The native integer goes through CoreNMEAAccuracyType.fromValue, so an unrecognised code is
	 * sent to ErrorReporter instead of being mapped.
	 */
	public CoreNMEAAccuracyType getAccuracyType() {
		return CoreNMEAAccuracyType.fromValue(nativeGetAccuracyType(getHandle()));
	}
	public double getDGPSAge() {
		return nativeGetDGPSAge(getHandle());
	}
	/**
	 * Converted in the same way: a native 4 becomes RTK, and 0 becomes INVALID.
	 */
	public CoreNMEAFixType getFixType() {
		return CoreNMEAFixType.fromValue(nativeGetFixType(getHandle()));
	}
	public double getGeoidalSeparation() {
		return nativeGetGeoidalSeparation(getHandle());
	}
	public double getHDOP() {
		return nativeGetHDOP(getHandle());
	}
	public double getHeightAboveGeoid() {
		return nativeGetHeightAboveGeoid(getHandle());
	}
	public double getLatitudeError() {
		return nativeGetLatitudeError(getHandle());
	}
	public double getLongitudeError() {
		return nativeGetLongitudeError(getHandle());
	}
	public double getMagneticVariation() {
		return nativeGetMagneticVariation(getHandle());
	}
	public double getPDOP() {
		return nativeGetPDOP(getHandle());
	}
	/**
	 * The handle returned by native code is wrapped by CorePoint's factory.
	 */
	public CorePoint getReceivedPosition() {
		return CorePoint.createCorePointFromHandle(nativeGetReceivedPosition(getHandle()));
	}
	public int getReferenceStationId() {
		return nativeGetReferenceStationId(getHandle());
	}
	/**
	 * The satellites come back as a native array handle wrapped by CoreArray.createFromHandle.
	 */
	public CoreArray getSatellites() {
		return CoreArray.createFromHandle(nativeGetSatellites(getHandle()));
	}
	public double getVDOP() {
		return nativeGetVDOP(getHandle());
	}
	private static native int nativeGetAccuracyType(long handle);
	private static native double nativeGetDGPSAge(long handle);
	private static native int nativeGetFixType(long handle);
	private static native double nativeGetGeoidalSeparation(long handle);
	private static native double nativeGetHDOP(long handle);
	private static native double nativeGetHeightAboveGeoid(long handle);
	private static native double nativeGetLatitudeError(long handle);
	private static native double nativeGetLongitudeError(long handle);
	private static native double nativeGetMagneticVariation(long handle);
	private static native double nativeGetPDOP(long handle);
	private static native long nativeGetReceivedPosition(long handle);
	private static native int nativeGetReferenceStationId(long handle);
	private static native long nativeGetSatellites(long handle);
	private static native double nativeGetVDOP(long handle);

}
