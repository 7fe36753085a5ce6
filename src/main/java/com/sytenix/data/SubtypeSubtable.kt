package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSubtypeSubtable
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import java.util.concurrent.CancellationException

/**
 * A subtable holding the features of a single [FeatureSubtype].
 *
 * @see [FeatureFormSource]
 */
public class SubtypeSubtable internal constructor(
  internal val coreSubtypeSubtable: CoreSubtypeSubtable,
  addToCache: Boolean
) : FeatureFormSource by FeatureFormSourceImpl(coreSubtypeSubtable),
  PopupSource by PopupSourceImpl(coreSubtypeSubtable) {

  init {
    if (addToCache) {
      // Registers this wrapper with Factory so later lookups for the same core object return this
      // instance.
      Factory.cache(coreSubtypeSubtable, this)
    }
  }

  /**
   * Controls whether the user is allowed to create new Features for this SubtypeSubtable.
   */
  public var allowsEditing: Boolean
    get() = coreSubtypeSubtable.allowsEditing
    set(value) {
      // Written straight to the core table; no copy is kept here.
      coreSubtypeSubtable.allowsEditing = value
    }

  /**
   * A list of templates defined for this FeatureTable.
   */
  public val featureTemplates: List<FeatureTemplate>
    get() = coreSubtypeSubtable.featureTemplates.convertToPublic()

  /** The name of the table */
  public var name: String
    get() = coreSubtypeSubtable.name
    set(value) { coreSubtypeSubtable.name = value }

  /**
   * The subtype that this table contains.
   */
  public val subtype: FeatureSubtype
    get() {
      _subtype?.let {
        return it
      }
      // The first read converts the core subtype and caches it, so later reads return that same
      // object; a null core subtype throws here.
      return FeatureSubtype.Factory.convertToPublic(coreSubtypeSubtable.subtype)!!.also { _subtype = it }
    }

  private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
  /**
   * Any unknown JSON from the loaded JSON string.
   */
  public val unknownJson: Map<String, Any>
    get() {
      _unknownJson?.let {
        return it
      }
      // Converted once and cached, so every read returns the same map instance.
      return coreSubtypeSubtable.unknownJSON.convertToPublic<String, Any>().also { _unknownJson = it }
    }

  private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

  /**
   * Any unsupported JSON from the loaded JSON string.
   */
  public val unsupportedJson: Map<String, Any>
    get() {
      _unsupportedJson?.let {
        return it
      }
      // Converted once and cached, so every read returns the same map instance.
      return coreSubtypeSubtable.unsupportedJSON.convertToPublic<String, Any>().also { _unsupportedJson = it }
    }

  /**
   * Adds the feature to this table.
   */
  public suspend fun addFeature(feature: ArcGISFeature): Result<Unit> = runCatching {
    // Any failure becomes a failed Result except CancellationException, which is rethrown so
    // coroutine cancellation still propagates to the caller.
    CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.addFeatureAsync(feature.coreArcGISFeature))!!
      .await<Unit>()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Create a new Feature from the given FeatureTemplate.
   */
  public fun createFeature(featureTemplate: FeatureTemplate): ArcGISFeature {
    return ArcGISFeature.Factory.convertToPublic(
      coreSubtypeSubtable.createFeatureWithFeatureTemplate(featureTemplate.coreFeatureTemplate)
    )!!
  }

  /**
   * Deletes the feature from this table.
   */
  public suspend fun deleteFeature(feature: ArcGISFeature): Result<Unit> = runCatching {
    CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.deleteFeatureAsync(feature.coreArcGISFeature))!!
      .await<Unit>()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Executes a query on this table with the given query parameters.
   *
   *  @see [QueryParameters]
   */
  public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> = runCatching {
    // The task's result element is converted to a FeatureQueryResult; a null conversion throws and
    // becomes a failed Result.
    CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.queryFeaturesAsync(parameters.coreQueryParameters))!!
      .await { element -> FeatureQueryResult.Factory.convertToPublic(element.valueAsFeatureQueryResult)!! }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Updates the feature in this table.
   */
  public suspend fun updateFeature(feature: ArcGISFeature): Result<Unit> = runCatching {
    CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.updateFeatureAsync(feature.coreArcGISFeature))!!
      .await<Unit>()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Creates a new feature for this table.
   */
  public fun createFeature(): ArcGISFeature {
    return ArcGISFeature.Factory.convertToPublic(coreSubtypeSubtable.createFeature())!!
  }

  /**
   * Construct a SubtypeSubtable with a subtype.
   */
  public constructor(subtype: FeatureSubtype) : this(CoreSubtypeSubtable(subtype.coreFeatureSubtype), true) {
    // The secondary constructor body runs after every property initializer, so the null
    // initializer of _subtype cannot overwrite this, and the subtype getter returns the caller's
    // own instance instead of converting it back from the core object.
    _subtype = subtype
  }

/** @suppress */
public object Factory : WrapperCachingFactory<CoreSubtypeSubtable, SubtypeSubtable>(::SubtypeSubtable)

  // Cached subtype, set by the subtype constructor or on first access
  private var _subtype: FeatureSubtype? = null
}
