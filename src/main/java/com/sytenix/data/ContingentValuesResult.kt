/*
 * Wraps a core contingent values result and exposes its values as public collections. allGroups
 * converts the core list again on every read. byFieldGroup converts the core dictionary only once
 * and keeps it in a private field. Factory builds instances from core objects through the internal
 * constructor.
 */
package com.sytenix.data

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of a contingent values query.
 */
public class ContingentValuesResult internal constructor(
    internal val coreContingentValuesResult: CoreContingentValuesResult
) {
    /**
     * The contingent values for all groups.
     */
    public val allGroups: List<ContingentValue>
        get() = coreContingentValuesResult.contingentValuesAllGroups.convertToPublic()

    /**
     * Stays null until byFieldGroup is first read; after that it holds the converted dictionary,
     * so later reads skip the core call and return the same instance.
     */
    private var _byFieldGroup: MutableDictionaryImpl<String, ListImpl<ContingentValue>>? = null

    /**
     * The contingent values by field groups for all groups.
     */
    public val byFieldGroup: Map<String, List<ContingentValue>>
        get() = _byFieldGroup ?: run {
            val contingentValuesByFieldGroup = coreContingentValuesResult.contingentValuesByFieldGroup
            val converted: MutableDictionaryImpl<String, ListImpl<ContingentValue>> =
                contingentValuesByFieldGroup.convertToPublic()
            converted.also { _byFieldGroup = it }
        }

    public object Factory : WrappingFactory<CoreContingentValuesResult, ContingentValuesResult>(
        ::ContingentValuesResult
    )
}
