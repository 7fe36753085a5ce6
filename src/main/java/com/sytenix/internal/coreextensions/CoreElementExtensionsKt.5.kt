package com.sytenix.internal.coreextensions

import com.sytenix.LicenseInfo
import com.sytenix.getCoreElementForLicenseInfo
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcade.getCoreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.getCoreElementForLevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.getCoreElementForRelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.getCoreElementForRenderingRuleInfo
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.getCoreElementForArcGISFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.getCoreElementForLocalFeatureEdit
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.getCoreElementForOgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.getCoreElementForOrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.getCoreElementForQueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.getCoreElementForRelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.getCoreElementForRelationshipConstraintViolation
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.getCoreElementForArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.getCoreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.getCoreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.getCoreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.getCoreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.getCoreElementForOAuthUserTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.Location
import com.sytenix.location.getCoreElementForLocation
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.getCoreElementForNmeaSatelliteInfo
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.getCoreElementForArcGISMap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.getCoreElementForPortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.getCoreElementForRequestAttachment
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.getCoreElementForKmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.getCoreElementForKmlSchemaData
import com.sytenix.mapping.kml.getCoreElementForKmlSchema
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.kml.getCoreElementForKmlSimpleField
import com.sytenix.mapping.kml.KmlTrack
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.kml.getCoreElementForKmlTrackElement
import com.sytenix.mapping.kml.getCoreElementForKmlTrack
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.getCoreElementForLabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.getCoreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.labeling.getCoreElementForLabelingInfo
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.getCoreElementForArcGISSublayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.getCoreElementForLayer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.getCoreElementForLegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.getCoreElementForMapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.getCoreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.getCoreElementForRasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.getCoreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.getCoreElementForPopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.getCoreElementForPopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.getCoreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.getCoreElementForPopupExpression
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.getCoreElementForPopupField
import com.sytenix.mapping.popup.getCoreElementForPopup
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.getCoreElementForPopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.popup.getCoreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.portal.Portal
import com.sytenix.portal.getCoreElementForPortal
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.getCoreElementForLocatorAttribute
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.getCoreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.getCoreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.getCoreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.getCoreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.getCoreElementForRoute
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.getCoreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.getCoreElementForRouteResult
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.offlinemaptask.getCoreElementForPreplannedMapArea

/*
 * Lambda helpers that convert each supported object type into its
 * CoreElement, one function per type.
 */

private fun toElementLambda12(obj: Any): CoreElement {
    // Every helper has the same shape. It accepts non-null Any so that all of them fit one
    // function type, (Any) -> CoreElement. It then narrows the value with an unchecked `as` cast
    // before calling that type's extension. A value of any other type throws ClassCastException
    // rather than yielding null, so each helper must only receive instances of the type it casts
    // to, or a subtype of it. Nothing here catches exceptions, so anything thrown by the extension
    // reaches the caller unchanged.
    return (obj as ArcadeEvaluationResult).getCoreElementForArcadeEvaluationResult()
}

private fun toElementLambda13(obj: Any): CoreElement {
    // Kotlin chooses extension functions by the static type after the cast, not by the runtime
    // class. Any object that passes this cast therefore gets the ArcGISCredential conversion, even
    // if its runtime class has a more specific getCoreElementFor… extension of its own.
    return (obj as ArcGISCredential).getCoreElementForArcGISCredential()
}

private fun toElementLambda14(obj: Any): CoreElement {
    // Static resolution applies here too: every object that passes the ArcGISFeatureTable cast is
    // converted by getCoreElementForArcGISFeatureTable, whatever its runtime class.
    return (obj as ArcGISFeatureTable).getCoreElementForArcGISFeatureTable()
}

private fun toElementLambda15(obj: Any): CoreElement {
    return (obj as ArcGISSublayer).getCoreElementForArcGISSublayer()
}

private fun toElementLambda16(obj: Any): CoreElement {
    return (obj as ArcGISTokenInfo).getCoreElementForArcGISTokenInfo()
}

private fun toElementLambda110(obj: Any): CoreElement {
    return (obj as KmlNode).getCoreElementForKmlNode()
}

private fun toElementLambda111(obj: Any): CoreElement {
    return (obj as KmlSchema).getCoreElementForKmlSchema()
}

private fun toElementLambda112(obj: Any): CoreElement {
    return (obj as KmlSchemaData).getCoreElementForKmlSchemaData()
}

private fun toElementLambda113(obj: Any): CoreElement {
    return (obj as KmlSimpleField).getCoreElementForKmlSimpleField()
}

private fun toElementLambda114(obj: Any): CoreElement {
    return (obj as KmlTrack).getCoreElementForKmlTrack()
}

private fun toElementLambda115(obj: Any): CoreElement {
    return (obj as KmlTrackElement).getCoreElementForKmlTrackElement()
}

private fun toElementLambda116(obj: Any): CoreElement {
    return (obj as LabelDefinition).getCoreElementForLabelDefinition()
}

private fun toElementLambda117(obj: Any): CoreElement {
    return (obj as LabelingInfo).getCoreElementForLabelingInfo()
}

private fun toElementLambda118(obj: Any): CoreElement {
    return (obj as LabelStackSeparator).getCoreElementForLabelStackSeparator()
}

/**
 * Any value whose runtime class is Layer or extends it passes this cast, and
 * getCoreElementForLayer is always the extension that runs for it, because the call is bound to
 * the cast type.
 */
private fun toElementLambda119(obj: Any): CoreElement {
    return (obj as Layer).getCoreElementForLayer()
}

private fun toElementLambda120(obj: Any): CoreElement {
    return (obj as LegendInfo).getCoreElementForLegendInfo()
}

private fun toElementLambda121(obj: Any): CoreElement {
    return (obj as LevelOfDetail).getCoreElementForLevelOfDetail()
}

private fun toElementLambda122(obj: Any): CoreElement {
    return (obj as LicenseInfo).getCoreElementForLicenseInfo()
}

private fun toElementLambda123(obj: Any): CoreElement {
    return (obj as LocalFeatureEdit).getCoreElementForLocalFeatureEdit()
}

private fun toElementLambda124(obj: Any): CoreElement {
    return (obj as Location).getCoreElementForLocation()
}

private fun toElementLambda125(obj: Any): CoreElement {
    return (obj as LocatorAttribute).getCoreElementForLocatorAttribute()
}

/**
 * The helper's name and the cast type differ only in wording; the cast to ArcGISMap is what
 * decides which objects this helper accepts.
 */
private fun toElementLambda126(obj: Any): CoreElement {
    return (obj as ArcGISMap).getCoreElementForArcGISMap()
}

private fun toElementLambda127(obj: Any): CoreElement {
    return (obj as MapServiceImageFormat).getCoreElementForMapServiceImageFormat()
}

private fun toElementLambda128(obj: Any): CoreElement {
    return (obj as NmeaSatelliteInfo).getCoreElementForNmeaSatelliteInfo()
}

private fun toElementLambda129(obj: Any): CoreElement {
    return (obj as OAuthApplicationCredential).getCoreElementForOAuthApplicationCredential()
}

private fun toElementLambda130(obj: Any): CoreElement {
    return (obj as OAuthApplicationTokenInfo).getCoreElementForOAuthApplicationTokenInfo()
}

private fun toElementLambda131(obj: Any): CoreElement {
    return (obj as OAuthUserCredential).getCoreElementForOAuthUserCredential()
}

private fun toElementLambda132(obj: Any): CoreElement {
    return (obj as OAuthUserTokenInfo).getCoreElementForOAuthUserTokenInfo()
}

private fun toElementLambda133(obj: Any): CoreElement {
    return (obj as OfflineCapability).getCoreElementForOfflineCapability()
}

private fun toElementLambda134(obj: Any): CoreElement {
    return (obj as OfflineMapCapabilities).getCoreElementForOfflineMapCapabilities()
}

private fun toElementLambda135(obj: Any): CoreElement {
    return (obj as OfflineMapParametersKey).getCoreElementForOfflineMapParametersKey()
}

private fun toElementLambda136(obj: Any): CoreElement {
    return (obj as OfflineMapSyncLayerResult).getCoreElementForOfflineMapSyncLayerResult()
}

private fun toElementLambda137(obj: Any): CoreElement {
    return (obj as OfflineMapSyncParameters).getCoreElementForOfflineMapSyncParameters()
}

private fun toElementLambda138(obj: Any): CoreElement {
    return (obj as OfflineMapUpdatesInfo).getCoreElementForOfflineMapUpdatesInfo()
}

private fun toElementLambda139(obj: Any): CoreElement {
    return (obj as OgcFeatureCollectionInfo).getCoreElementForOgcFeatureCollectionInfo()
}

private fun toElementLambda140(obj: Any): CoreElement {
    return (obj as OgcFeatureCollectionTable).getCoreElementForOgcFeatureCollectionTable()
}

private fun toElementLambda141(obj: Any): CoreElement {
    return (obj as OrderBy).getCoreElementForOrderBy()
}

private fun toElementLambda142(obj: Any): CoreElement {
    return (obj as PointBarrier).getCoreElementForPointBarrier()
}

private fun toElementLambda143(obj: Any): CoreElement {
    return (obj as PolygonBarrier).getCoreElementForPolygonBarrier()
}

private fun toElementLambda144(obj: Any): CoreElement {
    return (obj as PolylineBarrier).getCoreElementForPolylineBarrier()
}

/**
 * Popup, PopupAttachment, PopupElement, PopupExpression, PopupExpressionEvaluation, PopupField,
 * PopupMedia and PopupRelatedFeaturesSortOrder each have their own helper. A value must reach the
 * helper whose cast matches it; passing it to a neighbouring one throws at the cast.
 */
private fun toElementLambda145(obj: Any): CoreElement {
    return (obj as Popup).getCoreElementForPopup()
}

private fun toElementLambda146(obj: Any): CoreElement {
    return (obj as PopupAttachment).getCoreElementForPopupAttachment()
}

private fun toElementLambda147(obj: Any): CoreElement {
    return (obj as PopupElement).getCoreElementForPopupElement()
}

private fun toElementLambda148(obj: Any): CoreElement {
    return (obj as PopupExpression).getCoreElementForPopupExpression()
}

private fun toElementLambda149(obj: Any): CoreElement {
    return (obj as PopupExpressionEvaluation).getCoreElementForPopupExpressionEvaluation()
}

private fun toElementLambda150(obj: Any): CoreElement {
    return (obj as PopupField).getCoreElementForPopupField()
}

private fun toElementLambda151(obj: Any): CoreElement {
    return (obj as PopupMedia).getCoreElementForPopupMedia()
}

private fun toElementLambda152(obj: Any): CoreElement {
    return (obj as PopupRelatedFeaturesSortOrder).getCoreElementForPopupRelatedFeaturesSortOrder()
}

/**
 * Portal and PortalItem come from different packages and are converted by separate extensions.
 * Each one has to go through its own helper.
 */
private fun toElementLambda153(obj: Any): CoreElement {
    return (obj as Portal).getCoreElementForPortal()
}

private fun toElementLambda154(obj: Any): CoreElement {
    return (obj as PortalItem).getCoreElementForPortalItem()
}

private fun toElementLambda155(obj: Any): CoreElement {
    return (obj as PreplannedMapArea).getCoreElementForPreplannedMapArea()
}

private fun toElementLambda156(obj: Any): CoreElement {
    return (obj as QueryParameters).getCoreElementForQueryParameters()
}

private fun toElementLambda157(obj: Any): CoreElement {
    return (obj as RasterCell).getCoreElementForRasterCell()
}

private fun toElementLambda158(obj: Any): CoreElement {
    return (obj as RelatedFeatureQueryResult).getCoreElementForRelatedFeatureQueryResult()
}

private fun toElementLambda159(obj: Any): CoreElement {
    return (obj as RelationshipConstraintViolation).getCoreElementForRelationshipConstraintViolation()
}

private fun toElementLambda160(obj: Any): CoreElement {
    return (obj as RelationshipInfo).getCoreElementForRelationshipInfo()
}

private fun toElementLambda161(obj: Any): CoreElement {
    return (obj as RenderingRuleInfo).getCoreElementForRenderingRuleInfo()
}

private fun toElementLambda162(obj: Any): CoreElement {
    return (obj as RequestAttachment).getCoreElementForRequestAttachment()
}

private fun toElementLambda163(obj: Any): CoreElement {
    return (obj as RestrictionAttribute).getCoreElementForRestrictionAttribute()
}

private fun toElementLambda164(obj: Any): CoreElement {
    return (obj as Route).getCoreElementForRoute()
}

private fun toElementLambda165(obj: Any): CoreElement {
    return (obj as RouteParameters).getCoreElementForRouteParameters()
}

private fun toElementLambda166(obj: Any): CoreElement {
    return (obj as RouteResult).getCoreElementForRouteResult()
}

private fun toElementLambda167(obj: Any): CoreElement {
    return (obj as ScaleRangeDisplayFilter).getCoreElementForScaleRangeDisplayFilter()
}
