/*
 * Exposes a feature template's core object, inside this module, as a generic core element.
 */
@file:JvmName("FeatureTemplateKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FeatureTemplate.coreElementForFeatureTemplate: CoreElement
    get() = CoreElement.fromFeatureTemplate(coreFeatureTemplate)
