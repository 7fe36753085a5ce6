package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkState
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The state of the utility network.
 */
public class UtilityNetworkState internal constructor(internal val coreUtilityNetworkState: CoreUtilityNetworkState) {

    /**
     * A value indicating whether the utility network has any dirty areas.
     */
    public val hasDirtyAreas: Boolean
        get() = coreUtilityNetworkState.hasDirtyAreas

    /**
     * True if the utility network has errors; otherwise false.
     */
    public val hasErrors: Boolean
        get() = coreUtilityNetworkState.hasErrors

    /**
     * True if the utility network has network topology enabled; otherwise false.
     */
    public val isNetworkTopologyEnabled: Boolean
        get() = coreUtilityNetworkState.isNetworkTopologyEnabled

    /**
     * Builds a wrapper from a core state through the constructor reference. The wrapper keeps no
     * values of its own: every property read goes to the core state.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkState, UtilityNetworkState>(::UtilityNetworkState)
}
