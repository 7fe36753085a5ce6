/*
 * Maps the integer codes exchanged with native code to attribute data-type constants. getValue
 * gives the code sent out, and fromValue turns a received code back into a constant.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreUtilityNetworkAttributeDataType
{

    INTEGER( 0), FLOAT( 1), DOUBLE( 2), BOOLEAN( 3);



    private final int mValue;

    public int getValue() {return mValue;}

    private CoreUtilityNetworkAttributeDataType( int value)
    {
        mValue= value;
    }

    public static CoreUtilityNetworkAttributeDataType fromValue(int value)
    {
        CoreUtilityNetworkAttributeDataType target= null;
        // A linear scan of values(): 3 stops at BOOLEAN, while 4 matches nothing and falls to the
        // error report below.
        for (CoreUtilityNetworkAttributeDataType candidate: CoreUtilityNetworkAttributeDataType.values() )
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
            // returned only if that call returns normally.
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreUtilityNetworkAttributeDataType.values()"));
        }
        return null;
    }
}
