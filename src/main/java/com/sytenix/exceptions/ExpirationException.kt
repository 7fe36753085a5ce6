package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Specifies an expiration error.
 */
public class ExpirationException(coreError: CoreError) : ArcGISException(coreError)
