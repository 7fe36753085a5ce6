package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Types of feature reduction.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public enum CoreFeatureReductionType {
	// The only type code. fromValue rejects any value other than 1.
	CLUSTERINGFEATUREREDUCTION(1);
	
	private final int mValue;
	
	private CoreFeatureReductionType(int value) {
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
	public static CoreFeatureReductionType fromValue(int value) {
		CoreFeatureReductionType  returnValue = null;
		
		CoreFeatureReductionType enumValues [] = values();
		
		for (CoreFeatureReductionType enumValue : enumValues)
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
			// An unmatched code, such as 0, is reported through throwUnsupported.
			ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreFeatureReductionType.values()"));
		}	
		
		// Reached only if throwUnsupported returns normally.
		return null;
	}
	
}
