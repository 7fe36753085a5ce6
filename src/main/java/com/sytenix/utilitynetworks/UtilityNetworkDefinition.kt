package com.sytenix.utilitynetworks

import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetworkDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to the definition of an utility network.
 */
public class UtilityNetworkDefinition internal constructor(internal val coreUtilityNetworkDefinition: CoreUtilityNetworkDefinition) {

    /**
     * Cached after the first read, so every access returns the same wrapper instance.
     */
    private var _capabilities: UtilityNetworkCapabilities? = null

    /**
     * The capabilities of the utility network.
     */
    public val capabilities: UtilityNetworkCapabilities
        get() = _capabilities ?: UtilityNetworkCapabilities.Factory.convertToPublic(
            coreUtilityNetworkDefinition.capabilities
        )!!.also {
            // The non-null assertion treats missing capabilities as an error: a null conversion
            // throws NullPointerException.
            _capabilities = it
        }

    /**
     * The collection of utility categories defined in the utility network.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNetworkDefinition.categories.convertToPublic()

    /**
     * Returns an [UtilityDomainNetwork] with the specified [domainNetworkName].
     *
     * @param domainNetworkName The name of the domain network to search for.
     * @return The utility domain network if found, or null if no utility domain network exists with the specified [domainNetworkName].
     */
    public fun getDomainNetwork(domainNetworkName: String): UtilityDomainNetwork? {
        // Not cached. Each call asks the core and wraps the result, and a name with no match
        // yields null.
        return UtilityDomainNetwork.Factory.convertToPublic(coreUtilityNetworkDefinition.getDomainNetwork(domainNetworkName))
    }

    /**
     * The collection of the domain networks that comprise the utility network.
     */
    public val domainNetworks: List<UtilityDomainNetwork>
        get() = coreUtilityNetworkDefinition.domainNetworks.convertToPublic()

    /**
     * Cached like capabilities, so repeated reads return one Envelope instance.
     */
    private var _extent: Envelope? = null

    /**
     * The extent of the utility network geometry.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(
            coreUtilityNetworkDefinition.extent
        )!!.also {
            _extent = it
        }

    /**
     * Returns an [UtilityNetworkAttribute] with the specified [networkAttributeName].
     *
     * @param networkAttributeName The name of the network attribute to search for.
     * @return The utility network attribute if found, or null if no network attribute exists with the specified [networkAttributeName].
     */
    public fun getNetworkAttribute(networkAttributeName: String): UtilityNetworkAttribute? {
        return UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkAttribute(networkAttributeName))
    }

    /**
     * The collection of utility network attributes in the utility tier of the utility network.
     */
    public val networkAttributes: List<UtilityNetworkAttribute>
        get() = coreUtilityNetworkDefinition.networkAttributes.convertToPublic()

    /**
     * Returns an [UtilityNetworkSource] with the specified [networkSourceName].
     *
     * @param networkSourceName The name of the network source to search for.
     * @return The utility network source if found, or null if no network source exists with the specified [networkSourceName].
     */
    public fun getNetworkSource(networkSourceName: String): UtilityNetworkSource? {
        return UtilityNetworkSource.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkSource(networkSourceName))
    }

    /**
     * Created once so that every reader observes the same flow over the core's source list.
     */
    private var _networkSources: StateFlow<List<UtilityNetworkSource>>? = null

    /**
     * The collection of the utility network sources in the utility tier of the utility network.
     */
    public val networkSources: StateFlow<List<UtilityNetworkSource>>
        get() = _networkSources ?: ObservableListFlow<UtilityNetworkSource>(coreUtilityNetworkDefinition.networkSources).also {
            _networkSources = it
        }

    /**
     * Returns the rules for the given [assetTypes].
     */
    public suspend fun getRules(assetTypes: Iterable<UtilityAssetType>): Result<List<UtilityRule>> {
        // runCatching turns any failure, including the non-null assertion on a null task, into a
        // failed Result.
        val result = runCatching {
            val coreTask = CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetworkDefinition.getRulesAsync(
                    assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE)
                )
            )!!
            // Suspends until the core task finishes, then converts the returned element into a
            // list. For example, two asset types go in as one core vector of two UTILITYASSETTYPE
            // elements.
            coreTask.await { element: CoreElement -> element.valueAsArray.convertToPublic<UtilityRule>() } as List<UtilityRule>
        }
        // cancellation is passed on instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            // Rethrowing lets the caller's coroutine actually stop. Returning it inside Result
            // would let the cancelled caller carry on.
            throw exception
        }
        return result
    }

    /**
     * The version of the schema used by the utility network.
     */
    public val schemaVersion: Int
        get() = coreUtilityNetworkDefinition.schemaVersion

    /**
     * The collection of the utility terminal configurations in the utility network.
     */
    public val terminalConfigurations: List<UtilityTerminalConfiguration>
        get() = coreUtilityNetworkDefinition.terminalConfigurations.convertToPublic()

    /**
     * Wraps an existing core definition. Its caches start empty and fill on first read.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkDefinition, UtilityNetworkDefinition>(
        ::UtilityNetworkDefinition
    )
}
