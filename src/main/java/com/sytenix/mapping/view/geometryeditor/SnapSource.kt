package com.sytenix.mapping.view.geometryeditor

/**
 * A source of geometry that the geometry editor can snap to: a feature layer, subtype sublayer or
 * graphics overlay.
 */
public interface SnapSource
