package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple marker symbol for a graphic in a 3D scene.
 *
 * A simple marker symbol draws a graphic with a fixed style in a 3D scene view.
 *
 * There are styles available to define the following shapes:
 *
 * - Cone
 * - Cube
 * - Cylinder
 * - Diamond
 * - Sphere
 * - Tetrahedron
 *
 * The default shape, color, size and position can all be changed.
 *
 * There are also companion object functions to create [SimpleMarkerSceneSymbol] with a specific shape.
 */
public class SimpleMarkerSceneSymbol internal constructor(
    internal val coreSimpleMarkerSceneSymbol: CoreSimpleMarkerSceneSymbol,
    addToCache: Boolean
) : MarkerSceneSymbol(coreSimpleMarkerSceneSymbol) {

    /**
     * This runs on every construction, after MarkerSceneSymbol's constructor and after
     * coreSimpleMarkerSceneSymbol is assigned, so the core object is available here. The public
     * constructor always passes true. Wrappers made by Factory get whatever flag
     * WrapperCachingFactory hands its lambda.
     */
    init {
        // register this wrapper for its core object
        if (addToCache) {
            // This stores the new wrapper in Factory's cache, keyed by its core object. Later
            // lookups of that same core object can then find this instance rather than building a
            // second wrapper.
            Factory.cache(coreSimpleMarkerSceneSymbol, this)
        }
    }

    /**
     * Creates a [SimpleMarkerSceneSymbol] object using the given style, color, width, height,
     * depth and anchor position.
     *
     * @param style enum value of type [SimpleMarkerSceneSymbolStyle]. Defaults to Sphere.
     * @param color integer color represented by 4 bytes containing alpha, red, green and blue
     * components (8 bits per component). Color.white by default.
     * @param width The size of the symbol along the x-axis. Defaults to 100.0.
     * @param height The size of the symbol along the y-axis. Defaults to 100.0.
     * @param depth The size of the symbol along the z-axis. Defaults to 100.0.
     * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
     * [SceneSymbolAnchorPosition.Bottom].
     */
    public constructor(
        style: SimpleMarkerSceneSymbolStyle = SimpleMarkerSceneSymbolStyle.Sphere,
        color: Color = Color.white,
        width: Double = 100.0,
        height: Double = 100.0,
        depth: Double = 100.0,
        anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
    ) : this(
        CoreSimpleMarkerSceneSymbol(
            style.coreSimpleMarkerSceneSymbolStyle,
            color.coreColor,
            width,
            height,
            depth,
            anchorPosition.coreSceneSymbolAnchorPosition
        ),
        true
    )

    /**
     * The style describing how the shape should be displayed in the scene.
     */
    public var style: SimpleMarkerSceneSymbolStyle
        get() = SimpleMarkerSceneSymbolStyle.Factory.convertToPublic(coreSimpleMarkerSceneSymbol.style)
        set(value) {
            // Only the core object holds the style, and the wrapper keeps no copy. The getter
            // always reads back the core value and maps it to the matching shared style object, so
            // setting Cube and then reading returns Cube itself.
            coreSimpleMarkerSceneSymbol.style = value.coreSimpleMarkerSceneSymbolStyle
        }

    public override fun clone(): SimpleMarkerSceneSymbol {
        // The clone is a new core object, so it is wrapped through Factory rather than the public
        // constructor. The cast throws ClassCastException if the core clone is of another class.
        // The !! turns a null wrapper into a NullPointerException instead of returning null.
        return Factory.convertToPublic(coreSimpleMarkerSceneSymbol.clone() as CoreSimpleMarkerSceneSymbol)!!
    }

    /**
     * Companion object. Contains cone(), cube(), cylinder(), diamond(), sphere() and tetrahedron()
     * factory functions of [SimpleMarkerSceneSymbol]. The functions create a [SimpleMarkerSceneSymbol]
     * object with the specified style, color, size, height, and anchor position.
     */
    public companion object {

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Cone style, with the given
         * [color], [diameter] and [height].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param diameter The size of the symbol along the x and z-axes.
         * @param height The size of the symbol along the y-axis.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun cone(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // Unlike the public constructor, each shape function lets the core build the symbol
            // with its style already fixed, then wraps the result through Factory. Whether that
            // wrapper is cached is left to WrapperCachingFactory, and the !! turns a null result
            // into a NullPointerException.
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.coneWithColorDiameterHeightAnchorPosition(
                color.coreColor,
                diameter,
                height,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Cube style, with the given
         * [color] and [size].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param size The size of the symbol on each axis.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun cube(
            color: Color,
            size: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // Only one size value reaches the core here, where cone, cylinder, diamond and
            // tetrahedron each pass a second dimension for height.
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.cubeWithColorSizeAnchorPosition(
                color.coreColor,
                size,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Cylinder style, with the given
         * [color], [diameter] and [height].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param diameter The size of the symbol along the x and z-axes.
         * @param height The size of the symbol along the y-axis.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun cylinder(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // This is wrapped the same way as cone; only the core factory it calls differs, and it
            // takes the same diameter and height arguments.
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.cylinderWithColorDiameterHeightAnchorPosition(
                color.coreColor,
                diameter,
                height,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Diamond style, with the
         * given [color], [size] and [height].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param size The size of the symbol along the x and z-axes.
         * @param height The size of the symbol along the y-axis.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun diamond(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.diamondWithColorSizeHeightAnchorPosition(
                color.coreColor,
                size,
                height,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Sphere style, with the given
         * [color] and [diameter].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param diameter The diameter of the symbol.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun sphere(
            color: Color,
            diameter: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // Sphere takes a single diameter. Like every shape function here, it leaves the anchor
            // at Bottom unless the caller passes another position.
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.sphereWithColorDiameterAnchorPosition(
                color.coreColor,
                diameter,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }

        /**
         * Creates a [SimpleMarkerSceneSymbol] object using the Tetrahedron style, with the
         * given [color], [size], and [height].
         *
         * @param color integer color represented by 4 bytes containing alpha, red, green and blue
         * components (8 bits per component).
         * @param size The size of the symbol along the z and x-axis.
         * @param height The size of the symbol along the y-axis.
         * @param anchorPosition An enum value of the [SceneSymbolAnchorPosition] type. The default value is
         * [SceneSymbolAnchorPosition.Bottom].
         */
        public fun tetrahedron(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // This is wrapped the same way as diamond, with size and height passed in that order
            // to the core factory.
            return Factory.convertToPublic(CoreSimpleMarkerSceneSymbol.tetrahedronWithColorSizeHeightAnchorPosition(
                color.coreColor,
                size,
                height,
                anchorPosition.coreSceneSymbolAnchorPosition
            ))!!
        }
    }

    /**
     * Factory for internal use only.
     *
     * @suppress
     */
    public object Factory : WrapperCachingFactory<CoreSimpleMarkerSceneSymbol, SimpleMarkerSceneSymbol>(
        {coreSimpleMarkerSceneSymbol, addToCache -> SimpleMarkerSceneSymbol(coreSimpleMarkerSceneSymbol, addToCache)}
    )
}
