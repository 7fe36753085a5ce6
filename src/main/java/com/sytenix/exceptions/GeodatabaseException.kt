package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 *
 * Geodatabase exception.
 */
public class GeodatabaseException(coreError: CoreError) : ArcGISException(coreError)
