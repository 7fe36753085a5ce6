/*
 * Lists the kinds of domain as singleton subtypes, each holding its core type value. The internal
 * Factory maps a core value back to its singleton, and Domain.objectType uses it.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainType
import unnamed.ErrorReporter

/**
 * DomainType represents all of the types of domains supported by Domain.
 */
public sealed class DomainType(internal val coreDomainType: CoreDomainType) {

    /**
     * Unknown domain type.
     */
    public object Unknown : DomainType(
        CoreDomainType.UNKNOWN
    )

    /**
     * Coded value domain.
     */
    public object CodedValueDomain : DomainType(
        CoreDomainType.CODEDVALUEDOMAIN
    )

    /**
     * Inherited domain.
     */
    public object InheritedDomain : DomainType(
        CoreDomainType.INHERITEDDOMAIN
    )

    /**
     * Range domain.
     */
    public object RangeDomain : DomainType(
        CoreDomainType.RANGEDOMAIN
    )

    internal object Factory {
        fun convertToPublic(coreDomainType: CoreDomainType): DomainType? {
            return when (coreDomainType) {
                CoreDomainType.UNKNOWN -> Unknown
                CoreDomainType.CODEDVALUEDOMAIN -> CodedValueDomain
                CoreDomainType.INHERITEDDOMAIN -> InheritedDomain
                CoreDomainType.RANGEDOMAIN -> RangeDomain
                else -> {
                    // Reached only for a core value with no branch above; the mismatch is reported
                    // instead of thrown and null is returned, which Domain.objectType hands on to
                    // its callers.
                    ErrorReporter.report("Could not convert internal CoreDomainType enum value to public type.")
                    null
                }
            }
        }
    }
}
