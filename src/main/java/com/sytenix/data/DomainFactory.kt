/*
 * Turns a core domain into its public coded value, inherited or range subclass by switching on the
 * core object's type; Domain.Factory extends this class.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.internal.jni.CoreDomainType
import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for creating [Domain] from a [CoreDomain].
 */
public open class DomainFactory : ArcGISFactory<CoreDomain, Domain>() {
    override fun convertToPublic(coreObject: CoreDomain?): Domain? {
        // Null input, UNKNOWN or any unlisted type returns null; for listed types the cast matches
        // the type tag and !! requires a result.
        return when (coreObject?.objectType) {
            CoreDomainType.CODEDVALUEDOMAIN ->
                CodedValueDomain.Factory.convertToPublic(coreObject as CoreCodedValueDomain)!!
            CoreDomainType.INHERITEDDOMAIN ->
                InheritedDomain.Factory.convertToPublic(coreObject as CoreInheritedDomain)!!
            CoreDomainType.RANGEDOMAIN ->
                RangeDomain.Factory.convertToPublic(coreObject as CoreRangeDomain)!!
            else -> null
        }
    }
}
