/*
 * Wraps a native geo package feature table and adds two things to the base feature table: its
 * UTF-8 description and its owning geo package. Instances come only from the handle factory,
 * because the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreGeoPackageFeatureTable extends CoreFeatureTable {
		
 	private CoreGeoPackageFeatureTable() {
	}
	
	/**
	 * Handle 0 gives null. For any other handle, a native object left by the superclass
	 * constructor is freed, and then the handle is adopted.
	 */
	public static CoreGeoPackageFeatureTable createCoreGeoPackageFeatureTableFromHandle(long handle) {
		if (handle != 0) {
			CoreGeoPackageFeatureTable returnObject = new CoreGeoPackageFeatureTable();
			if (returnObject.mHandle != 0) {
				CoreFeatureTable.nativeDestroy(returnObject.mHandle);
			}
			returnObject.mHandle = handle;
			return returnObject;
		}
		return null;
	}
	
	private native static byte[] nativeGetDescription(long handle);
	private native static long nativeGetGeoPackage(long handle);

	public String getDescription() {
		String javaString = null;
		byte[] nativeString = CoreGeoPackageFeatureTable.nativeGetDescription(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	/**
	 * Wraps the returned handle in a new CoreGeoPackage, which destroys it when disposed.
	 */
	public CoreGeoPackage getGeoPackage() {
		return CoreGeoPackage.createCoreGeoPackageFromHandle(CoreGeoPackageFeatureTable.nativeGetGeoPackage(this.getHandle()));
	}
}
