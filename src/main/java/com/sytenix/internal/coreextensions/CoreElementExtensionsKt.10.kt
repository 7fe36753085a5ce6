package com.sytenix.internal.coreextensions

import com.sytenix.Guid
import com.sytenix.LicenseInfo
import com.sytenix.LicenseStatus
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.kml.KmlGeometry
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.kml.KmlTrack
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.ImageFrame
import com.sytenix.mapping.view.ImageOverlay
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.exportvectortiles.ItemResourceCache
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.networkanalysis.Incident
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo

// Converters from the value held by a [CoreElement] to its public counterpart, one per value type.
private fun generateOfflineMapParameterOverridesToPublic(element: CoreElement): Any? = GenerateOfflineMapParameterOverrides.Factory.convertToPublic(element.valueAsGenerateOfflineMapParameterOverrides)
/**
 * Every converter reads the one typed getter that matches its own value type and hands it to that
 * type's Factory. Swapping a getter between two lines would still compile, because each result is
 * widened to Any?, so the pairing must be kept by hand.
 */
private fun generateOfflineMapParametersToPublic(element: CoreElement): Any? = GenerateOfflineMapParameters.Factory.convertToPublic(element.valueAsGenerateOfflineMapParameters)
private fun geocodeResultToPublic(element: CoreElement): Any? = GeocodeResult.Factory.convertToPublic(element.valueAsGeocodeResult)
private fun geodatabaseToPublic(element: CoreElement): Any? = Geodatabase.Factory.convertToPublic(element.valueAsGeodatabase)
private fun geodatabaseDeltaInfoToPublic(element: CoreElement): Any? = GeodatabaseDeltaInfo.Factory.convertToPublic(element.valueAsGeodatabaseDeltaInfo)
private fun geodatabaseFeatureTableToPublic(element: CoreElement): Any? = GeodatabaseFeatureTable.Factory.convertToPublic(element.valueAsGeodatabaseFeatureTable)
private fun geographicTransformationStepToPublic(element: CoreElement): Any? = GeographicTransformationStep.Factory.convertToPublic(element.valueAsGeographicTransformationStep)
private fun geometricEffectToPublic(element: CoreElement): Any? = GeometricEffect.Factory.convertToPublic(element.valueAsGeometricEffect)
private fun geometryToPublic(element: CoreElement): Any? = Geometry.Factory.convertToPublic(element.valueAsGeometry)
private fun geometryEditorElementToPublic(element: CoreElement): Any? = GeometryEditorElement.Factory.convertToPublic(element.valueAsGeometryEditorElement)
private fun geoPackageFeatureTableToPublic(element: CoreElement): Any? = GeoPackageFeatureTable.Factory.convertToPublic(element.valueAsGeoPackageFeatureTable)
private fun geoPackageRasterToPublic(element: CoreElement): Any? = GeoPackageRaster.Factory.convertToPublic(element.valueAsGeoPackageRaster)
private fun geoprocessingFeatureSetToPublic(element: CoreElement): Any? = GeoprocessingFeatureSet.Factory.convertToPublic(element.valueAsGeoprocessingFeatureSet)
private fun geoprocessingParameterToPublic(element: CoreElement): Any? = GeoprocessingParameter.Factory.convertToPublic(element.valueAsGeoprocessingParameter)
private fun geoprocessingParameterInfoToPublic(element: CoreElement): Any? = GeoprocessingParameterInfo.Factory.convertToPublic(element.valueAsGeoprocessingParameterInfo)
private fun geoprocessingParametersToPublic(element: CoreElement): Any? = GeoprocessingParameters.Factory.convertToPublic(element.valueAsGeoprocessingParameters)
private fun geotriggerToPublic(element: CoreElement): Any? = Geotrigger.Factory.convertToPublic(element.valueAsGeotrigger)
private fun graphicToPublic(element: CoreElement): Any? = Graphic.Factory.convertToPublic(element.valueAsGraphic)
private fun graphicsOverlayToPublic(element: CoreElement): Any? = GraphicsOverlay.Factory.convertToPublic(element.valueAsGraphicsOverlay)
/**
 * The core getter spells the type as GUID while the public class is Guid. The pairing here is by
 * type, not by matching spelling.
 */
private fun guidToPublic(element: CoreElement): Any? = Guid.Factory.convertToPublic(element.valueAsGUID)
private fun horizontalVerticalTransformationStepToPublic(element: CoreElement): Any? = HorizontalVerticalTransformationStep.Factory.convertToPublic(element.valueAsHorizontalVerticalTransformationStep)
/**
 * The three IAP converters differ only in the getter and Factory used. Configuration, credential
 * and token info are separate value types, each with its own getter.
 */
private fun iapConfigurationToPublic(element: CoreElement): Any? = IapConfiguration.Factory.convertToPublic(element.valueAsIAPConfiguration)
private fun iapCredentialToPublic(element: CoreElement): Any? = IapCredential.Factory.convertToPublic(element.valueAsIAPCredential)
private fun iapTokenInfoToPublic(element: CoreElement): Any? = IapTokenInfo.Factory.convertToPublic(element.valueAsIAPTokenInfo)
private fun identifyGeometryEditorResultToPublic(element: CoreElement): Any? = IdentifyGeometryEditorResult.Factory.convertToPublic(element.valueAsIdentifyGeometryEditorResult)
private fun identifyGraphicsOverlayResultToPublic(element: CoreElement): Any? = IdentifyGraphicsOverlayResult.Factory.convertToPublic(element.valueAsIdentifyGraphicsOverlayResult)
private fun identifyLayerResultToPublic(element: CoreElement): Any? = IdentifyLayerResult.Factory.convertToPublic(element.valueAsIdentifyLayerResult)
private fun idInfoToPublic(element: CoreElement): Any? = IdInfo.Factory.convertToPublic(element.valueAsIdInfo)
/**
 * Images are the one value type here with no Factory. The core image goes through
 * bitmapDrawable, so the result is whatever that helper returns rather than a type from this
 * SDK's public model.
 */
private fun imageToPublic(element: CoreElement): Any? = element.valueAsImage.bitmapDrawable
private fun imageFrameToPublic(element: CoreElement): Any? = ImageFrame.Factory.convertToPublic(element.valueAsImageFrame)
private fun imageOverlayToPublic(element: CoreElement): Any? = ImageOverlay.Factory.convertToPublic(element.valueAsImageOverlay)
private fun incidentToPublic(element: CoreElement): Any? = Incident.Factory.convertToPublic(element.valueAsIncident)

// The integer converters read the captured element, not the one passed in.
private fun int16ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt16
/**
 * The integer converters take two CoreElement parameters, unlike the one-parameter shape used by
 * every other converter in this file, so they cannot be used where a single-argument converter is
 * expected. No public wrapper is built for integers: the value from the typed getter is returned
 * directly, boxed as Any?.
 */
private fun int32ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt32
private fun int64ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt64
private fun int8ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt8

/**
 * From here on, converters return to the one-parameter form that pairs a typed getter with the
 * Factory of the same public type.
 */
private fun itemResourceCacheToPublic(element: CoreElement): Any? = ItemResourceCache.Factory.convertToPublic(element.valueAsItemResourceCache)
private fun jobMessageToPublic(element: CoreElement): Any? = JobMessage.Factory.convertToPublic(element.valueAsJobMessage)
private fun kmlGeometryToPublic(element: CoreElement): Any? = KmlGeometry.Factory.convertToPublic(element.valueAsKMLGeometry)
private fun kmlNodeToPublic(element: CoreElement): Any? = KmlNode.Factory.convertToPublic(element.valueAsKMLNode)
private fun kmlSchemaToPublic(element: CoreElement): Any? = KmlSchema.Factory.convertToPublic(element.valueAsKMLSchema)
private fun kmlSchemaDataToPublic(element: CoreElement): Any? = KmlSchemaData.Factory.convertToPublic(element.valueAsKMLSchemaData)
private fun kmlSimpleFieldToPublic(element: CoreElement): Any? = KmlSimpleField.Factory.convertToPublic(element.valueAsKMLSimpleField)
private fun kmlTrackToPublic(element: CoreElement): Any? = KmlTrack.Factory.convertToPublic(element.valueAsKMLTrack)
private fun kmlTrackElementToPublic(element: CoreElement): Any? = KmlTrackElement.Factory.convertToPublic(element.valueAsKMLTrackElement)
private fun labelDefinitionToPublic(element: CoreElement): Any? = LabelDefinition.Factory.convertToPublic(element.valueAsLabelDefinition)
private fun labelingInfoToPublic(element: CoreElement): Any? = LabelingInfo.Factory.convertToPublic(element.valueAsLabelingInfo)
private fun labelStackSeparatorToPublic(element: CoreElement): Any? = LabelStackSeparator.Factory.convertToPublic(element.valueAsLabelStackSeparator)
private fun layerToPublic(element: CoreElement): Any? = Layer.Factory.convertToPublic(element.valueAsLayer)
private fun legendInfoToPublic(element: CoreElement): Any? = LegendInfo.Factory.convertToPublic(element.valueAsLegendInfo)
private fun levelOfDetailToPublic(element: CoreElement): Any? = LevelOfDetail.Factory.convertToPublic(element.valueAsLevelOfDetail)
private fun licenseInfoToPublic(element: CoreElement): Any? = LicenseInfo.Factory.convertToPublic(element.valueAsLicenseInfo)
private fun licenseStatusToPublic(element: CoreElement): Any? = LicenseStatus.Factory.convertToPublic(element.valueAsLicenseStatus)
private fun localFeatureEditToPublic(element: CoreElement): Any? = LocalFeatureEdit.Factory.convertToPublic(element.valueAsLocalFeatureEdit)
private fun localFeatureEditsResultToPublic(element: CoreElement): Any? = LocalFeatureEditsResult.Factory.convertToPublic(element.valueAsLocalFeatureEditsResult)
private fun locationToPublic(element: CoreElement): Any? = Location.Factory.convertToPublic(element.valueAsLocation)
private fun locatorAttributeToPublic(element: CoreElement): Any? = LocatorAttribute.Factory.convertToPublic(element.valueAsLocatorAttribute)
/**
 * The core getter is named for a map, but the public type is ArcGISMap. The result is that class,
 * not a Kotlin Map collection.
 */
private fun mapToPublic(element: CoreElement): Any? = ArcGISMap.Factory.convertToPublic(element.valueAsMap)
private fun mapServiceImageFormatToPublic(element: CoreElement): Any? = MapServiceImageFormat.Factory.convertToPublic(element.valueAsMapServiceImageFormat)
private fun nmeaSatelliteInfoToPublic(element: CoreElement): Any? = NmeaSatelliteInfo.Factory.convertToPublic(element.valueAsNMEASatelliteInfo)
/**
 * The OAuth converters come in credential and token-info pairs for application and user. Each of
 * the four uses its own getter, so a mismatch between them would not be caught by the compiler.
 */
private fun oAuthApplicationCredentialToPublic(element: CoreElement): Any? = OAuthApplicationCredential.Factory.convertToPublic(element.valueAsOAuthApplicationCredential)
private fun oAuthApplicationTokenInfoToPublic(element: CoreElement): Any? = OAuthApplicationTokenInfo.Factory.convertToPublic(element.valueAsOAuthApplicationTokenInfo)
private fun oAuthUserCredentialToPublic(element: CoreElement): Any? = OAuthUserCredential.Factory.convertToPublic(element.valueAsOAuthUserCredential)
private fun oAuthUserTokenInfoToPublic(element: CoreElement): Any? = OAuthUserTokenInfo.Factory.convertToPublic(element.valueAsOAuthUserTokenInfo)
private fun offlineCapabilityToPublic(element: CoreElement): Any? = OfflineCapability.Factory.convertToPublic(element.valueAsOfflineCapability)
private fun offlineMapCapabilitiesToPublic(element: CoreElement): Any? = OfflineMapCapabilities.Factory.convertToPublic(element.valueAsOfflineMapCapabilities)
private fun offlineMapParametersKeyToPublic(element: CoreElement): Any? = OfflineMapParametersKey.Factory.convertToPublic(element.valueAsOfflineMapParametersKey)
private fun offlineMapSyncLayerResultToPublic(element: CoreElement): Any? = OfflineMapSyncLayerResult.Factory.convertToPublic(element.valueAsOfflineMapSyncLayerResult)
private fun offlineMapSyncParametersToPublic(element: CoreElement): Any? = OfflineMapSyncParameters.Factory.convertToPublic(element.valueAsOfflineMapSyncParameters)
private fun offlineMapUpdatesInfoToPublic(element: CoreElement): Any? = OfflineMapUpdatesInfo.Factory.convertToPublic(element.valueAsOfflineMapUpdatesInfo)
private fun ogcFeatureCollectionInfoToPublic(element: CoreElement): Any? = OgcFeatureCollectionInfo.Factory.convertToPublic(element.valueAsOGCFeatureCollectionInfo)
private fun ogcFeatureCollectionTableToPublic(element: CoreElement): Any? = OgcFeatureCollectionTable.Factory.convertToPublic(element.valueAsOGCFeatureCollectionTable)
private fun orderByToPublic(element: CoreElement): Any? = OrderBy.Factory.convertToPublic(element.valueAsOrderBy)
private fun pointBarrierToPublic(element: CoreElement): Any? = PointBarrier.Factory.convertToPublic(element.valueAsPointBarrier)
private fun polygonBarrierToPublic(element: CoreElement): Any? = PolygonBarrier.Factory.convertToPublic(element.valueAsPolygonBarrier)
private fun polylineBarrierToPublic(element: CoreElement): Any? = PolylineBarrier.Factory.convertToPublic(element.valueAsPolylineBarrier)
