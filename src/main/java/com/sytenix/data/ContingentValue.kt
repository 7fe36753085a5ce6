package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValue

/**
 * A Contingent value.
 */
public sealed class ContingentValue(
    internal val coreContingentValue: CoreContingentValue
) {

    /**
     * The type of ContingentValue this is, converted from its CoreContingentValueType.
     */
    internal val objectType: ContingentValueType?
        get() {
            // Recomputed on each read. The result is null, after an error is reported, when the
            // core type has no public counterpart.
            return ContingentValueType.Factory.convertToPublic(
                coreContingentValueType = coreContingentValue.objectType
            )
        }

    /**
     * Factory for constructing a ContingentValue Object.
     */
    internal object Factory : ContingentValueFactory()
}
