package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFieldGroup
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of fields that supports a contingency constraint.
 */
public class FieldGroup
/**
 * Every property reads through to the core field group on each access. Nothing is cached, so each
 * read builds new lists.
 */
public constructor(internal val coreFieldGroup: CoreFieldGroup) {
    /**
     * The contingency constraints associated with the field group.
     */
    public val contingencies: List<Contingency>
        get() = coreFieldGroup.contingencies.convertToPublic()

    /**
     * The fields contained in the field group.
     */
    public val fields: List<String>
        get() = coreFieldGroup.fields.convertToPublic()

    /**
     * The name of the field group.
     */
    public val name: String
        get() = coreFieldGroup.name

    /**
     * Indicates if modifying a value for any field in the group impacts the contingency enforced upon it.
     */
    public val isEditingRestrictive: Boolean
        get() = coreFieldGroup.isEditingRestrictive

    // Builds public wrappers around existing core field groups through the constructor.
    public object Factory : WrappingFactory<CoreFieldGroup, FieldGroup>(::FieldGroup)
}
