package com.sytenix.realtime

import com.sytenix.internal.jni.CoreConnectionStatus

/**
 * Connection status of data sources.
 */
public sealed class ConnectionStatus constructor(
    internal val coreConnectionStatus: CoreConnectionStatus
) {
    /**
     * The data source is not connected to a real-time data service.
     */
    public object Disconnected :
        ConnectionStatus(CoreConnectionStatus.DISCONNECTED)

    /**
     * The data source is currently attempting to connect to a real-time data service.
     */
    public data class Connecting(public val previousConnectionError: Throwable?) :
        ConnectionStatus(CoreConnectionStatus.CONNECTING)

    /**
     * The data source is connected to a real-time data service.
     */
    public object Connected :
        ConnectionStatus(CoreConnectionStatus.CONNECTED)

    /**
     * The data source failed to connect, with the error that caused it.
     */
    public data class Failed(public val connectionError: Throwable) :
        ConnectionStatus(CoreConnectionStatus.FAILED)

    internal object Factory {
        /**
         * The error is used only by Connecting and Failed. Disconnected and Connected are
         * singletons and drop it.
         */
        fun convertToPublic(coreConnectionStatus: CoreConnectionStatus, connectionError: Throwable? = null): ConnectionStatus = when (coreConnectionStatus) {
            CoreConnectionStatus.DISCONNECTED -> Disconnected
            CoreConnectionStatus.CONNECTING -> Connecting(connectionError)
            CoreConnectionStatus.CONNECTED -> Connected
            // Failed requires a non-null Throwable, so a generic Exception is substituted when no
            // error is given. Connecting keeps a null error as null.
            CoreConnectionStatus.FAILED -> Failed(connectionError ?: Exception("Connection failed for unknown reason."))
        }
    }
}
