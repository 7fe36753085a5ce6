package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLColorStyle

/**
 * Represents the base class for a KML color style.
 */
public sealed class KmlColorStyle(internal val coreKmlColorStyle: CoreKMLColorStyle) {

    /**
     * The color of the object.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreKmlColorStyle.color)!!
        set(value) { coreKmlColorStyle.color = value.coreColor }

    /**
     * The color mode of the object.
     */
    public var mode: KmlColorMode
        get() = KmlColorMode.Factory.convertToPublic(coreKmlColorStyle.colorMode)
        set(value) { coreKmlColorStyle.colorMode = value.coreKmlColorMode }

    /**
     * The type of KML object.
     */
    internal val objectType: KmlStyleType
        get() = KmlStyleType.Factory.convertToPublic(coreKmlColorStyle.objectType)!!

    /**
     * Builds the concrete subclass from the core object's objectType, so callers get an icon,
     * label, line or polygon style.
     */
    public object Factory : KmlColorStyleFactory()
}
