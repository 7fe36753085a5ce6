package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the properties of a field for a feature type. The properties include field name, type, alias, and
 * domain name.
 */
public class FieldDescription internal constructor(internal val coreFieldDescription: CoreFieldDescription) {

    /**
     * Creates a new field description for a feature table.
     *
     * @param name A name intended for use for programmatic access within code.
     * @param fieldType One of the [FieldType] object
     */
    public constructor(name: String, fieldType: FieldType) : this(CoreFieldDescription(name, fieldType.coreFieldType))

    /**
     * An alias intended for use in applications specific field name.
     */
    public var alias: String
        get() = coreFieldDescription.alias
        set(value) {
            // Setters write straight to the core description and nothing is cached here, so a
            // getter always reads the current core value.
            coreFieldDescription.alias = value
        }

    /**
     * The name of the domain associated with the field.
     */
    public var domainName: String
        get() = coreFieldDescription.domainName
        set(value) {
            // Only the domain's name is stored. No Domain object is looked up or checked here.
            coreFieldDescription.domainName = value
        }

    /**
     * True if the value attributes for this field can be edited by the user.
     */
    public var editable: Boolean
        get() = coreFieldDescription.editable
        set(value) {
            coreFieldDescription.editable = value
        }

    /**
     * The field data type: string, integer, floating point number and so forth.
     */
    public var fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreFieldDescription.fieldType)
        set(value) {
            // Stores the core enum. The getter converts it back through the FieldType factory on
            // every read.
            coreFieldDescription.fieldType = value.coreFieldType
        }

    /**
     * The maximum number of characters allocated for each attribute value in a text field.
     * This property has no meaning for non-text fields.
     */
    public var length: Int
        get() = coreFieldDescription.length
        set(value) {
            // Passed through without a range check. For non-text fields the value has no meaning.
            coreFieldDescription.length = value
        }

    /**
     * The name of the field description intended for use for programmatic access within code.
     */
    public var name: String
        get() = coreFieldDescription.name
        set(value) {
            coreFieldDescription.name = value
        }

    /**
     * True if the field may be left without a value.
     */
    public var nullable: Boolean
        get() = coreFieldDescription.nullable
        set(value) {
            coreFieldDescription.nullable = value
        }

    /**
     * Builds public wrappers around existing core field descriptions through the internal
     * constructor.
     */
    public object Factory : WrappingFactory<CoreFieldDescription, FieldDescription>(::FieldDescription)
}
