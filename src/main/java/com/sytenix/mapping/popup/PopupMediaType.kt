package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupMediaType
import unnamed.ErrorReporter

/**
 * The type of PopupMedia.
 */
public sealed class PopupMediaType(internal val corePopupMediaType: CorePopupMediaType) {

    /**
     * A static image popupMediaType that does not change over time.
     */
    public object Image : PopupMediaType(CorePopupMediaType.IMAGE)

    /**
     * A dynamic PopupMediaType representing a dynamic visual summary of the attribute fields of a graphic.
     */
    public object PieChart : PopupMediaType(CorePopupMediaType.PIECHART)

    /**
     * A dynamic PopupMediaType, similar to barChart, but oriented vertically. The appearance of the chart can be customized using [ChartImageParameters].
     */
    public object ColumnChart : PopupMediaType(CorePopupMediaType.COLUMNCHART)

    /**
     * A dynamic PopupMediaType, similar to pieChart, but represented as a bar chart. The appearance of the chart can be customized using [ChartImageParameters].
     */
    public object BarChart : PopupMediaType(CorePopupMediaType.BARCHART)

    /**
     * A dynamic PopupMediaType, similar to barChart and columnChart, but visualized using line segments. The appearance of the chart can be customized using [ChartImageParameters].
     */
    public object LineChart : PopupMediaType(CorePopupMediaType.LINECHART)

    /**
     * An unknown PopupMediaType.
     */
    public object Unknown : PopupMediaType(CorePopupMediaType.UNKNOWN)

    /**
     * Core enum values map back to the shared singleton objects, so types can be compared by
     * identity or matched in a when.
     */
    internal object Factory {
        fun convertToPublic(corePopupMediaType: CorePopupMediaType): PopupMediaType {
            return when (corePopupMediaType) {
                CorePopupMediaType.PIECHART -> PieChart
                CorePopupMediaType.BARCHART -> BarChart
                CorePopupMediaType.COLUMNCHART -> ColumnChart
                CorePopupMediaType.LINECHART -> LineChart
                CorePopupMediaType.IMAGE -> Image
                // UNKNOWN maps to Unknown. Any core value not listed here is reported through
                // ErrorReporter.fail rather than being mapped to Unknown.
                CorePopupMediaType.UNKNOWN -> Unknown
                else -> ErrorReporter.fail("Could not convert internal CorePopupMediaType enum value to public type.")
            }
        }
    }
}
