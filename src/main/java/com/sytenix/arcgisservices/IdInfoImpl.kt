package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfo

/**
 * An implementation of the public [IdInfo] class.
 */
internal class IdInfoImpl(coreIdInfo: CoreIdInfo) : IdInfo(coreIdInfo)
