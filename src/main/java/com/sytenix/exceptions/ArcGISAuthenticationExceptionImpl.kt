package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Concrete [ArcGISAuthenticationException] created from a [CoreError].
 */
internal class ArcGISAuthenticationExceptionImpl internal constructor(
  coreError: CoreError
) : ArcGISAuthenticationException(coreError)
