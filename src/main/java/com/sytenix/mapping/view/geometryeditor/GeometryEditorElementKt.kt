package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreElement

// Get the CoreElement for this GeometryEditorElement
internal val GeometryEditorElement.coreElementForGeometryEditorElement: CoreElement
    get() = CoreElement.fromGeometryEditorElement(coreGeometryEditorElement)
