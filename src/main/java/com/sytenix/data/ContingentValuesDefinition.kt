package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The underlying schema definition of the Contingent Values assigned to a feature class or subtype.
 */
public class ContingentValuesDefinition internal constructor(
    internal val coreContingentValuesDefinition: CoreContingentValuesDefinition
) : Loadable by LoadableImplWithCore(
    coreLoadable = coreContingentValuesDefinition
) {

    /**
     * The list of [FieldGroup]s of this ContingentValuesDefinition.
     */
    public val fieldGroups: List<FieldGroup>
        get() = coreContingentValuesDefinition.fieldGroups.convertToPublic()

    /**
     * Factory for constructing a ContingentValuesDefinition Object.
     */
    internal object Factory :
        WrappingFactory<CoreContingentValuesDefinition, ContingentValuesDefinition>(
            creator = ::ContingentValuesDefinition
        )
}
