package com.sytenix.mapping.layers

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

/**
 * A subtype sublayer represents a single subtype from a subtype group layer and is used to
 * configure the appearance and other properties of the subtype.
 */
public class SubtypeSublayer internal constructor(
  internal val coreSubtypeSublayer: CoreSubtypeSublayer,
  addToCache: Boolean
) : ArcGISSublayer(coreSubtypeSublayer),
  FeatureFormSource by FeatureFormSourceImpl(coreSubtypeSublayer),
  SnapSource by SnapSourceImpl(coreSubtypeSublayer) {

  /**
   * Registers this wrapper with the factory cache only when asked, so a lookup for the same core
   * sublayer can return this instance instead of a second wrapper.
   */
  init {
    if (addToCache) {
      Factory.cache(coreSubtypeSublayer, this)
    }
  }

  internal object Factory : WrapperCachingFactory<CoreSubtypeSublayer, SubtypeSublayer>(
    ::SubtypeSublayer
  )

  /**
   * The list of [FeatureTemplate] objects from the subtype of the subtype sublayer.
   */
  public val featureTemplates: List<FeatureTemplate>
    get() = coreSubtypeSublayer.featureTemplates.convertToPublic()

  /**
   * The list of [LabelDefinition]s, which define how to label the features from this subtype
   * sublayer.
   */
  private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
  /**
   * The list wrapper is built on the first read and kept, so later reads return the same list
   * object.
   */
  public val labelDefinitions: List<LabelDefinition>
    get() = _labelDefinitions
      ?: coreSubtypeSublayer.labelDefinitions.convertToPublic<LabelDefinition>()
        .also { _labelDefinitions = it }

  /**
   * If true, features for this subtype sublayer should be labeled.
   */
  public override var labelsEnabled: Boolean
    get() = super.labelsEnabled
    set(value) {
      coreSubtypeSublayer.labelsEnabled = value
    }

  /**
   * The maximum scale at which the sublayer is visible in the view. Null, NaN and negative values
   * are stored as 0.
   */
  public override var maxScale: Double?
    get() = super.maxScale
    set(value) {
      // Null, NaN and negative inputs all become 0.0. For example, -5.0 and NaN store 0.0, and
      // 1500.0 is stored unchanged.
      coreSubtypeSublayer.maxScale = value?.takeIf { !it.isNaN() && it >= 0 } ?: 0.0
    }

  /**
   * The minimum scale at which the sublayer is visible in the view. Null, NaN and negative values
   * are stored as 0.
   */
  public override var minScale: Double?
    get() = super.minScale
    set(value) {
      // Same clamping as maxScale: null, NaN and any value below 0 become 0.0 before reaching the
      // core sublayer.
      coreSubtypeSublayer.minScale = value?.takeIf { !it.isNaN() && it >= 0 } ?: 0.0
    }

  /**
   *  The opacity of the sublayer.
   */
  public override var opacity: Float
    get() = super.opacity
    set(value) {
      coreSubtypeSublayer.opacity = value
    }

  /**
   * The renderer of the subtype sublayer.
   */
  private var _renderer: Renderer? = null
  /**
   * A null renderer is never cached, because the elvis operator runs again. Each read while it is
   * null queries the core sublayer again.
   */
  public override var renderer: Renderer?
    get() = _renderer
      ?: Renderer.Factory.convertToPublic(coreSubtypeSublayer.renderer)
        .also { _renderer = it }
    set(value) {
      // Caching the caller's instance before writing to the core object makes the getter return
      // that same object. Setting null clears the cache.
      _renderer = value
      coreSubtypeSublayer.renderer = value?.coreRenderer
    }

  /**
   * Specifies whether editing of the subtype sublayer's features is allowed.
   */
  public var allowsEditing: Boolean
    get() = coreSubtypeSublayer.allowsEditing
    set(value) {
      coreSubtypeSublayer.allowsEditing = value
    }

  /**
   * The subtype for the subtype sublayer.
   */
  private var _subtype: FeatureSubtype? = null
  /**
   * The non-null assertion requires the core sublayer to always have a subtype. If it is null, the
   * first read throws NullPointerException.
   */
  public val subtype: FeatureSubtype
    get() = _subtype
      ?: FeatureSubtype.Factory.convertToPublic(coreSubtypeSublayer.subtype)!!
        .also { _subtype = it }

  /**
   * Any additional unknown properties from the underlying subtype sublayer JSON description.
   */
  private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
  /**
   * Converted once and then reused, so every read returns the same map instance.
   */
  public val unknownJson: Map<String, Any?>
    get() = _unknownJson
      ?: coreSubtypeSublayer.unknownJSON.convertToPublic<String, Any?>()
        .also { _unknownJson = it }

  /**
   * Any additional properties from the underlying subtype sublayer JSON description that aren't supported by the sublayer.
   */
  private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
  public val unsupportedJson: Map<String, Any?>
    get() = _unsupportedJson
      ?: coreSubtypeSublayer.unsupportedJSON.convertToPublic<String, Any?>()
        .also { _unsupportedJson = it }

  /**
   * Returns a clone of this SubtypeSublayer.
   */
  public override fun clone(): SubtypeSublayer =
    Factory.convertToPublic(coreSubtypeSublayer.clone() as CoreSubtypeSublayer)!!

}
