package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this [RelatedFeatureQueryResult] to a [CoreElement].
 */
internal val RelatedFeatureQueryResult.coreElementForRelatedFeatureQueryResult: CoreElement
    get() = CoreElement.fromRelatedFeatureQueryResult(coreRelatedFeatureQueryResult)
