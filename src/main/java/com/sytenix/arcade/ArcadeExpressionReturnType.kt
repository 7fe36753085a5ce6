/*
 * Wraps each native return-type constant in a public singleton, so callers work with a closed set
 * of Kotlin types instead of the internal enum. Each object passes its own core constant to the
 * sealed base, which keeps it in coreArcadeExpressionReturnType for the trip back to native code.
 * Factory.convertToPublic runs the other way, turning a core value into the matching singleton, or
 * into null.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeExpressionReturnType
import unnamed.ErrorReporter

/**
 * An Arcade expression return type.
 */
public sealed class ArcadeExpressionReturnType(internal val coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType) {

    /**
     * Kept internal so that only code in this module turns core values into public objects.
     */
    internal object Factory {
        /**
         * The result type is inferred as a nullable ArcadeExpressionReturnType because the else
         * branch yields null, so callers must handle that case. Inside this class, an unqualified
         * String, Number, Boolean or Any names the nested object, not the Kotlin type.
         */
        fun convertToPublic(coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType) =
            when (coreArcadeExpressionReturnType) {
                // Each branch inverts one object's constructor argument, so passing
                // Number.coreArcadeExpressionReturnType back in returns Number. A new object needs
                // a matching branch here.
                CoreArcadeExpressionReturnType.AUTOMATIC -> Automatic
                CoreArcadeExpressionReturnType.NUMBER -> Number
                CoreArcadeExpressionReturnType.STRING -> String
                CoreArcadeExpressionReturnType.DICTIONARY -> Dictionary
                CoreArcadeExpressionReturnType.ANY -> Any
                CoreArcadeExpressionReturnType.BOOLEAN -> Boolean
                CoreArcadeExpressionReturnType.DATE -> Date
                CoreArcadeExpressionReturnType.DATEONLY -> DateOnly
                CoreArcadeExpressionReturnType.TIMEONLY -> TimeOnly
                CoreArcadeExpressionReturnType.TIMESTAMPOFFSET -> TimestampOffset
                else -> {
                    // A core value that no branch lists is reported rather than thrown, and the
                    // call then yields null.
                    ErrorReporter.reportError("Could not convert internal CoreArcadeExpressionReturnType enum value to public type.")
                    null
                }
            }
    }

    /** Automatic return type. */
    public object Automatic :
        ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.AUTOMATIC)

    /** Numeric return type. */
    public object Number : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.NUMBER)

    /** String return type. */
    public object String : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.STRING)

    /** Dictionary return type. */
    public object Dictionary :
        ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DICTIONARY)

    /** Returns any kind of object. */
    public object Any : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.ANY)

    /** Boolean return type. */
    public object Boolean : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.BOOLEAN)

    /** Date return type. */
    public object Date : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DATE)

    /** DateOnly return type. */
    public object DateOnly : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DATEONLY)

    /** TimeOnly return type. */
    public object TimeOnly : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.TIMEONLY)

    /** TimestampOffset return type. */
    public object TimestampOffset :
        ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.TIMESTAMPOFFSET)
}
