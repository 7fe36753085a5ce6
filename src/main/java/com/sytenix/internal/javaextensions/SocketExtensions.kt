package com.sytenix.internal.javaextensions

import java.net.InetSocketAddress
import java.net.Socket

/**
 * The host name of the remote address of this [Socket].
 * Returns an empty string if the remote address is not an [InetSocketAddress].
 */
internal val Socket.hostName: String
    get() {
        // Read once into a local so the smart cast to InetSocketAddress below holds; the getter
        // would otherwise be called again.
        val remoteSocketAddress = remoteSocketAddress
        return if (remoteSocketAddress is InetSocketAddress) remoteSocketAddress.address.hostName else ""
    }
