package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityTraceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains parameters that define a trace on a utility network.
 */
public class UtilityTraceParameters internal constructor(
    internal val coreUtilityTraceParameters: CoreUtilityTraceParameters
) {

    /**
     * Constructs a set of utility trace parameters for the given [traceType] using the provided
     * [startingLocations].
     */
    public constructor(traceType: UtilityTraceType, startingLocations: Iterable<UtilityElement>) : this(
        CoreUtilityTraceParameters(
            traceType.coreUtilityTraceType,
            startingLocations.createCoreVector(CoreElementType.UTILITYELEMENT)
        )
    )

    /**
     * Constructs a set of utility trace parameters using the given [namedTraceConfiguration] and
     * [startingLocations].
     */
    public constructor(
        namedTraceConfiguration: UtilityNamedTraceConfiguration,
        startingLocations: Iterable<UtilityElement>
    ) : this(
        CoreUtilityTraceParameters(
            namedTraceConfiguration.coreUtilityNamedTraceConfiguration,
            startingLocations.createCoreArray(CoreElementType.UTILITYELEMENT)
        )
    )

    /**
     * Each collection below is wrapped from its core counterpart on first access and then cached,
     * so every read returns the same list instance.
     */
    private lateinit var _barriers: MutableListImpl<UtilityElement>

    /**
     * Gets or sets a collection of the utility elements to be considered as barriers during
     * the trace. A barrier restricts how much further a trace can propagate along a specific
     * path.
     */
    public val barriers: MutableList<UtilityElement>
        get() {
            // The first read wraps the core barrier collection; later reads reuse that wrapper.
            if (!::_barriers.isInitialized) {
                _barriers = coreUtilityTraceParameters.barriers.convertToPublic()
            }
            return _barriers
        }

    private lateinit var _filterBarriers: MutableListImpl<UtilityElement>

    /**
     * Gets or sets a collection of utility trace filter barriers.
     * A filter barrier restricts how much further the filter can traverse along
     * a specific path.
     */
    public val filterBarriers: MutableList<UtilityElement>
        get() {
            // The filter barriers are wrapped once on first read, separately from the ordinary
            // barriers.
            if (!::_filterBarriers.isInitialized) {
                _filterBarriers = coreUtilityTraceParameters.filterBarriers.convertToPublic()
            }
            return _filterBarriers
        }

    private lateinit var _resultTypes: MutableListImpl<UtilityTraceResultType>

    /**
     * Gets the corresponding trace results that the query will return.
     */
    public val resultTypes: MutableList<UtilityTraceResultType>
        get() {
            // The result types are wrapped once on first read, so additions made through the
            // returned list stay on the one cached instance.
            if (!::_resultTypes.isInitialized) {
                _resultTypes = coreUtilityTraceParameters.resultTypes.convertToPublic()
            }
            return _resultTypes
        }

    private lateinit var _startingLocations: MutableListImpl<UtilityElement>

    /**
     * Gets or sets the list of starting locations of a trace.
     */
    public val startingLocations: MutableList<UtilityElement>
        get() {
            // This holds the locations passed to the constructor, read back from the core on first
            // access.
            if (!::_startingLocations.isInitialized) {
                _startingLocations = coreUtilityTraceParameters.startingLocations.convertToPublic()
            }
            return _startingLocations
        }

    /**
     * Gets the type of trace that should be run (on an associated utility network) according to
     * these parameters.
     */
    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityTraceParameters.traceType)

    /**
     * Gets or sets an optional [UtilityTraceConfiguration] object containing the configuration
     * to be used to run the trace.
     */
    public var traceConfiguration: UtilityTraceConfiguration? = null
        get() {
            // A cached wrapper is returned as-is. Otherwise the core configuration is wrapped and
            // cached. If the core has none, the cached value stays null and the core is asked
            // again on the next read.
            return field ?: UtilityTraceConfiguration.Factory.convertToPublic(
                coreUtilityTraceParameters.traceConfiguration
            ).also {
                field = it
            }
        }
        set(value) {
            // The wrapper is cached before its core object is pushed down, so the getter returns
            // this instance; assigning null passes null to the core.
            field = value
            coreUtilityTraceParameters.traceConfiguration = field?.coreUtilityTraceConfiguration
        }

    /**
     * Wraps an existing core parameters object; every lazily built collection starts uncached.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceParameters, UtilityTraceParameters>(::UtilityTraceParameters)
}
