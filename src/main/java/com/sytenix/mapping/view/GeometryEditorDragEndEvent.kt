package com.sytenix.mapping.view

/**
 * Represents the screen coordinate location of an event at the end of a drag operation
 * involving a pointer.
 */
public data class GeometryEditorDragEndEvent(
    /**
     * The event screen coordinate.
     */
    public val screenCoordinate: DoubleXY
)
