package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreChangedCallbackListener
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.jni.CoreFeatureChangeType
import com.sytenix.mapping.GeoElement
import java.io.Closeable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.sytenix.internal.jni.CoreElement

/**
 * A geographic entity with a geometry and attributes.
 */
public sealed class Feature(
  internal val coreFeature: CoreFeature,
  addToCache: Boolean
) : GeoElement, Closeable {

  override fun close() = coreFeature.close()

  private lateinit var _attributes: MutableDictionaryImpl<String, Any?>

  override val attributes: Map<String, Any?>
    get() {
      // Built once with cacheValues enabled. Later invalidation clears that cache in place, so a
      // map returned earlier stays the same instance.
      if (!::_attributes.isInitialized) {
        _attributes = coreFeature.attributes.convertToPublic()
      }
      return _attributes
    }

  /**
   * The feature's source table.
   */
  public val featureTable: FeatureTable?
    get() = FeatureTable.Factory.convertToPublic(coreFeature.featureTable)

  private var _geometry: Geometry? = null

  override var geometry: Geometry?
    get() = _geometry
      ?: Geometry.Factory.convertToPublic(coreFeature.geometry)?.also {
        _geometry = it
      }
    set(value) {
      // The public object is kept so later reads return this exact instance. Null clears the core
      // geometry as well.
      _geometry = value
      coreFeature.setGeometry(value?.coreGeometry)
    }

  /**
   * Specifies what part of the underlying object type this [Feature] represents.
   */
  internal val objectType: FeatureObjectType?
    get() = FeatureObjectType.Factory.convertToPublic(coreFeature.objectType)

  internal val isAddedToTable: Boolean by coreFeature::isAddedToTable

  /**
   * Refreshes the feature.
   *
   * @return true if the refresh succeeded
   */
  public fun refresh(): Boolean {
    return coreFeature.refresh()
  }

  // clear out the geometry and attributes whenever a change happens to either of them
  private val _geometryOrAttributesChanged = MutableSharedFlow<FeatureChangeType?>(0, 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * With DROP_OLDEST, tryEmit never fails or suspends. Replay is 0, so a late
   * collector receives only changes emitted after it starts collecting.
   */
  internal val geometryOrAttributesChanged: SharedFlow<FeatureChangeType?> = _geometryOrAttributesChanged.asSharedFlow()

  private val geometryOrAttributesChangedCallbackListener =
    CoreChangedCallbackListener { changeType ->
      when (changeType) {
        // Caches are invalidated before the emit below, so collectors that read geometry or
        // attributes see fresh values. Unrecognised change types throw.
        CoreFeatureChangeType.GEOMETRY -> _geometry = null
        CoreFeatureChangeType.ATTRIBUTES -> invalidateAttributes()
        CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY -> invalidateGeometryAndAttributes()
        else -> throw NoWhenBranchMatchedException()
      }
      _geometryOrAttributesChanged.tryEmit(FeatureChangeType.Factory.convertToPublic(changeType))
    }

  private fun invalidateAttributes() {
    if (::_attributes.isInitialized) {
      _attributes.clearCache()
    }
  }

  private fun invalidateGeometryAndAttributes() {
    _geometry = null
    invalidateAttributes()
  }

  /**
   * Runs after the property initializers above, so the listener and flow exist when the callback
   * is registered. The instance is put in Factory's cache only when addToCache is set.
   */
  init {
    if (addToCache) Factory.cache(coreFeature, this)
    // set the geometry changed callback to clear the geometry and attributes when one of them is changed
    coreFeature.setGeometryOrAttributesChangedCallback(geometryOrAttributesChangedCallbackListener)
  }

  internal object Factory : FeatureFactory()
}

/**
 * The core element wrapping this feature.
 */
public val Feature.coreElementForFeature: CoreElement
  get() = CoreElement.fromFeature(coreFeature)
