package com.sytenix.mapping.kml

/**
 * Represents a KML dataset KML network link message received event.
 */
public data class KmlDatasetKmlNetworkLinkMessageReceived(
    /**
     * The network link that received the message.
     */
    val networkLink: KmlNetworkLink,
    /**
     * The message received by the network link.
     */
    val message: String
)
