/*
 * Wraps native fence parameters tied to one feature table, with an optional cutoff distance fixed
 * at creation. An area of interest and a where clause can be set later. Each accessor forwards to
 * a static native method keyed by the inherited handle, and the where clause is read back as UTF-8
 * bytes.
 */
package com.sytenix.internal.jni;

public class CoreFeatureFenceParameters extends CoreFenceParameters  {

	public CoreFeatureFenceParameters(CoreFeatureTable featureTable) {
		mHandle = nativeCreateWithFeatureTable((featureTable != null) ? featureTable.getHandle() : 0);
	}

	public CoreFeatureFenceParameters(CoreFeatureTable featureTable, double cutoffDistance) {
		// cutoffDistance is passed unchanged, and a null table becomes handle zero.
		mHandle = nativeCreateWithFeatureTableAndBufferDistance((featureTable != null) ? featureTable.getHandle() : 0, cutoffDistance);
	}

	// Wraps an existing native handle; returns null for a zero handle.
	public static CoreFeatureFenceParameters createCoreFeatureFenceParametersFromHandle(long handle) {
		// Same adopt-or-null rule as the other handle factories: zero gives null, and any handle
		// left in the fresh wrapper is destroyed first.
		CoreFeatureFenceParameters result = null;
		if (handle != 0) {
			// Creates the wrapper instance using the private constructor.  This will now own
			// the native object.
			long handlePrev;
			result = new CoreFeatureFenceParameters();
			// If the newly constructed instance also has a handle, destroy it.
			if (0 != (handlePrev = result.mHandle)) {
				result.mHandle = 0;
				CoreFenceParameters.nativeDestroy(handlePrev);
			}

			result.mHandle = handle;
		}
		return result;
	}


	private static native long nativeCreateWithFeatureTable(long featureTable);

	private static native long nativeCreateWithFeatureTableAndBufferDistance(long featureTable, double cutoffDistance);

	private static native long nativeGetAreaOfInterest(long handle);

	private static native long nativeGetFeatureTable(long handle);

	private static native byte[] nativeGetWhereClause(long handle);

	private static native void nativeSetAreaOfInterest(long handle, long areaOfInterest);

	private static native void nativeSetWhereClause(long handle, String whereClause);


	public CoreGeometry getAreaOfInterest() {
		return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
	}

	public CoreFeatureTable getFeatureTable() {
		return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
	}

	public String getWhereClause() {
		String result = null;

		byte[] byteArray = nativeGetWhereClause(getHandle());
		// A null array from native code gives a null where clause.
		if (byteArray != null) {
			result = new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
		}
		return result;
	}

	public void setAreaOfInterest(CoreGeometry geom) {
		// A null geometry is sent as handle zero.
		nativeSetAreaOfInterest(getHandle(),
			((geom != null) ? geom.getHandle() : 0));
	}

	public void setWhereClause(String whereClause) {
		// The clause is sent as a Java string and read back by getWhereClause as UTF-8 bytes.
		nativeSetWhereClause(getHandle(),
			whereClause);
	}

	/**
	 * Only the handle factory uses this, and it then assigns mHandle.
	 */
	private CoreFeatureFenceParameters() {
	}
}
