@file:JvmName("LabelDefinitionKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the core element for a label definition.
 */
public val LabelDefinition.coreElementForLabelDefinition: CoreElement
    get() = CoreElement.fromLabelDefinition(coreLabelDefinition)
