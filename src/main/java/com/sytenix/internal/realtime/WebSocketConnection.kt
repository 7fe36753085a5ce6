package com.sytenix.internal.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.internal.jni.CoreCancelCallbackListener
import com.sytenix.internal.jni.CoreDisconnectCallbackListener
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Wraps the core WebSocketConnection object associated with a real-time data source.
 */
internal class WebSocketConnection(
    private val coreWebSocketConnection: CoreWebSocketConnection
) {
    /**
     * The [WebSocket] instance associated with the [coreWebSocketConnection], used to send and receive messages from.
     * It is null before a socket was created and after the socket closed or failed.
     */
    private var webSocket: WebSocket? = null

    /**
     * A private SharedFlow that can be used to cancel a connection. The buffer is set to be unlimited
     * and drops the oldest value in case of buffer overflows.
     */
    private val _cancelConnect = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow that can be used to cancel a connection.
     */
    private val cancelConnect = _cancelConnect.asSharedFlow()

    /**
     * The CallbackListener that is invoked when the connection needs to be cancelled.
     */
    private val cancelConnectCallbackListener = CoreCancelCallbackListener {
        // tryEmit never fails here because the buffer drops the oldest value instead of
        // suspending, so the core callback thread is never blocked.
        _cancelConnect.tryEmit(Unit)
    }

    /**
     * A private SharedFlow that can be used to disconnect a connection. The buffer is set to be unlimited
     * and drops the oldest value in case of buffer overflows.
     */
    private val _disconnect = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow that can be used to disconnect a connection.
     */
    private val disconnect = _disconnect.asSharedFlow()

    /**
     * The CallbackListener that is invoked when the connection needs to be disconnected.
     */
    private val disconnectCallbackListener = CoreDisconnectCallbackListener {
        // Same as the cancel listener: the emit cannot suspend the core callback thread.
        _disconnect.tryEmit(Unit)
    }

    init {
        coreWebSocketConnection.setCancelConnectCallback(cancelConnectCallbackListener)
        coreWebSocketConnection.setDisconnectCallback(disconnectCallbackListener)

        // UNDISPATCHED runs this collector up to its first suspension right here, so it subscribes
        // before init goes on; a SharedFlow without replay drops values emitted while nothing
        // collects.
        ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            cancelConnect.collect {
                cancelWebSocket()
            }
        }
        // Same as above, so a disconnect request made during connect is not lost.
        ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            disconnect.collect {
                disconnectWebSocket()
            }
        }
        // Connect last, so both callbacks are set and both collectors listen before any socket
        // event or core request can arrive.
        connectWebSocket()
    }

    /**
     * Cancels the websocket, freeing up any resources.
     */
    private fun cancelWebSocket() {
        // Does nothing when no socket exists yet or it has already closed or failed.
        webSocket?.cancel()
    }

    /**
     * Connects to the web socket at the URI of the `coreWebSocketConnection` field.
     *
     * The events of the socket (open, closed, failure and messages) are passed on to the core library for processing.
     */
    private fun connectWebSocket() {
        // With an empty URI no socket is created and webSocket stays null.
        if (getWebSocketSubscribeUrl().isEmpty()) {
            setConnectCompleted(1006, IllegalArgumentException("The web socket URI is empty."))
            return
        }
        val listener =
            object : WebSocket.Listener {
                // boolean indicating if the connection is open or not, as this is used in the onFailure callback to
                // determine if it should call setConnectCompleted or reportConnectionFailure
                val isOpen = AtomicBoolean(false)

                override fun onOpen() {
                    isOpen.set(true)
                    // invoke the setComplete for the client to check the status of the connection.
                    setConnectCompleted(1005) // No status received
                }

                override fun onClosed(code: Int) {
                    // Clearing the field turns later cancel and disconnect requests into no-ops.
                    webSocket = null
                    setDisconnectCompleted()
                }

                override fun onFailure(
                    throwable: Throwable,
                    code: Int
                ) {
                    webSocket = null
                    // After a successful open, a failure is a broken live connection; before it,
                    // the failure ends the pending connect with the given code.
                    if (isOpen.get()) {
                        reportConnectionFailure(code.toLong(), throwable)
                    } else {
                        setConnectCompleted(code.toLong(), throwable)
                    }
                }

                override fun onMessage(text: String) {
                    pushString(text)
                }

                override fun onMessage(bytes: ByteArray) {
                    pushData(bytes)
                }
            }

        val url = getWebSocketSubscribeUrl()
        try {
            webSocket = ArcGISEnvironment.arcGISHttpClient.newWebSocket(webSocketUrl = url, listener = listener)
        } catch (e: Exception) {
            // The connect still completes, carrying the exception, when the socket cannot be
            // created.
            setConnectCompleted(1006, e)
        }
    }

    /**
     * Disconnects the websocket, freeing up any resources.
     */
    private fun disconnectWebSocket() {
        webSocket?.close()
    }

    internal fun pushData(data: ByteArray) {
        coreWebSocketConnection.pushData(data)
    }

    internal fun pushString(data: String) {
        coreWebSocketConnection.pushString(data)
    }

    internal fun reportConnectionFailure(
        statusCode: Long,
        platformApiError: Throwable
    ) {
        coreWebSocketConnection.reportConnectionFailure(statusCode, platformApiError)
    }

    internal fun setConnectCompleted(
        statusCode: Long,
        platformApiError: Throwable? = null
    ) {
        coreWebSocketConnection.setConnectCompleted(statusCode, platformApiError)
    }

    internal fun setDisconnectCompleted(platformApiError: Throwable? = null) {
        coreWebSocketConnection.setDisconnectCompleted(platformApiError)
    }

    /**
     * Get the URL to use when subscribing to the web socket.
     */
    private fun getWebSocketSubscribeUrl(): String {
        return coreWebSocketConnection.getURI()
    }

    /**
     * Building a wrapper registers its callbacks and starts connecting at once.
     */
    object Factory : WrappingFactory<CoreWebSocketConnection, WebSocketConnection>(::WebSocketConnection)
}
