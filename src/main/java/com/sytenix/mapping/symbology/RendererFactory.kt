/*
 * Turns a native renderer into its public Renderer subclass. It reads the renderer's objectType
 * and hands the native object to that subclass's own Factory. The class overrides convertToPublic
 * from ArcGISFactory, so callers that go through the generic factory get the right subclass. A
 * null input, or a type with no branch here, yields null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.internal.jni.CoreRendererType
import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory that converts [CoreRenderer]s to [Renderer]s.
 */
internal open class RendererFactory : ArcGISFactory<CoreRenderer, Renderer>() {
    override fun convertToPublic(coreObject: CoreRenderer?): Renderer? {
        return if (coreObject != null) {
            // objectType alone decides the cast. If it disagrees with the object's real class, the
            // cast throws ClassCastException. CoreRendererType.UNKNOWN has no branch here, so it
            // falls to else and returns null even though RendererType has an Unknown object.
            when (coreObject.objectType) {
                // Each branch downcasts to the concrete native class before delegating, because
                // every subclass factory only accepts its own native type.
                CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer.Factory.convertToPublic(
                    coreObject as CoreClassBreaksRenderer
                ) as Renderer

                CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer.Factory.convertToPublic(
                    coreObject as CoreDictionaryRenderer
                ) as Renderer

                CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer.Factory.convertToPublic(
                    coreObject as CoreHeatmapRenderer
                ) as Renderer

                CoreRendererType.SIMPLERENDERER -> SimpleRenderer.Factory.convertToPublic(
                    coreObject as CoreSimpleRenderer
                ) as Renderer

                CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer.Factory.convertToPublic(
                    coreObject as CoreUniqueValueRenderer
                ) as Renderer

                CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer.Factory.convertToPublic(
                    coreObject as CoreUnsupportedRenderer
                ) as Renderer

                else -> null
            }
        } else {
            // A null native renderer returns null without logging, unlike an unmatched type in the
            // enum converters.
            null
        }
    }
}
