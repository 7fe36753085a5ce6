/*
 * Turns a native reticle tool into its public wrapper by reading the tool type it reports and
 * passing it to that subclass's own factory.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorToolType
import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.jni.CoreReticleTool
import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory used to create instances of [ReticleTool]. Used internally.
 */
internal open class ReticleToolFactory internal constructor() :
  ArcGISFactory<CoreReticleTool, ReticleTool>() {
  override fun convertToPublic(coreObject: CoreReticleTool?): ReticleTool? {
    return coreObject?.let {
      // Branching on objectType keeps each cast below in line with the native kind the object
      // reports; a null input never reaches here and yields null.
      when (coreObject.objectType) {
        CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> {
          ReticleVertexTool.Factory.convertToPublic(
            it as CoreReticleVertexTool
          )
        }
        CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> {
          ProgrammaticReticleTool.Factory.convertToPublic(
            it as CoreProgrammaticReticleTool
          )
        }
        else -> {
          // Any other tool type has no reticle wrapper here and maps to null.
          null
        }
      }
    }
  }
}
