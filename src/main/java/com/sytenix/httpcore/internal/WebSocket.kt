package com.sytenix.httpcore.internal

/**
 * A web socket opened by the SDK's HTTP client; its events go to a [Listener].
 */
internal interface WebSocket {

    /**
     * Drops the connection at once, without the closing handshake.
     */
    fun cancel()

    /**
     * Starts a normal close (code 1000).
     */
    fun close()

    /**
     * Receives the events of a [WebSocket].
     */
    interface Listener {
        fun onOpen()

        fun onMessage(text: String)

        fun onMessage(bytes: ByteArray)

        /**
         * The socket closed normally with [code].
         */
        fun onClosed(code: Int)

        /**
         * The socket failed or closed abnormally; [code] is the close code, 1006 for a transport
         * failure.
         */
        fun onFailure(throwable: Throwable, code: Int)
    }

    /**
     * Opens web sockets.
     */
    interface Factory {
        fun newWebSocket(webSocketUrl: String, listener: Listener): WebSocket
    }
}
