package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Enumeration for Offline Update Availability
 */
public enum  CoreOfflineUpdateAvailability {

	/**
	 * An Offline Map Area is not able to be updated with online basemap changes because the Mobile Map Package referenced by the Offline Map Area is using a map of type other than WebMap, or the references to basemap layers were lost, usually because the user used 'Update' when they should have used 'Replace' after changing the basemap in the map that was used to create the package or offline area.
	 */
	INDETERMINATE(-1),
	/**
	 * An Offline Map Area's Mobile Map Package refers to a WebMap that has a newer basemap version available online.
	 */
	AVAILABLE(0),
	/**
	 * An Offline Map Area's Mobile Map Package matches the version of its basemap online.
	 */
	NONE(1);
;
	/**
	 * Native integer code. INDETERMINATE is -1, so codes do not match ordinal(); convert with
	 * getValue and fromValue.
	 */
	private final int mValue;

	CoreOfflineUpdateAvailability(int value)
	{
		mValue = value;
	}

	/**
	 * Linear search over the three constants. An unknown code goes to
	 * ErrorReporter.throwUnsupported, and null is returned only if that call returns normally.
	 */
	public static CoreOfflineUpdateAvailability fromValue(int value)
	{
		for(CoreOfflineUpdateAvailability enumValue : values())
		{
			if (value == enumValue.mValue)
			{
				return enumValue;
			}
		}

		ErrorReporter.throwUnsupported("Value " + Integer.toString(value) + " not found in CoreOfflineUpdateAvailability.values()");
		return null;

	}

	public int getValue()
	{
		return mValue;
	}
}
