/*
 * Maps the integer maneuver codes returned by native code to named constants and back. Each
 * constant stores its own explicit code, so lookups do not depend on declaration order.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDirectionManeuverType
{
	UNKNOWN(0),
	STOP(1),
	STRAIGHT(2),
	BEARLEFT(3),
	BEARRIGHT(4),
	TURNLEFT(5),
	TURNRIGHT(6),
	SHARPLEFT(7),
	SHARPRIGHT(8),
	UTURN(9),
	FERRY(10),
	ROUNDABOUT(11),
	HIGHWAYMERGE(12),
	HIGHWAYEXIT(13),
	HIGHWAYCHANGE(14),
	FORKCENTER(15),
	FORKLEFT(16),
	FORKRIGHT(17),
	DEPART(18),
	TRIPITEM(19),
	ENDOFFERRY(20),
	RAMPRIGHT(21),
	RAMPLEFT(22),
	TURNLEFTRIGHT(23),
	TURNRIGHTLEFT(24),
	TURNRIGHTRIGHT(25),
	TURNLEFTLEFT(26),
	PEDESTRIANRAMP(27),
	ELEVATOR(28),
	ESCALATOR(29),
	STAIRS(30),
	DOORPASSAGE(31);

	private final int mValue;

	/**
	 * Scans values() for the first constant whose code equals value; for example, 11 gives
	 * ROUNDABOUT. An unmatched code such as 32 is passed to ErrorReporter.fail, and null is
	 * returned if that call returns.
	 */
	public static CoreDirectionManeuverType fromValue(int value)
	{
		CoreDirectionManeuverType result = null;

		for (CoreDirectionManeuverType e : values())
		{
			if (value == e.mValue)
			{
				result = e;

				break;
			}
		}

		if (result == null)
		{
			ErrorReporter.fail(ErrorReporter.concat(value, "Value ", " not found in CoreDirectionManeuverType.values()"));
		}

		return result;
	}

	private CoreDirectionManeuverType(int newValue)
	{
		mValue = newValue;
	}

	public int getValue()
	{
		return mValue;
	}
}
