/*
 * Maps the native integer codes for a source's geometry kind to JUNCTION or EDGE, and back through
 * getValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityNetworkSourceType
{

    JUNCTION( 0), EDGE( 1);



    private final int mValue;

    public int getValue() {return mValue;}

    private CoreUtilityNetworkSourceType( int value)
    {
        mValue= value;
    }

    public static CoreUtilityNetworkSourceType fromValue(int value)
    {
        CoreUtilityNetworkSourceType target= null;
        // A scan of values(): 0 gives JUNCTION and 1 gives EDGE; any other number, such as 2,
        // falls to the error report below.
        for (CoreUtilityNetworkSourceType candidate: CoreUtilityNetworkSourceType.values() )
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
            // An unmatched number goes to ErrorReporter.throwUnsupported. Null comes back only if
            // that call returns.
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUtilityNetworkSourceType.values()"));
        }
        return null;
    }
}
