/*
 * Wraps a core screen overlay as a KML node, exposing its color, draw order, rotation, icon and
 * four image coordinates. Color, draw order and rotation read and write the core object on every
 * access. The icon and coordinate properties keep their wrapper in a backing field: it is filled
 * on the first non-null read and replaced on every set, and each set also pushes the new core
 * value down. Wrappers built with the public constructor are passed to `Factory.cache` in `init`,
 * while the primary constructor lets the caller choose.
 */
package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML node that overlays content on a portion of the screen.
 */
public class KmlScreenOverlay(
    internal val coreKmlScreenOverlay: CoreKMLScreenOverlay,
    addToCache: Boolean
) : KmlNode(coreKmlScreenOverlay) {

    /**
     * The core overlay gets the icon's core object, or null when there is no icon. Caching is
     * always requested.
     */
    public constructor(icon: KmlIcon?) : this(
        CoreKMLScreenOverlay(icon?.coreKmlIcon),
        true
    ) {
        // This runs after the primary constructor, the property initializers and `init`, so the
        // `_icon = null` initializer cannot wipe it.
        _icon = icon
    }

    /**
     * The color and opacity (alpha) values of the screen overlay.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreKmlScreenOverlay.color)!!
        set(value) {
            // Only the core form is stored. Each read of `color` builds a new Color wrapper, and
            // its `!!` throws if the conversion yields null.
            coreKmlScreenOverlay.color = value.coreColor
        }

    /**
     * The drawing order of this overlay.
     */
    public var drawOrder: Int
        get() = coreKmlScreenOverlay.drawOrder
        set(value) {
            coreKmlScreenOverlay.drawOrder = value
        }

    private var _icon: KmlIcon? = null

    /**
     * The icon that is used to draw the overlay.
     */
    public var icon: KmlIcon?
        get() {
            val icon = _icon
            // A null cache means unset, so while the core icon is null every read queries the core
            // again.
            if (icon != null) {
                return icon
            }
            return KmlIcon.Factory.convertToPublic(coreKmlScreenOverlay.icon)
                .also { _icon = it }
        }
        set(value) {
            // The cache is set before the core, so the next read returns the caller's own
            // instance. A null value clears both.
            _icon = value
            coreKmlScreenOverlay.icon = value?.coreKmlIcon
        }

    private var _overlayCoordinate: KmlImageCoordinate? = null

    /**
     * The [KmlImageCoordinate] of the KML screen overlay.
     */
    public var overlayCoordinate: KmlImageCoordinate?
        get() {
            val coordinate = _overlayCoordinate
            if (coordinate != null) {
                return coordinate
            }
            // This follows the same fill-on-first-non-null-read pattern as `icon`.
            return KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.overlayCoordinate)
                .also { _overlayCoordinate = it }
        }
        set(value) {
            _overlayCoordinate = value
            coreKmlScreenOverlay.overlayCoordinate = value?.coreKmlImageCoordinate
        }

    /**
     * The angle of rotation of the overlay.
     */
    public var rotation: Double
        get() = coreKmlScreenOverlay.rotation
        set(value) {
            coreKmlScreenOverlay.rotation = value
        }

    /**
     * This works like `overlayCoordinate`, but for the rotation pivot.
     */
    private var _rotationCoordinate: KmlImageCoordinate? = null

    /**
     * The [KmlImageCoordinate] of the rotation point for the overlay.
     */
    public var rotationCoordinate: KmlImageCoordinate?
        get() {
            val coordinate = _rotationCoordinate
            if (coordinate != null) {
                return coordinate
            }
            return KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.rotationCoordinate)
                .also { _rotationCoordinate = it }
        }
        set(value) {
            _rotationCoordinate = value
            coreKmlScreenOverlay.rotationCoordinate = value?.coreKmlImageCoordinate
        }

    private var _screenCoordinate: KmlImageCoordinate? = null

    /**
     * The [KmlImageCoordinate] of the location of the KML screen overlay.
     */
    public var screenCoordinate: KmlImageCoordinate?
        get() {
            val coordinate = _screenCoordinate
            if (coordinate != null) {
                return coordinate
            }
            return KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.screenCoordinate)
                .also { _screenCoordinate = it }
        }
        set(value) {
            _screenCoordinate = value
            coreKmlScreenOverlay.screenCoordinate = value?.coreKmlImageCoordinate
        }

    /**
     * Size is held as a KmlImageCoordinate and cached in the same way as the other coordinates.
     */
    private var _size: KmlImageCoordinate? = null

    /**
     * The size of the KML screen overlay as a [KmlImageCoordinate].
     */
    public var size: KmlImageCoordinate?
        get() {
            val coordinate = _size
            if (coordinate != null) {
                return coordinate
            }
            return KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.size)
                .also { _size = it }
        }
        set(value) {
            _size = value
            coreKmlScreenOverlay.size = value?.coreKmlImageCoordinate
        }

    init {
        // This runs in the primary constructor, after every backing field above has been set to
        // null, so the caching happens once per constructed wrapper.
        if (addToCache) {
            Factory.cache(coreKmlScreenOverlay, this)
        }
    }

    /**
     * The factory builds wrappers through the primary constructor reference, which takes the core
     * object and the `addToCache` flag.
     */
    public object Factory : WrapperCachingFactory<CoreKMLScreenOverlay, KmlScreenOverlay>(::KmlScreenOverlay)
}
