package com.sytenix.exceptions

/**
 * Service exception that happens due to an error within a service.
 *
 * @property code The error code associated with the error.
 * @property message The error message associated with the error.
 * @property cause The nested exception.
 */
public class ServiceException public constructor(
  public val code: Int?,
  message: String,
  cause: Throwable? = null
) : RuntimeException(message, cause) {

  /**
   * code is nullable, so this can end in "(errorCode: null)".
   */
  override fun toString(): String {
    return "${super.toString()} (errorCode: $code)"
  }
}
