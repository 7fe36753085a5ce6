package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the internal token info of [this] in a [CoreElement].
 */
public val ArcGISTokenInfo.coreElementForArcGISTokenInfo: CoreElement get() = CoreElement.fromArcGISTokenInfo(coreArcGISTokenInfo)
