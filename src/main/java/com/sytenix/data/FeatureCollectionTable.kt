package com.sytenix.data

import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElementType
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol

/**
 * A feature table that holds its features in memory and is also a [FeatureSet].
 */
public class FeatureCollectionTable internal constructor(
  internal val coreFeatureCollectionTable: CoreFeatureCollectionTable,
  addToCache: Boolean
) : FeatureTable(coreFeatureCollectionTable, false), FeatureSet by FeatureSetImpl(coreFeatureCollectionTable) {

  /**
   * Creates a feature collection table with the given fields, geometry type and spatial reference.
   *
   * @param fields the fields of the table
   * @param geometryType the geometry type of the table
   * @param spatialReference the spatial reference of the table
   * @param hasZ whether the geometries have z values
   * @param hasM whether the geometries have m values
   */
  public constructor(
    fields: Iterable<Field>,
    geometryType: GeometryType,
    spatialReference: SpatialReference? = null,
    hasZ: Boolean = false,
    hasM: Boolean = false
  ) : this(
    CoreFeatureCollectionTable(
      fields.createCoreVector(CoreElementType.FIELD),
      geometryType.coreGeometryType,
      spatialReference?.coreSpatialReference,
      hasZ,
      hasM
    ),
    true
  )

  /**
   * Creates a feature collection table from the given [featureSet].
   *
   * @param featureSet to use to initialize the feature collection table.
   */
  public constructor(featureSet: FeatureSet) : this(
    CoreFeatureCollectionTable(featureSet.coreElement),
    true
  )

  /**
   * Creates a feature collection table from geoElements and fields.
   *
   * @param geoElements to create the table with
   * @param fields to create the table with
   */
  public constructor(geoElements: Iterable<GeoElement>, fields: Iterable<Field>) : this(
    CoreFeatureCollectionTable(
      geoElements.createCoreVector(geoElements.coreElementType()),
      fields.createCoreVector(CoreElementType.FIELD)
    ),
    true
  )

  /**
   * Cached public wrapper. Null means not converted yet, so a null result from the core is
   * converted again on every read.
   */
  private var _layerInfo: ArcGISFeatureLayerInfo? = null
  /**
   * Holds the last renderer set or converted, so reads return that same instance rather than a new
   * wrapper.
   */
  private var _renderer: Renderer? = null
  /**
   * Cached spatial reference, filled on first read. A null from the core is never cached, so it is
   * fetched again each time.
   */
  private var _spatialReference: SpatialReference? = null

  /**
   * Every public constructor passes true. The factory can then map this core table back to this
   * instance instead of creating a second wrapper.
   */
  init {
    if (addToCache) {
      Factory.cache(coreFeatureCollectionTable, this)
    }
  }

  /**
   * Converted on every read; the list is not cached.
   */
  override val fields: List<Field>
    get() = coreFeatureCollectionTable.fields.convertToPublic()

  /**
   * Read from the core each time, unlike the spatial reference below.
   */
  override val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreFeatureCollectionTable.geometryType)!!

  // Converted once and then cached.
  override val spatialReference: SpatialReference?
    get() = _spatialReference
      ?: SpatialReference.Factory.convertToPublic(coreFeatureCollectionTable.spatialReference).also { _spatialReference = it }

  /**
   * The layer information for the table.
   */
  public val layerInfo: ArcGISFeatureLayerInfo?
    get() = _layerInfo
      ?: ArcGISFeatureLayerInfo.Factory.convertToPublic(coreFeatureCollectionTable.layerInfo).also { _layerInfo = it }

  /**
   * An optional [Renderer] for all features.
   */
  public var renderer: Renderer?
    get() = _renderer
      ?: Renderer.Factory.convertToPublic(coreFeatureCollectionTable.renderer).also { _renderer = it }
    set(value) {
      // Update the cache first so the getter returns the caller's instance. Setting null clears
      // it, and the next read converts from the core again.
      _renderer = value
      // The core keeps the renderer used for drawing; the cached field only serves reads.
      coreFeatureCollectionTable.renderer = value?.coreRenderer
    }

  /**
   * Returns the symbol override on the given feature.
   *
   * @param feature the feature that will use the non-default symbol on display
   * @return the symbol override on the given feature
   */
  public fun getSymbolOverride(feature: Feature): Symbol? =
    Symbol.Factory.convertToPublic(coreFeatureCollectionTable.getSymbolOverride(feature.coreFeature))

  /**
   * Sets the popup definition override for the given feature.
   *
   * @param feature the feature that will have its definition overridden
   * @param popupDefinition the assigned PopupDefinition
   */
  public fun setPopupDefinitionOverride(feature: Feature, popupDefinition: PopupDefinition?): Unit =
    coreFeatureCollectionTable.setPopupDefinitionOverride(feature.coreFeature, popupDefinition?.corePopupDefinition)

  /**
   * Sets the symbol override for the given feature.
   *
   * @param feature the feature that will use the given symbol
   * @param symbol the assigned Symbol
   */
  public fun setSymbolOverride(feature: Feature, symbol: Symbol?): Unit =
    coreFeatureCollectionTable.setSymbolOverride(feature.coreFeature, symbol?.coreSymbol)

  /**
   * Keyed by core table, so converting the same core table twice returns the cached wrapper.
   */
  public object Factory : WrapperCachingFactory<CoreFeatureCollectionTable, FeatureCollectionTable>(::FeatureCollectionTable)
}

/**
 * Boxes the table as a generic core element for calls that take any element type.
 */
internal val FeatureCollectionTable.coreElementForFeatureCollectionTable: CoreElement
  get() = CoreElement.fromFeatureCollectionTable(coreFeatureCollectionTable)
