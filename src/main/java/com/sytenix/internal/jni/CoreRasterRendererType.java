/*
 * Maps native integer codes to raster renderer kinds. fromValue searches values() linearly for an
 * equal code, so fromValue(4) returns RGBRENDERER.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreRasterRendererType {
	RASTERRENDERER(0x0),
	BLENDRENDERER(0x1),
	COLORMAPRENDERER(0x2),
	HILLSHADERENDERER(0x3),
	RGBRENDERER(0x4),
	STRETCHRENDERER(0x5);

	private final int mValue;

	private CoreRasterRendererType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static CoreRasterRendererType fromValue(int value) {
		CoreRasterRendererType returnEnum = null;
		for (CoreRasterRendererType enumElement : CoreRasterRendererType.values()) {
			if (value == enumElement.getValue()) {
				returnEnum = enumElement;
				break;
			}
		}
		if (returnEnum == null) {
			// Any code outside 0 through 5 is reported through ErrorReporter.throwUnsupported,
			// with the value in the message.
			ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreRasterRendererType.values()"));
		}
		return returnEnum;
	}
}
