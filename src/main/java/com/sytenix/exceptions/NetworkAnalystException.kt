package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Network analyst exception.
 *
 * Specifies an error that happened because of network analyst.
 */
public class NetworkAnalystException(coreError: CoreError) : ArcGISException(coreError)
