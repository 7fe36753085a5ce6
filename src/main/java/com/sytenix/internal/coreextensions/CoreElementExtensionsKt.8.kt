package com.sytenix.internal.coreextensions

import com.sytenix.Guid
import com.sytenix.analysis.Analysis
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.coreElementForIapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.coreElementForIapTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.coreElementForIdentifyGeometryEditorResult
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.coreElementForGeometryEditorElement
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter

import unnamed.ErrorReporter

// Conversions of public objects to their core elements, used by the element lambdas.
private fun geodatabaseFeatureTableToElement(o: Any): CoreElement =
    (o as GeodatabaseFeatureTable).coreElementForGeodatabaseFeatureTable

/**
 * Like every converter in this group, the unchecked cast throws ClassCastException when o is not
 * the named type. The caller must pick the converter that matches the object it holds.
 */
private fun geographicTransformationStepToElement(o: Any): CoreElement =
    (o as GeographicTransformationStep).coreElementForGeographicTransformationStep

private fun geometricEffectToElement(o: Any): CoreElement =
    (o as GeometricEffect).coreElementForGeometricEffect

/**
 * Geometry is handled through this single converter, so any object cast to Geometry here converts
 * through coreElementForGeometry.
 */
private fun geometryToElement(o: Any): CoreElement =
    (o as Geometry).coreElementForGeometry

private fun geometryEditorElementToElement(o: Any): CoreElement =
    (o as GeometryEditorElement).coreElementForGeometryEditorElement

private fun geoPackageFeatureTableToElement(o: Any): CoreElement =
    (o as GeoPackageFeatureTable).coreElementForGeoPackageFeatureTable

private fun geoPackageRasterToElement(o: Any): CoreElement =
    (o as GeoPackageRaster).coreElementForGeoPackageRaster

private fun geoprocessingFeatureSetToElement(o: Any): CoreElement =
    (o as GeoprocessingFeatureSet).coreElementForGeoprocessingFeatureSet

private fun geoprocessingParameterToElement(o: Any): CoreElement =
    (o as GeoprocessingParameter).coreElementForGeoprocessingParameter

private fun geoprocessingParameterInfoToElement(o: Any): CoreElement =
    (o as GeoprocessingParameterInfo).coreElementForGeoprocessingParameterInfo

private fun analysisToElement(o: Any): CoreElement =
    (o as Analysis).coreElementForAnalysis

private fun geoprocessingParametersToElement(o: Any): CoreElement =
    (o as GeoprocessingParameters).coreElementForGeoprocessingParameters

private fun geotriggerToElement(o: Any): CoreElement =
    (o as Geotrigger).coreElementForGeotrigger

private fun graphicToElement(o: Any): CoreElement =
    (o as Graphic).coreElementForGraphic

private fun graphicsOverlayToElement(o: Any): CoreElement =
    (o as GraphicsOverlay).coreElementForGraphicsOverlay

/**
 * Same cast rule as the others: o must be a Guid, or the cast throws before coreElementForGuid is
 * read.
 */
private fun guidToElement(o: Any): CoreElement =
    (o as Guid).coreElementForGuid

private fun horizontalVerticalTransformationStepToElement(o: Any): CoreElement =
    (o as HorizontalVerticalTransformationStep).coreElementForHorizontalVerticalTransformationStep

/**
 * The three Iap converters differ only in the type cast to. Passing a credential to the
 * configuration converter fails at the cast rather than at the core call.
 */
private fun iapConfigurationToElement(o: Any): CoreElement =
    (o as IapConfiguration).coreElementForIapConfiguration

private fun iapCredentialToElement(o: Any): CoreElement =
    (o as IapCredential).coreElementForIapCredential

private fun iapTokenInfoToElement(o: Any): CoreElement =
    (o as IapTokenInfo).coreElementForIapTokenInfo

/**
 * A null o fails the cast with NullPointerException-free semantics only if o is non-null; since
 * the parameter is Any and not Any?, null cannot be passed here at all.
 */
private fun identifyGeometryEditorResultToElement(o: Any): CoreElement =
    (o as IdentifyGeometryEditorResult).coreElementForIdentifyGeometryEditorResult

/**
 * Returns the lambda that converts an element of this element's object type to its public object.
 */
fun <E> CoreElement.toPublicLambda(): ((CoreElement) -> E?)? {
    // Copying objectType into a local lets the null check below read one value.
    val objectType = this.objectType
    return when (objectType) {
        null -> {
            // An element without an object type has no converter: the type is reported as
            // unsupported and null is returned, so callers must handle the absence of a lambda.
            ErrorReporter.reportUnsupported("conversion to $objectType from CoreElement is not supported")
            null
        }
        // Every object type goes through the one converter, which switches on the element's type.
        else -> { element -> element.convertToPublic<E>() }
    }
}

/**
 * Reads the element's value as an aggregate field and hands it to
 * AggregateField.Factory.convertToPublic. The result is typed Any? because this sits beside the
 * generic element-to-public conversions.
 */
private fun aggregateFieldToPublic(element: CoreElement): Any? =
    AggregateField.Factory.convertToPublic(element.valueAsAggregateField)
