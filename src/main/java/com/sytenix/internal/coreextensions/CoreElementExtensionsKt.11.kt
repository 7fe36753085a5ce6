package com.sytenix.internal.coreextensions

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.ServiceVersionInfo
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
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.portal.Portal
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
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
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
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
import java.time.LocalTime
import java.time.OffsetDateTime

// Private helpers that each read one kind of value from a core element and
// convert it to its public type.
private fun CoreElement.toPublicPopup(): Popup? = 
    Popup.Factory.convertToPublic(valueAsPopup)

/**
 * Each helper from here on takes the core value of one type and hands it to that type's Factory.
 * Where the declared result is nullable, a null from the factory passes straight to the caller, so
 * call sites must handle it.
 */
private fun CoreElement.toPublicPopupAttachment(): PopupAttachment? = 
    PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)

private fun CoreElement.toPublicPopupElement(): PopupElement? = 
    PopupElement.Factory.convertToPublic(valueAsPopupElement)

private fun CoreElement.toPublicPopupExpression(): PopupExpression? = 
    PopupExpression.Factory.convertToPublic(valueAsPopupExpression)

private fun CoreElement.toPublicPopupExpressionEvaluation(): PopupExpressionEvaluation? = 
    PopupExpressionEvaluation.Factory.convertToPublic(valueAsPopupExpressionEvaluation)

private fun CoreElement.toPublicPopupField(): PopupField? = 
    PopupField.Factory.convertToPublic(valueAsPopupField)

private fun CoreElement.toPublicPopupMedia(): PopupMedia? = 
    PopupMedia.Factory.convertToPublic(valueAsPopupMedia)

private fun CoreElement.toPublicPopupRelatedFeaturesSortOrder(): PopupRelatedFeaturesSortOrder? = 
    PopupRelatedFeaturesSortOrder.Factory.convertToPublic(valueAsPopupRelatedFeaturesSortOrder)

private fun CoreElement.toPublicPortal(): Portal? = 
    Portal.Factory.convertToPublic(valueAsPortal)

private fun CoreElement.toPublicPortalItem(): PortalItem? = 
    PortalItem.Factory.convertToPublic(valueAsPortalItem)

private fun CoreElement.toPublicPreplannedMapArea(): PreplannedMapArea? = 
    PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)

private fun CoreElement.toPublicQueryParameters(): QueryParameters? = 
    QueryParameters.Factory.convertToPublic(valueAsQueryParameters)

private fun CoreElement.toPublicRasterCell(): RasterCell? = 
    RasterCell.Factory.convertToPublic(valueAsRasterCell)

private fun CoreElement.toPublicRelatedFeatureQueryResult(): RelatedFeatureQueryResult? = 
    RelatedFeatureQueryResult.Factory.convertToPublic(valueAsRelatedFeatureQueryResult)

/**
 * Unlike most helpers in this file, the declared result is non-null, so call sites use it without
 * a null check. Making it nullable would change the type every caller sees.
 */
private fun CoreElement.toPublicRelationshipConstraintViolation(): RelationshipConstraintViolation =
    RelationshipConstraintViolation.Factory.convertToPublic(valueAsRelationshipConstraintViolation)!!

private fun CoreElement.toPublicRelationshipInfo(): RelationshipInfo? = 
    RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)

private fun CoreElement.toPublicRenderingRuleInfo(): RenderingRuleInfo? = 
    RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)

private fun CoreElement.toPublicRequestAttachment(): RequestAttachment? = 
    RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)

private fun CoreElement.toPublicRestrictionAttribute(): RestrictionAttribute? = 
    RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)

private fun CoreElement.toPublicRoute(): Route? = 
    Route.Factory.convertToPublic(valueAsRoute)

private fun CoreElement.toPublicRouteParameters(): RouteParameters? =
    RouteParameters.Factory.convertToPublic(valueAsRouteParameters)

private fun CoreElement.toPublicRouteResult(): RouteResult? = 
    RouteResult.Factory.convertToPublic(valueAsRouteResult)

private fun CoreElement.toPublicScaleRangeDisplayFilter(): ScaleRangeDisplayFilter? = 
    ScaleRangeDisplayFilter.Factory.convertToPublic(valueAsScaleRangeDisplayFilter)

/**
 * The helper and the core accessor are named for Scene, but the public type is ArcGISScene. Search
 * for both names when tracing this conversion.
 */
private fun CoreElement.toPublicScene(): ArcGISScene? = 
    ArcGISScene.Factory.convertToPublic(valueAsScene)

private fun CoreElement.toPublicServiceAreaFacility(): ServiceAreaFacility? = 
    ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)

private fun CoreElement.toPublicServiceAreaParameters(): ServiceAreaParameters? = 
    ServiceAreaParameters.Factory.convertToPublic(valueAsServiceAreaParameters)

private fun CoreElement.toPublicServiceAreaPolygon(): ServiceAreaPolygon? = 
    ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)

private fun CoreElement.toPublicServiceAreaPolyline(): ServiceAreaPolyline? = 
    ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)

private fun CoreElement.toPublicServiceAreaResult(): ServiceAreaResult? = 
    ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)

private fun CoreElement.toPublicServiceFeatureTable(): ServiceFeatureTable? = 
    ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)

private fun CoreElement.toPublicServiceVersionInfo(): ServiceVersionInfo? = 
    ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)

private fun CoreElement.toPublicSnapRules(): SnapRules? = 
    SnapRules.Factory.convertToPublic(valueAsSnapRules)

private fun CoreElement.toPublicSnapSourceSettings(): SnapSourceSettings? = 
    SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)

private fun CoreElement.toPublicSpatialReference(): SpatialReference? = 
    SpatialReference.Factory.convertToPublic(valueAsSpatialReference)

private fun CoreElement.toPublicStatisticDefinition(): StatisticDefinition? = 
    StatisticDefinition.Factory.convertToPublic(valueAsStatisticDefinition)

private fun CoreElement.toPublicStatisticRecord(): StatisticRecord? = 
    StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)

private fun CoreElement.toPublicStatisticsQueryParameters(): StatisticsQueryParameters? = 
    StatisticsQueryParameters.Factory.convertToPublic(valueAsStatisticsQueryParameters)

private fun CoreElement.toPublicStatisticsQueryResult(): StatisticsQueryResult? = 
    StatisticsQueryResult.Factory.convertToPublic(valueAsStatisticsQueryResult)

private fun CoreElement.toPublicStop(): Stop? = 
    Stop.Factory.convertToPublic(valueAsStop)

/**
 * A string needs no public wrapper, so the core value is returned as is, and a null stays null.
 */
private fun CoreElement.toPublicString(): String? =
    valueAsString

private fun CoreElement.toPublicSubtypeSublayer(): SubtypeSublayer? = 
    SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)

private fun CoreElement.toPublicSubtypeSubtable(): SubtypeSubtable? = 
    SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)

private fun CoreElement.toPublicSuggestResult(): SuggestResult? = 
    SuggestResult.Factory.convertToPublic(valueAsSuggestResult)

private fun CoreElement.toPublicSymbol(): Symbol? = 
    Symbol.Factory.convertToPublic(valueAsSymbol)

private fun CoreElement.toPublicSymbolLayer(): SymbolLayer? = 
    SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)

private fun CoreElement.toPublicSymbolStyle(): SymbolStyle? = 
    SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)

private fun CoreElement.toPublicSymbolStyleSearchParameters(): SymbolStyleSearchParameters? = 
    SymbolStyleSearchParameters.Factory.convertToPublic(valueAsSymbolStyleSearchParameters)

private fun CoreElement.toPublicSymbolStyleSearchResult(): SymbolStyleSearchResult? = 
    SymbolStyleSearchResult.Factory.convertToPublic(valueAsSymbolStyleSearchResult)

private fun CoreElement.toPublicSyncGeodatabaseParameters(): SyncGeodatabaseParameters? = 
    SyncGeodatabaseParameters.Factory.convertToPublic(valueAsSyncGeodatabaseParameters)

private fun CoreElement.toPublicSyncLayerOption(): SyncLayerOption? = 
    SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)

private fun CoreElement.toPublicSyncLayerResult(): SyncLayerResult? = 
    SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)

private fun CoreElement.toPublicTileCache(): TileCache? = 
    TileCache.Factory.convertToPublic(valueAsTileCache)

/**
 * The declared result is non-null, like the relationship constraint violation helper and the two
 * time helpers below. Callers get a format value they need not check for null.
 */
private fun CoreElement.toPublicTileImageFormat(): TileImageFormat =
    TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)!!

/**
 * No factory is involved here. The public value is the localTime property read from the core
 * time-only value, and the declared result is non-null.
 */
private fun CoreElement.toPublicLocalTime(): LocalTime =
    valueAsTimeOnly.localTime

/**
 * As with the time-only helper, this reads the offsetDateTime property of the core value directly.
 * It does no zone or offset adjustment of its own, and the declared result is non-null.
 */
private fun CoreElement.toPublicOffsetDateTime(): OffsetDateTime =
    valueAsTimestampOffset.offsetDateTime

private fun CoreElement.toPublicTokenCredential(): TokenCredential? = 
    TokenCredential.Factory.convertToPublic(valueAsTokenCredential)

private fun CoreElement.toPublicTokenInfo(): TokenInfo? = 
    TokenInfo.Factory.convertToPublic(valueAsTokenInfo)

private fun CoreElement.toPublicTrackingStatus(): TrackingStatus? =
    TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)

private fun CoreElement.toPublicTransportationNetworkDataset(): TransportationNetworkDataset? = 
    TransportationNetworkDataset.Factory.convertToPublic(valueAsTransportationNetworkDataset)

private fun CoreElement.toPublicTravelMode(): TravelMode? = 
    TravelMode.Factory.convertToPublic(valueAsTravelMode)

// The unsigned values are read from the receiver; the passed element is not used.
private fun CoreElement.toPublicUInt16(element: CoreElement): UShort = 
    valueAsUInt16.toUShort()

/**
 * The Kotlin UInt keeps the full range 0 to 4294967295. A signed Int would show any value above
 * 2147483647 as negative, so the unsigned return type should stay.
 */
private fun CoreElement.toPublicUInt32(element: CoreElement): UInt = 
    valueAsUInt32.toUInt()

/**
 * ULong holds 0 to 18446744073709551615. A signed Long tops out at 9223372036854775807, so larger
 * values would turn negative if the result were narrowed to Long.
 */
private fun CoreElement.toPublicUInt64(element: CoreElement): ULong = 
    valueAsUInt64.toULong()

/**
 * UByte holds 0 to 255, while a signed Byte wraps above 127. For example, 200 would read as -56,
 * which is why the return type stays unsigned.
 */
private fun CoreElement.toPublicUInt8(element: CoreElement): UByte = 
    valueAsUInt8.toUByte()

/**
 * From here on the helpers follow the same Factory pattern, with nullable results.
 */
private fun CoreElement.toPublicUniqueValue(): UniqueValue? = 
    UniqueValue.Factory.convertToPublic(valueAsUniqueValue)

private fun CoreElement.toPublicUtilityAssetGroup(): UtilityAssetGroup? = 
    UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)

private fun CoreElement.toPublicUtilityAssetType(): UtilityAssetType? = 
    UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)

private fun CoreElement.toPublicUtilityAssociation(): UtilityAssociation? = 
    UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)

private fun CoreElement.toPublicUtilityAssociationGroupResult(): UtilityAssociationGroupResult? = 
    UtilityAssociationGroupResult.Factory.convertToPublic(valueAsUtilityAssociationGroupResult)

private fun CoreElement.toPublicUtilityAssociationResult(): UtilityAssociationResult? = 
    UtilityAssociationResult.Factory.convertToPublic(valueAsUtilityAssociationResult)

private fun CoreElement.toPublicUtilityAssociationsFilter(): UtilityAssociationsFilter? = 
    UtilityAssociationsFilter.Factory.convertToPublic(valueAsUtilityAssociationsFilter)

private fun CoreElement.toPublicUtilityAssociationsFilterResult(): UtilityAssociationsFilterResult? = 
    UtilityAssociationsFilterResult.Factory.convertToPublic(valueAsUtilityAssociationsFilterResult)

private fun CoreElement.toPublicUtilityCategory(): UtilityCategory? = 
    UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)

private fun CoreElement.toPublicUtilityDomainNetwork(): UtilityDomainNetwork? = 
    UtilityDomainNetwork.Factory.convertToPublic(valueAsUtilityDomainNetwork)

/**
 * Despite the name, UtilityElement is a public utility network type. It is a separate type from
 * the CoreElement receiver that holds it.
 */
private fun CoreElement.toPublicUtilityElement(): UtilityElement? = 
    UtilityElement.Factory.convertToPublic(valueAsUtilityElement)

private fun CoreElement.toPublicUtilityFunctionTraceResult(): UtilityFunctionTraceResult? = 
    UtilityFunctionTraceResult.Factory.convertToPublic(valueAsUtilityFunctionTraceResult)

private fun CoreElement.toPublicUtilityGeometryTraceResult(): UtilityGeometryTraceResult? = 
    UtilityGeometryTraceResult.Factory.convertToPublic(valueAsUtilityGeometryTraceResult)
