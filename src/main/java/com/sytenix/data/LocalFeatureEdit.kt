package com.sytenix.data

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocalFeatureEdit
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a local edit made to a feature.
 *
 * @see LocalFeatureEditsResult
 */
public class LocalFeatureEdit internal constructor(internal val coreLocalFeatureEdit: CoreLocalFeatureEdit) {
    /**
     * The type of edit that was applied to the feature.
     *
     * @see EditOperation
     */
    public val operation: EditOperation
        get() = EditOperation.Factory.convertToPublic(coreLocalFeatureEdit.operation)!!

    private lateinit var _editDateTime: Instant

    /**
     * The time that the feature was edited.
     */
    public val editDateTime: Instant
        get() {
            // Converted from the core value on first access, then reused.
            if (::_editDateTime.isInitialized) return _editDateTime
            _editDateTime = coreLocalFeatureEdit.editDateTime.instant
            return _editDateTime
        }

    private lateinit var _feature: Feature

    /**
     * The feature that has been edited locally.
     */
    public val feature: Feature
        get() {
            if (::_feature.isInitialized) return _feature
            // The !! throws if the conversion yields null. Once it succeeds, the same Feature
            // object is returned on every later access.
            val feature = Feature.Factory.convertToPublic(coreLocalFeatureEdit.feature)!!
            _feature = feature
            return feature
        }

    internal object Factory : WrappingFactory<CoreLocalFeatureEdit, LocalFeatureEdit>(::LocalFeatureEdit)
}
