/*
 * Wraps the core relationship cardinality in three singleton objects that keep their core
 * constant. Factory.convertToPublic maps core values back to them and reports, then returns null,
 * for anything it cannot map.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipCardinality
import unnamed.ErrorReporter

/**
 * Defines what types of objects a relationship class participates in.
 */
public sealed class RelationshipCardinality(internal val coreRelationshipCardinality: CoreRelationshipCardinality) {

    public object ManyToMany : RelationshipCardinality(CoreRelationshipCardinality.MANYTOMANY)

    public object OneToMany : RelationshipCardinality(CoreRelationshipCardinality.ONETOMANY)

    public object OneToOne : RelationshipCardinality(CoreRelationshipCardinality.ONETOONE)

    public object Factory {

        public fun convertToPublic(coreRelationshipCardinality: CoreRelationshipCardinality): RelationshipCardinality? {
            return when (coreRelationshipCardinality) {
                CoreRelationshipCardinality.MANYTOMANY -> ManyToMany
                CoreRelationshipCardinality.ONETOMANY -> OneToMany
                CoreRelationshipCardinality.ONETOONE -> OneToOne
                // UNKNOWN has no public counterpart, unlike PixelType.Unknown, so it is reported
                // with its own message and becomes null; RelationshipInfo.cardinality passes that
                // null straight through.
                CoreRelationshipCardinality.UNKNOWN -> {
                    ErrorReporter.report("Could not convert internal RelationshipCardinality value to public type.")
                    null
                }
                else -> {
                    // Catches core values matched by no branch above.
                    ErrorReporter.report("Could not convert internal CoreRelationshipCardinality enum value to public type.")
                    null
                }
            }
        }
    }
}
