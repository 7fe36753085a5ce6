package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreSiteLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * A site layer definition object describes the site layer.
 *
 * Expected site layer attributes: layerId, siteIdField, and nameField.
 */
public class SiteLayerDefinition internal constructor(
    internal val coreSiteLayerDefinition: CoreSiteLayerDefinition
) : JsonSerializable by JsonSerializableImpl(coreSiteLayerDefinition) {

    /**
     * Arguments go to the core object in the order layerId, nameField, siteIdField.
     */
    public constructor(
        layerId: String,
        nameField: String,
        siteIdField: String,
    ) : this(CoreSiteLayerDefinition(layerId, nameField, siteIdField))

    /**
     * The unique ID of the site layer.
     */
    public val layerId: String get() = coreSiteLayerDefinition.layerId

    /**
     * The name of the field in the site layer used to store the site name.
     */
    public val nameField: String get() = coreSiteLayerDefinition.nameField

    /**
     * The name of the field in the site layer used to store the site ID.
     */
    public val siteIdField: String get() = coreSiteLayerDefinition.siteIdField

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The JSON object which is unrecognized by the API.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // Converted from the core object on first read only; later reads return the same
            // cached map, so changes made through it stay visible.
            return _unknownJson ?: run {
                _unknownJson = coreSiteLayerDefinition.unknownJSON.let {
                    it.convertToPublic(JsonNullElementConverter())
                }
                _unknownJson!!
            }
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The JSON object which is recognized by the API but currently unsupported.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Cached the same way as unknownJson: built on first read, then reused.
            return _unsupportedJson ?: run {
                _unsupportedJson = coreSiteLayerDefinition.unsupportedJSON.let {
                    it.convertToPublic(JsonNullElementConverter())
                }
                _unsupportedJson!!
            }
        }

    public companion object {
        /**
         * Creates a site layer definition from the JSON representation. Returns null if the operation fails.
         */
        public fun fromJsonOrNull(json: String): SiteLayerDefinition? {
            // Any Throwable from parsing or wrapping yields null, so callers can't tell which step
            // failed.
            return try {
                Factory.convertToPublic(CoreSiteLayerDefinition.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Wraps an existing core object in this class through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSiteLayerDefinition, SiteLayerDefinition>(::SiteLayerDefinition)
}
