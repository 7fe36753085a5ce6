package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsRenderingMode
import unnamed.ErrorReporter

/**
 * The rendering mode is a hint on how each of the graphics in an overlay is expected to
 * update in the application.
 */
public sealed class GraphicsRenderingMode(internal val coreGraphicsRenderingMode: CoreGraphicsRenderingMode) {
    /**
     * Rendering mode for graphics that are expected to change.
     */
    public object Dynamic : GraphicsRenderingMode(CoreGraphicsRenderingMode.DYNAMIC)

    /**
     * Rendering mode for graphics that are expected to stay unchanged.
     */
    public object Static : GraphicsRenderingMode(CoreGraphicsRenderingMode.STATIC)

    internal object Factory {
        /**
         * Maps each core value to its singleton. Any other value fails through ErrorReporter
         * rather than returning null, so a new core value needs a case here.
         */
        fun convertToPublic(coreGraphicsRenderingMode: CoreGraphicsRenderingMode): GraphicsRenderingMode = when (coreGraphicsRenderingMode) {
            CoreGraphicsRenderingMode.DYNAMIC -> Dynamic
            CoreGraphicsRenderingMode.STATIC -> Static
            else -> ErrorReporter.fail("Could not convert internal CoreGraphicsRenderingMode enum value to public type.")
        }
    }
}
