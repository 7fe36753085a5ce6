/*
 * Converts a core contingent value into its public wrapper by reading the core object's type tag
 * and handing it to the matching subclass's caching factory; ContingentValue.Factory inherits this
 * conversion unchanged.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.jni.CoreContingentValue
import com.sytenix.internal.jni.CoreContingentValueType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for constructing a ContingentValue Object.
 */
internal open class ContingentValueFactory :
    ArcGISFactory<CoreContingentValue, ContingentValue>() {

    /**
     * A null input gives null, and so does an unrecognized type tag, with nothing reported.
     */
    override fun convertToPublic(coreObject: CoreContingentValue?): ContingentValue? =
        coreObject?.let { cValue ->
            when (cValue.objectType) {
                // The cast relies on objectType matching the core object's real class, or it
                // throws ClassCastException; the !! turns a null result from the subclass factory
                // into a NullPointerException.
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue.Factory.convertToPublic(
                    cValue as CoreContingentAnyValue
                )!!

                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue.Factory.convertToPublic(
                    cValue as CoreContingentCodedValue
                )!!

                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue.Factory.convertToPublic(
                    cValue as CoreContingentNullValue
                )!!

                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue.Factory.convertToPublic(
                    cValue as CoreContingentRangeValue
                )!!

                else -> null
            }
        }
}
