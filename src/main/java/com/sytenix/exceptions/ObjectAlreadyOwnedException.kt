package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * This exception is thrown when a client attempts to add an object that is already owned by
 * another collection.
 */
public class ObjectAlreadyOwnedException(coreError: CoreError) : ArcGISException(coreError)
