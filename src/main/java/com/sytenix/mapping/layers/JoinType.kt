package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreJoinType
import unnamed.ErrorReporter

/**
 * The type of join that determines which records from this (left) table appear in the joined result.
 */
public sealed class JoinType(internal val coreJoinType: CoreJoinType) {
    /**
     * An unknown join type.
     */
    public object Unknown : JoinType(CoreJoinType.UNKNOWN)

    /**
     * Only records from this (left) table that have a match in the right table will appear in the
     * joined data source.
     */
    public object InnerJoin : JoinType(CoreJoinType.INNERJOIN)

    /**
     * All records from this (left) table will appear in the joined layer,
     * even if there are no matches in the right table.
     */
    public object LeftOuterJoin : JoinType(CoreJoinType.LEFTOUTERJOIN)

    /**
     * A factory class for converting internal CoreJoinType objects to public JoinType objects.
     *
     */
    public object Factory {

        /**
         * Creates a [JoinType] from a [CoreJoinType].
         * [coreJoinType] the internal [CoreJoinType] to convert.
         */
        public fun convertToPublic(coreJoinType: CoreJoinType): JoinType? {
            // Core values other than these three are reported and mapped to null instead of
            // throwing, so callers must handle a null JoinType.
            return when (coreJoinType) {
                CoreJoinType.UNKNOWN -> Unknown
                CoreJoinType.INNERJOIN -> InnerJoin
                CoreJoinType.LEFTOUTERJOIN -> LeftOuterJoin
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreJoinType enum value to public type.")
                    null
                }
            }
        }
    }
}
