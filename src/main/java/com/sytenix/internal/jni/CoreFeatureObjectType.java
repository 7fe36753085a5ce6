package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Possible feature object types.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public enum CoreFeatureObjectType {
	/**
	 * An unknown feature type.
	 */
	UNKNOWN(-1),
	
	ARCGISFEATURE(0),
	
	FEATURE(1);
	
	// Numeric code exchanged with native code. fromValue maps it back.
	private final int mValue;
	
	private CoreFeatureObjectType(int value) {
		mValue = value;
	}
	
	/**
	 * Gets the value for the instance.
	 */
	public int getValue() {
		return mValue;
	}
	
	
	/**
	 * Gets the type from the value of the instance.
	 */
	public static CoreFeatureObjectType fromValue(int value) {
		CoreFeatureObjectType  returnValue = null;
		
		CoreFeatureObjectType enumValues [] = values();
		
		// Linear search over all constants. The first constant whose code equals value is
		// returned.
		for (CoreFeatureObjectType enumValue : enumValues)
		{
			if (value == enumValue.mValue)
			{
				returnValue = enumValue;
				break;
			}
		}
		
		if (returnValue != null)
		{
			return returnValue;			
		}
		else
		{
			ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFeatureObjectType.values()"));
		}	
		
		// Reached only if throwUnsupported returns normally for an unmatched value.
		return null;
	}
	
}
