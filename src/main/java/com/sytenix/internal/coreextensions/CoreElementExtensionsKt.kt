package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.Guid
import com.sytenix.LicenseInfo
import com.sytenix.LicenseStatus
import com.sytenix.analysis.Analysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Attachment
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Contingency
import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.ContingentValue
import com.sytenix.data.Domain
import com.sytenix.data.EditResult
import com.sytenix.data.Feature
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.data.FeatureEditResult
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTable
import com.sytenix.data.FeatureTableEditResult
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticRecord
import com.sytenix.data.StatisticsQueryParameters
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.location.BeaconInfo
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.WifiReading
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.featureforms.FormAttachment
import com.sytenix.mapping.featureforms.FormElement
import com.sytenix.mapping.featureforms.FormExpressionEvaluationError
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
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
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.ImageFrame
import com.sytenix.mapping.view.ImageOverlay
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.portal.Portal
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.DynamicEntityQueryResult
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.ItemResourceCache
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.Incident
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.utilitynetworks.UtilityAssetGroup
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityAssociation
import com.sytenix.utilitynetworks.UtilityAssociationGroupResult
import com.sytenix.utilitynetworks.UtilityAssociationResult
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityDomainNetwork
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityFunctionTraceResult
import com.sytenix.utilitynetworks.UtilityGeometryTraceResult
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityNetworkAttribute
import com.sytenix.utilitynetworks.UtilityNetworkSource
import com.sytenix.utilitynetworks.UtilityNetworkState
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.UtilityRule
import com.sytenix.utilitynetworks.UtilityTerminal
import com.sytenix.utilitynetworks.UtilityTerminalConfiguration
import com.sytenix.utilitynetworks.UtilityTerminalConfigurationPath
import com.sytenix.utilitynetworks.UtilityTerminalPath
import com.sytenix.utilitynetworks.UtilityTier
import com.sytenix.utilitynetworks.UtilityTierGroup
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceFunctionOutput
import com.sytenix.utilitynetworks.UtilityTraceResult
import com.sytenix.utilitynetworks.UtilityTraceResultType
import android.graphics.drawable.BitmapDrawable
import com.sytenix.coreElementForExtensionLicense
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.arcade.coreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.coreElementForIdInfo
import com.sytenix.arcgisservices.coreElementForLevelOfDetail
import com.sytenix.arcgisservices.coreElementForRelationshipInfo
import com.sytenix.arcgisservices.coreElementForRenderingRuleInfo
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForAttachment
import com.sytenix.data.coreElementForCodedValue
import com.sytenix.data.coreElementForCodedValueDescription
import com.sytenix.data.coreElementForContingency
import com.sytenix.data.coreElementForContingencyConstraintViolation
import com.sytenix.data.coreElementForContingentValue
import com.sytenix.data.getCoreElementForDomain
import com.sytenix.data.coreElementForEditResult
import com.sytenix.data.coreElementForFeature
import com.sytenix.data.coreElementForFeatureCollectionTable
import com.sytenix.data.coreElementForFeatureEditResult
import com.sytenix.data.coreElementForFeatureQueryResult
import com.sytenix.data.coreElementForFeatureSubtype
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.coreElementForFeatureTemplate
import com.sytenix.data.coreElementForFeatureType
import com.sytenix.data.coreElementForField
import com.sytenix.data.coreElementForFieldDescription
import com.sytenix.data.coreElementForFieldGroup
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.coreElementForGeodatabase
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.data.coreElementForLocalFeatureEdit
import com.sytenix.data.coreElementForOgcFeatureCollectionTable
import com.sytenix.data.coreElementForOrderBy
import com.sytenix.data.coreElementForQueryParameters
import com.sytenix.data.coreElementForRelatedFeatureQueryResult
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.data.coreElementForServiceGeodatabase
import com.sytenix.data.coreElementForStatisticDefinition
import com.sytenix.data.coreElementForStatisticRecord
import com.sytenix.data.coreElementForStatisticsQueryParameters
import com.sytenix.data.coreElementForStatisticsQueryResult
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.data.coreElementForTransportationNetworkDataset
import com.sytenix.data.coreElementForWfsFeatureTable
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.httpcore.authentication.coreElementForIapCredential
import com.sytenix.httpcore.authentication.coreElementForIapTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthUserTokenInfo
import com.sytenix.httpcore.authentication.coreElementForTokenCredential
import com.sytenix.httpcore.authentication.getCoreElementForTokenInfo
import com.sytenix.hydrography.coreElementForEncDataset
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.location.coreElementForBeaconInfo
import com.sytenix.location.coreElementForLocation
import com.sytenix.location.coreElementForNmeaSatelliteInfo
import com.sytenix.location.coreElementForWifiReading
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.mapping.coreElementForArcGISScene
import com.sytenix.mapping.coreElementForBasemapStyleInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.coreElementForBookmark
import com.sytenix.mapping.coreElementForClientResponse
import com.sytenix.mapping.coreElementForElevationSource
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.coreElementForRequestAttachment
import com.sytenix.mapping.coreElementForWorldview
import com.sytenix.mapping.floor.coreElementForFloorFacility
import com.sytenix.mapping.floor.coreElementForFloorLevel
import com.sytenix.mapping.floor.coreElementForFloorSite
import com.sytenix.mapping.kml.coreElementForKmlGeometry
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.kml.coreElementForKmlSchema
import com.sytenix.mapping.kml.coreElementForKmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSimpleField
import com.sytenix.mapping.kml.coreElementForKmlTrack
import com.sytenix.mapping.kml.coreElementForKmlTrackElement
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.coreElementForLabelingInfo
import com.sytenix.mapping.layers.coreElementForAnnotationSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForDisplayFilter
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForLegendInfo
import com.sytenix.mapping.layers.coreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.layers.getCoreElementForTileCache
import com.sytenix.mapping.layers.coreElementForWfsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.layers.coreElementForWmsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsSublayer
import com.sytenix.mapping.layers.coreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.coreElementForVectorTileCache
import com.sytenix.mapping.popup.coreElementForPopup
import com.sytenix.mapping.popup.coreElementForPopupAttachment
import com.sytenix.mapping.popup.getCoreElementForPopupElement
import com.sytenix.mapping.popup.coreElementForPopupExpression
import com.sytenix.mapping.popup.coreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupField
import com.sytenix.mapping.popup.coreElementForPopupMedia
import com.sytenix.mapping.popup.coreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.coreElementForAggregateField
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDistanceSymbolRange
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForSymbolLayer
import com.sytenix.mapping.symbology.coreElementForSymbolStyle
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.mapping.symbology.coreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.coreElementForAnalysisOverlay
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.coreElementForIdentifyGeometryEditorResult
import com.sytenix.mapping.view.coreElementForIdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.coreElementForIdentifyLayerResult
import com.sytenix.mapping.view.coreElementForImageFrame
import com.sytenix.mapping.view.coreElementForImageOverlay
import com.sytenix.mapping.view.geometryeditor.coreElementForGeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapRules
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapSourceSettings
import com.sytenix.navigation.coreElementForTrackingStatus
import com.sytenix.portal.coreElementForPortal
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntityQueryResult
import com.sytenix.tasks.Job
import com.sytenix.tasks.coreElementForJob
import com.sytenix.tasks.coreElementForJobMessage
import com.sytenix.tasks.exportvectortiles.coreElementForExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.coreElementForItemResourceCache
import com.sytenix.tasks.geocode.coreElementForGeocodeResult
import com.sytenix.tasks.geocode.coreElementForLocatorAttribute
import com.sytenix.tasks.geocode.coreElementForSuggestResult
import com.sytenix.tasks.geodatabase.coreElementForGenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.coreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerResult
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter
import com.sytenix.tasks.networkanalysis.coreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityResult
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForDirectionEvent
import com.sytenix.tasks.networkanalysis.coreElementForDirectionManeuver
import com.sytenix.tasks.networkanalysis.coreElementForDirectionMessage
import com.sytenix.tasks.networkanalysis.coreElementForFacility
import com.sytenix.tasks.networkanalysis.coreElementForIncident
import com.sytenix.tasks.networkanalysis.coreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.coreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.coreElementForRoute
import com.sytenix.tasks.networkanalysis.coreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.coreElementForRouteResult
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaParameters
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.coreElementForStop
import com.sytenix.tasks.networkanalysis.coreElementForTravelMode
import com.sytenix.tasks.offlinemaptask.coreElementForDownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.coreElementForPreplannedMapArea
import com.sytenix.tasks.tilecache.coreElementForEstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.coreElementForExportTileCacheParameters
import com.sytenix.utilitynetworks.coreElementForUtilityAssetType
import com.sytenix.utilitynetworks.coreElementForUtilityAssociation
import com.sytenix.utilitynetworks.coreElementForUtilityAssociationsFilter
import com.sytenix.utilitynetworks.coreElementForUtilityCategory
import com.sytenix.utilitynetworks.coreElementForUtilityElement
import com.sytenix.utilitynetworks.coreElementForUtilityNetwork
import com.sytenix.utilitynetworks.coreElementForUtilityPropagator
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunctionBarrier
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import unnamed.ErrorReporter

/**
 * Converts an element's value to the public representation. The returned value is one of:
 *   - Primitive types: Boolean, Byte, Short, Int, Long, Float, Double, String.
 *     Unsigned values are widened to the next larger signed type.
 *   - Java time classes: LocalDate, LocalTime, Instant, OffsetDateTime
 *   - An Android BitmapDrawable for images
 *   - A List for arrays and a dictionary for dictionaries
 *   - The public object created by the matching Factory
 * Unsupported object types are reported through [ErrorReporter.throwUnsupported].
 * */
@Suppress("CyclomaticComplexMethod")
internal fun <E> CoreElement.convertToPublic(): E? = when(objectType) {
    // The branches return unrelated types, so the when's value is Any? and the trailing let casts
    // it to E?. E is erased at run time, so that cast is unchecked: asking for the wrong E does
    // not fail here but with a ClassCastException where the caller first uses the value as E.
    // Primitive branches come back boxed, e.g. an INT32 element arrives as an Integer, so reading
    // it with E = Long compiles but throws at the caller.
    CoreElementType.BOOL -> valueAsBool
    CoreElementType.FLOAT32 -> valueAsFloat32
    CoreElementType.FLOAT64 -> valueAsFloat64
    CoreElementType.INT16 -> valueAsInt16
    CoreElementType.INT32 -> valueAsInt32
    CoreElementType.INT64 -> valueAsInt64
    // Every object branch follows one pattern: read the core value through the valueAs accessor
    // for that tag, then pass it to the matching public type's Factory.convertToPublic. This
    // function only picks the factory. What each public object holds is decided by that Factory.
    CoreElementType.AGGREGATEFIELD -> AggregateField.Factory.convertToPublic(
        valueAsAggregateField
    )
    CoreElementType.AGGREGATEGEOELEMENT -> AggregateGeoElement.Factory.convertToPublic(
        valueAsAggregateGeoElement
    )
    CoreElementType.AGGREGATIONFEATUREREDUCTION -> AggregationFeatureReduction.Factory.convertToPublic(
        valueAsAggregationFeatureReduction
    )
    CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
    CoreElementType.ANALYSISOVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
    CoreElementType.ANNOTATIONSUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
    CoreElementType.ARCADEEVALUATIONRESULT -> ArcadeEvaluationResult.Factory.convertToPublic(
        valueAsArcadeEvaluationResult
    )
    // The Factory is chosen by the element's tag, never by the run-time class of the core object.
    // Narrower tags such as TOKEN_CREDENTIAL, IAP_CREDENTIAL and the OAuth credential tags have
    // their own branches. An element tagged with this broader tag always goes through
    // ArcGISCredential.Factory.
    CoreElementType.ARCGISCREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
    CoreElementType.ARCGISFEATURETABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
    CoreElementType.ARCGISSUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
    CoreElementType.ARCGISTOKENINFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
    CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
    CoreElementType.ATTRIBUTEPARAMETERVALUE -> AttributeParameterValue.Factory.convertToPublic(
        valueAsAttributeParameterValue
    )
    CoreElementType.BASEMAPSTYLEINFO -> BasemapStyleInfo.Factory.convertToPublic(valueAsBasemapStyleInfo)
    CoreElementType.BASEMAPSTYLELANGUAGEINFO -> BasemapStyleLanguageInfo.Factory.convertToPublic(
        valueAsBasemapStyleLanguageInfo
    )
    CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> BasemapStyleLanguageStrategy.Factory.convertToPublic(
        valueAsBasemapStyleLanguageStrategy
    )
    CoreElementType.BEACONINFO -> BeaconInfo.Factory.convertToPublic(valueAsBeaconInfo)
    CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
    CoreElementType.CLASSBREAK -> ClassBreak.Factory.convertToPublic(valueAsClassBreak)
    CoreElementType.CLIENTRESPONSE -> ClientResponse.Factory.convertToPublic(valueAsClientResponse)
    CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
    CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
    CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
    CoreElementType.CODEDVALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
    CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescription.Factory.convertToPublic(
        valueAsCodedValueDescription
    )
    CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
    CoreElementType.CONTINGENCY -> Contingency.Factory.convertToPublic(valueAsContingency)
    CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolation.Factory.convertToPublic(
        valueAsContingencyConstraintViolation
    )
    CoreElementType.CONTINGENTVALUE -> ContingentValue.Factory.convertToPublic(valueAsContingentValue)
    CoreElementType.COSTATTRIBUTE -> CostAttribute.Factory.convertToPublic(valueAsCostAttribute)
    // Date and time values are read from a property on the core value instead of going through a
    // Factory, so no public wrapper object is created. DATE_TIME gives the instant property, which
    // carries no offset. TIMESTAMP_OFFSET further down is the branch that keeps the offset.
    CoreElementType.DATEONLY -> valueAsDateOnly.localDate
    CoreElementType.DATETIME -> valueAsDateTime.instant
    CoreElementType.DATUMTRANSFORMATION -> DatumTransformation.Factory.convertToPublic(
        valueAsDatumTransformation
    )
    CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfiguration.Factory.convertToPublic(
        valueAsDictionarySymbolStyleConfiguration
    )
    CoreElementType.DIRECTIONEVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
    CoreElementType.DIRECTIONMANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
    CoreElementType.DIRECTIONMESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
    CoreElementType.DISPLAYFILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
    CoreElementType.DISTANCESYMBOLRANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
    CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
    CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
        valueAsDownloadPreplannedOfflineMapParameters
    )
    CoreElementType.DYNAMICENTITY -> DynamicEntity.Factory.convertToPublic(valueAsDynamicEntity)
    CoreElementType.DYNAMICENTITYOBSERVATION -> DynamicEntityObservation.Factory.convertToPublic(
        valueAsDynamicEntityObservation
    )
    CoreElementType.DYNAMICENTITYQUERYRESULT -> DynamicEntityQueryResult.Factory.convertToPublic(
        valueAsDynamicEntityQueryResult
    )
    CoreElementType.EDITRESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
    CoreElementType.ELEVATIONSOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
    // The accessor names keep the core spelling of acronyms, such as valueAsENCDataset,
    // valueAsKMLNode, valueAsWMSSublayer and valueAsIAPCredential. The public types use Enc, Kml,
    // Wms and Iap, so a new branch has to pair the two spellings by hand.
    CoreElementType.ENCDATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
    CoreElementType.ENCFEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
    CoreElementType.ESTIMATETILECACHESIZERESULT -> EstimateTileCacheSizeResult.Factory.convertToPublic(
        valueAsEstimateTileCacheSizeResult
    )
    CoreElementType.EXPORTTILECACHEPARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(
        valueAsExportTileCacheParameters
    )
    CoreElementType.EXPORTVECTORTILESPARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(
        valueAsExportVectorTilesParameters
    )
    CoreElementType.EXTENSIONLICENSE -> ExtensionLicense.Factory.convertToPublic(valueAsExtensionLicense)
    CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
    // FEATURE and ARCGIS_FEATURE are separate tags with separate factories. Which public type the
    // caller gets depends only on the tag, so E must match the tag, not the kind of feature
    // expected.
    CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
    CoreElementType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(
        valueAsFeatureCollectionTable
    )
    CoreElementType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
    CoreElementType.FEATUREQUERYRESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
    CoreElementType.FEATURESUBTYPE -> FeatureSubtype.Factory.convertToPublic(valueAsFeatureSubtype)
    // FEATURE_TABLE routes through the base FeatureTable.Factory. Tags such as
    // ARCGIS_FEATURE_TABLE, SERVICE_FEATURE_TABLE, GEODATABASE_FEATURE_TABLE and WFS_FEATURE_TABLE
    // each have their own branch and factory.
    CoreElementType.FEATURETABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
    CoreElementType.FEATURETEMPLATE -> FeatureTemplate.Factory.convertToPublic(valueAsFeatureTemplate)
    CoreElementType.FEATURETYPE -> FeatureType.Factory.convertToPublic(valueAsFeatureType)
    CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
    CoreElementType.FIELDDESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
    CoreElementType.FIELDGROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
    CoreElementType.FLOORFACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
    CoreElementType.FLOORLEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
    CoreElementType.FLOORSITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
    CoreElementType.GENERATEGEODATABASEPARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(
        valueAsGenerateGeodatabaseParameters
    )
    CoreElementType.GENERATELAYEROPTION -> GenerateLayerOption.Factory.convertToPublic(
        valueAsGenerateLayerOption
    )
    CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameterOverrides
    )
    CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameters
    )
    CoreElementType.GEOCODERESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
    CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
    CoreElementType.GEODATABASEDELTAINFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(
        valueAsGeodatabaseDeltaInfo
    )
    CoreElementType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(
        valueAsGeodatabaseFeatureTable
    )
    CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> GeographicTransformationStep.Factory.convertToPublic(
        valueAsGeographicTransformationStep
    )
    CoreElementType.GEOMETRICEFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
    CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
    CoreElementType.GEOMETRYEDITORELEMENT -> GeometryEditorElement.Factory.convertToPublic(
        valueAsGeometryEditorElement
    )
    CoreElementType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(
        valueAsGeoPackageFeatureTable
    )
    CoreElementType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
    CoreElementType.GEOPROCESSINGFEATURESET -> GeoprocessingFeatureSet.Factory.convertToPublic(
        valueAsGeoprocessingFeatureSet
    )
    CoreElementType.GEOPROCESSINGPARAMETER -> GeoprocessingParameter.Factory.convertToPublic(
        valueAsGeoprocessingParameter
    )
    CoreElementType.GEOPROCESSINGPARAMETERINFO -> GeoprocessingParameterInfo.Factory.convertToPublic(
        valueAsGeoprocessingParameterInfo
    )
    CoreElementType.GEOPROCESSINGPARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(
        valueAsGeoprocessingParameters
    )
    CoreElementType.GEOTRIGGER -> Geotrigger.Factory.convertToPublic(valueAsGeotrigger)
    CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
    CoreElementType.GRAPHICSOVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
    // The accessor is valueAsGUID while the public type is Guid, the same acronym mismatch as the
    // other branches.
    CoreElementType.GUID -> Guid.Factory.convertToPublic(valueAsGUID)
    CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(
        valueAsHorizontalVerticalTransformationStep
    )
    CoreElementType.IAPCONFIGURATION -> IapConfiguration.Factory.convertToPublic(valueAsIAPConfiguration)
    CoreElementType.IAPCREDENTIAL -> IapCredential.Factory.convertToPublic(valueAsIAPCredential)
    CoreElementType.IAPTOKENINFO -> IapTokenInfo.Factory.convertToPublic(valueAsIAPTokenInfo)
    CoreElementType.IDENTIFYGEOMETRYEDITORRESULT -> IdentifyGeometryEditorResult.Factory.convertToPublic(
        valueAsIdentifyGeometryEditorResult
    )
    CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(
        valueAsIdentifyGraphicsOverlayResult
    )
    CoreElementType.IDENTIFYLAYERRESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
    CoreElementType.IDINFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
    // Images are not wrapped by a Factory. The drawable read from the core image is returned
    // directly.
    CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
    CoreElementType.IMAGEFRAME -> ImageFrame.Factory.convertToPublic(valueAsImageFrame)
    CoreElementType.IMAGEOVERLAY -> ImageOverlay.Factory.convertToPublic(valueAsImageOverlay)
    CoreElementType.INCIDENT -> Incident.Factory.convertToPublic(valueAsIncident)
    CoreElementType.ITEMRESOURCECACHE -> ItemResourceCache.Factory.convertToPublic(valueAsItemResourceCache)
    CoreElementType.JOBMESSAGE -> JobMessage.Factory.convertToPublic(valueAsJobMessage)
    CoreElementType.KMLGEOMETRY -> KmlGeometry.Factory.convertToPublic(valueAsKMLGeometry)
    CoreElementType.KMLNODE -> KmlNode.Factory.convertToPublic(valueAsKMLNode)
    CoreElementType.KMLSCHEMA -> KmlSchema.Factory.convertToPublic(valueAsKMLSchema)
    CoreElementType.KMLSCHEMADATA -> KmlSchemaData.Factory.convertToPublic(valueAsKMLSchemaData)
    CoreElementType.KMLSIMPLEFIELD -> KmlSimpleField.Factory.convertToPublic(valueAsKMLSimpleField)
    CoreElementType.KMLTRACK -> KmlTrack.Factory.convertToPublic(valueAsKMLTrack)
    CoreElementType.KMLTRACKELEMENT -> KmlTrackElement.Factory.convertToPublic(valueAsKMLTrackElement)
    CoreElementType.LABELDEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
    CoreElementType.LABELINGINFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
    CoreElementType.LABELSTACKSEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
    CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
    CoreElementType.LEGENDINFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
    CoreElementType.LEVELOFDETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
    CoreElementType.LICENSEINFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
    CoreElementType.LOCALFEATUREEDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
    CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
    CoreElementType.LOCATORATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
    // The tag and accessor say MAP, but the public type is ArcGISMap. SCENE and ArcGISScene below
    // follow the same pattern.
    CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
    CoreElementType.MAPSERVICEIMAGEFORMAT -> MapServiceImageFormat.Factory.convertToPublic(
        valueAsMapServiceImageFormat
    )
    CoreElementType.NMEASATELLITEINFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
    CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(
        valueAsOAuthApplicationCredential
    )
    CoreElementType.OAUTHAPPLICATIONTOKENINFO -> OAuthApplicationTokenInfo.Factory.convertToPublic(
        valueAsOAuthApplicationTokenInfo
    )
    CoreElementType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
    CoreElementType.OAUTHUSERTOKENINFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
    CoreElementType.OFFLINECAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
    CoreElementType.OFFLINEMAPCAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(
        valueAsOfflineMapCapabilities
    )
    CoreElementType.OFFLINEMAPPARAMETERSKEY -> OfflineMapParametersKey.Factory.convertToPublic(
        valueAsOfflineMapParametersKey
    )
    CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(
        valueAsOfflineMapSyncLayerResult
    )
    CoreElementType.OFFLINEMAPSYNCPARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(
        valueAsOfflineMapSyncParameters
    )
    CoreElementType.OFFLINEMAPUPDATESINFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(
        valueAsOfflineMapUpdatesInfo
    )
    CoreElementType.OGCFEATURECOLLECTIONINFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(
        valueAsOGCFeatureCollectionInfo
    )
    CoreElementType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(
        valueAsOGCFeatureCollectionTable
    )
    CoreElementType.ORDERBY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
    CoreElementType.POINTBARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
    CoreElementType.POLYGONBARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
    CoreElementType.POLYLINEBARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
    CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
    CoreElementType.POPUPATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
    CoreElementType.POPUPELEMENT -> PopupElement.Factory.convertToPublic(valueAsPopupElement)
    CoreElementType.POPUPEXPRESSION -> PopupExpression.Factory.convertToPublic(valueAsPopupExpression)
    CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluation.Factory.convertToPublic(
        valueAsPopupExpressionEvaluation
    )
    CoreElementType.POPUPFIELD -> PopupField.Factory.convertToPublic(valueAsPopupField)
    CoreElementType.POPUPMEDIA -> PopupMedia.Factory.convertToPublic(valueAsPopupMedia)
    CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrder.Factory.convertToPublic(
        valueAsPopupRelatedFeaturesSortOrder
    )
    CoreElementType.PORTAL -> Portal.Factory.convertToPublic(valueAsPortal)
    CoreElementType.PORTALITEM -> PortalItem.Factory.convertToPublic(valueAsPortalItem)
    CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)
    CoreElementType.QUERYPARAMETERS -> QueryParameters.Factory.convertToPublic(valueAsQueryParameters)
    CoreElementType.RASTERCELL -> RasterCell.Factory.convertToPublic(valueAsRasterCell)
    CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResult.Factory.convertToPublic(
        valueAsRelatedFeatureQueryResult
    )
    CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolation.Factory.convertToPublic(
        valueAsRelationshipConstraintViolation
    )
    CoreElementType.RELATIONSHIPINFO -> RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)
    CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)
    CoreElementType.REQUESTATTACHMENT -> RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)
    CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)
    CoreElementType.ROUTE -> Route.Factory.convertToPublic(valueAsRoute)
    CoreElementType.ROUTEPARAMETERS -> RouteParameters.Factory.convertToPublic(valueAsRouteParameters)
    CoreElementType.ROUTERESULT -> RouteResult.Factory.convertToPublic(valueAsRouteResult)
    CoreElementType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(
        valueAsScaleRangeDisplayFilter
    )
    CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
    CoreElementType.SERVICEAREAFACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
    CoreElementType.SERVICEAREAPARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(
        valueAsServiceAreaParameters
    )
    CoreElementType.SERVICEAREAPOLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
    CoreElementType.SERVICEAREAPOLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
    CoreElementType.SERVICEAREARESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
    CoreElementType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
    CoreElementType.SNAPRULES -> SnapRules.Factory.convertToPublic(valueAsSnapRules)
    CoreElementType.SNAPSOURCESETTINGS -> SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)
    CoreElementType.SPATIALREFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
    CoreElementType.STATISTICDEFINITION -> StatisticDefinition.Factory.convertToPublic(
        valueAsStatisticDefinition
    )
    CoreElementType.STATISTICRECORD -> StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)
    CoreElementType.STATISTICSQUERYPARAMETERS -> StatisticsQueryParameters.Factory.convertToPublic(
        valueAsStatisticsQueryParameters
    )
    CoreElementType.STATISTICSQUERYRESULT -> StatisticsQueryResult.Factory.convertToPublic(
        valueAsStatisticsQueryResult
    )
    CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
    // Strings are returned as read, with no copying or conversion in this function.
    CoreElementType.STRING -> valueAsString
    CoreElementType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
    CoreElementType.SUBTYPESUBTABLE -> SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)
    CoreElementType.SUGGESTRESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
    CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
    CoreElementType.SYMBOLLAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
    CoreElementType.SYMBOLSTYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
    CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(
        valueAsSymbolStyleSearchParameters
    )
    CoreElementType.SYMBOLSTYLESEARCHRESULT -> SymbolStyleSearchResult.Factory.convertToPublic(
        valueAsSymbolStyleSearchResult
    )
    CoreElementType.SYNCGEODATABASEPARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(
        valueAsSyncGeodatabaseParameters
    )
    CoreElementType.SYNCLAYEROPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
    CoreElementType.SYNCLAYERRESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
    CoreElementType.TILECACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
    CoreElementType.TILEIMAGEFORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
    CoreElementType.TIMEONLY -> valueAsTimeOnly.localTime
    // Unlike DATE_TIME, this keeps the offset, so the same moment can come back as an
    // OffsetDateTime or an Instant depending only on the element's tag.
    CoreElementType.TIMESTAMPOFFSET -> valueAsTimestampOffset.offsetDateTime
    CoreElementType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
    CoreElementType.TOKENINFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
    CoreElementType.TRACKINGSTATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
    CoreElementType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset.Factory.convertToPublic(
        valueAsTransportationNetworkDataset
    )
    CoreElementType.TRAVELMODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
    CoreElementType.UNIQUEVALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
    CoreElementType.UTILITYASSETTYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
    CoreElementType.UTILITYASSOCIATION -> UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)
    CoreElementType.UTILITYASSOCIATIONSFILTER -> UtilityAssociationsFilter.Factory.convertToPublic(
        valueAsUtilityAssociationsFilter
    )
    CoreElementType.UTILITYCATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
    CoreElementType.UTILITYELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
    CoreElementType.UTILITYNETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
    CoreElementType.UTILITYPROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
    CoreElementType.UTILITYTRACEFUNCTION -> UtilityTraceFunction.Factory.convertToPublic(
        valueAsUtilityTraceFunction
    )
    CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> UtilityTraceFunctionBarrier.Factory.convertToPublic(
        valueAsUtilityTraceFunctionBarrier
    )
    CoreElementType.UTILITYTRACERESULTTYPE -> UtilityTraceResultType.Factory.convertToPublic(
        valueAsUtilityTraceResultType
    )
    CoreElementType.VECTORMARKERSYMBOLELEMENT -> VectorMarkerSymbolElement.Factory.convertToPublic(
        valueAsVectorMarkerSymbolElement
    )
    CoreElementType.VECTORTILECACHE -> VectorTileCache.Factory.convertToPublic(valueAsVectorTileCache)
    CoreElementType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(valueAsWFSFeatureTable)
    CoreElementType.WFSLAYERINFO -> WfsLayerInfo.Factory.convertToPublic(valueAsWFSLayerInfo)
    CoreElementType.WIFIREADING -> WifiReading.Factory.convertToPublic(valueAsWifiReading)
    CoreElementType.WMSFEATURE -> WmsFeature.Factory.convertToPublic(valueAsWMSFeature)
    CoreElementType.WMSLAYERINFO -> WmsLayerInfo.Factory.convertToPublic(valueAsWMSLayerInfo)
    CoreElementType.WMSSUBLAYER -> WmsSublayer.Factory.convertToPublic(valueAsWMSSublayer)
    CoreElementType.WMTSLAYERINFO -> WmtsLayerInfo.Factory.convertToPublic(valueAsWMTSLayerInfo)
    CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrix.Factory.convertToPublic(valueAsWMTSTileMatrix)
    CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSet.Factory.convertToPublic(valueAsWMTSTileMatrixSet)
    CoreElementType.WORLDVIEW -> Worldview.Factory.convertToPublic(valueAsWorldview)
    // Arrays and dictionaries are handed to other convertToPublic extensions on the collection
    // values rather than to a Factory. The type argument fixes only the static result type,
    // List<*> here, and says nothing about the element types inside.
    CoreElementType.ARRAY -> valueAsArray.convertToPublic<Any?>()
    // No other Error is imported, so this is kotlin.Error, which is java.lang.Error. The converted
    // error is returned as an ordinary value, not thrown, so callers must check for it like any
    // other result.
    CoreElementType.ERROR -> valueAsError.convertToPublic()
    // Jobs go through the Factory on JobImpl rather than on a public interface type, unlike the
    // other object tags.
    CoreElementType.JOB -> JobImpl.Factory.convertToPublic(valueAsJob)
    CoreElementType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(valueAsArcGISFeature)
    CoreElementType.CHARTIMAGE -> ChartImage.Factory.convertToPublic(valueAsChartImage)
    CoreElementType.FEATURETABLEEDITRESULT -> FeatureTableEditResult.Factory.convertToPublic(
        valueAsFeatureTableEditResult
    )
    CoreElementType.FORMATTACHMENT -> FormAttachment.Factory.convertToPublic(valueAsFormAttachment)
    CoreElementType.FORMELEMENT -> FormElement.Factory.convertToPublic(valueAsFormElement)
    CoreElementType.FORMEXPRESSIONEVALUATIONERROR -> FormExpressionEvaluationError.Factory.convertToPublic(
        valueAsFormExpressionEvaluationError
    )
    // INT8 sits among later entries rather than beside the other integers. Branch order has no
    // effect here, because each enum constant can match only its own branch.
    CoreElementType.INT8 -> valueAsInt8
    CoreElementType.LICENSESTATUS -> LicenseStatus.Factory.convertToPublic(valueAsLicenseStatus)
    CoreElementType.LOCALFEATUREEDITSRESULT -> LocalFeatureEditsResult.Factory.convertToPublic(
        valueAsLocalFeatureEditsResult
    )
    CoreElementType.SERVICEVERSIONINFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
    // The unsigned branches do no widening or conversion themselves. The caller receives exactly
    // the type that valueAsUInt16, valueAsUInt32, valueAsUInt64 or valueAsUInt8 returns. E must
    // match that type, not the type used for the signed tag of the same width.
    CoreElementType.UINT16 -> valueAsUInt16
    CoreElementType.UINT32 -> valueAsUInt32
    CoreElementType.UINT64 -> valueAsUInt64
    CoreElementType.UINT8 -> valueAsUInt8
    CoreElementType.UTILITYASSETGROUP -> UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)
    CoreElementType.UTILITYASSOCIATIONGROUPRESULT -> UtilityAssociationGroupResult.Factory.convertToPublic(
        valueAsUtilityAssociationGroupResult
    )
    CoreElementType.UTILITYASSOCIATIONRESULT -> UtilityAssociationResult.Factory.convertToPublic(
        valueAsUtilityAssociationResult
    )
    CoreElementType.UTILITYASSOCIATIONSFILTERRESULT -> UtilityAssociationsFilterResult.Factory.convertToPublic(
        valueAsUtilityAssociationsFilterResult
    )
    CoreElementType.UTILITYDOMAINNETWORK -> UtilityDomainNetwork.Factory.convertToPublic(
        valueAsUtilityDomainNetwork
    )
    CoreElementType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(
        valueAsUtilityFunctionTraceResult
    )
    CoreElementType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(
        valueAsUtilityGeometryTraceResult
    )
    CoreElementType.UTILITYNAMEDTRACECONFIGURATION -> UtilityNamedTraceConfiguration.Factory.convertToPublic(
        valueAsUtilityNamedTraceConfiguration
    )
    CoreElementType.UTILITYNETWORKATTRIBUTE -> UtilityNetworkAttribute.Factory.convertToPublic(
        valueAsUtilityNetworkAttribute
    )
    CoreElementType.UTILITYNETWORKSOURCE -> UtilityNetworkSource.Factory.convertToPublic(
        valueAsUtilityNetworkSource
    )
    CoreElementType.UTILITYNETWORKSTATE -> UtilityNetworkState.Factory.convertToPublic(
        valueAsUtilityNetworkState
    )
    CoreElementType.UTILITYRULE -> UtilityRule.Factory.convertToPublic(valueAsUtilityRule)
    CoreElementType.UTILITYTERMINAL -> UtilityTerminal.Factory.convertToPublic(valueAsUtilityTerminal)
    CoreElementType.UTILITYTERMINALCONFIGURATION -> UtilityTerminalConfiguration.Factory.convertToPublic(
        valueAsUtilityTerminalConfiguration
    )
    CoreElementType.UTILITYTERMINALCONFIGURATIONPATH -> UtilityTerminalConfigurationPath.Factory.convertToPublic(
        valueAsUtilityTerminalConfigurationPath
    )
    CoreElementType.UTILITYTERMINALPATH -> UtilityTerminalPath.Factory.convertToPublic(valueAsUtilityTerminalPath)
    CoreElementType.UTILITYTIER -> UtilityTier.Factory.convertToPublic(valueAsUtilityTier)
    CoreElementType.UTILITYTIERGROUP -> UtilityTierGroup.Factory.convertToPublic(valueAsUtilityTierGroup)
    CoreElementType.UTILITYTRACEFUNCTIONOUTPUT -> UtilityTraceFunctionOutput.Factory.convertToPublic(
        valueAsUtilityTraceFunctionOutput
    )
    CoreElementType.UTILITYTRACERESULT -> UtilityTraceResult.Factory.convertToPublic(valueAsUtilityTraceResult)
    // Keys and values are both typed Any?, so nothing here constrains them. A caller that needs
    // specific key or value types has to cast the entries itself, and with erasure a wrong cast
    // only fails when an entry is used.
    CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any?, Any?>()
    // UNKNOWN is an expected tag and quietly yields null with no report, unlike the else branch
    // below.
    CoreElementType.UNKNOWN -> null
    else -> {
        // Any objectType without its own branch lands here, so a tag missing from this when is
        // reported at run time rather than failing to build.
        ErrorReporter.throwUnsupported("conversion to $objectType from CoreElement is not supported")
    }
}.let { it as E? }

/**
 * Converts a supported value to a [CoreElement]. A null value becomes an empty [CoreElement];
 * more specific types are checked before their supertypes.
 */
val Any?.coreElement: CoreElement
    get() = when (this) {
        // In every branch `this` is smart-cast to the type just tested, so the identical-looking
        // `coreElement` call binds to a different overload for Boolean, Float, Double, Short,
        // Int, Long, Iterable and Map. The `coreElementForX` properties are likewise resolved
        // against the cast type. Merging two branches, as in `is Int, is Long ->`, drops the smart
        // cast, so the call would bind to a different overload or fail to compile.
        null -> CoreElement()
        is Boolean -> coreElement
        is Float -> coreElement
        is Double -> coreElement
        is Short -> coreElement
        is Int -> coreElement
        is Long -> coreElement
        is Iterable<*> -> coreElement
        is Map<*, *> -> coreElement
        is AggregateField -> coreElementForAggregateField
        is AggregateGeoElement -> coreElementForAggregateGeoElement
        is Analysis -> coreElementForAnalysis
        is AnalysisOverlay -> coreElementForAnalysisOverlay
        is AnnotationSublayer -> coreElementForAnnotationSublayer
        is IapCredential -> coreElementForIapCredential
        is OAuthApplicationCredential -> coreElementForOAuthApplicationCredential
        is OAuthUserCredential -> coreElementForOAuthUserCredential
        is TokenCredential -> coreElementForTokenCredential
        is ArcGISCredential -> coreElementForArcGISCredential
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is ArcGISSublayer -> coreElementForArcGISSublayer
        is ArcGISTokenInfo -> coreElementForArcGISTokenInfo
        is ArcadeEvaluationResult -> coreElementForArcadeEvaluationResult
        is Attachment -> coreElementForAttachment
        is AttributeParameterValue -> coreElementForAttributeParameterValue
        is BasemapStyleInfo -> coreElementForBasemapStyleInfo
        is BasemapStyleLanguageInfo -> coreElementForBasemapStyleLanguageInfo
        is BeaconInfo -> coreElementForBeaconInfo
        is BitmapDrawable -> coreElementForBitmapDrawable
        is Bookmark -> coreElementForBookmark
        is ClassBreak -> coreElementForClassBreak
        is ClientResponse -> coreElementForClientResponse
        is ClosestFacilityParameters -> coreElementForClosestFacilityParameters
        is ClosestFacilityResult -> coreElementForClosestFacilityResult
        is ClosestFacilityRoute -> coreElementForClosestFacilityRoute
        is CodedValue -> coreElementForCodedValue
        is CodedValueDescription -> coreElementForCodedValueDescription
        is Color -> coreElementForColor
        is Contingency -> coreElementForContingency
        is ContingencyConstraintViolation -> coreElementForContingencyConstraintViolation
        is ContingentValue -> coreElementForContingentValue
        is CostAttribute -> coreElementForCostAttribute
        is DatumTransformation -> coreElementForDatumTransformation
        is DictionarySymbolStyleConfiguration -> coreElementForDictionarySymbolStyleConfiguration
        is DirectionEvent -> coreElementForDirectionEvent
        is DirectionManeuver -> coreElementForDirectionManeuver
        is DirectionMessage -> coreElementForDirectionMessage
        is ScaleRangeDisplayFilter -> coreElementForScaleRangeDisplayFilter
        is DisplayFilter -> coreElementForDisplayFilter
        is DistanceSymbolRange -> coreElementForDistanceSymbolRange
        is Domain -> getCoreElementForDomain()
        is DownloadPreplannedOfflineMapParameters -> coreElementForDownloadPreplannedOfflineMapParameters
        is DynamicEntity -> coreElementForDynamicEntity
        is DynamicEntityObservation -> coreElementForDynamicEntityObservation
        is DynamicEntityQueryResult -> coreElementForDynamicEntityQueryResult
        is FeatureEditResult -> coreElementForFeatureEditResult
        is EditResult -> coreElementForEditResult
        is ElevationSource -> coreElementForElevationSource
        is EncDataset -> coreElementForEncDataset
        is EncFeature -> coreElementForEncFeature
        is EstimateTileCacheSizeResult -> coreElementForEstimateTileCacheSizeResult
        is ExportTileCacheParameters -> coreElementForExportTileCacheParameters
        is ExportVectorTilesParameters -> coreElementForExportVectorTilesParameters
        is ExtensionLicense -> coreElementForExtensionLicense
        is Facility -> coreElementForFacility
        is Feature -> coreElementForFeature
        is FeatureQueryResult -> coreElementForFeatureQueryResult
        is AggregationFeatureReduction -> coreElementForAggregationFeatureReduction
        is FeatureSubtype -> coreElementForFeatureSubtype
        is GeodatabaseFeatureTable -> coreElementForGeodatabaseFeatureTable
        is ServiceFeatureTable -> coreElementForServiceFeatureTable
        is ArcGISFeatureTable -> coreElementForArcGISFeatureTable
        is FeatureCollectionTable -> coreElementForFeatureCollectionTable
        is GeoPackageFeatureTable -> coreElementForGeoPackageFeatureTable
        is OgcFeatureCollectionTable -> coreElementForOgcFeatureCollectionTable
        is WfsFeatureTable -> coreElementForWfsFeatureTable
        is FeatureTable -> coreElementForFeatureTable
        is FeatureTemplate -> coreElementForFeatureTemplate
        is FeatureType -> coreElementForFeatureType
        is Field -> coreElementForField
        is FieldDescription -> coreElementForFieldDescription
        is FieldGroup -> coreElementForFieldGroup
        is FloorFacility -> coreElementForFloorFacility
        is FloorLevel -> coreElementForFloorLevel
        is FloorSite -> coreElementForFloorSite
        is GenerateGeodatabaseParameters -> coreElementForGenerateGeodatabaseParameters
        is GenerateLayerOption -> coreElementForGenerateLayerOption
        is GenerateOfflineMapParameterOverrides -> coreElementForGenerateOfflineMapParameterOverrides
        is GenerateOfflineMapParameters -> coreElementForGenerateOfflineMapParameters
        is ArcGISMap -> coreElementForArcGISMap
        is ArcGISScene -> coreElementForArcGISScene
        is GeocodeResult -> coreElementForGeocodeResult
        is Geodatabase -> coreElementForGeodatabase
        is GeodatabaseDeltaInfo -> coreElementForGeodatabaseDeltaInfo
        is GeographicTransformationStep -> coreElementForGeographicTransformationStep
        is GeometricEffect -> coreElementForGeometricEffect
        is Geometry -> coreElementForGeometry
        is GeometryEditorElement -> coreElementForGeometryEditorElement
        is GeoprocessingFeatureSet -> coreElementForGeoprocessingFeatureSet
        is GeoprocessingParameter -> coreElementForGeoprocessingParameter
        is GeoprocessingParameterInfo -> coreElementForGeoprocessingParameterInfo
        is GeoprocessingParameters -> coreElementForGeoprocessingParameters
        is Geotrigger -> coreElementForGeotrigger
        is Graphic -> coreElementForGraphic
        is GraphicsOverlay -> coreElementForGraphicsOverlay
        is Guid -> coreElementForGuid
        is HorizontalVerticalTransformationStep -> coreElementForHorizontalVerticalTransformationStep
        is IapConfiguration -> coreElementForIapConfiguration
        is IapTokenInfo -> coreElementForIapTokenInfo
        is IdInfo -> coreElementForIdInfo
        is IdentifyGeometryEditorResult -> coreElementForIdentifyGeometryEditorResult
        is IdentifyGraphicsOverlayResult -> coreElementForIdentifyGraphicsOverlayResult
        is IdentifyLayerResult -> coreElementForIdentifyLayerResult
        is ImageFrame -> coreElementForImageFrame
        is ImageOverlay -> coreElementForImageOverlay
        is Incident -> coreElementForIncident
        is Instant -> coreElementForInstant
        is PortalItem -> coreElementForPortalItem
        is ItemResourceCache -> coreElementForItemResourceCache
        is JobMessage -> coreElementForJobMessage
        is KmlTrack -> coreElementForKmlTrack
        is KmlGeometry -> coreElementForKmlGeometry
        is KmlNode -> coreElementForKmlNode
        is KmlSchema -> coreElementForKmlSchema
        is KmlSchemaData -> coreElementForKmlSchemaData
        is KmlSimpleField -> coreElementForKmlSimpleField
        is KmlTrackElement -> coreElementForKmlTrackElement
        is LabelDefinition -> coreElementForLabelDefinition
        is LabelStackSeparator -> coreElementForLabelStackSeparator
        is LabelingInfo -> coreElementForLabelingInfo
        is Layer -> coreElementForLayer
        is LegendInfo -> coreElementForLegendInfo
        is LevelOfDetail -> coreElementForLevelOfDetail
        is LicenseInfo -> coreElementForLicenseInfo
        is LocalDate -> coreElementForLocalDate
        is LocalFeatureEdit -> coreElementForLocalFeatureEdit
        is LocalTime -> coreElementForLocalTime
        is Location -> coreElementForLocation
        is LocatorAttribute -> coreElementForLocatorAttribute
        is NmeaSatelliteInfo -> coreElementForNmeaSatelliteInfo
        is OAuthApplicationTokenInfo -> coreElementForOAuthApplicationTokenInfo
        is OAuthUserTokenInfo -> coreElementForOAuthUserTokenInfo
        is OfflineCapability -> coreElementForOfflineCapability
        is OfflineMapCapabilities -> coreElementForOfflineMapCapabilities
        is OfflineMapParametersKey -> coreElementForOfflineMapParametersKey
        is OfflineMapSyncLayerResult -> coreElementForOfflineMapSyncLayerResult
        is OfflineMapSyncParameters -> coreElementForOfflineMapSyncParameters
        is OfflineMapUpdatesInfo -> coreElementForOfflineMapUpdatesInfo
        is OffsetDateTime -> coreElementForOffsetDateTime
        is OgcFeatureCollectionInfo -> coreElementForOgcFeatureCollectionInfo
        is OrderBy -> coreElementForOrderBy
        is PointBarrier -> coreElementForPointBarrier
        is PolygonBarrier -> coreElementForPolygonBarrier
        is PolylineBarrier -> coreElementForPolylineBarrier
        is Popup -> coreElementForPopup
        is PopupAttachment -> coreElementForPopupAttachment
        is PopupElement -> getCoreElementForPopupElement()
        is PopupExpression -> coreElementForPopupExpression
        is PopupExpressionEvaluation -> coreElementForPopupExpressionEvaluation
        is PopupField -> coreElementForPopupField
        is PopupMedia -> coreElementForPopupMedia
        is PopupRelatedFeaturesSortOrder -> coreElementForPopupRelatedFeaturesSortOrder
        is Portal -> coreElementForPortal
        is PreplannedMapArea -> coreElementForPreplannedMapArea
        is QueryParameters -> coreElementForQueryParameters
        is GeoPackageRaster -> coreElementForGeoPackageRaster
        is RasterCell -> coreElementForRasterCell
        is RelatedFeatureQueryResult -> coreElementForRelatedFeatureQueryResult
        is RelationshipInfo -> coreElementForRelationshipInfo
        is RenderingRuleInfo -> coreElementForRenderingRuleInfo
        is RequestAttachment -> coreElementForRequestAttachment
        is RestrictionAttribute -> coreElementForRestrictionAttribute
        is Route -> coreElementForRoute
        is RouteParameters -> coreElementForRouteParameters
        is RouteResult -> coreElementForRouteResult
        is ServiceAreaFacility -> coreElementForServiceAreaFacility
        is ServiceAreaParameters -> coreElementForServiceAreaParameters
        is ServiceAreaPolygon -> coreElementForServiceAreaPolygon
        is ServiceAreaPolyline -> coreElementForServiceAreaPolyline
        is ServiceAreaResult -> coreElementForServiceAreaResult
        is ServiceGeodatabase -> coreElementForServiceGeodatabase
        is SnapRules -> coreElementForSnapRules
        is SnapSourceSettings -> coreElementForSnapSourceSettings
        is SpatialReference -> coreElementForSpatialReference
        is StatisticDefinition -> coreElementForStatisticDefinition
        is StatisticRecord -> coreElementForStatisticRecord
        is StatisticsQueryParameters -> coreElementForStatisticsQueryParameters
        is StatisticsQueryResult -> coreElementForStatisticsQueryResult
        is Stop -> coreElementForStop
        is String -> coreElementForString
        is SubtypeSubtable -> coreElementForSubtypeSubtable
        is SuggestResult -> coreElementForSuggestResult
        is Symbol -> coreElementForSymbol
        is SymbolLayer -> coreElementForSymbolLayer
        is SymbolStyle -> coreElementForSymbolStyle
        is SymbolStyleSearchParameters -> coreElementForSymbolStyleSearchParameters
        is SymbolStyleSearchResult -> coreElementForSymbolStyleSearchResult
        is SyncGeodatabaseParameters -> coreElementForSyncGeodatabaseParameters
        is SyncLayerOption -> coreElementForSyncLayerOption
        is SyncLayerResult -> coreElementForSyncLayerResult
        is TileCache -> getCoreElementForTileCache()
        is TokenInfo -> getCoreElementForTokenInfo()
        is TrackingStatus -> coreElementForTrackingStatus
        is TransportationNetworkDataset -> coreElementForTransportationNetworkDataset
        is TravelMode -> coreElementForTravelMode
        is UniqueValue -> coreElementForUniqueValue
        is UtilityAssetType -> coreElementForUtilityAssetType
        is UtilityAssociation -> coreElementForUtilityAssociation
        is UtilityAssociationsFilter -> coreElementForUtilityAssociationsFilter
        is UtilityCategory -> coreElementForUtilityCategory
        is UtilityElement -> coreElementForUtilityElement
        is UtilityNetwork -> coreElementForUtilityNetwork
        is UtilityPropagator -> coreElementForUtilityPropagator
        is UtilityTraceFunction -> coreElementForUtilityTraceFunction
        is UtilityTraceFunctionBarrier -> coreElementForUtilityTraceFunctionBarrier
        is VectorMarkerSymbolElement -> coreElementForVectorMarkerSymbolElement
        is VectorTileCache -> coreElementForVectorTileCache
        is WfsLayerInfo -> coreElementForWfsLayerInfo
        is WifiReading -> coreElementForWifiReading
        is WmsFeature -> coreElementForWmsFeature
        is WmsLayerInfo -> coreElementForWmsLayerInfo
        is WmsSublayer -> coreElementForWmsSublayer
        is WmtsLayerInfo -> coreElementForWmtsLayerInfo
        is WmtsTileMatrix -> coreElementForWmtsTileMatrix
        is WmtsTileMatrixSet -> coreElementForWmtsTileMatrixSet
        is Worldview -> coreElementForWorldview
        is Job<*> -> (this as JobImpl<*>).coreElementForJob
        else -> ErrorReporter.fail("Cannot convert to core element")
    }

/**
 * Returns the function that converts a public value to a [CoreElement] for a collection whose
 * elements are of this type; the value's own type picks the conversion (see [coreElement]).
 */
internal fun CoreElementType.toElementLambda(): (Any?) -> CoreElement = { value -> value.coreElement }
