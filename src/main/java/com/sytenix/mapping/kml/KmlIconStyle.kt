package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Features can optionally be associated with styles (point styles, line styles, etc.). Style
 * definitions can be specified once and then referenced from multiple features in a document.
 */
public class KmlIconStyle : KmlColorStyle {
    /**
     * Typed handle to the core object also held by the base class, giving access to icon-specific
     * members.
     */
    internal val coreKmlIconStyle: CoreKMLIconStyle

    /**
     * The heading of the icon. Operation is dependent on the style type:
     * - For point styles, represents the heading of the icon marker. A value of 0 (default)
     *   indicates that the icon is pointing North.
     * - For marker link styles, indicates the heading of the marker icon. A value of 0 (default)
     *   indicates that the icon is pointing north.
     */
    public var heading: Double
        get() = coreKmlIconStyle.heading
        set(value) { coreKmlIconStyle.heading = value }

    /**
     * The position within the icon that is displayed at the point <latitude, longitude> for a point
     * style, or at the anchor point on an icon for a marker style.
     */
    public var hotSpot: KmlImageCoordinate?
        get() = _hotSpot ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlIconStyle.hotSpot).also {
            _hotSpot = it
        }
        set(value) {
            _hotSpot = value
            coreKmlIconStyle.hotSpot = value?.coreKmlImageCoordinate
        }
    /**
     * Cached hot-spot wrapper so repeated reads return one instance. A null cache means the next
     * read wraps the core value again.
     */
    private var _hotSpot: KmlImageCoordinate? = null

    /** The icon used for styling point styles and marker link styles. */
    public var icon: KmlIcon?
        get() = _icon ?: KmlIcon.Factory.convertToPublic(coreKmlIconStyle.icon).also {
            _icon = it
        }
        set(value) {
            _icon = value
            coreKmlIconStyle.icon = value?.coreKmlIcon
        }
    /**
     * Cached icon wrapper, set either by the setter, the public constructor or the first non-null
     * read.
     */
    private var _icon: KmlIcon? = null

    /**
     * The icon scale factor.
     *
     * Note: Defaults to `1.0`, which is the icon's default size.
     */
    public var scale: Double
        get() = coreKmlIconStyle.scale
        set(value) { coreKmlIconStyle.scale = value }

    /**
     * Creates a [KmlIconStyle] with the given [icon] and [scale].
     */
    public constructor(
        icon: KmlIcon? = null,
        scale: Double = 1.0
    ) : this(CoreKMLIconStyle(icon?.coreKmlIcon, scale)) {
        // Only the icon is seeded. The hot spot is left unread so its first access wraps whatever
        // the core holds.
        this._icon = icon
    }

    /**
     * Used by Factory, which does not cache, so each wrap of the same core object starts with
     * empty caches.
     */
    internal constructor(coreKmlIconStyle: CoreKMLIconStyle)
            : super(coreKmlIconStyle) {
            this.coreKmlIconStyle = coreKmlIconStyle
    }

    /** Factory object to help create the [KmlIconStyle]. */
    internal object Factory :
        WrappingFactory<CoreKMLIconStyle, KmlIconStyle>(::KmlIconStyle)
}
