/*
 * Maps the native integer codes for utility-network sync modes to NONE, SYNCSYSTEMTABLES or
 * SYNCSYSTEMANDTOPOLOGYTABLES, and back through getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityNetworkSyncMode
{

    NONE( 0), SYNCSYSTEMTABLES( 1), SYNCSYSTEMANDTOPOLOGYTABLES( 2);



    private final int mValue;

    public int getValue() {return mValue;}

    private CoreUtilityNetworkSyncMode( int value)
    {
        mValue= value;
    }

    public static CoreUtilityNetworkSyncMode fromValue(int value)
    {
        CoreUtilityNetworkSyncMode target= null;
        // A scan of values(): 2 stops at SYNCSYSTEMANDTOPOLOGYTABLES, while 3 matches nothing and
        // falls to the error report below.
        for (CoreUtilityNetworkSyncMode candidate: CoreUtilityNetworkSyncMode.values() )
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
            // An unmatched number is reported through ErrorReporter.throwUnsupported. Null is
            // returned only if that call returns.
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUtilityNetworkSyncMode.values()"));
        }
        return null;
    }
}
