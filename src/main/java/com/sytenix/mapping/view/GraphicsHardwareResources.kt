/*
 * Pairs the save and recycle core modes with public singletons that keep their core value, and the
 * factory turns a core value back into its singleton.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsHardwareResources

/**
 * Describes how to deal with graphics hardware resources for a graphics overlay.
 */
public sealed class GraphicsHardwareResources(
    internal val coreGraphicsHardwareResources: CoreGraphicsHardwareResources
) {

    public object Save : GraphicsHardwareResources(
        coreGraphicsHardwareResources = CoreGraphicsHardwareResources.SAVE
    )

    public object Recycle : GraphicsHardwareResources(
        coreGraphicsHardwareResources = CoreGraphicsHardwareResources.RECYCLE
    )

    internal object Factory {
        /**
         * Conversion returns the existing objects, so results can be compared by identity.
         */
        fun convertToPublic(
            coreGraphicsHardwareResources: CoreGraphicsHardwareResources
        ): GraphicsHardwareResources {
            // Only SAVE and RECYCLE have branches; any other core value reaches error, which
            // throws IllegalStateException.
            return when (coreGraphicsHardwareResources) {
                CoreGraphicsHardwareResources.SAVE -> Save
                CoreGraphicsHardwareResources.RECYCLE -> Recycle
                else -> error(
                    "Could not convert internal CoreGraphicsHardwareResources " +
                        "enum value to public type."
                )
            }
        }
    }

}
