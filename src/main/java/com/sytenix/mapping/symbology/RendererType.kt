package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererType
import unnamed.Logger

/**
 * Describes the type of renderer.
 */
public sealed class RendererType private constructor(
    internal val coreRendererType: CoreRendererType
) {
    /**
     * Describes the class breaks renderer type.
     */
    public object ClassBreaksRenderer : RendererType(CoreRendererType.CLASSBREAKSRENDERER)

    /**
     * Describes the dictionary renderer type.
     */
    public object DictionaryRenderer : RendererType(CoreRendererType.DICTIONARYRENDERER)

    /**
     * Describes the simple renderer type.
     */
    public object SimpleRenderer : RendererType(CoreRendererType.SIMPLERENDERER)

    /**
     * Describes the unique value renderer type.
     */
    public object UniqueValueRenderer : RendererType(CoreRendererType.UNIQUEVALUERENDERER)

    /**
     * Describes the unsupported renderer type.
     */
    public object UnsupportedRenderer : RendererType(CoreRendererType.UNSUPPORTEDRENDERER)

    /**
     * Describes the heatmap renderer type.
     */
    public object HeatmapRenderer : RendererType(CoreRendererType.HEATMAPRENDERER)

    /**
     * Describes the unknown renderer type.
     */
    public object Unknown : RendererType(CoreRendererType.UNKNOWN)

    /**
     * Unlike RendererFactory, which gives null for UNKNOWN, this maps UNKNOWN to its own object.
     */
    internal object Factory {
        /**
         * Declared nullable because of the else branch. The seven listed core values each map to
         * one object.
         */
        fun convertToPublic(coreRendererType: CoreRendererType): RendererType? =  when (coreRendererType) {
            CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer
            CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer
            CoreRendererType.SIMPLERENDERER -> SimpleRenderer
            CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer
            CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer
            CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer
            // Because UNKNOWN has an object, only core values outside these seven branches return
            // null.
            CoreRendererType.UNKNOWN -> Unknown
            else -> {
                // Logs and returns null rather than throwing when no object matches.
                Logger.error("Could not convert internal CoreRendererType enum value to public type.")
                  null
                }
            }
        }
    }
