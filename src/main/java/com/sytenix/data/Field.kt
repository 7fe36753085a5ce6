package com.sytenix.data

import com.sytenix.internal.jni.CoreField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Fields define the attributes of each feature in a feature table. A field can
 * contain a variety of data types, in either numeric, text or date/time formats.
 * The actual attributes for a feature are stored as a collection of name/value
 * pairs, where the names are the names of individual Field objects and the values
 * are attribute values in the specific feature.
 */
public class Field internal constructor(internal val coreField: CoreField) {

    /**
     * Holds the domain given to the public constructor, so `domain` returns that same object.
     * Otherwise it is filled on first read from the core field.
     */
    private var _domain: Domain? = null

    /**
     * Creates a new field object for a feature table.
     *
     * @param fieldType A field type.
     * @param name A name intended for use in code.
     * @param alias An alias intended for use in applications specific field name.
     * @param length The number of characters allocated for each text attribute in the field (it
     *  doesn't affect non-text fields).
     * @param domain a domain object that defines the valid values of attributes in the field.
     * @param isEditable If the value attributes for this field can be edited.
     * @param isNullable If the field may be left without a value.
     */
    public constructor(
        fieldType: FieldType,
        name: String,
        alias: String,
        length: Int = 0,
        domain: Domain? = null,
        isEditable: Boolean = true,
        isNullable: Boolean = true
    ) : this(CoreField(fieldType.coreFieldType, name, alias, length, domain?.coreDomain, isEditable, isNullable)) {
        // Set after the core field is built from `domain?.coreDomain`, so the caller's instance is
        // kept rather than a new wrapper.
        _domain = domain
    }

    /**
     * Gets an alias intended for use in applications, specific field name.
     */
    public val alias: String
        get() = coreField.alias

    /**
     * Gets a field domain object, which defines the valid values ranges of attributes in the field.
     */
    public val domain: Domain?
        get() {
            var domain = _domain
            if (domain == null) {
                // When the core field has no domain, the null result is not cached and the
                // conversion runs again on each read.
                domain = Domain.Factory.convertToPublic(coreField.domain)
                _domain = domain
            }
            return domain
        }

    /**
     * Gets if the values of this field can be edited.
     */
    public val editable: Boolean
        get() = coreField.editable

    /**
     * Gets the field type.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreField.fieldType)

    /**
     * Gets the number of characters allocated for each attribute value in a text field. For non-text
     * fields this property is ignored.
     */
    public val length: Int
        get() = coreField.length

    /**
     * Gets a name intended for use in code, specific field name.
     */
    public val name: String
        get() = coreField.name

    /**
     * Gets whether the field may be left without a value.
     */
    public val nullable: Boolean
        get() = coreField.nullable

    /**
     * Exports the object to a JSON string.
     */
    public fun toJson(): String = coreField.toJSON()

    /**
     * Each create helper asserts the factory result with `!!`, so a null wrapper throws
     * NullPointerException instead of returning null.
     */
    public companion object {
        /**
         * Creates a big integer field with the given name and alias.
         */
        public fun createBigInt(name: String, alias: String): Field =
            Factory.convertToPublic(CoreField.createBigInt(name, alias))!!

        /**
         * Creates a date-only field with the given name and alias.
         */
        public fun createDateOnly(name: String, alias: String): Field =
            Factory.convertToPublic(CoreField.createDateOnly(name, alias))!!

        /**
         * Creates a time-only field with the given name and alias.
         */
        public fun createTimeOnly(name: String, alias: String): Field =
            Factory.convertToPublic(CoreField.createTimeOnly(name, alias))!!

        /**
         * Creates a timestamp-offset field with the given name and alias.
         */
        public fun createTimestampOffset(name: String, alias: String): Field =
            Factory.convertToPublic(CoreField.createTimestampOffset(name, alias))!!

        /**
         * Creates a Field object from a JSON string.
         *
         * @param json A valid JSON-formatted string to convert.
         * @return A new [Field] object created from the provided JSON string, or null if the
         * JSON string is invalid.
         */
        public fun fromJsonOrNull(json: String): Field? =
            runCatching { Factory.convertToPublic(CoreField.fromJSON(json)) }.getOrNull()
    }

    /**
     * Builds public wrappers around existing core fields through the internal constructor, which
     * leaves `_domain` empty.
     */
    public object Factory : WrappingFactory<CoreField, Field>(::Field)
}
