/*
 * Wraps a core hillshade renderer in a public object, picking the class by the core object's
 * renderer type: blend renderers go to BlendRenderer's factory and are cast to HillshadeRenderer,
 * and plain ones go through the base factory, which builds a HillshadeRendererImpl.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.wrapping.WrappingFactory

internal open class HillshadeRendererFactory :
    WrappingFactory<CoreHillshadeRenderer, HillshadeRenderer>(::HillshadeRendererImpl) {
    override fun convertToPublic(coreObject: CoreHillshadeRenderer?): HillshadeRenderer? {
        return coreObject?.objectType?.let {
            when (it) {
                CoreRasterRendererType.BLENDRENDERER -> {
                    BlendRenderer.Factory
                        .convertToPublic(coreObject as CoreBlendRenderer) as HillshadeRenderer
                }

                CoreRasterRendererType.HILLSHADERENDERER -> {
                    super.convertToPublic(coreObject)
                }

                else -> {
                    // Any other type, a null input or a null objectType gives null.
                    null
                }
            }
        }
    }
}
