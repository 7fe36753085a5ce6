package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraversability
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Utility network traversability object that defines the stopping conditions for traces and changes
 * with the type of analysis performed.
 */
public class UtilityTraversability(
    internal val coreUtilityTraversability: CoreUtilityTraversability
) {

    /**
     * Builds the wrapper around a newly created engine object.
     */
    public constructor() : this(CoreUtilityTraversability())

    /**
     * Creates an instance of UtilityTraversability from the [coreUtilityTraversability].
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraversability, UtilityTraversability>({
            UtilityTraversability(
                it
            )
        })

    /**
     * Cached wrapper for barriers. Null means nothing is cached yet or null was set, and then the
     * getter reads the engine value again.
     */
    private var _barriers: UtilityTraceCondition? = null

    private lateinit var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>

    /**
     * The boolean condition that will be checked by the engine to determine if a given logical
     * element is traversable or is an obstructed traversal point (a barrier); if the check returns
     * true, the engine will halt the trace.
     */
    public var barriers: UtilityTraceCondition?
        get() {
            // Returns the cached wrapper so repeated reads give the same instance. Only on a cache
            // miss is the engine value converted and stored.
            _barriers?.let { return it }
            return UtilityTraceCondition.Factory.convertToPublic(
                coreUtilityTraversability.barriers
            ).also { _barriers = it }
        }
        set(value) {
            // Cache and engine value are updated together so the getter never returns a wrapper
            // other than the one just set. Setting null clears both.
            _barriers = value
            coreUtilityTraversability.barriers = value?.coreUtilityTraceCondition
        }

    /**
     * A list of function barriers for a function trace.
     */
    public val functionBarriers: MutableList<UtilityTraceFunctionBarrier>
        get() {
            // The list is converted only once and then reused, so every read returns the same list
            // object and changes made through it stay visible.
            if (::_functionBarriers.isInitialized) {
                return _functionBarriers
            }
            _functionBarriers = coreUtilityTraversability.functionBarriers.convertToPublic()
            return _functionBarriers
        }

    /**
     * The scope for utility network traversability.
     */
    public var scope: UtilityTraversabilityScope
        get() = UtilityTraversabilityScope.Factory.convertToPublic(coreUtilityTraversability.scope)
        set(value) {
            // Scope is not cached, so every read converts the current engine value again.
            coreUtilityTraversability.scope = value.coreUtilityTraversabilityScope
        }
}
