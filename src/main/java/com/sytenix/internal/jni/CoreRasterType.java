/*
 * Maps native integer codes to raster kinds through a linear search in fromValue. UNKNOWN's
 * 0xffffffff is -1 as a Java int, so fromValue(-1) returns UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreRasterType {
	UNKNOWN(0xffffffff),
	RASTER(0x0),
	MOSAICDATASETRASTER(0x1),
	GEOPACKAGERASTER(0x2),
	IMAGESERVICERASTER(0x3);

	private final int mValue;

	private CoreRasterType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static CoreRasterType fromValue(int value) {
		CoreRasterType returnEnum = null;
		for (CoreRasterType enumElement : CoreRasterType.values()) {
			if (value == enumElement.getValue()) {
				returnEnum = enumElement;
				break;
			}
		}
		if (returnEnum == null) {
			// Codes other than -1 and 0 through 3 go to ErrorReporter.throwUnsupported.
			ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreRasterType.values()"));
		}
		return returnEnum;
	}
}
