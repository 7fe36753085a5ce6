package com.sytenix.mapping.view.geometryeditor

import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSnapRuleBehavior
import com.sytenix.internal.jni.CoreSnapRules
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException

/**
 * Rules that determine the [SnapRuleBehavior] of snap sources.
 */
public class SnapRules(

   internal val coreSnapRules: CoreSnapRules
) {

  /**
   * Gets the SnapRuleBehavior associated with the source element in the SnapRules.
   */
  public fun getRuleBehavior(source: SnapSource): SnapRuleBehavior? {
    // The source is looked up by its core element, so only the wrapped core object matters, not
    // the Kotlin wrapper's identity.
    val ruleBehavior: CoreSnapRuleBehavior = coreSnapRules.getRuleBehavior(
        source.coreElement)
    return SnapRuleBehavior.Factory.convertToPublic(ruleBehavior)
  }

  public companion object {

    /**
     * Returns a `SnapRules` object from a utility network asset type.
     *
     * @param utilityNetwork The [UtilityNetwork] associated with [assetType].
     * @param assetType The [UtilityAssetType] to get rules for.
     */
    public suspend fun create(utilityNetwork: UtilityNetwork, assetType: UtilityAssetType): Result<SnapRules> {
      // runCatching also catches CancellationException; onFailure rethrows it so a cancelled
      // caller is cancelled rather than handed a failed Result.
      return runCatching {
        // A null task wrapper or null snap rules in the result element throws
        // NullPointerException, which runCatching returns as a failure.
        CoreTaskWrapper.Factory.convertToPublic(
          CoreSnapRules.createFromAssetTypeAsync(
            utilityNetwork.coreUtilityNetwork,
            assetType.coreUtilityAssetType
          )
        )!!.await { element: CoreElement ->
          Factory.convertToPublic(element.valueAsSnapRules)!!
        }
      }.onFailure { exception ->
        // Cancellation is rethrown instead of being returned as a failure.
        if (exception is CancellationException) throw exception
      }
    }

    /**
     * Returns a SnapRules object for the feature of [featureTable] that is described by [attributes].
     *
     * @param utilityNetwork The UtilityNetwork to get snap rules for.
     * @param featureTable A FeatureTable to use the attribute values to get the snap rules from.
     * @param attributes A set of attributes that represents a feature in the FeatureTable.
     */
    public suspend fun create(utilityNetwork: UtilityNetwork, featureTable: FeatureTable, attributes: Map<String, Any?>): Result<SnapRules> {
      return runCatching {
        // Keys are sent as STRING and values as VARIANT, matching Map<String, Any?>.
        CoreTaskWrapper.Factory.convertToPublic(
          CoreSnapRules.createFromAttributesAsync(
            utilityNetwork.coreUtilityNetwork,
            featureTable.coreFeatureTable,
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
          )
        )!!.await { element: CoreElement ->
          Factory.convertToPublic(element.valueAsSnapRules)!!
        }
      }.onFailure { exception ->
        // Cancellation is rethrown instead of being returned as a failure.
        if (exception is CancellationException) throw exception
      }
    }
  }

  internal object Factory: WrappingFactory<CoreSnapRules, SnapRules>(::SnapRules)
}

/**
 * The reverse of element.valueAsSnapRules used in create.
 */
internal val SnapRules.coreElementForSnapRules: CoreElement
  get() = CoreElement.fromSnapRules(coreSnapRules)
