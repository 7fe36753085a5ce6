package com.sytenix.exceptions

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.concatenatedErrorMessage
import com.sytenix.internal.jni.CoreError

/**
 * Exception that identifies most encountered errors with the Maps SDK.
 *
 * @property errorCode The error code associated with the exception.
 * @property additionalMessage a [String] that can provide an additional message for this
 * exception.
 * @property additionalInformation a [Map] that can provide useful information about the reason
 * for the exception.
 * @property message an error message that provides details about the error.
 */
public sealed class ArcGISException protected constructor(
  public val errorCode: Int,
  private val errorMessage: String?,
  public val additionalMessage: String?,
  public val additionalInformation: Map<String, String>,
  cause: Throwable?
) : RuntimeException() {

  /**
   * The no-argument RuntimeException constructor leaves the cause unset, so initCause can run once
   * here. Skipping it for null keeps initCause available to callers later.
   */
  init {
    if (cause != null)
      initCause(cause)
  }

  /**
   * Exceptions built from a CoreError never have a cause.
   */
  protected constructor(coreError: CoreError) : this(
    coreError.code,
    coreError.message,
    coreError.additionalMessage,
    coreError.additionalInformation.convertToPublic(),
    null
  )

  /**
   * Rebuilt on every read from errorMessage and additionalMessage. It is non-null even when both
   * parts are null.
   */
  public override val message: String
    get() = concatenatedErrorMessage(errorMessage, additionalMessage)

  /**
   * Appends the numeric code, for example "... (errorCode: 42)".
   */
  override fun toString(): String =
    "${super.toString()} (errorCode: $errorCode)"

  public companion object {
    // Create an [ArcGISException] from a [CoreError].
    internal fun create(coreError: CoreError): ArcGISException =
      ArcGISExceptionImpl(coreError)

    // Create an [ArcGISException] from its arguments.
    internal fun create(
      errorCode: Int,
      message: String?,
      additionalMessage: String? = null,
      additionalInformation: Map<String, String> = emptyMap(),
      cause : Throwable? = null
    ): ArcGISException =
      ArcGISExceptionImpl(errorCode, message, additionalMessage, additionalInformation, cause)
  }
}
