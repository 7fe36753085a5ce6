/*
 * Lists the kinds of domain description as singleton subtypes, so a kind can be checked with is or
 * compared by identity. Each singleton keeps its core type value, and the internal Factory maps a
 * core value back to its singleton.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescriptionType
import unnamed.ErrorReporter

/**
 * DomainDescriptionType represents all of the types of domains description that can be created.
 */
public sealed class DomainDescriptionType(internal val coreDomainDescriptionType: CoreDomainDescriptionType) {

    /**
     * Unknown domain description type.
     */
    public object Unknown : DomainDescriptionType(
        CoreDomainDescriptionType.UNKNOWN
    )

    /**
     * Coded value domain description.
     */
    public object CodedValueDomainDescription : DomainDescriptionType(
        CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION
    )

    /**
     * Range domain description.
     */
    public object RangeDomainDescription : DomainDescriptionType(
        CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION
    )

    internal object Factory {
        /**
         * The mapping is one-to-one, so for example RANGEDOMAINDESCRIPTION always returns the
         * RangeDomainDescription object.
         */
        fun convertToPublic(coreDomainDescriptionType: CoreDomainDescriptionType): DomainDescriptionType? {
            return when (coreDomainDescriptionType) {
                CoreDomainDescriptionType.UNKNOWN -> Unknown
                CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> CodedValueDomainDescription
                CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> RangeDomainDescription
                else -> {
                    // Reached only for a core value with no branch above; the mismatch is reported
                    // rather than thrown and null is returned, which DomainDescription.objectType
                    // passes on as null.
                    ErrorReporter.report("Could not convert internal CoreDomainDescriptionType enum value to public type.")
                    null
                }
            }
        }
    }
}
