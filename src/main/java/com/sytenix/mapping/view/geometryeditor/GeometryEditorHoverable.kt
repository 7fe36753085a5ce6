package com.sytenix.mapping.view.geometryeditor

/**
 * A part of the geometry editor's display that can be hovered over, such as a geometry editor
 * element.
 */
public interface GeometryEditorHoverable
