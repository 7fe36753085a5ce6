package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this [QueryParameters] to a [CoreElement].
 */
internal val QueryParameters.coreElementForQueryParameters: CoreElement
    get() = CoreElement.fromQueryParameters(coreQueryParameters)
