package com.sytenix.mapping.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.R
import com.sytenix.checkApplicationContext
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreAutoPanModeChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplay
import com.sytenix.internal.jni.CoreLocationDisplayLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplayStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.location.LocationDataSource
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.location.SystemLocationDataSource
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.Symbol
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A class that can be added to a GeoView to provide position tracking.
 */
public class LocationDisplay internal constructor(
    internal val coreLocationDisplay: CoreLocationDisplay,
    addToCache: Boolean,
) {
    internal object Factory :
        WrapperCachingFactory<CoreLocationDisplay, LocationDisplay>({ coreLocationDisplay, addToCache ->
            LocationDisplay(coreLocationDisplay, addToCache)
        })

    /**
     * Creates a [LocationDisplay] object using the application context.
     */
    public constructor() : this(ArcGISEnvironment.checkApplicationContext(), CoreLocationDisplay())

    /**
     * Creates a [LocationDisplay] object.
     */
    public constructor(
        context: Context,
        coreLocationDisplay: CoreLocationDisplay
    ) : this(coreLocationDisplay, true) {
        // set the default symbols and data source
        courseSymbol = loadDrawableAsSymbol(context, R.drawable.com_sytenix_location_display_course_symbol)
        // This constructor body runs after all property initializers and the init block. The
        // backing fields, cache entry and callbacks already exist when these setters write through
        // to the core display.
        defaultSymbol = loadDrawableAsSymbol(context, R.drawable.com_sytenix_location_display_default_symbol)
        headingSymbol = loadDrawableAsSymbol(context, R.drawable.com_sytenix_location_display_compass_symbol)
        acquiringSymbol = loadDrawableAsSymbol(context, R.drawable.com_sytenix_location_display_acquiring_symbol)
        // Setting the data source here fills the cached wrapper, so the getter never has to
        // convert the core value back.
        dataSource = SystemLocationDataSource(context)
    }

    /**
     * Null until the first read or write. After that, reads return this wrapper rather than
     * converting the core value again.
     */
    private var _dataSource: LocationDataSource? = null

    /**
     * The location data source. By default the SystemLocationDataSource is used.
     */
    public var dataSource: LocationDataSource
        get() {
            return _dataSource ?: run {
                val newDataSource =
                    LocationDataSource.Factory.convertToPublic(coreLocationDisplay.dataSource)!!
                _dataSource = newDataSource
                newDataSource
            }
        }
        set(value) {
            _dataSource = value
            coreLocationDisplay.dataSource = value.coreLocationDataSource
        }


    /**
     * The most recent status is replayed to each new collector. With DROP_OLDEST, tryEmit
     * never fails or suspends.
     */
    private val _statusChanged: MutableSharedFlow<Boolean> =
        MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * A Flow of the status values reported by the location display.
     */
    public val statusChanged: SharedFlow<Boolean> = _statusChanged.asSharedFlow()

    private val statusChangedCallbackListener: CoreLocationDisplayStatusChangedCallbackListener =
        CoreLocationDisplayStatusChangedCallbackListener {
            // tryEmit is used because this callback is not a coroutine and cannot suspend.
            _statusChanged.tryEmit(it)
        }

    /**
     * All symbol properties follow the same pattern. The getter converts the core symbol once and
     * caches it, throwing if the conversion yields null. The setter updates the cache and the core
     * symbol together.
     */
    private var _accuracySymbol: Symbol? = null

    /**
     * The displayed accuracy (horizontal) circle symbol.
     */
    public var accuracySymbol: Symbol
        get() {
            return _accuracySymbol ?: run {
                val newAccuracySymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.accuracySymbol)!!
                _accuracySymbol = newAccuracySymbol
                newAccuracySymbol
            }
        }
        set(value) {
            _accuracySymbol = value
            coreLocationDisplay.accuracySymbol = value.coreSymbol
        }

    /**
     * Seeded from the core mode at construction. Afterwards it changes only through the core
     * callback registered in init.
     */
    private val _autoPanMode =
        MutableStateFlow(
            LocationDisplayAutoPanMode.Factory.convertToPublic(coreLocationDisplay.autoPanMode)!!
        )

    /**
     * Controls how the location display interacts with the view.
     */
    public val autoPanMode: StateFlow<LocationDisplayAutoPanMode> =
        _autoPanMode.asStateFlow()

    private var _acquiringSymbol: Symbol? = null

    /**
     * The symbol used as the location indicator while waiting for the first valid location.
     */
    public var acquiringSymbol: Symbol
        get() {
            return _acquiringSymbol ?: run {
                val newAcquiringSymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.acquiringSymbol)!!
                _acquiringSymbol = newAcquiringSymbol
                newAcquiringSymbol
            }
        }
        set(value) {
            _acquiringSymbol = value
            coreLocationDisplay.acquiringSymbol = value.coreSymbol
        }

    /**
     * Holds null until the core reports a location. After that it follows the location-changed
     * callback.
     */
    private val _location =
        MutableStateFlow(Location.Factory.convertToPublic(coreLocationDisplay.location))

    /**
     * The last recorded location.
     */
    public val location: StateFlow<Location?> = _location.asStateFlow()

    /**
     * StateFlow ignores a value equal to the current one, so collectors see only actual changes.
     */
    private val locationChangedCallbackListener = CoreLocationDisplayLocationChangedCallbackListener { location ->
        _location.value = Location.Factory.convertToPublic(location)
    }

    private val autoPanModeChangedCallbackListener = CoreAutoPanModeChangedCallbackListener { mode ->
        _autoPanMode.value = LocationDisplayAutoPanMode.Factory.convertToPublic(mode)!!
    }

    private var _courseSymbol: Symbol? = null

    /**
     * The displayed symbol when a course is available.
     */
    public var courseSymbol: Symbol
        get() {
            return _courseSymbol ?: run {
                val newCourseSymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.courseSymbol)!!
                _courseSymbol = newCourseSymbol
                newCourseSymbol
            }
        }
        set(value) {
            _courseSymbol = value
            coreLocationDisplay.courseSymbol = value.coreSymbol
        }

    private var _defaultSymbol: Symbol? = null

    /**
     * The location indicator used when no course or heading are available.
     */
    public var defaultSymbol: Symbol
        get() {
            return _defaultSymbol ?: run {
                val newDefaultSymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.defaultSymbol)!!
                _defaultSymbol = newDefaultSymbol
                newDefaultSymbol
            }
        }
        set(value) {
            _defaultSymbol = value
            coreLocationDisplay.defaultSymbol = value.coreSymbol
        }

    /**
     * The latest heading value provided by the heading data source.
     */
    public val heading: Double
        get() = coreLocationDisplay.heading

    private var _headingSymbol: Symbol? = null

    /**
     * The displayed symbol when heading is available.
     */
    public var headingSymbol: Symbol
        get() {
            return _headingSymbol ?: run {
                val newHeadingSymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.headingSymbol)!!
                _headingSymbol = newHeadingSymbol
                newHeadingSymbol
            }
        }
        set(value) {
            _headingSymbol = value
            coreLocationDisplay.headingSymbol = value.coreSymbol
        }

    /**
     * The scale to be used when a ping animation is first played.
     */
    public var initialZoomScale: Double
        get() = coreLocationDisplay.initialZoomScale
        set(value) {
            coreLocationDisplay.initialZoomScale = value
        }

    /**
     * The latest location value in map (view) units, or null if the location is unknown.
     */
    public val mapLocation: Point?
        get() = Point.Factory.convertToPublic(coreLocationDisplay.mapLocation)

    /**
     * A factor to adjust the height of the navigation point when the view's camera perspective is active.
     */
    public var navigationPointHeightFactor: Float
        get() = coreLocationDisplay.navigationPointHeightFactor
        set(value) {
            coreLocationDisplay.navigationPointHeightFactor = value
        }

    /**
     * The opacity of the location display.
     */
    public var opacity: Float
        get() = coreLocationDisplay.opacity
        set(value) {
            coreLocationDisplay.opacity = value
        }

    private var _pingAnimationSymbol: Symbol? = null

    /**
     * The symbol used show an animation when the location display is first enabled.
     */
    public var pingAnimationSymbol: Symbol
        get() {
            return _pingAnimationSymbol ?: run {
                val newPingAnimationSymbol =
                    Symbol.Factory.convertToPublic(coreLocationDisplay.pingAnimationSymbol)!!
                _pingAnimationSymbol = newPingAnimationSymbol
                newPingAnimationSymbol
            }
        }
        set(value) {
            _pingAnimationSymbol = value
            coreLocationDisplay.pingAnimationSymbol = value.coreSymbol
        }

    /**
     * If true, the accuracy ellipse/circle will be displayed around the location.
     */
    public var showAccuracy: Boolean
        get() = coreLocationDisplay.showAccuracy
        set(value) {
            coreLocationDisplay.showAccuracy = value
        }

    /**
     * If true, and an appropriate location source is configured, then the current location will be shown and updated.
     */
    public var showLocation: Boolean
        get() = coreLocationDisplay.showLocation
        set(value) {
            coreLocationDisplay.showLocation = value
        }

    /**
     * If true the ping animation symbol will be played.
     */
    public var showPingAnimationSymbol: Boolean
        get() = coreLocationDisplay.showPingAnimationSymbol
        set(value) {
            coreLocationDisplay.showPingAnimationSymbol = value
        }

    /**
     * If true, the course symbol will be used instead of the default symbol when course source is available.
     */
    public var useCourseSymbolOnMovement: Boolean
        get() = coreLocationDisplay.useCourseSymbolOnMovement
        set(value) {
            coreLocationDisplay.useCourseSymbolOnMovement = value
        }

    /**
     * The factor to adjust the wander extent before the view is reoriented.
     */
    public var wanderExtentFactor: Float
        get() = coreLocationDisplay.wanderExtentFactor
        set(value) {
            coreLocationDisplay.wanderExtentFactor = value
        }

    /**
     * Sets the autoPanMode property.
     */
    public fun setAutoPanMode(autoPanMode: LocationDisplayAutoPanMode) {
        // The autoPanMode flow is not set here. It updates when the core reports the change
        // through its callback.
        coreLocationDisplay.autoPanMode = autoPanMode.coreLocationDisplayAutoPanMode
    }

    /**
     * This block sits after every property declaration, so the listeners are already built when
     * passed to the core. Moving it above them would register uninitialized listeners.
     */
    init {
        // The wrapper is cached before the callbacks are registered, so converting this core
        // object while they are being set up finds this instance.
        if (addToCache) Factory.cache(coreLocationDisplay, this)
        coreLocationDisplay.setAutoPanModeChangedCallback(autoPanModeChangedCallbackListener)
        coreLocationDisplay.setLocationChangedCallback(locationChangedCallbackListener)
        coreLocationDisplay.setStatusChangedCallback(statusChangedCallbackListener)
    }
}

/**
 * Loads one of the SDK's location symbol images from the resources as a picture marker symbol.
 */
private fun loadDrawableAsSymbol(context: Context, resourceId: Int): Symbol {
    val bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
    return PictureMarkerSymbol.createWithImage(BitmapDrawable(context.resources, bitmap))
}
