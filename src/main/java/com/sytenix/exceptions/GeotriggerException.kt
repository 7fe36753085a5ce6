package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 *
 * A subclass of [ArcGISException] that identifies geotrigger errors.
 */
public class GeotriggerException(coreError: CoreError) : ArcGISException(coreError)
