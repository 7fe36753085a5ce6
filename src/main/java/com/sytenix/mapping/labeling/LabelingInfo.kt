package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.jni.CoreLabelingInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.TextSymbol

/**
 * Each LabelingInfo contains:
 *     - Its definition, expressed in terms of fields and using a SQL `where` clause.
 *     - The [TextSymbol] to draw.
 *     - The [labelExpression] of the value(s) to place on the map.
 *     - Scale dependency.
 */
public class LabelingInfo internal constructor(
    internal val coreLabelingInfo: CoreLabelingInfo
) {
    /**
     * Holds the wrapper from the first read of symbol, so later reads return that same instance
     * and skip coreLabelingInfo.symbol. A null conversion is not stored, so it is retried on the
     * next read.
     */
    private var _symbol: TextSymbol? = null

    /**
     * The expression to use for the value(s) to display on the map.
     */
    public val labelExpression: String
        get() = coreLabelingInfo.labelExpression

    /**
     * The placement of the label(s).
     */
    public val labelPlacement: LabelingPlacement
        get() = LabelingPlacement.Factory.convertToPublic(coreLabelingInfo.labelPlacement)!!

    /**
     * The maximum map scale at which labels are displayed. Returns `null` if this is zero or less,
     * or NaN, meaning that the limit is not set.
     */
    public val maxScale: Double?
        get() = if (coreLabelingInfo.maxScale.lte(0.0) || coreLabelingInfo.maxScale.isNaN()) null else coreLabelingInfo.maxScale

    /**
     * The minimum map scale at which labels are displayed. Returns `null` if this is zero or less,
     * or NaN, meaning that the limit is not set.
     */
    public val minScale: Double?
        get() = if (coreLabelingInfo.minScale.lte(0.0) || coreLabelingInfo.minScale.isNaN()) null else coreLabelingInfo.minScale

    /**
     * The [TextSymbol] used by the labeling info.
     */
    public val symbol: TextSymbol?
        get() = _symbol ?: TextSymbol.Factory.convertToPublic(coreLabelingInfo.symbol).also { _symbol = it }

    /**
     * When `true`, use coded values. When `false`, data values are used.
     */
    public val useCodedValues: Boolean
        get() = coreLabelingInfo.useCodedValues

    /**
     * A SQL `where` clause.
     */
    public val where: String
        get() = coreLabelingInfo.where

    /**
     * Wraps a CoreLabelingInfo through the internal constructor. Callers outside the module cannot
     * build a LabelingInfo any other way.
     */
    public object Factory :
        WrappingFactory<CoreLabelingInfo, LabelingInfo>(::LabelingInfo)
}
