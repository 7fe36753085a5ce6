/*
 * Wraps each core traversability scope value in a public singleton that keeps the core value for
 * passing back to the engine. Factory maps a core value back to its matching singleton, so reading
 * a scope and writing it again yields the same object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversabilityScope
import unnamed.ThrowingLogger

/**
 * Utility Network traversability scope that defines the scope of the traversability barriers for
 * traces.
 */
public sealed class UtilityTraversabilityScope(
    internal val coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope
) {

    /**
     * The junctions and edges scope.
     */
    public object JunctionsAndEdges :
        UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES)

    /**
     * The junction scope.
     */
    public object Junctions :
        UtilityTraversabilityScope(CoreUtilityTraversabilityScope.JUNCTIONS)

    /**
     * The edge scope.
     */
    public object Edges : UtilityTraversabilityScope(CoreUtilityTraversabilityScope.EDGES)

    public object Factory {
        /**
         * Each of the three known core values maps to its singleton. Any other core value goes to
         * the ThrowingLogger.logError branch instead of a scope.
         */
        public fun convertToPublic(coreUtilityTraversabilityScope: CoreUtilityTraversabilityScope): UtilityTraversabilityScope {
            return when (coreUtilityTraversabilityScope) {
                CoreUtilityTraversabilityScope.JUNCTIONSANDEDGES -> JunctionsAndEdges
                CoreUtilityTraversabilityScope.JUNCTIONS -> Junctions
                CoreUtilityTraversabilityScope.EDGES -> Edges
                else -> ThrowingLogger.logError("Could not convert internal CoreUtilityTraversabilityScope enum value to public type.")
            }
        }
    }
}
