package com.sytenix.http.internal

import com.sytenix.exceptions.WebSocketException
import com.sytenix.httpcore.internal.WebSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Opens an OkHttp web socket and forwards its events to the given listener.
 */
internal class WebSocketImpl(
  webSocketUrl: String,
  okHttpClient: OkHttpClient,
  private val listener: WebSocket.Listener
) : WebSocket {

  private val okHttpWebSocket: okhttp3.WebSocket
  private val okHttpListener = object : WebSocketListener() {
    override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
      listener.onOpen()
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
      listener.onMessage(text)
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
      listener.onMessage(bytes.toByteArray())
    }

    // The peer's close is answered through the same call that close() uses.
    override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
      webSocket.close(code, reason)
    }

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
      // Only 1000 (normal closure) is reported as a close. Any other code reaches onFailure with
      // the reason wrapped.
      if (code == 1000) listener.onClosed(code) else listener.onFailure(
        WebSocketException(reason, code),
        code
      )
    }

    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
      // Transport failures carry no close code, so 1006 (abnormal closure in RFC 6455) is
      // reported.
      listener.onFailure(t, 1006)
    }
  }

  override fun cancel() {
    okHttpWebSocket.cancel()
  }

  override fun close() {
    okHttpWebSocket.close(1000, null)
  }

  /**
   * Initializers run in declaration order, so okHttpListener is already set when this block uses
   * it. OkHttp sends the RFC 6455 client handshake (protocol version 13, permessage-deflate) and
   * fails a request that already carries a Sec-WebSocket-Extensions header.
   */
  init {
    val request = Request.Builder().url(webSocketUrl).build()
    okHttpWebSocket = okHttpClient.newWebSocket(request, okHttpListener)
  }
}
