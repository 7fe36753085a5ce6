package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelDefinition
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.symbology.TextSymbol
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The labeling engine can show labels on map and scene layers. Labels can be
 * managed and configured through the use of a list of label definitions. A list of
 * label definitions must be added to a feature layer to enable labeling for that
 * feature layer's features.
 *
 * The definition of the label determines which features to label and how the text label will appear.
 * The LabelDefinition class is the definition of a label. The properties, for example
 * the maximum and minimum scale range, where the label will be placed, and the label
 * priority can all be set in the definition of a label. LabelDefinition uses SQL
 * syntax to extract labels from feature data.
 *
 * Labels are placed based on the label definition priority. Higher priority
 * labels are placed before lower priority labels. Labels may not be placed if
 * they conflict with either already placed labels or with features in the map
 * view or scene view.
 *
 * Label definitions provide a versatile and simple set of classes and properties
 * to extract label information from the data and style it for display on the map
 * or scene.
 */
public class LabelDefinition internal constructor(
    internal val coreLabelDefinition: CoreLabelDefinition
) : JsonSerializable by JsonSerializableImpl(coreLabelDefinition) {

    /**
     * Constructs a LabelDefinition object using a label expression and a text symbol.
     */
    public constructor (
        labelExpression: LabelExpression,
        textSymbol: TextSymbol?
    ) : this(CoreLabelDefinition(labelExpression.coreLabelExpression, textSymbol?.coreTextSymbol)) {
        // Caching the caller's symbol here makes textSymbol return this same instance instead of a
        // new wrapper around the core symbol. A null symbol leaves the cache empty, so the first
        // read goes to the core.
        _textSymbol = textSymbol
    }

    /**
     * The angle of a label relative to the map or scene view. This may differ from the
     * line orientation if the label or line are rotated.
     *
     */
    private var _angle: LabelAngle? = null
    /**
     * The first read wraps the core angle and caches it, so later reads return the same wrapper
     * object until the setter replaces it.
     */
    public var angle: LabelAngle?
        get() = _angle
            ?: LabelAngle.Factory.convertToPublic(coreLabelDefinition.getAngle()).also { _angle = it }
        set(value) {
            // The cache is updated before the core. Assigning null clears the cache, so the next
            // read goes back to the core.
            _angle = value
            // A null value is passed through as a null core angle rather than being rejected.
            coreLabelDefinition.setAngle(value?.coreLabelAngle)
        }

    /**
     * Specifies the strategy to use when labels collide.
     *
     */
    public var deconflictionStrategy: LabelDeconflictionStrategy
        get() = LabelDeconflictionStrategy.Factory.convertToPublic(coreLabelDefinition.getDeconflictionStrategy())!!
        set(value) = coreLabelDefinition.setDeconflictionStrategy(value.coreLabelDeconflictionStrategy)

    /**
     * Specifies the expression used to generate labels for the features.
     * You can set either [ArcadeLabelExpression] or [SimpleLabelExpression],
     * but you must set a value to this property, as it cannot be set to null.
     *
     */
    private var _expression: LabelExpression? = null
    /**
     * This is non-null, unlike angle and textSymbol. The first read wraps the core expression and
     * caches it, so later reads return the same subclass instance.
     */
    public var expression: LabelExpression
        get() = _expression
            ?: LabelExpression.Factory.convertToPublic(coreLabelDefinition.getExpression())!!.also { _expression = it }
        set(value) {
            // Keeping the caller's instance means edits made through it, such as changing its
            // expression text, are visible through this property without re-wrapping.
            _expression = value
            coreLabelDefinition.setExpression(value.coreLabelExpression)
        }

    /**
     * Allows the aggregate geometry of multi-part, multi-ring features to behave as a
     * single aggregated area for the purposes of deconflicting a label
     * against that area. The labels are placed independently of feature boundaries, and can run into and across adjacent features.
     * For more information, see [LabelOverlapStrategy].
     *
     */
    public var featureBoundaryOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.getFeatureBoundaryOverlapStrategy())!!
        set(value) = coreLabelDefinition.setFeatureBoundaryOverlapStrategy(value.coreLabelOverlapStrategy)

    /**
     * Allows labels to be placed across the interior of multi-part, multi-ring
     * features to behave as a single aggregated area for the
     * purposes of deconflicting a label against that area. A label will not be placed only if it
     * conflicts with features outside of the aggregated area or if it collides with other
     * previously placed labels. Features within the aggregated area
     * can be obstructed by the label. A parcel overlay scene is a good place to apply this strategy, where labels can be placed anywhere within the parcel even if it
     * crosses boundaries of other adjacent features.
     * For more information, see [LabelOverlapStrategy].
     *
     */
    public var featureInteriorOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.getFeatureInteriorOverlapStrategy())!!
        set(value) = coreLabelDefinition.setFeatureInteriorOverlapStrategy(value.coreLabelOverlapStrategy)

    /**
     * Specifies which geometry strategy to use when labeling a feature.
     *
     */
    public var geometryStrategy: LabelGeometryStrategy
        get() = LabelGeometryStrategy.Factory.convertToPublic(coreLabelDefinition.getGeometryStrategy())!!
        set(value) = coreLabelDefinition.setGeometryStrategy(value.coreLabelGeometryStrategy)

    /**
     * Defines whether or not labels can intersect other labels.
     * For more information, see [LabelOverlapStrategy].
     *
     */
    public var labelOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.getLabelOverlapStrategy())!!
        set(value) = coreLabelDefinition.setLabelOverlapStrategy(value.coreLabelOverlapStrategy)

    /**
     * Specifies the segment on which a given text label should be placed.
     *
     */
    public var lineConnection: LabelLineConnection
        get() = LabelLineConnection.Factory.convertToPublic(coreLabelDefinition.getLineConnection())!!
        set(value) = coreLabelDefinition.setLineConnection(value.coreLabelLineConnection)

    /**
     * Specifies whether a label is allowed to rotate with a line feature.
     *
     */
    public var lineOrientation: LabelLineOrientation
        get() = LabelLineOrientation.Factory.convertToPublic(coreLabelDefinition.getLineOrientation())!!
        set(value) = coreLabelDefinition.setLineOrientation(value.coreLabelLineOrientation)

    /**
     * The maximum scale at which labels appear should be set in this property. Labels will not appear
     * at scales beyond this value. This value is in terms of the denominator of the represented fraction.
     * If null is set, `Double.NaN`, or negative value is set then no scale maximum is applied.
     *
     */
    public var maxScale: Double?
        get() {
            // Each call to getMaxScale goes to the core, and this getter makes up to three such
            // calls per read.
            return when {
                // This check, together with isNaN, decides which stored values read back as null.
                // The setter's 0.0 sentinel must be one of them, so that writing null reads back
                // as null.
                coreLabelDefinition.getMaxScale().lte(0.0) || coreLabelDefinition.getMaxScale().isNaN() -> null
                else -> coreLabelDefinition.getMaxScale()
            }
        }
        set(value) {
            // The isNaN test is needed because NaN < 0 is false, so NaN would otherwise be stored
            // as is. Example: 25000.0 is stored unchanged, while null, NaN and -1.0 are stored as
            // 0.0. Note that -0.0 < 0 is also false, so -0.0 passes through as -0.0.
            coreLabelDefinition.setMaxScale(if (value == null || value < 0 || value.isNaN()) 0.0 else value)
        }

    /**
     * The minimum scale at which labels appear should be set in this property. Labels will not appear
     * at scales smaller than this value. The value is in terms of the denominator of the represented fraction.
     * If null is set, `Double.NaN`, or negative value is set then no scale minimum is applied.
     *
     */
    public var minScale: Double?
        get() {
            // Mirrors maxScale: up to three core calls per read, and out-of-range stored values
            // are reported as null.
            return when {
                // Like maxScale, the 0.0 that the setter writes for "no minimum" has to fall under
                // this check to read back as null.
                coreLabelDefinition.getMinScale().lte(0.0) || coreLabelDefinition.getMinScale().isNaN() -> null
                else -> coreLabelDefinition.getMinScale()
            }
        }
        set(value) {
            // NaN needs its own test because comparisons with NaN are false. Example: null, NaN or
            // -3.0 are all stored as 0.0, while 1000.0 is stored unchanged.
            coreLabelDefinition.setMinScale(if (value == null || value < 0 || value.isNaN()) 0.0 else value)
        }

    /**
     * Specifies the strategy to use for labeling multipart features.
     * For more information, see [LabelMultipartStrategy].
     *
     */
    public var multipartStrategy: LabelMultipartStrategy
        get() = LabelMultipartStrategy.Factory.convertToPublic(coreLabelDefinition.getMultipartStrategy())!!
        set(value) = coreLabelDefinition.setMultipartStrategy(value.coreLabelMultipartStrategy)

    /**
     * The name of the definition.
     *
     */
    public var name: String
        get() = coreLabelDefinition.getName()
        set(value) = coreLabelDefinition.setName(value)

    /**
     * Controls the offset at which a label will be placed away from the corresponding feature.
     *
     */
    public var offsetDistance: Double
        get() = coreLabelDefinition.getOffsetDistance()
        set(value) = coreLabelDefinition.setOffsetDistance(value)

    /**
     * Defines the overrun strategy for labels that are too long to fit on a line.
     * For more information, see [LabelOverrunStrategy].
     *
     */
    public var overrunStrategy: LabelOverrunStrategy
        get() = LabelOverrunStrategy.Factory.convertToPublic(coreLabelDefinition.getOverrunStrategy())!!
        set(value) = coreLabelDefinition.setOverrunStrategy(value.coreLabelOverrunStrategy)

    /**
     * Specifies the placement of the text label relative to the symbol. The position may be specified using vertical
     * or horizontal adverbs such as "above, below" or "left, right"; or can be aligned relative to a button
     * ([LabelingPlacement.PointAboveCenter],
     * [LabelingPlacement.PointAboveLeft],
     * [LabelingPlacement.PointAboveRight],
     * [LabelingPlacement.PointCenterCenter],
     * [LabelingPlacement.PointCenterLeft],
     * [LabelingPlacement.PointCenterRight],
     * [LabelingPlacement.PointBelowCenter],
     * [LabelingPlacement.PointBelowLeft],
     * [LabelingPlacement.PointBelowRight]).
     *
     */
    public var placement: LabelingPlacement
        get() = LabelingPlacement.Factory.convertToPublic(coreLabelDefinition.getPlacement())!!
        set(value) = coreLabelDefinition.setPlacement(value.coreLabelingPlacement)

    /**
     * General placement priority for the labeling engine to handle conflicts with labels.
     * Labels are placed based on the label definition priority. Higher priority
     * labels are placed before lower priority labels. Labels may not be placed if
     * they conflict with either already placed labels or with features in the map view or scene view.
     *
     */
    public var priority: Double
        get() = coreLabelDefinition.getPriority()
        set(value) = coreLabelDefinition.setPriority(value)

    /**
     * The number of units around the feature perimeter that will be used to determine which, if any,
     * features should have labels that are suppressed due to duplication. The value can be in either pixels or map units.
     * If `0.0` then the default units of the geometry will be used for the distance.
     *
     */
    public var removeDuplicatesDistance: Double
        get() = coreLabelDefinition.getRemoveDuplicatesDistance()
        set(value) = coreLabelDefinition.setRemoveDuplicatesDistance(value)

    /**
     * A label could be duplicated for each part of a multi-part feature. Duplicate labels resulting from such cases may be removed.
     * Additionally duplicated labels that are found within a range around a label may be removed.
     * For more information, see [LabelRemoveDuplicatesStrategy].
     *
     */
    public var removeDuplicatesStrategy: LabelRemoveDuplicatesStrategy
        get() = LabelRemoveDuplicatesStrategy.Factory.convertToPublic(coreLabelDefinition.getRemoveDuplicatesStrategy())!!
        set(value) = coreLabelDefinition.setRemoveDuplicatesStrategy(value.coreLabelRemoveDuplicatesStrategy)

    /**
     * The distance along the label that another label can be placed. This distance is only applied with the [LabelRepeatStrategy.PlacedEqualDistance] strategy.
     *
     */
    public var repeatDistance: Double
        get() = coreLabelDefinition.getRepeatDistance()
        set(value) = coreLabelDefinition.setRepeatDistance(value)

    /**
     * Specifies how labels could be repeated for a single feature.
     *
     */
    public var repeatStrategy: LabelRepeatStrategy
        get() = LabelRepeatStrategy.Factory.convertToPublic(coreLabelDefinition.getRepeatStrategy())
        set(value) = coreLabelDefinition.setRepeatStrategy(value.coreLabelRepeatStrategy)

    /**
     * Specifies the alignment of the block of text in the label, left, right or justified.
     *
     */
    public var stackAlignment: LabelStackAlignment
        get() = LabelStackAlignment.Factory.convertToPublic(coreLabelDefinition.getStackAlignment())
        set(value) = coreLabelDefinition.setStackAlignment(value.coreLabelStackAlignment)

    /**
     * Specifies whether a label should stack only when connected with a separator or stack whenever possible.
     *
     */
    public var stackBreakPosition: LabelStackBreakPosition
        get() = LabelStackBreakPosition.Factory.convertToPublic(coreLabelDefinition.getStackBreakPosition())
        set(value) = coreLabelDefinition.setStackBreakPosition(value.coreLabelStackBreakPosition)

    /**
     * When stacking the length of a row in description units.
     *
     */
    public var stackRowLength: Double
        get() = coreLabelDefinition.getStackRowLength()
        set(value) = coreLabelDefinition.setStackRowLength(value)

    /**
     * An array representing the characters that can be preferred line breaks.
     *
     * This is of type `<[LabelStackSeparator]>`
     *
     */
    private var _stackSeparators: MutableListImpl<LabelStackSeparator>? = null
    /**
     * The property has no setter, so once the list is cached every read returns the same list
     * object. The type is List, but the object held is a MutableListImpl.
     */
    public val stackSeparators: List<LabelStackSeparator>
        get() = _stackSeparators
            ?: coreLabelDefinition.getStackSeparators().convertToPublic<LabelStackSeparator>().also {
                // Caching requires convertToPublic to produce a MutableListImpl. If it produced
                // another List type, this assignment would not compile.
                _stackSeparators = it
            }

    /**
     * The stacking strategy for multiple label rows.
     *
     */
    public var stackStrategy: LabelStackStrategy
        get() = LabelStackStrategy.Factory.convertToPublic(coreLabelDefinition.getStackStrategy())
        set(value) = coreLabelDefinition.setStackStrategy(value.coreLabelStackStrategy)

    /**
     * Specifies the alignment of the block of text in the label, upright or wrapped about the line or a corner of a box.
     * This is a representation property and only applies to certain text symbol types. For more information, see [TextSymbol.angle].
     *
     */
    public var textLayout: LabelTextLayout
        get() = LabelTextLayout.Factory.convertToPublic(coreLabelDefinition.getTextLayout())
        set(value) = coreLabelDefinition.setTextLayout(value.coreLabelTextLayout)

    /**
     * Specifies the orientation of text labels relative to the labeled geometry.
     *
     */
    public var textOrientation: LabelTextOrientation
        get() = LabelTextOrientation.Factory.convertToPublic(coreLabelDefinition.getTextOrientation())
        set(value) = coreLabelDefinition.setTextOrientation(value.coreLabelTextOrientation)

    /**
     * The text symbol used to label the features.
     *
     */
    private var _textSymbol: TextSymbol? = null
    /**
     * The first read wraps the core symbol and caches it, so later reads return the same
     * TextSymbol until the setter runs. A symbol passed to the constructor is returned here
     * unchanged.
     */
    public var textSymbol: TextSymbol?
        get() = _textSymbol
            ?: TextSymbol.Factory.convertToPublic(coreLabelDefinition.getTextSymbol()).also {
                // If the conversion yields null, null is cached. The next read then queries the
                // core again rather than treating null as final.
                _textSymbol = it
            }
        set(value) {
            // The cache is updated before the core. Assigning null clears the cache, and the core
            // receives a null symbol.
            _textSymbol = value
            // Only the core symbol of the value is passed down. The wrapper object itself lives
            // only in _textSymbol.
            coreLabelDefinition.setTextSymbol(value?.coreTextSymbol)
        }

    /**
     * An internal convenience property for converting toward ArcGISServer json representation.
     *
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * The first read converts the core dictionary and caches it, so repeated reads return the same
     * map. convertDictionary must return a MutableDictionaryImpl to fit the cache field.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson
            ?: coreLabelDefinition.getUnknownJSON().let { coreDictionary -> coreDictionary.convertToPublic<String, Any>(JsonNullElementConverter()) }
                .also { _unknownJson = it }

    /**
     * An internal convenience property for converting from ArcGISServer json representation.
     *
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Cached on first read like unknownJson, so later reads return the same map without another
     * conversion from the core.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson
            ?: coreLabelDefinition.getUnsupportedJSON().let { coreDictionary -> coreDictionary.convertToPublic<String, Any>(JsonNullElementConverter()) }
                .also { _unsupportedJson = it }

    /**
     * This property allows the parser to use the coded values from the fields that have them rather than the raw value data.
     * Setting this property causes the [LabelExpression] to not use the actual field values, but to use the text field that is returned or that
     * is set by the REST API with the use\_coded\_values flag on.
     *
     */
    public var useCodedValues: Boolean
        get() = coreLabelDefinition.getUseCodedValues()
        set(value) = coreLabelDefinition.setUseCodedValues(value)

    /**
     * Query for the features that you want labeled by this definition.
     * For the purposes of labeling, only features that satisfy the where clause are used.
     *
     */
    public var whereClause: String
        get() = coreLabelDefinition.getWhereClause()
        set(value) = coreLabelDefinition.setWhereClause(value)

    /**
     * fromJsonOrNull catches every Throwable thrown by parsing or wrapping through runCatching and
     * returns null. Callers therefore cannot tell malformed JSON apart from other failures.
     */
    public companion object {

        /**
         * Returns a new LabelDefinition object created from JSON content or null if the supplied json is invalid or does not define a label.
         *
         * @param json The JSON string defining a LabelDefinition.
         */
        public fun fromJsonOrNull(json: String): LabelDefinition? =
            runCatching { Factory.convertToPublic(CoreLabelDefinition.fromJSON(json)) }.getOrNull()

    }

    /**
     * Wraps [CoreLabelDefinition] instances in [LabelDefinition] objects.
     */
    public object Factory : WrappingFactory<CoreLabelDefinition, LabelDefinition>(::LabelDefinition)
}
