package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Specifies an error that occurred within the Map SDK.
 *
 * The MappingException provides details about the error.
 */
public class MappingException(coreError: CoreError) : ArcGISException(coreError)
