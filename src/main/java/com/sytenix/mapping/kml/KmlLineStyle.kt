package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Features can optionally be associated with styles (point styles, line styles, etc.). Style
 * definitions can be specified once and then referenced from multiple features in a document.
 */
public class KmlLineStyle : KmlColorStyle {
    /**
     * Typed handle to the core object also held by the base class, needed for the line-specific
     * width.
     */
    internal val coreKmlLineStyle: CoreKMLLineStyle

    /**
     * The line width.
     *
     * Note: A value of 1.0 represents the actual line width drawn on screen. So a value of 2.0
     * would result in a line that is twice as wide while 0.5 is a line that is 50% of the width
     * defined in the feature's styling.
     */
    public var width: Double
        get() = coreKmlLineStyle.width
        set(value) { coreKmlLineStyle.width = value }

    /**
     * Constructs a [KmlLineStyle] with the give [color] and [width].
     */
    public constructor(
        color: Color = Color.white,
        width: Double = 1.0
    ) : this(
        CoreKMLLineStyle(color.coreColor, width)
    )

    /**
     * Used by Factory to wrap core objects. Each wrap makes a new instance because the factory
     * does not cache. Public defaults are white and width 1.0.
     */
    internal constructor(coreKmlLineStyle: CoreKMLLineStyle)
            : super(coreKmlLineStyle) {
            this.coreKmlLineStyle = coreKmlLineStyle
    }

    /** Factory object to help create the [KmlLineStyle]. */
    internal object Factory :
        WrappingFactory<CoreKMLLineStyle, KmlLineStyle>(::KmlLineStyle)
}
