package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreKMLSimpleField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A simple field of a [KmlSchema].
 */
public class KmlSimpleField(
    internal val coreKmlSimpleField: CoreKMLSimpleField
) {

    public constructor(
        type: KmlSimpleFieldType,
        name: String,
        displayName: String,
        isArray: Boolean
    ) : this(
        CoreKMLSimpleField(
            type.coreKmlSimpleFieldType,
            name,
            displayName,
            isArray
        )
    )

    /**
     * Equality compares the wrapped core fields, not wrapper identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is KmlSimpleField) {
            coreKmlSimpleField.equals(other.coreKmlSimpleField)
        } else false
    }

    /**
     * The displayed name of the data field. Use this instead of [name] for display purposes.
     */
    public val displayName: String
        get() = coreKmlSimpleField.displayName

    /**
     * The field name.
     */
    public val name: String
        get() = coreKmlSimpleField.name

    /**
     * The type of the data field.
     */
    public val type: KmlSimpleFieldType
        get() = KmlSimpleFieldType.Factory.convertToPublic(coreKmlSimpleField.type)!!

    /**
     * Derived from the core hash so that fields equal under [equals] also hash alike, as map keys
     * require.
     */
    override fun hashCode(): Int {
        return coreKmlSimpleField.hash().toInt()
    }

    /**
     * Whether the field is an array type or not.
     */
    public val isArray: Boolean
        get() = coreKmlSimpleField.isArray

    public object Factory : WrappingFactory<CoreKMLSimpleField, KmlSimpleField>(::KmlSimpleField)
}

/**
 * Wraps this field as a generic core element, matching the KMLSIMPLEFIELD arrays built by
 * [KmlSchema].
 */
internal val KmlSimpleField.coreElementForKmlSimpleField: CoreElement
    get() = CoreElement.fromKMLSimpleField(coreKmlSimpleField)
