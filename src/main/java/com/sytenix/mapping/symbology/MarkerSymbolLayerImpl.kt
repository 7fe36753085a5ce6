package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/** This is the default [MarkerSymbolLayer] that is backed by the markerSymbolLayer type. */
internal class MarkerSymbolLayerImpl(coreMarkerSymbolLayer: CoreMarkerSymbolLayer) : MarkerSymbolLayer(coreMarkerSymbolLayer)
