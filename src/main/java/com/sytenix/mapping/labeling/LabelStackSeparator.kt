package com.sytenix.mapping.labeling

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreLabelStackSeparator
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import unnamed.InternalApi
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * A separator to use when stacking labels.
 */
public class LabelStackSeparator internal constructor(
    internal val coreLabelStackSeparator: CoreLabelStackSeparator
) : JsonSerializable {

    /**
     * The break position of the separator.
     */
    public var breakPosition: LabelStackSeparatorBreakPosition
        get() = LabelStackSeparatorBreakPosition.Factory.convertToPublic(coreLabelStackSeparator.breakPosition)
        set(value) {
            // Setters write straight to the core object and getters read it on every call, so no
            // property value is held in this class.
            coreLabelStackSeparator.breakPosition = value.coreLabelStackSeparatorBreakPosition
        }

    /**
     * Indicates whether the label stack separator is forced.
     */
    public var forced: Boolean
        get() = coreLabelStackSeparator.forced
        set(value) {
            coreLabelStackSeparator.forced = value
        }

    /**
     * The separator string to use when stacking labels.
     */
    public var separator: String
        get() = coreLabelStackSeparator.separator
        set(value) {
            coreLabelStackSeparator.separator = value
        }

    /**
     * A dictionary of unknown JSON properties that may have been included on this object when it was created.
     */
    @InternalApi
    internal val unknownJson: Map<String, Any> get() {
        // Read from the core once and then cached; later reads return the same dictionary even if
        // the core's unknown JSON changes.
        val jsonDictionary = _unknownJson
        if (jsonDictionary != null) return jsonDictionary
        return coreLabelStackSeparator.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
            _unknownJson = it
        }
    }
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Contains unsupported properties this class may have been created with.
     */
    @InternalApi
    internal val unsupportedJson: Map<String, Any> get() {
        // Same lazy caching as unknownJson: one dictionary per instance after the first read.
        val jsonDictionary = _unsupportedJson
        if (jsonDictionary != null) return jsonDictionary
        return coreLabelStackSeparator.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
            _unsupportedJson = it
        }
    }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Indicates whether the label stack separator is visible.
     */
    public var visible: Boolean
        get() = coreLabelStackSeparator.visible
        set(value) {
            coreLabelStackSeparator.visible = value
        }

    /**
     * Given the same core object that the property setters write to.
     */
    private val jsonSerializableImpl: JsonSerializableImpl = JsonSerializableImpl(coreLabelStackSeparator)

    override fun toJson(): String = jsonSerializableImpl.toJson()

    /**
     * Creates a LabelStackSeparator with default settings.
     */
    public constructor() : this(
        coreLabelStackSeparator = CoreLabelStackSeparator()
    )

    public companion object {

        /**
         * Creates a [LabelStackSeparator] object from the given JSON string if one can be created.
         * If not, null is returned.
         */
        public fun fromJsonOrNull(
            /**
             * The JSON of the [LabelStackSeparator] object that is to be created.
             */
            json: String
        ): LabelStackSeparator? {
            return try {
                // Any Throwable from parsing or wrapping yields null, so callers cannot tell
                // malformed JSON from other failures.
                Factory.convertToPublic(CoreLabelStackSeparator.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Wraps an existing core object through the internal constructor; the public constructor
     * instead creates a fresh core object with default settings.
     */
    internal object Factory : WrappingFactory<CoreLabelStackSeparator, LabelStackSeparator>(::LabelStackSeparator)
}
