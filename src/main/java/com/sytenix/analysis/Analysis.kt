package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis

/**
 * Analysis is used to provide access to the parameters and properties of a single analysis to
 * be rendered in a [com.sytenix.mapping.view.SceneView].
 *
 */
public sealed class Analysis(internal val coreAnalysis: CoreAnalysis) {

    /**
     * Type of this analysis.
     */
    internal val objectType: AnalysisType
        get() = AnalysisType.Factory.convertToPublic(coreAnalysis.objectType)

    /**
     * Whether the analysis is visible.
     */
    public var isVisible: Boolean
        get() = coreAnalysis.isVisible
        set(value) {
            // The value is written straight to the core object. Nothing is held here, so the
            // getter always reads back core state.
            coreAnalysis.isVisible = value
        }

    /**
     * Builds the concrete Analysis subclass that matches a core object's type.
     */
    public object Factory : AnalysisFactory()
}
