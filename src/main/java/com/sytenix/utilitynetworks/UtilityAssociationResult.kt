package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.jni.CoreUtilityAssociationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an association in the utility network with its feature.
 */
public class UtilityAssociationResult internal constructor(
    internal val coreUtilityAssociationResult: CoreUtilityAssociationResult
) {
    /**
     * Filled on first read and reused after that; if the conversion returns null, the !! throws
     * NullPointerException and nothing is stored.
     */
    private var _associatedFeature: ArcGISFeature? = null
    /**
     * Read-only property that returns the associated feature of the association.
     */
    public val associatedFeature: ArcGISFeature
        get() = _associatedFeature ?: ArcGISFeature.Factory.convertToPublic(
            coreUtilityAssociationResult.associatedFeature
        )!!.also { _associatedFeature = it }

    /**
     * Same rule as the associated feature: the first converted association is kept, and a null
     * conversion throws at the !!.
     */
    private var _association: UtilityAssociation? = null

    /**
     * Read-only property that returns the association.
     */
    public val association: UtilityAssociation
        get() = _association ?: UtilityAssociation.Factory.convertToPublic(
            coreUtilityAssociationResult.association
        )!!.also { _association = it }

    /**
     * Read-only property that returns the title of the association result.
     */
    public val title: String
        get() = coreUtilityAssociationResult.title

    /**
     * Uses the one-argument constructor, so the feature and association caches start empty and are
     * filled on first access.
     */
    internal object Factory : WrappingFactory<
        CoreUtilityAssociationResult,
        UtilityAssociationResult
        >(::UtilityAssociationResult)
}
