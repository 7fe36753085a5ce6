package com.sytenix.mapping.view

/**
 * Gets the combined value of the [CoreLayerViewStatus] of all the [LayerViewStatus] items.
 */
public val Set<LayerViewStatus>.coreLayerViewStatus: Int
    get() = this.fold(0) { acc, status ->
        acc or status.coreLayerViewStatus
    }
