package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescription

/**
 * A DomainDescription defines a domain for a field, which is used to constrain the values for that field.
 * A domain description has a name and a field type.
 *
 * DomainDescription is the parent class for domain description types that can be created.
 */
public sealed class DomainDescription(internal val coreDomainDescription: CoreDomainDescription) {

    /**
     * The field type of the domain description, such as `string`, `integer`, or `double`.
     */
    public var fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomainDescription.fieldType)
        set(value) { coreDomainDescription.fieldType = value.coreFieldType }

    /**
     * The name of the domain description.
     * Domain names allow multiple fields to reference a common domain.
     */
    public var name: String
        get() = coreDomainDescription.name
        set(value) { coreDomainDescription.name = value }

    /**
     * The type of the domain description.
     */
    internal val objectType: DomainDescriptionType?
        get() = DomainDescriptionType.Factory.convertToPublic(coreDomainDescription.objectType)

    /**
     * Picks the concrete subclass from the core object's type, or null. The properties above read
     * and write the core object directly and keep no copy of their own.
     */
    public object Factory : DomainDescriptionFactory()
}
