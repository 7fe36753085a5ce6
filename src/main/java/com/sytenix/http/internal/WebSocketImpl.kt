package com.sytenix.http.internal

import com.sytenix.exceptions.WebSocketException
import com.sytenix.httpcore.internal.WebSocket
import java.net.ProtocolException
import java.util.Random
import unnamed.az3
import unnamed.dn4
import unnamed.dp5
import unnamed.dt4
import unnamed.iu4
import unnamed.iy2
import unnamed.ol6
import unnamed.qf6
import unnamed.sm4
import unnamed.t66
import unnamed.u60

/**
 * Opens an OkHttp web socket and forwards its events to the given listener.
 */
internal class WebSocketImpl(
  webSocketUrl: String,
  okHttpClient: az3,
  private val listener: WebSocket.Listener
) : WebSocket {

  private val okHttpWebSocket: qf6
  private val okHttpListener = object : iy2() {
    override fun onOpen(webSocket: qf6, response: iu4) {
      listener.onOpen()
    }

    override fun onMessage(webSocket: qf6, text: String) {
      listener.onMessage(text)
    }

    override fun onMessage(webSocket: qf6, bytes: u60) {
      listener.onMessage(bytes.q())
    }

    // The peer's close is answered through the same call that close() uses.
    override fun onClosing(webSocket: qf6, code: Int, reason: String) {
      (webSocket as dn4).b(code, reason)
    }

    override fun onClosed(webSocket: qf6, code: Int, reason: String) {
      // Only 1000 (normal closure) is reported as a close. Any other code reaches onFailure with
      // the reason wrapped.
      if (code == 1000) listener.onClosed(code) else listener.onFailure(
        WebSocketException(reason, code),
        code
      )
    }

    override fun onFailure(webSocket: qf6, t: Throwable, response: iu4?) {
      // Transport failures carry no close code, so 1006 (abnormal closure in RFC 6455) is
      // reported.
      listener.onFailure(t, 1006)
    }
  }

  override fun cancel() {
    (okHttpWebSocket as dn4).g!!.cancel()
  }

  override fun close() {
    (okHttpWebSocket as dn4).b(1000, null)
  }

  /**
   * Initializers run in declaration order, so okHttpListener is already set when this block uses
   * it.
   */
  init {
    val request = dt4().apply { f(webSocketUrl) }.b()
    val webSocket = dn4(dp5.h, request, okHttpListener, Random(), okHttpClient.A, okHttpClient.X)

    // The handshake below sets its own extensions header, so a request already carrying one is
    // failed.
    if (request.c.e("Sec-WebSocket-Extensions") != null) {
      webSocket.c(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
    } else {
      val clientBuilder = okHttpClient.a()
      clientBuilder.e = t66()
      clientBuilder.c(dn4.v)
      val callFactory = az3(clientBuilder)
      val request1 = request.a().apply {
        c("Upgrade", "websocket")
        c("Connection", "Upgrade")
        c("Sec-WebSocket-Key", webSocket.f)
        // These headers form the RFC 6455 client handshake, and 13 is the protocol version it
        // requires.
        c("Sec-WebSocket-Version", "13")
        c("Sec-WebSocket-Extensions", "permessage-deflate")
      }.b()
      webSocket.g = sm4(callFactory, request1, true)
      webSocket.g!!.c(ol6(webSocket, request1, 25.toByte()))
    }

    // okHttpWebSocket is a val, so it is assigned exactly once, after the handshake branch runs.
    okHttpWebSocket = webSocket
  }
}
