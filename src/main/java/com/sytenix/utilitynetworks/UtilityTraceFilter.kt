package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A `UtilityTraceFilter` filters the features traversed in a utility network trace by barriers, a bitset network
 * attribute, function barriers, nearest neighbors and a traversability scope.
 */
public class UtilityTraceFilter(
    internal val coreUtilityTraceFilter: com.sytenix.internal.jni.CoreUtilityTraceFilter
) {
    /**
     * Creates an instance of [UtilityTraceFilter].
     */
    public constructor() : this(com.sytenix.internal.jni.CoreUtilityTraceFilter())

    /**
     * Cached wrapper for the core barriers, so repeated reads return the same object instead of
     * converting the core value again.
     */
    private var _barriers: UtilityTraceCondition? = null

    /**
     * The barriers of the filter.
     *
     * To clear any set barriers, set the `barriers` property to `null`. For example:
     * ```
     * // set barriers to null to clear filter barriers.
     * barriers = null
     * ```
     */
    public var barriers: UtilityTraceCondition?
        get() = _barriers
            ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFilter.barriers).also {
                // When the core has no barriers the cache stays null, so the next read asks the
                // core again.
                _barriers = it
            }
        set(value) {
            // Cache and core are updated together so the getter returns the assigned object
            // itself. Assigning null clears both, and a later read falls back to the core.
            _barriers = value
            coreUtilityTraceFilter.barriers = value?.coreUtilityTraceCondition
        }

    private var _bitsetNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The bitset [UtilityNetworkAttribute] of the filter.
     */
    public var bitsetNetworkAttribute: UtilityNetworkAttribute?
        get() = _bitsetNetworkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFilter.bitsetNetworkAttribute).also {
                _bitsetNetworkAttribute = it
            }
        set(value) {
            _bitsetNetworkAttribute = value
            coreUtilityTraceFilter.bitsetNetworkAttribute = value?.coreUtilityNetworkAttribute
        }

    private var _functionBarriers: MutableListImpl<UtilityTraceFunctionBarrier>? = null

    /**
     * The [UtilityTraceFunctionBarrier]s of the filter.
     */
    public val functionBarriers: MutableList<UtilityTraceFunctionBarrier>
        get() {
            // The list is converted once and cached, so later reads return the same instance, and
            // barriers added to it reach the core filter.
            return _functionBarriers ?: coreUtilityTraceFilter.functionBarriers.convertToPublic<UtilityTraceFunctionBarrier>().also {
                _functionBarriers = it
            }
        }

    private var _nearestNeighbor: UtilityNearestNeighbor? = null

    /**
     * The [UtilityNearestNeighbor] of the filter.
     *
     * To clear any set nearest neighbor, set the `nearestNeighbor` property to `null`.
     */
    public var nearestNeighbor: UtilityNearestNeighbor?
        get() = _nearestNeighbor
            ?: UtilityNearestNeighbor.Factory.convertToPublic(coreUtilityTraceFilter.nearestNeighbor).also {
                _nearestNeighbor = it
            }
        set(value) {
            _nearestNeighbor = value
            coreUtilityTraceFilter.nearestNeighbor = value?.coreUtilityNearestNeighbor
        }

    /**
     * The [UtilityTraversabilityScope] of the filter.
     */
    public var scope: UtilityTraversabilityScope
        get() = UtilityTraversabilityScope.Factory.convertToPublic(coreUtilityTraceFilter.scope)
        set(value) {
            // Scope has no cache, so every read converts the current core value.
            coreUtilityTraceFilter.scope = value.coreUtilityTraversabilityScope
        }

    /**
     * Wrapped filters start with empty caches, so each getter first reads from the core.
     */
    public object Factory : WrappingFactory<
        com.sytenix.internal.jni.CoreUtilityTraceFilter,
        UtilityTraceFilter>(
        ::UtilityTraceFilter
    )
}
