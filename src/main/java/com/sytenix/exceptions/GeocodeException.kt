package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/** Specifies a geocoding service exception. */
public class GeocodeException(coreError: CoreError) : ArcGISException(coreError)
