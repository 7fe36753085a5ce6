package com.sytenix.mapping.popup

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupMediaValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The value used to generate the PopupMedia.
 */
public class PopupMediaValue internal constructor(
    internal val corePopupMediaValue: CorePopupMediaValue
) {

    /**
     * The new value is backed by a freshly created core value.
     */
    public constructor() : this(CorePopupMediaValue())

    /**
     * lateinit lets the core chart colors be converted on first read only, not on construction.
     */
    private lateinit var _chartColors: MutableListImpl<Color>

    /**
     * These colors are used to visualize the values for each of the [fieldNames].
     */
    public val chartColors: List<Color>
        get() {
            // Later reads return the same MutableListImpl instance instead of converting again.
            if (::_chartColors.isInitialized) {
                return _chartColors
            }
            _chartColors = corePopupMediaValue.chartColors.convertToPublic()
            return _chartColors
        }

    private lateinit var _fieldNames: MutableListImpl<String>

    /**
     * The collection of fields in a data series with names that match with the fields
     * used to populate the values in [data].
     */
    public val fieldNames: List<String>
        get() {
            // Unlike labels and data, which convert the core list on every read, this list is
            // cached after the first read.
            if (::_fieldNames.isInitialized) {
                return _fieldNames
            }
            _fieldNames = corePopupMediaValue.fieldNames.convertToPublic()
            return _fieldNames
        }

    /**
     * A collection of label values for a data series of attribute values. labels are applied
     * as one-to-one mapping with the [fieldNames] definitions.
     */
    public val labels: List<String>
        get() = corePopupMediaValue.labels.convertToPublic()

    /**
     * The normalize field is used as the denominator when normalizing the data used in
     * pie and bar charts in order to generate percentages.
     */
    public var normalizeFieldName: String
        get() = corePopupMediaValue.normalizeFieldName
        set(value) {
            corePopupMediaValue.normalizeFieldName = value
        }

    /**
     * The source URL of the media.
     */
    public var sourceUrl: String?
        get() = corePopupMediaValue.sourceURL
        set(value) {
            // Null is passed through to the core unchanged.
            corePopupMediaValue.sourceURL = value
        }

    /**
     * A hyperlink associated with the media.
     */
    public var linkUrl: String?
        get() = corePopupMediaValue.linkURL
        set(value) {
            corePopupMediaValue.linkURL = value
        }

    /**
     * A field that shows up in the tooltip of a pie or bar graphic in a chart.
     */
    public var tooltipFieldName: String
        get() = corePopupMediaValue.tooltipFieldName
        set(value) {
            corePopupMediaValue.tooltipFieldName = value
        }

    /**
     * List of values associated with the indexed names
     */
    public val data: List<Any?>
        get() = corePopupMediaValue.data.convertToPublic()

    /**
     * This lets the wrapping framework build a PopupMediaValue around an existing core value.
     */
    internal object Factory : WrappingFactory<CorePopupMediaValue, PopupMediaValue>(::PopupMediaValue)
}
