/*
 * Wraps a native geo package raster and adds two things to the base raster: its UTF-8 description
 * and its owning geo package. Instances come only from the handle factory.
 */
package com.sytenix.internal.jni;

public class CoreGeoPackageRaster extends CoreRaster {
		
 	private CoreGeoPackageRaster() {
	}
	
	/**
	 * Handle 0 gives null. Otherwise any native object made by the superclass constructor is freed
	 * before the given handle is adopted.
	 */
	public static CoreGeoPackageRaster createCoreGeoPackageRasterFromHandle(long handle) {
		if (handle != 0) {
			CoreGeoPackageRaster returnObject = new CoreGeoPackageRaster();
			if (returnObject.mHandle != 0) {
				CoreRaster.nativeDestroy(returnObject.mHandle);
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
		byte[] nativeString = CoreGeoPackageRaster.nativeGetDescription(this.getHandle());
		if (nativeString != null) {
			javaString = new String(nativeString, java.nio.charset.StandardCharsets.UTF_8);
		}
		return javaString;
	}

	public CoreGeoPackage getGeoPackage() {
		return CoreGeoPackage.createCoreGeoPackageFromHandle(CoreGeoPackageRaster.nativeGetGeoPackage(this.getHandle()));
	}
}
