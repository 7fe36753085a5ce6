package com.sytenix.raster

import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.internal.jni.CoreRenderingRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class provides information about a rendering rule, when applied to an imagery layer.
 */
public class RenderingRule internal constructor(
    internal val coreRenderingRule: CoreRenderingRule
) {

    /**
     * Constructs the rendering rule from the [info] object.
     */
    public constructor(info: RenderingRuleInfo) : this(
        coreRenderingRule = CoreRenderingRule(info.coreRenderingRuleInfo)
    ) {
        // Keeps the caller's info, so renderingRuleInfo returns this same object instead of
        // wrapping the core's copy.
        _renderingRuleInfo = info
    }

    /**
     * Constructs the rendering rule from the [json] representation of
     * the rendering rule definition.
     */
    public constructor(json: String) : this(CoreRenderingRule(json))

    /**
     * Declared after the constructors, but its initializer still runs before the secondary
     * constructor body, so the assignment above is not reset to null. The getter caches only a
     * non-null conversion.
     */
    private var _renderingRuleInfo: RenderingRuleInfo? = null

    /**
     * Information about the rendering rule.
     */
    public val renderingRuleInfo: RenderingRuleInfo?
        get() = _renderingRuleInfo
            ?: RenderingRuleInfo.Factory.convertToPublic(coreRenderingRule.renderingRuleInfo)
                .also { _renderingRuleInfo = it }

    /**
     * The JSON representation of the rendering rule definition.
     */
    public val renderingRuleJson: String
        get() = coreRenderingRule.renderingRuleJSON

    /**
     * Wraps a core rendering rule without setting a cached info.
     */
    internal object Factory : WrappingFactory<CoreRenderingRule, RenderingRule>(::RenderingRule)
}
