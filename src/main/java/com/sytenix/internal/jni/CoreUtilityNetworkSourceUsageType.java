/*
 * Maps the native integer codes for how a network source is used to constants numbered 0 to 11.
 * getValue sends a code out, and fromValue turns a received code back into a constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityNetworkSourceUsageType
{

    DEVICE( 0), JUNCTION( 1), LINE( 2), ASSEMBLY( 3), SUBNETLINE( 4), STRUCTUREJUNCTION( 5), STRUCTURELINE( 6), STRUCTUREBOUNDARY( 7), JUNCTIONOBJECT( 8), EDGEOBJECT( 9), STRUCTUREJUNCTIONOBJECT( 10), STRUCTUREEDGEOBJECT( 11);



    private final int mValue;

    public int getValue() {return mValue;}

    private CoreUtilityNetworkSourceUsageType( int value)
    {
        mValue= value;
    }

    public static CoreUtilityNetworkSourceUsageType fromValue(int value)
    {
        CoreUtilityNetworkSourceUsageType target= null;
        // A linear scan over the twelve constants: 11 stops at STRUCTUREEDGEOBJECT, while 12 or
        // any negative number matches nothing and falls to the error report.
        for (CoreUtilityNetworkSourceUsageType candidate: CoreUtilityNetworkSourceUsageType.values() )
        {
            if (value == candidate.mValue)
            {
                target= candidate;
                break;
            }
        }
        if ( target != null)
        {
            return target;
        }
        else
        {
            // Unmatched numbers are reported through ErrorReporter.throwUnsupported. Null is
            // returned only if it returns normally.
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUtilityNetworkSourceUsageType.values()"));
        }
        return null;
    }
}
