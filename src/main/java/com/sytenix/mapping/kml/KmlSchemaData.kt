/*
 * Wraps a core KML schema data object so its attribute values and their schema can be read and
 * set. The public constructor converts a Kotlin map into a core dictionary with string keys and
 * variant values, and passes the schema's core object along with it. The `attributes` and `schema`
 * getters convert core values into public wrappers on first read and keep them in backing fields.
 * `setAttributeValue` writes straight to the core object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLSchemaData
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * KML schema data: attribute values that follow a [KmlSchema].
 */
public class KmlSchemaData(
    internal val coreKmlSchemaData: CoreKMLSchemaData
) {

    public constructor(
        attributes: Map<String, Any>,
        schema: KmlSchema
    ) : this(
        CoreKMLSchemaData(
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
            schema.coreKmlSchema
        )
    ) {
        // This runs after the primary constructor and its property initializers, so the `= null`
        // initializer of `_schema` cannot overwrite it, and `schema` returns the caller's own
        // instance.
        _schema = schema
    }

    private var _attributes: MutableDictionaryImpl<String, Any>? = null

    /**
     * The attributes in the KmlSchemaData.
     */
    public val attributes: Map<String, Any>
        get() {
            var attributes = _attributes
            if (attributes != null) return attributes

            // A null cache means unset: the first read converts the core dictionary, and every
            // later read returns that same map object.
            attributes = coreKmlSchemaData.attributes.convertToPublic()
            return attributes.also { _attributes = it }
        }

    private var _schema: KmlSchema? = null

    /**
     * The schema to which the KmlSchemaData corresponds.
     */
    public val schema: KmlSchema
        get() {
            var schema = _schema
            if (schema != null) return schema

            // The `!!` throws a NullPointerException if the factory returns null for the core
            // schema.
            schema = KmlSchema.Factory.convertToPublic(coreKmlSchemaData.schema)!!
            return schema.also { _schema = it }
        }

    /**
     * Sets the value of an attribute.
     */
    public fun setAttributeValue(attributeName: String, attributeValue: Any?) {
        // A null value is passed to the core as null; any other value is converted through its
        // `coreElement` extension.
        coreKmlSchemaData.setAttributeValue(
            attributeName, attributeValue?.coreElement
        )
    }

    public object Factory : WrappingFactory<CoreKMLSchemaData, KmlSchemaData>(::KmlSchemaData)
}

internal val KmlSchemaData.coreElementForKmlSchemaData: CoreElement
    get() = CoreElement.fromKMLSchemaData(coreKmlSchemaData)
