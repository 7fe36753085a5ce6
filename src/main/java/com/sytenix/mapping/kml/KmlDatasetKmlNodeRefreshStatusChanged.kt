package com.sytenix.mapping.kml

/**
 * Represents a KML dataset KML node refresh status changed event.
 */
public data class KmlDatasetKmlNodeRefreshStatusChanged(
    /**
     * The KML node whose refresh status changed.
     */
    val kmlNode: KmlNode,
    /**
     * The new KML refresh status.
     */
    val refreshStatus: KmlRefreshStatus
)
