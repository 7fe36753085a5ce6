/*
 * Wraps a core coded value domain description as a public domain description. The public
 * constructor turns the name, field type and coded value descriptions into core form, with the
 * descriptions packed into a core array of coded value description elements. The values list is
 * converted from the core object on first read and cached after that.
 */
package com.sytenix.data

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a `CodedValueDomain`.
 */
public class CodedValueDomainDescription internal constructor(
    internal val coreCodedValueDomainDescription: CoreCodedValueDomainDescription
) : DomainDescription(coreCodedValueDomainDescription) {

    /**
     * Null until values is first read; after that it holds the converted list.
     */
    private var _values: MutableListImpl<CodedValueDescription>? = null

    /**
     * Constructs the `CodedValueDomainDescription`.
     *
     * @param name   the name of the `CodedValueDomain`.
     *
     * @param fieldType the type of the `CodedValueDomain`.
     *
     * @param values   the list of coded values.
     */
    public constructor(
        name: String,
        fieldType: FieldType,
        values: Iterable<CodedValueDescription>
    ) : this(
        CoreCodedValueDomainDescription(
            name,
            fieldType.coreFieldType,
            values.createCoreArray(CoreElementType.CODEDVALUEDESCRIPTION)
        )
    )

    /**
     * The list of coded values.
     */
    public val values: List<CodedValueDescription>
        get() {
            // Returns the cached list, so every later read gets the same instance.
            _values?.let { return it }
            val newValues: MutableListImpl<CodedValueDescription> =
                coreCodedValueDomainDescription.values.convertToPublic()
            // Cached before returning, so the conversion runs only once.
            _values = newValues
            return newValues
        }

    /**
     * Gives WrappingFactory the internal constructor for building this type from a core object.
     */
    internal object Factory :
        WrappingFactory<CoreCodedValueDomainDescription, CodedValueDomainDescription>(::CodedValueDomainDescription)
}
