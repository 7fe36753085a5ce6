package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSelectionProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents properties used for highlighting selected features.
 */
public class SelectionProperties(internal val coreSelectionProperties: CoreSelectionProperties) {

    /**
     * Creates a [SelectionProperties] instance.
     *
     * @param [color] the color to use as the selected feature color.
     */
    public constructor(color: Color = Color.cyan) : this(
        coreSelectionProperties = CoreSelectionProperties(
            color.coreColor
        )
    ) {}

    /**
     * The color used for selected features.
     *
     * Default: [Color.cyan]
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSelectionProperties.color)!!
        set(value) {
            // The setter writes straight to the core object and nothing is cached here, so the
            // getter always builds its result from the current core color.
            coreSelectionProperties.color = value.coreColor
        }

    /**
     * Wraps an existing core object through the primary constructor, without copying any value out
     * of it.
     */
    public object Factory : WrappingFactory<CoreSelectionProperties, SelectionProperties>(
        ::SelectionProperties
    )
}
