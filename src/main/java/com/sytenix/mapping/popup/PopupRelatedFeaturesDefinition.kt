package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupRelatedFeaturesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about ordering related features in a popup element.
 */
public class PopupRelatedFeaturesDefinition internal constructor(
    internal val corePopupRelatedFeaturesDefinition: CorePopupRelatedFeaturesDefinition
) {

    /**
     * Creates a PopupRelatedFeaturesDefinition.
     */
    public constructor() : this(CorePopupRelatedFeaturesDefinition())

    /**
     * A boolean value indicating whether to display related features on the popup or not.
     */
    public var showRelatedFeatures: Boolean
        get() = corePopupRelatedFeaturesDefinition.showRelatedFeatures
        set(value) {
            corePopupRelatedFeaturesDefinition.showRelatedFeatures = value
        }

    /**
     * This caches the sort order list. It is converted from the core list on first access, not on
     * construction.
     */
    private lateinit var _sortOrder: MutableListImpl<PopupRelatedFeaturesSortOrder>

    /**
     * A List of sort orders, each sort order is applied to a related features.
     */
    public val sortOrder: List<PopupRelatedFeaturesSortOrder>
        get() {
            // Once converted, every read returns the same list instance rather than a fresh
            // conversion.
            if (::_sortOrder.isInitialized) {
                return _sortOrder
            }
            _sortOrder = corePopupRelatedFeaturesDefinition.sortOrder.convertToPublic()
            return _sortOrder
        }

    /**
     * This lets the wrapping framework build a definition around an existing core definition.
     */
    internal object Factory :
        WrappingFactory<CorePopupRelatedFeaturesDefinition, PopupRelatedFeaturesDefinition>(::PopupRelatedFeaturesDefinition)
}
