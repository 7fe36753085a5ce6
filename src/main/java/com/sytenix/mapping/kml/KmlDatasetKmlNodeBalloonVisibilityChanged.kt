package com.sytenix.mapping.kml

/**
 * Represents a KML dataset KML node balloon visibility changed event.
 */
public data class KmlDatasetKmlNodeBalloonVisibilityChanged(
    /**
     * The KML node whose balloon visibility changed.
     */
    val eventTarget: KmlNode,
    /**
     * The new node balloon visibility.
     */
    val balloonVisibility: Boolean
)
