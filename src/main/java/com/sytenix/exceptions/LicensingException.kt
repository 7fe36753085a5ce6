package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * This exception is thrown when a licensing failure occurs.
 */
public class LicensingException(coreError: CoreError) : ArcGISException(coreError)
