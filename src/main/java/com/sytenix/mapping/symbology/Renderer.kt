package com.sytenix.mapping.symbology

import com.sytenix.data.Feature
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Graphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation

/**
 * This class is the base class for public Renderer types. Specific behaviors are defined
 * in the concrete Renderer subclasses.
 */
public sealed class Renderer(
    internal val coreRenderer: CoreRenderer
) : JsonSerializable by JsonSerializableImpl(coreRenderer) {

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Renderer) {
            return false
        }
        // Compares the wrapped core renderers, so distinct wrappers around the same core renderer
        // are equal.
        return this.coreRenderer == other.coreRenderer
    }

    override fun hashCode(): Int {
        // Derived from the core hash so it stays consistent with equals. The value is narrowed to
        // Int with toInt.
        return this.coreRenderer.hash.toInt()
    }

    /**
     * The concrete Object Type info.
     */
    internal val objectType: RendererType
        get() = RendererType.Factory.convertToPublic(coreRenderer.objectType)!!

    /**
     * Gets or sets the arcade expression that will be evaluated to determine the rotation angle
     * of the symbol.
     */
    public var rotationExpression: String
        get() = coreRenderer.rotationExpression
        set(value) {
            coreRenderer.rotationExpression = value
        }

    /**
     * Gets or sets the rotation type of the symbol.
     * The [RotationType] informs how the symbol will be rotated.
     */
    public var rotationType: RotationType
        get() = RotationType.Factory.convertToPublic(coreRenderer.rotationType)!!
        set(value) {
            coreRenderer.rotationType = value.coreRotationType
        }

    /**
     * Gets and sets the renderer scene properties.
     */
    private lateinit var _sceneProperties: RendererSceneProperties
    public var sceneProperties: RendererSceneProperties
        get() {
            // The wrapper is built once and reused, so repeated reads return the same instance.
            if (::_sceneProperties.isInitialized) {
                return _sceneProperties
            }
            // Wraps the core scene properties on first access. The non-null assertion assumes the
            // core always supplies them.
            return RendererSceneProperties.Factory.convertToPublic(coreRenderer.sceneProperties)!!
                .also { _sceneProperties = it }
        }
        set(value) {
            // Caching the given instance means a later get returns this exact object instead of
            // re-wrapping the core value.
            _sceneProperties = value
            // The core renderer must also receive the value, because rendering and JSON output
            // read the core side.
            coreRenderer.sceneProperties = value.coreRendererSceneProperties
        }

    /**
     * @suppress
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    internal val unknownJson: Map<String, Any?>
        get() {
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            // Built once over the core's unknown JSON entries. Every later read returns this same
            // dictionary instance.
            _unknownJson = MutableDictionaryImpl(coreRenderer.unknownJSON)
            return _unknownJson
        }

    /**
     * @suppress
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            // Same lazy pattern as unknownJson, using the core's unsupported JSON entries.
            _unsupportedJson = MutableDictionaryImpl(coreRenderer.unsupportedJSON)
            return _unsupportedJson
        }

    /**
     * Gets a symbol representing a map or scene view instance of a DynamicEntity.
     * If no symbol could be found a null reference is returned.
     *
     * @param dynamicEntity A DynamicEntity instance representing a location in a map or scene view.
     */
    public fun getSymbol(
        dynamicEntity: DynamicEntity,
        applyAttributeOverrides: Boolean = false
    ): Symbol? {
        // Yields null when the core finds no symbol for the entity. applyAttributeOverrides is
        // passed straight to the core lookup.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityWithAttributeOverrides(
                dynamicEntity.coreDynamicEntity,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Gets a symbol representing a map or scene view instance of a DynamicEntityObservation.
     * If no symbol could be found a null reference is returned.
     *
     * @param dynamicEntityObservation Represents a location in a map or scene view.
     */
    public fun getSymbol(
        dynamicEntityObservation: DynamicEntityObservation,
        applyAttributeOverrides: Boolean = false
    ): Symbol? {
        // Same contract as the entity overload, but keyed on a single observation.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityObservationWithAttributeOverrides(
                dynamicEntityObservation.coreDynamicEntityObservation,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Gets a symbol for a feature.
     *
     * @param feature the feature to get the symbol for
     */
    public fun getSymbol(feature: Feature, applyAttributeOverrides: Boolean = false): Symbol? {
        // Null when no symbol matches the feature. Overrides are applied only if requested.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForFeatureWithAttributeOverrides(
                feature.coreFeature,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Gets a symbol for a graphic.
     *
     * @param graphic the graphic for which a symbol will be retrieved
     */
    public fun getSymbol(graphic: Graphic, applyAttributeOverrides: Boolean = false): Symbol? {
        // Null when no symbol matches the graphic.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForGraphicWithAttributeOverrides(
                graphic.coreGraphic,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Gets a clone of this renderer.
     *
     * @return an exact copy of this renderer
     */
    public abstract fun clone(): Renderer

    public companion object {
        /**
         * Creates a renderer from a JSON string of Esri renderer json definition.
         * Returns null if the renderer cannot be created.
         *
         * @param json A JSON definition of a renderer in the Esri renderer json format.
         */
        public fun fromJsonOrNull(json: String): Renderer? = try {
            // The factory picks the concrete renderer subclass from the core renderer.
            Factory.convertToPublic(CoreRenderer.fromJSON(json))
        } catch (e: Throwable) {
            // Any Throwable, including Errors, is turned into null, so callers cannot tell a parse
            // failure from other failures.
            null
        }
    }

    /**
     * Shared by all overloads and by fromJsonOrNull to turn core renderers into public subclasses.
     */
    internal object Factory : RendererFactory()
}
