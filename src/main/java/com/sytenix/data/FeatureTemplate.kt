package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTemplate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the properties for creating new features within a feature table.
 */
public class FeatureTemplate internal constructor(internal val coreFeatureTemplate: CoreFeatureTemplate) {

    /**
     * Filled on the first read of `prototypeAttributes`, and later reads return this same map
     * without converting again.
     */
    private lateinit var _prototypeAttributes: MutableDictionaryImpl<String, Any>

    /**
     * Gets a description of the feature template.
     */
    public val description: String
        get() = coreFeatureTemplate.description

    /**
     * Gets the drawing tool to be used when the template is used.
     */
    public val drawingTool: DrawingTool
        get() = DrawingTool.Factory.convertToPublic(coreFeatureTemplate.drawingTool)!!

    /**
     * Returns the name of the feature template.
     */
    public val name: String
        get() = coreFeatureTemplate.name

    /**
     * Gets the attributes to be used when a feature is created using the template.
     * The returned map is read-only and is created on first access.
     */
    public val prototypeAttributes: Map<String, Any>
        get() {
            if (::_prototypeAttributes.isInitialized) return _prototypeAttributes
            // Exposed as a read-only Map, so callers cannot change the template's attributes
            // through it.
            _prototypeAttributes = coreFeatureTemplate.prototypeAttributes.convertToPublic()
            return _prototypeAttributes
        }

    /**
     * Builds public wrappers around existing core templates through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreFeatureTemplate, FeatureTemplate>(::FeatureTemplate)
}
