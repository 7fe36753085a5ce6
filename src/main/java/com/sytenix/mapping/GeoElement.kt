/*
 * Maps public GeoElement implementations onto the core layer by giving each public type a
 * CoreElementType tag and its backing CoreElement, and turns collections of elements into a
 * CoreArray or CoreVector. The collection converters pick one tag for the whole Iterable from its
 * first item. They then cast every item to that public class through toPublicClass and pass the
 * typed list and the tag to the generic createCoreArray or createCoreVector helpers. All dispatch
 * uses `is` checks in a fixed order, so the first matching branch wins. A type outside the listed
 * ones goes to ErrorReporter.throwUnsupported.
 */
package com.sytenix.mapping

import com.sytenix.data.Feature
import com.sytenix.geometry.Geometry
import com.sytenix.data.coreElementForFeature
import com.sytenix.hydrography.EncFeature
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlPlacemark
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import unnamed.ErrorReporter

/**
 * Returns the CoreElementType associated with the public GeoElement.
 */
internal fun GeoElement.coreElementType(): CoreElementType? =
  when (this) {
    is AggregateGeoElement -> CoreElementType.AGGREGATEGEOELEMENT
    is DynamicEntity -> CoreElementType.DYNAMICENTITY
    is DynamicEntityObservation -> CoreElementType.DYNAMICENTITYOBSERVATION
    is EncFeature -> CoreElementType.ENCFEATURE
    is Feature -> CoreElementType.FEATURE
    is Graphic -> CoreElementType.GRAPHIC
    is KmlNode -> CoreElementType.KMLNODE
    is RasterCell -> CoreElementType.RASTERCELL
    is WmsFeature -> CoreElementType.WMSFEATURE
    else -> ErrorReporter.throwUnsupported("Cannot convert GeoElement to CoreElementType.")
  }

/**
 * Converts an Iterable<GeoElement> implementation into a CoreArray instance.
 */
@Suppress("UNCHECKED_CAST")
internal fun Iterable<GeoElement>.createCoreArray(): CoreArray =
  when (coreElementType()) {
    // The tag comes from the first item only; for example, a list of two Graphics yields GRAPHIC
    // and each item is cast to Graphic. The argument coreElementType() is evaluated again on this
    // same Iterable, so the helper also receives GRAPHIC.
    CoreElementType.AGGREGATEGEOELEMENT -> map { it.toPublicClass<AggregateGeoElement>() }.createCoreArray(coreElementType())
    CoreElementType.DYNAMICENTITY -> map { it.toPublicClass<DynamicEntity>() }.createCoreArray(coreElementType())
    CoreElementType.DYNAMICENTITYOBSERVATION -> map { it.toPublicClass<DynamicEntityObservation>() }.createCoreArray(coreElementType())
    CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }.createCoreArray(coreElementType())
    CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }.createCoreArray(coreElementType())
    CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }.createCoreArray(coreElementType())
    CoreElementType.KMLNODE -> map { it.toPublicClass<KmlNode>() }.createCoreArray(coreElementType())
    CoreElementType.RASTERCELL -> map { it.toPublicClass<RasterCell>() }.createCoreArray(coreElementType())
    CoreElementType.WMSFEATURE -> map { it.toPublicClass<WmsFeature>() }.createCoreArray(coreElementType())
    // This branch is reached only for an empty Iterable, because the per-element coreElementType
    // returns one of the nine tags above or throws; the empty mapped list is passed with the
    // VARIANT tag.
    CoreElementType.VARIANT -> map { it as Any }.createCoreArray(coreElementType())
    else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<GeoElement> to a CoreArray.")
  }

/**
 * Converts an Iterable<GeoElement> implementation into a CoreVector instance.
 */
@Suppress("UNCHECKED_CAST")
internal fun Iterable<GeoElement>.createCoreVector(): CoreVector =
  when (coreElementType()) {
    // This mirrors createCoreArray branch for branch and differs only in the target container, so
    // a change to the supported types must be made in both when blocks and in the per-element
    // coreElementType.
    CoreElementType.AGGREGATEGEOELEMENT -> map { it.toPublicClass<AggregateGeoElement>() }.createCoreVector(coreElementType())
    CoreElementType.DYNAMICENTITY -> map { it.toPublicClass<DynamicEntity>() }.createCoreVector(coreElementType())
    CoreElementType.DYNAMICENTITYOBSERVATION -> map { it.toPublicClass<DynamicEntityObservation>() }.createCoreVector(coreElementType())
    CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }.createCoreVector(coreElementType())
    CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }.createCoreVector(coreElementType())
    CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }.createCoreVector(coreElementType())
    CoreElementType.KMLNODE -> map {  it.toPublicClass<KmlNode>() }.createCoreVector(coreElementType())
    CoreElementType.RASTERCELL -> map {  it.toPublicClass<RasterCell>() }.createCoreVector(coreElementType())
    CoreElementType.WMSFEATURE -> map {  it.toPublicClass<WmsFeature>() }.createCoreVector(coreElementType())
    // As in the array form, this branch is hit only when the Iterable is empty, so the identity
    // map just yields an empty list.
    CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
    else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<GeoElement> to a CoreVector.")
  }

/**
 * Extension that will return the CoreElement associated with the public GeoElement.
 */
internal val GeoElement.coreElement: CoreElement?
  get() = when (this) {
    is AggregateGeoElement -> coreElementForAggregateGeoElement
    is DynamicEntity -> coreElementForDynamicEntity
    is DynamicEntityObservation -> coreElementForDynamicEntityObservation
    is EncFeature -> coreElementForEncFeature
    is Feature -> coreElementForFeature
    is Graphic -> coreElementForGraphic
    is KmlNode -> coreElementForKmlNode
    is RasterCell -> coreElementForRasterCell
    is WmsFeature -> coreElementForWmsFeature
    else -> ErrorReporter.throwUnsupported("Cannot convert GeoElement to CoreElement")
  }

/**
 * Convenience function for casting a GeoElement to a specific public API class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> GeoElement.toPublicClass(): T = when {
    // Each branch returns the receiver itself, and the cast to T after the when is unchecked
    // because T is erased. No conversion takes place; the branches only decide which elements pass
    // and which go to throwUnsupported.
    this is AggregateGeoElement -> this
    this is DynamicEntity -> this
    this is DynamicEntityObservation -> this
    this is EncFeature -> this
    this is Feature -> this
    this is Graphic -> this
    this is KmlPlacemark -> this
    this is RasterCell -> this
    this is WmsFeature -> this
    else -> ErrorReporter.throwUnsupported("Cannot convert GeoElement to a public class")
  } as T

/**
 * Determines the CoreElementType of the first item in the Iterable.  If it is empty
 * then it will return CoreElementType.VARIANT.
 */
internal fun Iterable<GeoElement>.coreElementType(): CoreElementType =
  firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * An element of a map or scene with a [geometry] and [attributes]: a graphic, feature, KML
 * placemark, raster cell, WMS feature, dynamic entity or aggregate.
 */
public interface GeoElement {

  /**
   * The geometry of this element.
   */
  public val geometry: Geometry?

  /**
   * The attributes of this element, by field name.
   */
  public val attributes: Map<String, Any?>
}
