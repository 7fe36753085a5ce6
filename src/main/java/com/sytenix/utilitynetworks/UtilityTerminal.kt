package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminal
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a possible flow direction of a junction, particular to a utility network element that contains junctions,
 * such as a device. The direction refers to upstream or downstream based on the source/sink that generated a trace.
 *
 * Depending on the [UtilityDomainNetworkSourceType] of the source/sink and the [UtilityNetworkAttributeComparison.value]
 * applied to a trace, a subnetwork can also have an implicitly defined direction (e.g., from a potential transformer source)
 * which can affect the direction of the junctions in the subnetwork.
 */
public class UtilityTerminal
/**
 * addToCache decides whether this instance registers itself in the Factory cache during
 * construction.
 */
internal constructor(internal val coreUtilityTerminal: CoreUtilityTerminal, addToCache: Boolean) {

    public object Factory : WrapperCachingFactory<CoreUtilityTerminal, UtilityTerminal>(::UtilityTerminal)

    // Registration runs in init, so the wrapper is already cached under its core terminal when the
    // constructor returns.
    init {
        if (addToCache) {
            Factory.cache(coreUtilityTerminal, this)
        }
    }

    /**
     * The display name of the terminal.
     */
    public val name: String
        get() = coreUtilityTerminal.name

    /**
     * The terminal ID of this terminal. If a utility asset does not have multiple terminals, the ID will always be 0.
     */
    public val terminalId: Int
        get() = coreUtilityTerminal.terminalId

    /**
     * Indicates whether the current trace direction is towards the terminal.
     */
    public val isUpstreamTerminal: Boolean
        get() = coreUtilityTerminal.isUpstreamTerminal
}
