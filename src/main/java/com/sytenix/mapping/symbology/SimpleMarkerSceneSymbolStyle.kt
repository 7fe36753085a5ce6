/*
 * Pairs each native scene-marker shape value with one public singleton and converts between the
 * two. Each object holds its core value, which SimpleMarkerSceneSymbol passes to the core when it
 * builds a symbol or sets its style. Factory.convertToPublic turns a value read back from the core
 * into the matching object, so equal core values always give the same instance.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbolStyle
import unnamed.ErrorReporter

/**
 * The SimpleMarkerSceneSymbol style describing how the shape should be displayed
 * in the Scene.
 */
public sealed class SimpleMarkerSceneSymbolStyle(
    internal val coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle
) {
    /**
     * Each object wraps exactly one core constant, so a new core shape needs both an object here
     * and a branch in convertToPublic.
     */
    public object Cone : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CONE)
    public object Cube : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CUBE)
    public object Cylinder : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CYLINDER)
    public object Diamond : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.DIAMOND)
    public object Sphere : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.SPHERE)
    public object Tetrahedron : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON)

    /**
     * Factory for converting internal Core SDK enum values to their public API equivalents.
     */
    public object Factory {
        /**
         * Returns the singleton whose wrapped value equals the argument, e.g. SPHERE gives Sphere.
         */
        public fun convertToPublic(coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle): SimpleMarkerSceneSymbolStyle =
            when (coreSimpleMarkerSceneSymbolStyle) {
                CoreSimpleMarkerSceneSymbolStyle.CONE -> Cone
                CoreSimpleMarkerSceneSymbolStyle.CUBE -> Cube
                CoreSimpleMarkerSceneSymbolStyle.CYLINDER -> Cylinder
                CoreSimpleMarkerSceneSymbolStyle.DIAMOND -> Diamond
                CoreSimpleMarkerSceneSymbolStyle.SPHERE -> Sphere
                CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON -> Tetrahedron
                else -> {
                    // Any core value without a branch above reaches ErrorReporter.fail rather than
                    // falling back to a default shape.
                    ErrorReporter.fail("Could not convert internal CoreSimpleMarkerSceneSymbolStyle enum value to public type.")
                }
            }
    }
}
