package com.sytenix.exceptions

/**
 * A class for exceptions thrown on WebSocket errors.
 *
 * @property code The WebSocket error code associated with the exception.
 * @param reason the reason of the exception.
 */
public class WebSocketException(
  reason: String, public val code: Int
) : RuntimeException(reason)
