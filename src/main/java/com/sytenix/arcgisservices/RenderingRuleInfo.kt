package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRenderingRuleInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information describing a rendering rule.
 */
public class RenderingRuleInfo(internal val coreRenderingRuleInfo: CoreRenderingRuleInfo) {

    /**
     * Constructs a rendering rule info for the given name.
     *
     * @param name name of the rendering rule
     */
    public constructor(name: String) : this(
        coreRenderingRuleInfo = CoreRenderingRuleInfo(name)
    )

    /**
     * The description of the rendering rule.
     */
    public val description: String
        get() = coreRenderingRuleInfo.description

    /**
     * The help text of the rendering rule.
     */
    public val help: String
        get() = coreRenderingRuleInfo.help

    /**
     * The name of the rendering rule.
     */
    public val name: String
        get() = coreRenderingRuleInfo.name

    /**
     * The primary constructor is public here, so callers can wrap an existing core object directly
     * or through this Factory. The String constructor instead creates a new core object from the
     * given name. Each property reads the wrapped core object when accessed.
     */
    public object Factory : WrappingFactory<CoreRenderingRuleInfo, RenderingRuleInfo>(::RenderingRuleInfo)
}

/**
 * Creates a [CoreElement] from this [RenderingRuleInfo].
 */
internal val RenderingRuleInfo.coreElementForRenderingRuleInfo: CoreElement
    get() = CoreElement.fromRenderingRuleInfo(coreRenderingRuleInfo)
