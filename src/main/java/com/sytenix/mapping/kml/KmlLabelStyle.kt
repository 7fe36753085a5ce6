package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Features can optionally be associated with styles (point styles, line styles, etc.). Style
 * definitions can be specified once and then referenced from multiple features in a document.
 */
public class KmlLabelStyle : KmlColorStyle {
    /**
     * Typed handle to the core object also held by the base class, needed for the label-specific
     * scale.
     */
    internal val coreKmlLabelStyle: CoreKMLLabelStyle

    /**
     * The label icon scale factor.
     *
     * Note: Defaults to 1.0, which is the icon's default size.
     */
    public var scale: Double
        get() = coreKmlLabelStyle.scale
        set(value) { coreKmlLabelStyle.scale = value }

    /**
     * Constructs a [KmlLabelStyle] with the given [color] and [scale].
     */
    public constructor(color: Color = Color.white, scale: Double = 1.0): this(
        CoreKMLLabelStyle(color.coreColor, scale)
    )

    /**
     * Used by Factory to wrap core objects. The public constructor defaults to white and a scale
     * of 1.0.
     */
    internal constructor(coreKmlLabelStyle: CoreKMLLabelStyle)
            : super(coreKmlLabelStyle) {
            this.coreKmlLabelStyle = coreKmlLabelStyle
    }

    /** Factory object to help create the [KmlLabelStyle]. */
    internal object Factory :
        WrappingFactory<CoreKMLLabelStyle, KmlLabelStyle>(::KmlLabelStyle)
}
