/*
 * Represents each drawing tool choice as a singleton subtype that wraps one core drawing tool
 * value, giving sixteen cases in which Unknown and None are separate. Each singleton keeps its
 * core value in coreDrawingTool, and the internal Factory goes the other way, turning a core value
 * into its singleton. Because the subtypes are objects, a tool can be checked with is or compared
 * by identity.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDrawingTool
import unnamed.ErrorReporter

/**
 * Represents the type of drawing tool selected.
 */
public sealed class DrawingTool(internal val coreDrawingTool: CoreDrawingTool) {

    /**
     * Drawing tool is unknown
     */
    public object Unknown : DrawingTool(
        CoreDrawingTool.UNKNOWN
    )

    /**
     * Autocomplete polygon tool
     */
    public object AutoCompletePolygon : DrawingTool(
        CoreDrawingTool.AUTOCOMPLETEPOLYGON
    )

    /**
     * Circle tool
     */
    public object Circle : DrawingTool(
        CoreDrawingTool.CIRCLE
    )

    /**
     * Down arrow tool
     */
    public object DownArrow : DrawingTool(
        CoreDrawingTool.DOWNARROW
    )

    /**
     * Ellipse tool
     */
    public object Ellipse : DrawingTool(
        CoreDrawingTool.ELLIPSE
    )

    /**
     * Free hand tool
     */
    public object FreeHand : DrawingTool(
        CoreDrawingTool.FREEHAND
    )

    /**
     * Left arrow tool
     */
    public object LeftArrow : DrawingTool(
        CoreDrawingTool.LEFTARROW
    )

    /**
     * Line tool
     */
    public object Line : DrawingTool(
        CoreDrawingTool.LINE
    )

    /**
     * Drawing tool is none
     */
    public object None : DrawingTool(
        CoreDrawingTool.NONE
    )

    /**
     * Point tool
     */
    public object Point : DrawingTool(
        CoreDrawingTool.POINT
    )

    /**
     * Polygon tool
     */
    public object Polygon : DrawingTool(
        CoreDrawingTool.POLYGON
    )

    /**
     * Rectangle tool
     */
    public object Rectangle : DrawingTool(
        CoreDrawingTool.RECTANGLE
    )

    /**
     * Right arrow tool
     */
    public object RightArrow : DrawingTool(
        CoreDrawingTool.RIGHTARROW
    )

    /**
     * Text tool
     */
    public object Text : DrawingTool(
        CoreDrawingTool.TEXT
    )

    /**
     * Triangle tool
     */
    public object Triangle : DrawingTool(
        CoreDrawingTool.TRIANGLE
    )

    /**
     * Up arrow tool
     */
    public object UpArrow : DrawingTool(
        CoreDrawingTool.UPARROW
    )

    internal object Factory {
        /**
         * The mapping is one-to-one, so for example CoreDrawingTool.FREEHAND always returns the
         * FreeHand object, and UNKNOWN and NONE give two distinct results.
         */
        fun convertToPublic(coreDrawingTool: CoreDrawingTool): DrawingTool? {
            return when (coreDrawingTool) {
                CoreDrawingTool.UNKNOWN -> Unknown
                CoreDrawingTool.AUTOCOMPLETEPOLYGON -> AutoCompletePolygon
                CoreDrawingTool.CIRCLE -> Circle
                CoreDrawingTool.DOWNARROW -> DownArrow
                CoreDrawingTool.ELLIPSE -> Ellipse
                CoreDrawingTool.FREEHAND -> FreeHand
                CoreDrawingTool.LEFTARROW -> LeftArrow
                CoreDrawingTool.LINE -> Line
                CoreDrawingTool.NONE -> None
                CoreDrawingTool.POINT -> Point
                CoreDrawingTool.POLYGON -> Polygon
                CoreDrawingTool.RECTANGLE -> Rectangle
                CoreDrawingTool.RIGHTARROW -> RightArrow
                CoreDrawingTool.TEXT -> Text
                CoreDrawingTool.TRIANGLE -> Triangle
                CoreDrawingTool.UPARROW -> UpArrow
                else -> {
                    // Reached when the core enum holds a value with no branch here; the mismatch
                    // is reported through ErrorReporter and null is returned, so a new core value
                    // needs both a new object above and a new branch in this when.
                    ErrorReporter.report("Could not convert internal CoreDrawingTool enum value to public type.")
                    null
                }
            }
        }
    }
}
