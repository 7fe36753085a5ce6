package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * This exception is thrown when a motion sensor operation fails.
 */
public class MotionSensorException(coreError: CoreError): ArcGISException(coreError)
