package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Exception that identifies errors that occur during JSON parsing.
 */
public class JsonException(coreError: CoreError) : ArcGISException(coreError)
