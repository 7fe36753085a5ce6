/*
 * Turns a core domain description into its public coded value or range subclass by switching on
 * the core object's type and handing it to that subclass's factory.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreDomainDescription
import com.sytenix.internal.jni.CoreDomainDescriptionType
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for creating [DomainDescription] from a [CoreDomainDescription].
 */
public open class DomainDescriptionFactory : ArcGISFactory<CoreDomainDescription, DomainDescription>() {
    override fun convertToPublic(coreObject: CoreDomainDescription?): DomainDescription? {
        // A null input gives a null objectType and falls to else, as does any other type such as
        // UNKNOWN, so both return null; for listed types the cast matches the tag.
        return when (coreObject?.objectType) {
            CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION ->
                CodedValueDomainDescription.Factory.convertToPublic(coreObject as CoreCodedValueDomainDescription)!!
            CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION->
                RangeDomainDescription.Factory.convertToPublic(coreObject as CoreRangeDomainDescription)!!
            else -> null
        }
    }
}
