@file:JvmName("IdentifyGeometryEditorResultKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a CoreElement instance that points to [IdentifyGeometryEditorResult].
 */
public val IdentifyGeometryEditorResult.coreElementForIdentifyGeometryEditorResult: CoreElement
  get() = CoreElement.fromIdentifyGeometryEditorResult(coreIdentifyGeometryEditorResult)
