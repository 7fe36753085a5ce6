/*
 * Represents HTTP authentication failures as IOExceptions, with each subclass fixing its response
 * code.
 */
package com.sytenix.exceptions

import java.io.IOException

/**
 * Exception that identifies network errors caused by an authentication issue.
 */
public sealed class NetworkAuthenticationException(
  public val responseCode: Int,
  message: String,
  cause: Throwable?
) : IOException(message, cause) {

  /**
   * Fixes responseCode at 401; cause defaults to null.
   */
  public class UnauthorizedException public constructor(
    message: String,
    cause: Throwable? = null
  ) : NetworkAuthenticationException(401, message, cause)

  /**
   * Fixes responseCode at 403.
   */
  public class ForbiddenException public constructor(
    message: String,
    cause: Throwable? = null
  ) : NetworkAuthenticationException(403, message, cause)
}
