package com.sytenix.mapping.symbology

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * DictionaryRenderer can be used to apply military symbol style to military features.
 */
public class DictionaryRenderer internal constructor(
    internal val coreDictionaryRenderer: CoreDictionaryRenderer,
    addToCache: Boolean
) : Renderer(coreDictionaryRenderer) {

    /**
     * When addToCache is true, this wrapper is registered with Factory under its core renderer.
     * The public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreDictionaryRenderer, this)
        }
    }

    /**
     * Creates a DictionaryRenderer with a given dictionary symbol style, a map of field overrides for referencing
     * symbology specific properties that are not standard across features in the map and a map of field
     * overrides for referencing text properties that are not standard across features in the map.
     *
     * @param dictionarySymbolStyle A DictionarySymbolStyle.
     * @param symbologyFieldOverrides A map with key string representing a symbology specific property
     * of a military feature and value string representing the property name when referencing feature
     * attributes. Default value is emptyMap().
     * @param textFieldOverrides A map with key string representing a text specific property
     * of a military feature and value string representing the property name when referencing feature
     * attributes. Default value is emptyMap().
     */
    public constructor(
        dictionarySymbolStyle: DictionarySymbolStyle,
        symbologyFieldOverrides: Map<String, String> = emptyMap(),
        textFieldOverrides: Map<String, String> = emptyMap()
    ) : this(
        coreDictionaryRenderer = CoreDictionaryRenderer(
            dictionarySymbolStyle.coreDictionarySymbolStyle,
            symbologyFieldOverrides.createCoreDictionary(
                CoreElementType.STRING,
                CoreElementType.STRING
            ),
            textFieldOverrides.createCoreDictionary(
                CoreElementType.STRING,
                CoreElementType.STRING
            )
        ),
        true
    ) {
        // This body runs after the property initializers, including the null assignment of
        // _dictionarySymbolStyle below. The caller's style object therefore survives and is what
        // the getter returns, instead of a new wrapper around the core style.
        _dictionarySymbolStyle = dictionarySymbolStyle
    }

    private var _dictionarySymbolStyle: DictionarySymbolStyle? = null

    /**
     * The dictionary symbol style that will be used to determine the symbol that will be
     * displayed for features.
     */
    public var dictionarySymbolStyle: DictionarySymbolStyle
        get()  = _dictionarySymbolStyle ?: DictionarySymbolStyle.Factory.convertToPublic(
            coreDictionaryRenderer.dictionarySymbolStyle
        )!!.also { _dictionarySymbolStyle = it }
        set(value) {
            // Cache and core are updated together. Setting only the core would leave the getter
            // returning the previous style.
            _dictionarySymbolStyle = value
            coreDictionaryRenderer.dictionarySymbolStyle = value.coreDictionarySymbolStyle
        }

    /**
     * Null both before the first read and while the core holds no expression. So while no
     * expression is set, every read converts the core value again.
     */
    private var _scaleExpression: ArcadeExpression? = null

    /**
     * A valid ArcadeExpression that returns a Number that can be used to control the size of a
     * symbol when the map is zoomed in or out. The Number returned defines a reference scale.
     */
    public var scaleExpression: ArcadeExpression?
        get()  = _scaleExpression ?: ArcadeExpression.Factory.convertToPublic(
            coreDictionaryRenderer.scaleExpression
        ).also { _scaleExpression = it }
        set(value) {
            // Passing null clears the expression in the core as well as in the cache.
            _scaleExpression = value
            coreDictionaryRenderer.scaleExpression = value?.coreArcadeExpression
        }

    /**
     * Like _textFieldOverrides below, this is filled on the first read and then returned without
     * going back to the core.
     */
    private var _symbologyFieldOverrides: MutableDictionaryImpl<String, String>? = null

    /**
     * A map with key string representing a symbology specific property of a military feature and
     * value string representing the property name when referencing feature attributes.
     */
    public val symbologyFieldOverrides: Map<String, String>
        get()  = _symbologyFieldOverrides ?: coreDictionaryRenderer.symbologyFieldOverrides.convertToPublic<String, String>()
            .also { _symbologyFieldOverrides = it }

    private var _textFieldOverrides: MutableDictionaryImpl<String, String>? = null

    /**
     * A map with key string representing a text specific property of a military feature and
     * value string representing the property name when referencing feature attributes.
     */
    public val textFieldOverrides: Map<String, String>
        get()  = _textFieldOverrides ?: coreDictionaryRenderer.textFieldOverrides.convertToPublic<String, String>()
            .also { _textFieldOverrides = it }

    /**
     * Creates a deep copy of this DictionaryRenderer and returns it as a DictionaryRenderer object.
     */
    public override fun clone(): DictionaryRenderer = Factory.convertToPublic(
        coreDictionaryRenderer.clone() as CoreDictionaryRenderer
    )!!

    /**
     * Holds creation functions for [DictionaryRenderer] objects.
     */
    internal object Factory : WrapperCachingFactory<CoreDictionaryRenderer, DictionaryRenderer>(
        ::DictionaryRenderer,
    )
}
