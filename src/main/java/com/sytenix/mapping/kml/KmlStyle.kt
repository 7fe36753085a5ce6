/*
 * Wraps a core KML style and exposes its label, icon, line and polygon sub-styles as properties
 * backed by lazily filled caches. Each getter returns the cached wrapper, or converts the core
 * sub-style and stores the result when the cache is empty. Each setter writes both the cache and
 * the core object, and null clears both. After a non-null read, a getter keeps returning its
 * cached wrapper without consulting the core again.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyle
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlStyle(
    internal val coreKmlStyle: CoreKMLStyle
) {
    public var labelStyle: KmlLabelStyle?
        get() = _labelStyle ?: KmlLabelStyle.Factory.convertToPublic(coreKmlStyle.labelStyle).also {
            _labelStyle = it
        }
        set(value) {
            _labelStyle = value
            // Keeps the core style in step with the cached wrapper, so reads from either side
            // agree after a set.
            coreKmlStyle.labelStyle = value?.coreKmlLabelStyle
        }

    private var _labelStyle: KmlLabelStyle? = null

    public var iconStyle: KmlIconStyle?
        get() = _iconStyle ?: KmlIconStyle.Factory.convertToPublic(coreKmlStyle.iconStyle).also {
            _iconStyle = it
        }
        set(value) {
            _iconStyle = value
            coreKmlStyle.iconStyle = value?.coreKmlIconStyle
        }

    private var _iconStyle: KmlIconStyle? = null

    public var lineStyle: KmlLineStyle?
        get() = _lineStyle ?: KmlLineStyle.Factory.convertToPublic(coreKmlStyle.lineStyle).also {
            _lineStyle = it
        }
        set(value) {
            _lineStyle = value
            coreKmlStyle.lineStyle = value?.coreKmlLineStyle
        }

    private var _lineStyle: KmlLineStyle? = null

    public var polygonStyle: KmlPolygonStyle?
        get() = _polygonStyle ?: KmlPolygonStyle.Factory.convertToPublic(coreKmlStyle.polygonStyle).also {
            _polygonStyle = it
        }
        set(value) {
            _polygonStyle = value
            coreKmlStyle.polygonStyle = value?.coreKmlPolygonStyle
        }

    private var _polygonStyle: KmlPolygonStyle? = null

    /**
     * Builds a fresh core style, leaving all four sub-style caches empty until first read.
     */
    public constructor() : this(CoreKMLStyle())

    /**
     * Factory object for creating [KmlStyle] objects.
     */
    internal object Factory : WrappingFactory<CoreKMLStyle, KmlStyle>(::KmlStyle)
}
