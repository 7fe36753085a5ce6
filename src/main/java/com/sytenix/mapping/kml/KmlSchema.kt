package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLSchema
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML schema specifies the format of KML schema data. See: [KmlSchemaData].
 */
public class KmlSchema(
    internal val coreKmlSchema: CoreKMLSchema
) {

    /**
     * The fields are passed to the core as an array of KMLSIMPLEFIELD elements.
     */
    public constructor(
        fields: Iterable<KmlSimpleField>,
        name: String,
        schemaId: String
    ) : this(
        CoreKMLSchema(
            fields.createCoreArray(CoreElementType.KMLSIMPLEFIELD),
            name,
            schemaId
        )
    )

    /**
     * Gets the field of the schema with the specified [name].
     */
    public fun getField(name: String): KmlSimpleField? {
        // The result is nullable; callers must handle a name that matches no field.
        return KmlSimpleField.Factory.convertToPublic(coreKmlSchema.getField(name))
    }

    /**
     * The fields that belong to the schema.
     */
    public val fields: List<KmlSimpleField>
        get() = coreKmlSchema.fields.convertToPublic()

    /**
     * The name of the schema.
     */
    public val name: String
        get() = coreKmlSchema.name

    /**
     * The identifier for this schema.
     */
    public val schemaId: String
        get() = coreKmlSchema.schemaId

    public object Factory : WrappingFactory<CoreKMLSchema, KmlSchema>(::KmlSchema)
}

/**
 * Wraps this schema as a generic core element for core APIs that take elements rather than
 * schemas.
 */
internal val KmlSchema.coreElementForKmlSchema: CoreElement
    get() = CoreElement.fromKMLSchema(coreKmlSchema)
