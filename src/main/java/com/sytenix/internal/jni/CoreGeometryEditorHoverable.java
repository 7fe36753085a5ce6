package com.sytenix.internal.jni;

/**
 * Marks the elements of the geometry editor that the pointer can hover over.
 */
public interface CoreGeometryEditorHoverable {
}
