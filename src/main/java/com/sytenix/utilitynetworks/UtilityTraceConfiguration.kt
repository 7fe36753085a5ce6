package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the configuration for a utility trace.
 */
public class UtilityTraceConfiguration internal constructor(
    /**
     * The [CoreUtilityTraceConfiguration] object used internally to define the utility trace configuration.
     */
    internal val coreUtilityTraceConfiguration: CoreUtilityTraceConfiguration
) {

    /**
     * Creates a fresh core configuration; the internal constructor instead wraps one that already
     * exists.
     */
    public constructor() : this(CoreUtilityTraceConfiguration())

    /**
     * Caches the wrapper so repeated reads return the same instance. While the cache is null, each
     * read asks the core object again, so a core value of null is never cached.
     */
    private var _domainNetwork: UtilityDomainNetwork? = null

    /**
     * The domain network used by the trace.
     */
    public var domainNetwork: UtilityDomainNetwork?
        get() = _domainNetwork ?: UtilityDomainNetwork.Factory.convertToPublic(
            coreUtilityTraceConfiguration.domainNetwork
        ).also {
            _domainNetwork = it
        }
        set(value) {
            // The cache and the core object are updated together, so the getter returns the
            // wrapper that was set. Setting null clears both.
            _domainNetwork = value
            coreUtilityTraceConfiguration.domainNetwork = value?.coreUtilityDomainNetwork
        }

    private var _filter: UtilityTraceFilter? = null

    /**
     * Filter used for the trace.
     */
    public var filter: UtilityTraceFilter?
        get() = _filter ?: UtilityTraceFilter.Factory.convertToPublic(
            coreUtilityTraceConfiguration.filter
        ).also {
            _filter = it
        }
        set(value) {
            _filter = value
            coreUtilityTraceConfiguration.filter = value?.coreUtilityTraceFilter
        }

    /**
     * Built from the core collection on first read and then reused, so every caller works on the
     * same list instance.
     */
    private lateinit var _functions: MutableListImpl<UtilityTraceFunction>

    /**
     * The functions calculated by the trace.
     */
    public val functions: MutableList<UtilityTraceFunction>
        get() {
            // The isInitialized check guards the lateinit field, which would throw if read before
            // assignment.
            if (!::_functions.isInitialized) {
                _functions = coreUtilityTraceConfiguration.functions.convertToPublic()
            }
            return _functions
        }

    /**
     * Set to true if barriers at the starting points are ignored.
     */
    public var ignoreBarriersAtStartingPoints: Boolean
        get() = coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints
        set(value) {
            // Boolean flags keep no cached copy, so each read and write goes straight to the core
            // object.
            coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints = value
        }

    /**
     * Set to true if barrier features are included in the results.
     */
    public var includeBarriers: Boolean
        get() = coreUtilityTraceConfiguration.includeBarriers
        set(value) {
            coreUtilityTraceConfiguration.includeBarriers = value
        }

    /**
     * Set to true if containers are included in the results.
     */
    public var includeContainers: Boolean
        get() = coreUtilityTraceConfiguration.includeContainers
        set(value) {
            coreUtilityTraceConfiguration.includeContainers = value
        }

    /**
     * Set to true if content of a feature is included in the results.
     */
    public var includeContent: Boolean
        get() = coreUtilityTraceConfiguration.includeContent
        set(value) {
            coreUtilityTraceConfiguration.includeContent = value
        }

    /**
     * Set to true if isolated features are included in the results.
     */
    public var includeIsolatedFeatures: Boolean
        get() = coreUtilityTraceConfiguration.includeIsolatedFeatures
        set(value) {
            coreUtilityTraceConfiguration.includeIsolatedFeatures = value
        }

    /**
     * Set to true if structures are included in the results.
     */
    public var includeStructures: Boolean
        get() = coreUtilityTraceConfiguration.includeStructures
        set(value) {
            coreUtilityTraceConfiguration.includeStructures = value
        }

    /**
     * Set to true if results are included up to the first spatial container.
     */
    public var includeUpToFirstSpatialContainer: Boolean
        get() = coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer
        set(value) {
            coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer = value
        }

    /**
     * Same first-read conversion as the functions list. After the first read the same list is
     * returned.
     */
    private lateinit var _outputAssetTypes: MutableListImpl<UtilityAssetType>

    /**
     * The results include only assets of the provided asset types.
     */
    public val outputAssetTypes: MutableList<UtilityAssetType>
        get() {
            if (!::_outputAssetTypes.isInitialized) {
                _outputAssetTypes = coreUtilityTraceConfiguration.outputAssetTypes.convertToPublic()
            }
            return _outputAssetTypes
        }

    /**
     * Holds any condition subtype. The factory picks the matching wrapper from the core object's
     * type tag, and an unknown tag gives null.
     */
    private var _outputCondition: UtilityTraceCondition? = null

    /**
     * The output condition of the trace.
     */
    public var outputCondition: UtilityTraceCondition?
        get() = _outputCondition ?: UtilityTraceCondition.Factory.convertToPublic(
            coreUtilityTraceConfiguration.outputCondition
        ).also {
            _outputCondition = it
        }
        set(value) {
            _outputCondition = value
            // Only the core condition is passed down. The wrapper stays in the cache so later
            // reads return this same object.
            coreUtilityTraceConfiguration.outputCondition = value?.coreUtilityTraceCondition
        }

    private lateinit var _propagators: MutableListImpl<UtilityPropagator>

    /**
     * The propagators used by the trace.
     */
    public val propagators: MutableList<UtilityPropagator>
        get() {
            if (!::_propagators.isInitialized) {
                _propagators = coreUtilityTraceConfiguration.propagators.convertToPublic()
            }
            return _propagators
        }

    private var _shortestPathNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The network attribute which is used for shortest path searches.
     */
    public var shortestPathNetworkAttribute: UtilityNetworkAttribute?
        get() = _shortestPathNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityTraceConfiguration.shortestPathNetworkAttribute
        ).also {
            _shortestPathNetworkAttribute = it
        }
        set(value) {
            _shortestPathNetworkAttribute = value
            coreUtilityTraceConfiguration.shortestPathNetworkAttribute =
                value?.coreUtilityNetworkAttribute
        }

    /**
     * Source and target tiers are cached separately even though both use the same wrapper type.
     */
    private var _sourceTier: UtilityTier? = null

    /**
     * The source tier of the trace.
     */
    public var sourceTier: UtilityTier?
        get() = _sourceTier ?: UtilityTier.Factory.convertToPublic(
            coreUtilityTraceConfiguration.sourceTier
        ).also {
            _sourceTier = it
        }
        set(value) {
            _sourceTier = value
            // A null tier clears both the cached wrapper and the core value.
            coreUtilityTraceConfiguration.sourceTier = value?.coreUtilityTier
        }

    private var _targetTier: UtilityTier? = null

    /**
     * The target tier of the trace.
     */
    public var targetTier: UtilityTier?
        get() = _targetTier ?: UtilityTier.Factory.convertToPublic(
            coreUtilityTraceConfiguration.targetTier
        ).also {
            _targetTier = it
        }
        set(value) {
            _targetTier = value
            coreUtilityTraceConfiguration.targetTier = value?.coreUtilityTier
        }

    private var _traversability: UtilityTraversability? = null

    /**
     * The traversability settings of the trace.
     */
    public var traversability: UtilityTraversability?
        get() = _traversability ?: UtilityTraversability.Factory.convertToPublic(
            coreUtilityTraceConfiguration.traversability
        ).also {
            _traversability = it
        }
        set(value) {
            _traversability = value
            coreUtilityTraceConfiguration.traversability = value?.coreUtilityTraversability
        }

    /**
     * Set to true if the digitized direction of features is used.
     */
    public var useDigitizedDirection: Boolean
        get() = coreUtilityTraceConfiguration.useDigitizedDirection
        set(value) {
            coreUtilityTraceConfiguration.useDigitizedDirection = value
        }

    /**
     * Set to true if the trace validates the consistency of the utility network.
     */
    public var validateConsistency: Boolean
        get() = coreUtilityTraceConfiguration.validateConsistency
        set(value) {
            coreUtilityTraceConfiguration.validateConsistency = value
        }

    /**
     * Set to true if the locatability of the utility network elements is validated.
     */
    public var validateLocatability: Boolean
        get() = coreUtilityTraceConfiguration.validateLocatability
        set(value) {
            coreUtilityTraceConfiguration.validateLocatability = value
        }

    /**
     * Indicates if allow indeterminate flow is enabled for the trace.
     */
    public var allowIndeterminateFlow: Boolean
        get() = coreUtilityTraceConfiguration.allowIndeterminateFlow
        set(value) {
            coreUtilityTraceConfiguration.allowIndeterminateFlow = value
        }

    /**
     * Wraps an existing core configuration through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceConfiguration, UtilityTraceConfiguration>(
            ::UtilityTraceConfiguration
        )
}
