/*
 * Wraps the core relationship role in two singleton objects, Destination and Origin.
 * Factory.convertToPublic maps core values back to them and yields null after an ErrorReporter
 * report for anything else.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipRole
import unnamed.ErrorReporter

/**
 * Defines the relationship between two tables in a service.
 */
public sealed class RelationshipRole(internal val coreRelationshipRole: CoreRelationshipRole) {

    public object Destination : RelationshipRole(CoreRelationshipRole.DESTINATION)

    public object Origin : RelationshipRole(CoreRelationshipRole.ORIGIN)

    public object Factory {

        public fun convertToPublic(coreRelationshipRole: CoreRelationshipRole): RelationshipRole? {
            return when (coreRelationshipRole) {
                CoreRelationshipRole.DESTINATION -> Destination
                CoreRelationshipRole.ORIGIN -> Origin
                // UNKNOWN is reported and becomes null, which RelationshipInfo.role returns to its
                // callers unchanged.
                CoreRelationshipRole.UNKNOWN -> {
                    ErrorReporter.report("Could not convert internal RelationshipRole value to public type.")
                    null
                }
                else -> {
                    ErrorReporter.report("Could not convert internal CoreRelationshipRole enum value to public type.")
                    null
                }
            }
        }
    }
}
