package com.sytenix.mapping.view

/**
 * Represents the screen coordinate location of an event during a drag operation
 * involving a pointer.
 */
public data class GeometryEditorDragMoveEvent(
    /**
     * The event screen coordinate.
     */
    public val screenCoordinate: DoubleXY
)
