/*
 * Wraps a core result of identifying geometry editor elements for public use; each read of
 * elements converts the core element list again, since nothing is cached on the wrapper.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyGeometryEditorResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement

/**
 * Contains results from identifying elements in a GeometryEditor.
 */
public class IdentifyGeometryEditorResult(
  internal val coreIdentifyGeometryEditorResult: CoreIdentifyGeometryEditorResult
) {

  /**
   * The elements contained in the result.
   */
  @get:JvmName("getElements")
  public val elements: List<GeometryEditorElement>
    get() = coreIdentifyGeometryEditorResult.elements.convertToPublic()

  /**
   * Passes the primary constructor to WrappingFactory so that core results can be turned into this
   * wrapper type.
   */
  internal object Factory :
    WrappingFactory<CoreIdentifyGeometryEditorResult, IdentifyGeometryEditorResult>(
      ::IdentifyGeometryEditorResult
    )
}
