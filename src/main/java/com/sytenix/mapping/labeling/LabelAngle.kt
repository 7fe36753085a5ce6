package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreLabelAngle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

@Suppress("KDocUnresolvedReference")
/**
 * Applies dynamic rotation to the labels.
 *
 * [Label] angles are dynamic and determined by evaluating an [ArcadeExpression].
 */
public class LabelAngle internal constructor(
    internal val coreLabelAngle: CoreLabelAngle
) : JsonSerializable {

    /**
     * toJson serializes through coreLabelAngle, so the output reflects only what has been written
     * to that core object.
     */
    private val jsonDelegate = JsonSerializableImpl(coreLabelAngle)

    override fun toJson(): String {
        return jsonDelegate.toJson()
    }

    /**
     * Initializes a LabelAngle instance.
     *
     * @param arcadeExpression The expression that provides the angle in degrees clockwise from the east
     * or west. Negative values are automatically converted to positive values.
     * @param rotationType The type of rotation to use with the angle expression.
     */
    public constructor(
        arcadeExpression: ArcadeExpression,
        rotationType: LabelAngleRotationType = LabelAngleRotationType.Automatic
    ) : this(CoreLabelAngle(arcadeExpression.coreArcadeExpression, rotationType.coreLabelAngleRotationType))

    /**
     * Creates a clone of this LabelAngle.
     *
     * @return A clone of this object.
     */
    public fun clone(): LabelAngle {
        return Factory.convertToPublic(coreLabelAngle.clone())!!
    }

    /**
     * Caches the wrapper for the expression so repeated reads return one instance. It stays null
     * until the first get or set.
     */
    private var _angleExpression: ArcadeExpression? = null

    /**
     * Gets or sets the expression that provides angle in degrees clockwise from the east or west.
     *
     * The default value is a hardcoded Arcade value of zero (degrees); "return 0;".
     */
    public var angleExpression: ArcadeExpression
        get() = _angleExpression ?: ArcadeExpression
            .Factory.convertToPublic(coreLabelAngle.angleExpression)!!
            .also { _angleExpression = it }
        set(value) {
            // The cache and the core are both updated, so the next get returns this same instance
            // instead of building a new wrapper from the core.
            _angleExpression = value
            coreLabelAngle.angleExpression = value.coreArcadeExpression
        }

    /**
     * Gets or sets the label angle rotation type.
     *
     * This specifies the algorithm used to evaluate and apply the [LabelAngle.angleExpression].
     * The default value is [LabelAngleRotationType.Automatic].
     */
    public var rotationType: LabelAngleRotationType
        get() = LabelAngleRotationType.Factory.convertToPublic(coreLabelAngle.rotationType)
        set(value) {
            // Rotation type is not cached. Each get converts the core value again, and because the
            // subtypes are objects, the same singleton comes back.
            coreLabelAngle.rotationType = value.coreLabelAngleRotationType
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    internal val unknownJson: Map<String, Any>
        get() {
            // The dictionary is converted once, on the first read. Later reads return that same
            // dictionary and are not refreshed from coreLabelAngle.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreLabelAngle.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    internal val unsupportedJson: Map<String, Any>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreLabelAngle.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    public companion object {
        public fun fromJsonOrNull(json: String): LabelAngle? {
            // Any Throwable from parsing or wrapping yields null instead of propagating. A null
            // from the factory also yields null.
            return try { Factory.convertToPublic(CoreLabelAngle.fromJSON(json)) } catch (e: Throwable) { null }
        }
    }

    internal object Factory : WrappingFactory<CoreLabelAngle, LabelAngle>({
        LabelAngle(it)
    })
}
