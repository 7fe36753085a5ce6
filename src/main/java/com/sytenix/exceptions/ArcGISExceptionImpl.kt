/*
 * Gives the sealed ArcGISException a concrete internal subclass, built either from raw fields or
 * from a CoreError.
 */
package com.sytenix.exceptions

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreError

/**
 * Concrete [ArcGISException] created from a [CoreError] or from its arguments.
 */
internal class ArcGISExceptionImpl internal constructor(
  errorCode: Int,
  errorMessage: String?,
  additionalMessage: String?,
  additionalInformation: Map<String, String>,
  cause : Throwable?
) : ArcGISException(errorCode, errorMessage, additionalMessage, additionalInformation, cause) {

  /**
   * Copies the code, message, additional message and converted additional information from the
   * CoreError, and passes null so no cause is set.
   */
  internal constructor(coreError: CoreError) : this(
    coreError.code,
    coreError.message,
    coreError.additionalMessage,
    coreError.additionalInformation.convertToPublic(),
    null
  )
}
