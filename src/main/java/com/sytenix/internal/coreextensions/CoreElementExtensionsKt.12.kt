package com.sytenix.internal.coreextensions

import com.sytenix.data.WfsFeatureTable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.WifiReading
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.tasks.JobImpl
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

// Converters from a core element's value to the matching public API object.

private val utilityNamedTraceConfigurationToPublic: (CoreElement) -> Any? = {
  UtilityNamedTraceConfiguration.Factory.convertToPublic(it.valueAsUtilityNamedTraceConfiguration)
}

/**
 * Every converter is typed (CoreElement) -> Any? so all of them share one signature whatever
 * public type they produce. Each one fits only an element whose value is of the type its accessor
 * reads.
 */
private val utilityNetworkToPublic: (CoreElement) -> Any? = {
  UtilityNetwork.Factory.convertToPublic(it.valueAsUtilityNetwork)
}

private val utilityNetworkAttributeToPublic: (CoreElement) -> Any? = {
  UtilityNetworkAttribute.Factory.convertToPublic(it.valueAsUtilityNetworkAttribute)
}

private val utilityNetworkSourceToPublic: (CoreElement) -> Any? = {
  UtilityNetworkSource.Factory.convertToPublic(it.valueAsUtilityNetworkSource)
}

private val utilityNetworkStateToPublic: (CoreElement) -> Any? = {
  UtilityNetworkState.Factory.convertToPublic(it.valueAsUtilityNetworkState)
}

private val utilityPropagatorToPublic: (CoreElement) -> Any? = {
  UtilityPropagator.Factory.convertToPublic(it.valueAsUtilityPropagator)
}

private val utilityRuleToPublic: (CoreElement) -> Any? = {
  UtilityRule.Factory.convertToPublic(it.valueAsUtilityRule)
}

private val utilityTerminalToPublic: (CoreElement) -> Any? = {
  UtilityTerminal.Factory.convertToPublic(it.valueAsUtilityTerminal)
}

private val utilityTerminalConfigurationToPublic: (CoreElement) -> Any? = {
  UtilityTerminalConfiguration.Factory.convertToPublic(it.valueAsUtilityTerminalConfiguration)
}

private val utilityTerminalConfigurationPathToPublic: (CoreElement) -> Any? = {
  UtilityTerminalConfigurationPath.Factory.convertToPublic(it.valueAsUtilityTerminalConfigurationPath)
}

private val utilityTerminalPathToPublic: (CoreElement) -> Any? = {
  UtilityTerminalPath.Factory.convertToPublic(it.valueAsUtilityTerminalPath)
}

private val utilityTierToPublic: (CoreElement) -> Any? = {
  UtilityTier.Factory.convertToPublic(it.valueAsUtilityTier)
}

private val utilityTierGroupToPublic: (CoreElement) -> Any? = {
  UtilityTierGroup.Factory.convertToPublic(it.valueAsUtilityTierGroup)
}

private val utilityTraceFunctionToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunction.Factory.convertToPublic(it.valueAsUtilityTraceFunction)
}

private val utilityTraceFunctionBarrierToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunctionBarrier.Factory.convertToPublic(it.valueAsUtilityTraceFunctionBarrier)
}

private val utilityTraceFunctionOutputToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunctionOutput.Factory.convertToPublic(it.valueAsUtilityTraceFunctionOutput)
}

private val utilityTraceResultToPublic: (CoreElement) -> Any? = {
  UtilityTraceResult.Factory.convertToPublic(it.valueAsUtilityTraceResult)
}

private val utilityTraceResultTypeToPublic: (CoreElement) -> Any? = {
  UtilityTraceResultType.Factory.convertToPublic(it.valueAsUtilityTraceResultType)
}

/**
 * Vector marker symbol elements are converted one at a time, as a single element value.
 */
private val vectorMarkerSymbolElementToPublic: (CoreElement) -> Any? = {
  VectorMarkerSymbolElement.Factory.convertToPublic(it.valueAsVectorMarkerSymbolElement)
}

private val vectorTileCacheToPublic: (CoreElement) -> Any? = {
  VectorTileCache.Factory.convertToPublic(it.valueAsVectorTileCache)
}

/**
 * The core accessor spells the acronym in capitals (valueAsWFSFeatureTable) while the public class
 * is WfsFeatureTable; keep both spellings as they are when renaming.
 */
private val wfsFeatureTableToPublic: (CoreElement) -> Any? = {
  WfsFeatureTable.Factory.convertToPublic(it.valueAsWFSFeatureTable)
}

private val wfsLayerInfoToPublic: (CoreElement) -> Any? = {
  WfsLayerInfo.Factory.convertToPublic(it.valueAsWFSLayerInfo)
}

/**
 * Wi-Fi readings from location data use the same element-to-public path as the mapping and utility
 * network types.
 */
private val wifiReadingToPublic: (CoreElement) -> Any? = {
  WifiReading.Factory.convertToPublic(it.valueAsWifiReading)
}

/**
 * Like the other WMS, WFS and WMTS converters, this one reads through an upper-case accessor that
 * differs in case from the public class name.
 */
private val wmsFeatureToPublic: (CoreElement) -> Any? = {
  WmsFeature.Factory.convertToPublic(it.valueAsWMSFeature)
}

private val wmsLayerInfoToPublic: (CoreElement) -> Any? = {
  WmsLayerInfo.Factory.convertToPublic(it.valueAsWMSLayerInfo)
}

private val wmsSublayerToPublic: (CoreElement) -> Any? = {
  WmsSublayer.Factory.convertToPublic(it.valueAsWMSSublayer)
}

/**
 * The WMTS accessors (layer info, tile matrix, tile matrix set) are all spelled in capitals,
 * unlike WmtsLayerInfo and the other public types.
 */
private val wmtsLayerInfoToPublic: (CoreElement) -> Any? = {
  WmtsLayerInfo.Factory.convertToPublic(it.valueAsWMTSLayerInfo)
}

private val wmtsTileMatrixToPublic: (CoreElement) -> Any? = {
  WmtsTileMatrix.Factory.convertToPublic(it.valueAsWMTSTileMatrix)
}

private val wmtsTileMatrixSetToPublic: (CoreElement) -> Any? = {
  WmtsTileMatrixSet.Factory.convertToPublic(it.valueAsWMTSTileMatrixSet)
}

private val worldviewToPublic: (CoreElement) -> Any? = {
  Worldview.Factory.convertToPublic(it.valueAsWorldview)
}

/**
 * Jobs go through the JobImpl factory rather than one named after a job type, so the public object
 * returned comes from JobImpl.
 */
private val jobToPublic: (CoreElement) -> Any? = {
  JobImpl.Factory.convertToPublic(it.valueAsJob)
}

// Converts any element to null.
private val nullToPublic: (CoreElement) -> Any? = {
  null
}
