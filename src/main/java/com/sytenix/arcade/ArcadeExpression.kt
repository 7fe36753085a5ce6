package com.sytenix.arcade

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreArcadeExpression
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The ArcadeExpression class represents an Arcade expression.
 */
public class ArcadeExpression internal constructor(
    internal val coreArcadeExpression: CoreArcadeExpression
): JsonSerializable by JsonSerializableImpl(coreArcadeExpression) {
    /** Instantiate an [ArcadeExpression] with up to four parameters for a given expression, title, name, and return type.
     *
     * @param expression The expression parameter is a string that provides the necessary Arcade script.
     * @param title A help description, Arcade script explanation, or caption for the expression.
     * @param name A unique name used to reference the expression.
     * @param returnType The return types supported by Arcade expression functions.
     */
    public constructor(
        expression: String,
        title: String = "",
        name: String = "",
        returnType: ArcadeExpressionReturnType = ArcadeExpressionReturnType.Automatic
    ): this(CoreArcadeExpression(expression, title, name, returnType.coreArcadeExpressionReturnType))

    /**
     * A string that contains the Arcade expression value.
     */
    public val expression: String
        get() = coreArcadeExpression.expression

    /**
     * A unique name used to reference the expression.
     */
    public val name: String
        get() = coreArcadeExpression.name

    /**
     * Get the return type supported by Arcade expression functions.
     */
    public val returnType: ArcadeExpressionReturnType
        get() = ArcadeExpressionReturnType.Factory.convertToPublic(coreArcadeExpression.returnType)!!

    /**
     * A help description, Arcade script explanation, or caption for the expression.
     */
    public val title: String
        get() = coreArcadeExpression.title

    public companion object {
        /**
         * Instantiate ArcadeExpression with a ArcadeExpression JSON String.
         *
         * @param json A valid ArcadeExpression JSON String.
         * @return The expression, or null if the JSON could not be parsed.
         */
        public fun fromJsonOrNull(json: String): ArcadeExpression? =
            try {
                // Parsing is done by the core. Whatever it throws for malformed JSON becomes a
                // null result below.
                Factory.convertToPublic(CoreArcadeExpression.fromJSON(json))
            } catch (e: Throwable) {
                // Any Throwable, not only a parse error, maps to null, so callers cannot tell why
                // parsing failed.
                null
            }
    }

    /**
     * Unknown properties of the parsed JSON, cached after first access.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * The core dictionary is converted on the first read only. Later reads return the cached map
     * without converting again.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreArcadeExpression.unknownJSON.let { it.convertToPublic<String, Any>(JsonNullElementConverter()) }.also { _unknownJson = it }

    /**
     * Unsupported properties of the parsed JSON, cached after first access.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * This uses the same first-read caching as unknownJson, kept in its own field.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreArcadeExpression.unsupportedJSON.let { it.convertToPublic<String, Any>(JsonNullElementConverter()) }.also { _unsupportedJson = it }

    /**
     * Holds a factory object that is able to wrap a CoreArcadeExpression.
     */
    public object Factory: WrappingFactory<CoreArcadeExpression, ArcadeExpression>(::ArcadeExpression)
}
