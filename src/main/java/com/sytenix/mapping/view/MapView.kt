package com.sytenix.mapping.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import com.sytenix.R
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGeometryEditorChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryEditorPerformSnapHapticCallbackListener
import com.sytenix.internal.jni.CoreMapView
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreRotationChangedCallbackListener
import com.sytenix.internal.jni.CoreScaleChangedCallbackListener
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.internal.kotlinextensions.pixelsToDp
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.geometryeditor.GeometryEditor
import com.sytenix.mapping.view.geometryeditor.SnapState
import com.sytenix.mapping.view.internal.DefaultMapViewOnTouchListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * A user interface component for displaying a map.
 *
 * The [MapView] displays an [ArcGISMap] and lets the user interact with it.
 */
public class MapView : GeoView {

  /**
  * Constructs a MapView object.
  *
  * @param context the app context the MapView is associated with.
  */
  public constructor(context: Context) : this(context, null)

  /**
   * Constructs a View in XML context.
   *
   * @param context the app context the view is associated with.
   * @param attrs the attribute set from XML.
   */
  public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // In the layout editor none of this setup runs, so coreMapView stays uninitialized and any
    // member that reads it would throw there.
    if (!isInEditMode) {
      // This must come first: coreMapView is a lateinit assigned inside createCoreView, and every
      // later step in this block reads it.
      coreGeoView = createCoreView(context)
      onCoreViewCreated()
      textureView = TextureView(context)
      renderer = RenderingThread(this)
      renderer.start()
      renderer.waitUntilReady() // Must wait for the rendering thread to be ready.
      // The listener is attached only after waitUntilReady returns, so surface callbacks always
      // reach a running render thread.
      textureView.surfaceTextureListener = renderer
      addView(textureView)
      // The lambda is kept in a property so the core view's redraw requests all go to
      // renderer.draw().
      drawRequestedListener = CoreDrawRequestedCallbackListener { renderer.draw() }
      setDrawRequestCallback(drawRequestedListener)
      setOnTouchListener(defaultOnTouchListener)
      initMagnifierImages()
      // perform haptic feedback for the snap states emitted by the geometry editor
      scope.launch {
        // The flow has no replay, so snap events emitted before this collector subscribes are
        // lost.
        this@MapView.geometryEditorPerformSnapHaptic.collect { snapState ->
          when (snapState) {
            // Perform a haptic tap on the Main Thread when the user was
            // snapped to a geometry feature or geometry guide.
            SnapState.SnappedToFeature, SnapState.SnappedToGeometryGuide -> {
              handler.post {
                performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
              }
            }

            // Do nothing if the user was unsnapped.
            SnapState.Unsnapped -> Unit
          }
        }
      }
      // Seed both flows from the core view before registering the callbacks, so collectors see
      // current values instead of the NaN and 0.0 defaults until the first change.
      _mapScale.value = coreMapView.scale
      _mapRotation.value = coreMapView.rotation
      coreMapView.setScaleChangedCallback(onCoreScaleChanged)
      coreMapView.setRotationChangedCallback(onCoreRotationChanged)
      // register for geometry editor changes from the core map view
      coreMapView.setGeometryEditorChangedCallback(onCoreGeometryEditorChanged)
      // register for snap haptic events from the core map view
      coreMapView.setGeometryEditorPerformSnapHapticCallback(onCoreGeometryEditorPerformSnapHaptic)
    }
  }

  private var _backgroundGrid: BackgroundGrid? = null
  private var _geometryEditor: GeometryEditor? = null
  private var _locationDisplay: LocationDisplay? = null
  private var _map: ArcGISMap? = null
  private val _mapRotation = MutableStateFlow(0.0)
  /**
   * NaN means "not read yet"; it stays NaN in edit mode because the constructor skips the seeding
   * step.
   */
  private val _mapScale = MutableStateFlow(Double.NaN)
  private var _viewInsets: Insets? = null
  private var attributionBarContainerView: View? = null
  private var scrollViewContainerView: View? = null
  /**
   * Guards onDestroy so its teardown runs at most once, even if called again.
   */
  private val isDisposed = AtomicBoolean()
  /**
   * Assigned in createCoreView, which the constructor calls before anything else touches it.
   */
  private lateinit var coreMapView: CoreMapView
  /**
   * The listeners read coreMapView only when invoked, so building them during construction is fine
   * even though coreMapView is assigned later.
   */
  private val onCoreScaleChanged = CoreScaleChangedCallbackListener { _mapScale.value = coreMapView.scale }
  private val onCoreRotationChanged = CoreRotationChangedCallbackListener { _mapRotation.value = coreMapView.rotation }

  /**
   * Property initializers run before the constructor body, so this listener already exists when
   * the body installs it.
   */
  private val defaultOnTouchListener = DefaultMapViewOnTouchListener(context, this)
  // Called when the geometry editor of the core map view has changed.
  private val onCoreGeometryEditorChanged = CoreGeometryEditorChangedCallbackListener {
    // update the geometry editor property from the core map view
    _geometryEditor = GeometryEditor.Factory.convertToPublic(coreMapView.geometryEditor) as GeometryEditor?
  }

  /**
   * With this capacity, tryEmit never suspends or fails, so the core callback thread is never
   * blocked. DROP_OLDEST applies only if Int.MAX_VALUE events are pending.
   */
  private val _geometryEditorPerformSnapHaptic = MutableSharedFlow<SnapState>(
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  // A Shared Flow to emit SnapState when the user should receive a haptic response while editing.
  internal val geometryEditorPerformSnapHaptic: SharedFlow<SnapState> = _geometryEditorPerformSnapHaptic.asSharedFlow()

  // Called when the geometry editor performs an action that warrants haptic feedback.
  private val onCoreGeometryEditorPerformSnapHaptic = CoreGeometryEditorPerformSnapHapticCallbackListener {
    // The tryEmit result is ignored. With no subscriber the event is simply discarded.
    _geometryEditorPerformSnapHaptic.tryEmit(SnapState.Factory.convertToPublic(it))
  }

  /**
   * The units per density independent pixel for the MapView.
   */
  public val unitsPerDip: Double
    get() = coreMapView.unitsPerDIP

  /**
   * The left inset of the viewpoint, or 0.0 if no insets are set.
   */
  public val viewInsetLeft: Double
    get() = viewInsets?.left ?: 0.0

  /**
   * The right inset of the viewpoint, or 0.0 if no insets are set.
   */
  public val viewInsetRight: Double
    get() = viewInsets?.right ?: 0.0

  /**
   * The top inset of the viewpoint, or 0.0 if no insets are set.
   */
  public val viewInsetTop: Double
    get() = viewInsets?.top ?: 0.0

  /**
   * The bottom inset of the viewpoint, without considering the attribution bar.
   */
  public val viewInsetBottom: Double
    get() = insetBottomWithoutAttributionBar

  /**
   * The visible area of the map that is currently in view on the screen.
   */
  public val visibleArea: Polygon?
    get() = Polygon.Factory.convertToPublic(coreMapView.visibleArea) as Polygon?

  /**
   * The [BackgroundGrid] that overlays the base surface of the view.
   */
  public var backgroundGrid: BackgroundGrid
    get() {
      // The first read wraps the core background grid and caches it. The setter updates both the
      // cache and the core so they stay in step.
      return _backgroundGrid
        ?: (BackgroundGrid.Factory.convertToPublic(coreMapView.backgroundGrid) as BackgroundGrid).also { _backgroundGrid = it }
    }
    set(value) {
      _backgroundGrid = value
      coreMapView.backgroundGrid = value.coreBackgroundGrid
    }

  /**
   * The [GeometryEditor] that is associated with the MapView.
   */
  public var geometryEditor: GeometryEditor?
    get() = _geometryEditor
      ?: (GeometryEditor.Factory.convertToPublic(coreMapView.geometryEditor) as GeometryEditor?).also { _geometryEditor = it }
    set(value) {
      // Null clears the editor on the core view as well.
      _geometryEditor = value
      coreMapView.setGeometryEditor(value?.coreGeometryEditor)
    }

  /**
   * Represents the Location Display for this MapView.
   */
  public var locationDisplay: LocationDisplay
    get() = _locationDisplay ?: LocationDisplay(context, coreMapView.locationDisplay).also { _locationDisplay = it }
    set(value) {
      // The cache and the core location display are replaced together so the getter returns the
      // same object that was set.
      _locationDisplay = value
      coreMapView.locationDisplay = value.coreLocationDisplay
    }

  /**
   * Represents the ArcGISMap being shown in this MapView.
   *
   * An ArcGISMap specifies the basemap and operational layers that make up the
   * map used in the MapView.
   */
  public var map: ArcGISMap?
    get() = _map ?: (ArcGISMap.Factory.convertToPublic(coreMapView.map) as ArcGISMap?).also { _map = it }
    set(value) {
      _map = value
      // Null releases the core map too. onDestroy relies on this to free the map.
      coreMapView.map = if (value != null) {
        value.coreMap
      } else {
        null
      }
    }

  /**
   * A [StateFlow] of the current map rotation in degrees.
   */
  public val mapRotation: StateFlow<Double> = _mapRotation

  /**
   * A [StateFlow] of the current map scale.
   *
   * A map scale is a ratio that represents the size of the map as it currently appears on the
   * device screen compared to the size of the real world. For example, a map with a scale of
   * 1:1,000 has features that appear 1,000 times smaller than the real world.
   */
  public val mapScale: StateFlow<Double> = _mapScale

  /**
   * The gestures to enable for this MapView.
   */
  public override var interactionOptions: MapViewInteractionOptions
    get() = defaultOnTouchListener.interactionOptions
    set(value) { defaultOnTouchListener.interactionOptions = value }

  /**
   * Gesture events are delegated to the default touch listener, so they stop if a different
   * OnTouchListener replaces it.
   */
  override val onDoubleTap
    get() = defaultOnTouchListener.onDoubleTap

  override val onDown
    get() = defaultOnTouchListener.onDown

  override val onInteractiveZooming
    get() = defaultOnTouchListener.onInteractiveZooming

  override val onLongPress
    get() = defaultOnTouchListener.onLongPress

  override val onPan
    get() = defaultOnTouchListener.onPan

  override val onRotate
    get() = defaultOnTouchListener.onRotate

  override val onScale
    get() = defaultOnTouchListener.onScale

  override val onSingleTapConfirmed
    get() = defaultOnTouchListener.onSingleTapConfirmed

  override val onTwoPointerTap
    get() = defaultOnTouchListener.onTwoPointerTap

  override val onUp
    get() = defaultOnTouchListener.onUp

  /**
   * The height, in dp, of the attribution bar, or 0 if it is missing or not visible.
   */
  private val heightOfAttributionBar: Int
    get() {
      // Height is converted from pixels to dp. For example, 84 px at density 2.0 gives 42 dp. The
      // result is 0 when the container is missing or hidden.
      return getAttributionBarContainer()?.let { attributionBarView ->
        if (isAttributionBarVisible) {
          // calculate the height in dp taking into account screen density on devices
          pixelsToDp(attributionBarView.height, context.resources.displayMetrics.density).roundToInt()
        } else {
          0
        }
      } ?: 0
    }

  /**
   * Stores viewInset bottom value without attribution bar inset
   */
  private var insetBottomWithoutAttributionBar: Double = 0.0

  /**
   * Height of collapsed attribution bar in dp
   */
  private var collapsedAttributionBarHeightDp: Int = 0

  override fun checkManualRenderingEnabled(): Boolean {
    return false
  }

  override fun createCoreView(context: Context): CoreGeoView {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    // Created with zero width and height; the real size is applied later, through hasValidSize.
    coreMapView = CoreMapView(0, 0, displayMetrics.density, CorePulseThread.USERDEFINED)
    return coreMapView
  }

  override fun hasValidSize() {
    super.hasValidSize()
    // Insets are reapplied once the view has a valid size, because attribution bar padding is
    // applied only when the core reports the insets valid.
    setViewInsets()
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    // The touch listener is readied before the attribution bar observer starts; both run after the
    // base class has handled onCreate.
    defaultOnTouchListener.onLifecycleReady()
    initializeAttributionBarInset()
  }

  override fun onStart(owner: LifecycleOwner) {
    // Nothing to do when the lifecycle starts.
  }

  override fun onResume(owner: LifecycleOwner) {
    // Rendering resumes and pauses with the lifecycle, on this view's texture view.
    renderer.resume(textureView)
  }

  override fun onPause(owner: LifecycleOwner) {
    renderer.pause()
  }

  override fun onStop(owner: LifecycleOwner) {
    // Nothing to do when the lifecycle stops.
  }

  override fun onDestroy(owner: LifecycleOwner) {
    if (isDisposed.compareAndSet(false, true)) {
      // The base class runs first, then the map is released, and the renderer is disposed last.
      super.onDestroy(owner)
      // release the map
      map = null
      // dispose of the renderer
      renderer.dispose()
    }
  }

  /**
   * Children are measured, but this view's own size comes only from its padding. resolveSize then
   * applies the parent's spec. EXACTLY uses the spec size, AT_MOST takes the smaller of the two,
   * and UNSPECIFIED keeps the padding size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Measure each visible child with the incoming measure specs.
    var widthMeasureSpecDynamic = widthMeasureSpec
    var heightMeasureSpecDynamic = heightMeasureSpec
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility != GONE) {
        measureChild(child, widthMeasureSpecDynamic, heightMeasureSpecDynamic)
      }
    }

    // The width and height of this view are computed from the padding.
    val width = paddingRight + paddingLeft
    val height = paddingBottom + paddingTop

    // Ensure that this view's dimensions fall within the incoming dimension limits.
    widthMeasureSpecDynamic = resolveSize(width, widthMeasureSpecDynamic)
    heightMeasureSpecDynamic = resolveSize(height, heightMeasureSpecDynamic)

    setMeasuredDimension(widthMeasureSpecDynamic, heightMeasureSpecDynamic)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility != GONE) {
        // Every visible child is placed at the same padded origin, so children overlap rather than
        // stack.
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        // Align the top-left corner of each child with the padded origin of this view.
        child.layout(
          paddingLeft,
          paddingTop,
          paddingLeft + child.measuredWidth,
          paddingTop + child.measuredHeight
        )
      }
    }
  }

  /**
   * Sets the attribution bar visibility state.
   *
   * @param value whether the attribution bar should be set visible
   */
  override var isAttributionBarVisible: Boolean
    get() = super.isAttributionBarVisible
    set(value) {
      super.isAttributionBarVisible = value
      setViewInsets()
    }

  /**
   * Gets the container view of the attribution bar, looking it up once and caching it.
   */
  private fun getAttributionBarContainer(): View? {
    // Only a found view is cached. A null result leads to a fresh lookup on the next call.
    if (attributionBarContainerView == null) {
      attributionBarContainerView = findViewById(R.id.geoview_esribanner_container)
    }
    return attributionBarContainerView
  }

  /**
   * Gets the scroll view container of the attribution bar, looking it up once and caching it.
   */
  private fun getScrollViewContainer(): View? {
    if (scrollViewContainerView == null) {
      scrollViewContainerView = findViewById(R.id.geoview_esribanner_scrollview_container)
    }
    return scrollViewContainerView
  }

  /**
   * Asks the core view whether the set view insets are valid.
   *
   * @return true if the set Insets will be valid after the next resize, false otherwise.
   */
  public fun isViewInsetsValid(): Boolean {
    return coreMapView.areInsetsValidAfterResize()
  }

  /**
   * Show the magnifier with an offset at the given screen coordinate.
   *
   * @param screenCoordinate the screen coordinate that the magnifier is intended to focus
   */
  internal fun showMagnifierWithOffsetAt(screenCoordinate: DoubleXY) : Boolean {
    // Returns the core view's result for showing the magnifier.
    return coreMapView.showMagnifierWithOffsetAt(screenCoordinate.toDoubleArray())
  }

  /**
   * Hide the magnifier
   */
  internal fun hideMagnifier() {
    coreMapView.hideMagnifier()
  }

  /**
   * Determines if the magnifier is allowed to pan the map
   *
   * @param allowMagnifierToPan true if the magnifier is allowed to pan the map, false otherwise
   */
  internal fun setAllowMagnifierToPan(allowMagnifierToPan: Boolean) {
    coreMapView.setAllowMagnifierToPanMap(allowMagnifierToPan)
  }

  /**
   * Enable or disable the magnifier
   *
   * @param isMagnifierEnabled true to enable the magnifier, false to disable.
   */
  internal fun setIsMagnifierEnabled(isMagnifierEnabled: Boolean) {
    coreMapView.setMagnifierEnabled(isMagnifierEnabled)
  }

  /**
   * Whether interactions use the location display anchor.
   */
  internal fun useLocationDisplayAnchor(): Boolean {
    return coreMapView.interactionUseLocationDisplayAnchor()
  }

  /**
   * Passes the magnifier mask and magnifier images to the core map view.
   */
  private fun initMagnifierImages() {
    // The bitmaps are wrapped as drawables because getCoreImage is called on drawables.
    val magnifierMaskBitmap = BitmapFactory.decodeResource(resources, R.drawable.arcgisruntime_mapview_magnifier_mask)
    val magnifierMaskDrawable = BitmapDrawable(resources, magnifierMaskBitmap)
    val magnifierImageBitmap = BitmapFactory.decodeResource(resources, R.drawable.arcgisruntime_mapview_magnifier)
    val magnifierImageDrawable = BitmapDrawable(resources, magnifierImageBitmap)
    coreMapView.setMagnifierImages(magnifierMaskDrawable.coreImage, magnifierImageDrawable.coreImage)
  }

  /**
   * Sets the current viewpoint of this MapView to center on the given [Point],
   * at the given [scale].
   *
   * @param center the point to center the MapView on.
   * @param scale the scale of the MapView.
   */
  public suspend fun setViewpointCenter(center: Point, scale: Double): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointCenterWithScaleAsync(center.corePoint, scale)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the current viewpoint of this MapView to center on the given [Point].
   *
   * @param center The point to center the MapView on.
   */
  public suspend fun setViewpointCenter(center: Point): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointCenterAsync(center.corePoint)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the viewpoint of the MapView with an animation, given a new viewpoint, a
   * duration, and an [AnimationCurve].
   *
   * @param viewpoint the new viewpoint for the MapView to animate to.
   * @param durationSeconds the amount of time in seconds the animation will take.
   * @param curve the [AnimationCurve] of the animation.
   */
  public suspend fun setViewpointAnimated(
    viewpoint: Viewpoint,
    durationSeconds: Float,
    curve: AnimationCurve
  ): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointWithDurationAndCurveAsync(
          viewpoint.coreViewpoint,
          durationSeconds,
          curve.coreAnimationCurve
        )
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the viewpoint of the MapView to the given Geometry and extra padding in device independent
   * pixels. Returns a [Result] with a boolean value.
   *
   * @param boundingGeometry the [Geometry] that envelops the new viewpoint.
   * @param paddingInDips padding in device-independent pixels (DIPs) around the resulting viewpoint.
   */
  public suspend fun setViewpointGeometry(boundingGeometry: Geometry, paddingInDips: Double): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointGeometryWithPaddingAsync(boundingGeometry.coreGeometry, paddingInDips)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the viewpoint of the MapView to the given Geometry. Returns a [Result] with a boolean value.
   *
   * @param boundingGeometry the geometry to be made visible in the MapView.
   */
  public suspend fun setViewpointGeometry(boundingGeometry: Geometry): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointGeometryAsync(boundingGeometry.coreGeometry)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the viewpoint rotation of the MapView.
   *
   * @param angleDegrees the rotation angle in degrees
   */
  public suspend fun setViewpointRotation(angleDegrees: Double): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointRotationAsync(angleDegrees)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Sets the viewpoint of the MapView with a new scale.
   *
   * @param scale the new viewpoint scale
   */
  public suspend fun setViewpointScale(scale: Double): Result<Boolean> =
    runCatching<Boolean> {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.setViewpointScaleAsync(scale)
      ) as CoreTaskWrapper).await { it.getValueAsBool() }
    }.onFailure { if (it is CancellationException) throw it }

  /**
   * Drags the map by the given offset.
   *
   * @param offset the drag offset
   */
  internal fun drag(offset: DoubleXY) {
    coreMapView.interactionDrag(offset.x, offset.y)
  }

  /**
   * Flings the map with an animation using the given velocity vector.
   *
   * @param velocityVector the fling velocity
   */
  internal fun fling(velocityVector: DoubleXY) {
    coreMapView.interactionFlingAnimated(velocityVector.x, velocityVector.y)
  }

  /**
   * Zooms the map to the given scale around the given focus point.
   *
   * @param scale the target scale
   * @param focusPoint the screen coordinate to zoom around
   */
  internal fun zoomToScale(scale: Double, focusPoint: DoubleXY) {
    coreMapView.interactionZoomToScale(scale, focusPoint.toDoubleArray())
  }

  /**
   * Rotates the map by the given angle around the given screen midpoint.
   *
   * @param angle the rotation angle
   * @param screenMidpoint the screen coordinate to rotate around
   */
  internal fun rotate(angle: Double, screenMidpoint: DoubleXY) {
    coreMapView.interactionRotate(angle, screenMidpoint.toDoubleArray())
  }

  /**
   * Provides a Point corresponding to the DoubleXY provided as input.
   *
   * @param screenCoordinate the screen coordinate
   * @return the Point at the corresponding screen coordinate, or null if there is none
   */
  public fun screenToLocation(screenCoordinate: DoubleXY): Point? {
    val point: CorePoint? = coreMapView.screenToLocation(screenCoordinate.toDoubleArray())
    // Null when the screen coordinate maps to no map location.
    return if (point != null) Point(point) else null
  }

  /**
   * Returns a screen coordinate representing location specified by the input Point.
   *
   * @param mapPoint the geographic map location
   * @return the screen coordinate associated with input map location
   */
  public fun locationToScreen(mapPoint: Point): DoubleXY {
    val ds: DoubleArray = coreMapView.locationToScreen(mapPoint.corePoint)
    // The core returns x at index 0 and y at index 1.
    return DoubleXY(ds[0], ds[1])
  }

  /**
   * Sets the view insets for this MapView.
   *
   * When the attribution bar is visible, its collapsed height is added to the bottom inset.
   */
  public fun setViewInsets(
    left: Double = viewInsetLeft,
    right: Double = viewInsetRight,
    top: Double = viewInsetTop,
    bottom: Double = viewInsetBottom
  ) {
    // Keep the caller's bottom so viewInsetBottom reports it without the bar. For example, bottom
    // 16 with a 30 dp collapsed bar sends 46 to the core, while viewInsetBottom stays 16. The
    // defaults read the current insets, so a call with no arguments reapplies them for the current
    // bar state.
    insetBottomWithoutAttributionBar = bottom
    // adjust the bottom to account for the attribution bar
    val calculatedBottom = if (isAttributionBarVisible) {
      bottom + collapsedAttributionBarHeightDp
    } else {
      bottom
    }
    setViewInsets(Insets(left, right, top, calculatedBottom))
    // The bar is padded by the caller's bottom, not the adjusted one, so it sits just above the
    // caller's inset.
    repositionAttributionBar(left, right, bottom)
  }

  /**
   * Sets the [value] of the viewInsets in the CoreMapView.
   */
  private fun setViewInsets(value: Insets?) {
    _viewInsets = value
    // Null is passed through to the core view unchanged.
    coreMapView.setViewInsets(value?.coreInsets)
  }

  /**
   * The [Insets] of this [MapView].
   */
  private val viewInsets: Insets?
    get() {
      // Read from the core view once, then cached until setViewInsets replaces it.
      return _viewInsets ?: (Insets.Factory.convertToPublic(coreMapView.viewInsets) as Insets?).also { _viewInsets = it }
    }

  /**
   * Identify location on the MapView and get the first [GeometryEditorElement] within the tolerance region.
   *
   * @param screenCoordinate an x y coordinate of the screen
   * @param tolerance a height in DIPs by which to identify within the bounds of a square
   */
  public suspend fun identifyGeometryEditor(
    screenCoordinate: DoubleXY,
    tolerance: Double
  ): Result<IdentifyGeometryEditorResult> {
    // Failures are wrapped in the Result, but cancellation is rethrown so the caller's coroutine
    // still cancels. The other viewpoint functions follow the same pattern.
    return runCatching {
      (CoreTaskWrapper.Factory.convertToPublic(
        coreMapView.identifyGeometryEditorAsync(
          screenCoordinate.toDoubleArray(),
          tolerance
        )
      ) as CoreTaskWrapper).await { element ->
        IdentifyGeometryEditorResult.Factory.convertToPublic(
          element.getValueAsIdentifyGeometryEditorResult()
        ) as IdentifyGeometryEditorResult
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Initializes the viewInset at the bottom of the MapView to accommodate the attribution bar.
   */
  private fun initializeAttributionBarInset() {
    // The block runs while the owner is at least CREATED, which in practice means once until the
    // owner is destroyed.
    lifeCycleOwner.lifecycleScope.launch {
      lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Observe the attribution bar layout until the collapsed attribution bar height is known.
        onAttributionBarLayoutChanged.transformWhile { event ->
          emit(event)
          // emit runs the collect block before this check. When a layout event yields a nonzero
          // height, the flow ends after that event.
          collapsedAttributionBarHeightDp == 0
        }.collect {
          // update the height of the attribution bar and reposition the attribution bar insets
          collapsedAttributionBarHeightDp = heightOfAttributionBar
          // A zero height means the bar is hidden or not laid out yet, so the insets are left
          // alone and observing continues.
          if (collapsedAttributionBarHeightDp > 0) {
            // reset viewInset to ensure the map can be seen above the attribution bar
            setViewInsets()
          }
        }
      }
    }
  }

  /**
   * Repositions the attribution bar by setting padding
   */
  private fun repositionAttributionBar(left: Double, right: Double, bottom: Double) {
    // set attribution bar padding
    getScrollViewContainer()?.let { container ->
      if (isViewInsetsValid()) {
        // get correct pixels for left, right and bottom taking into account screen density on devices
        val displayMetrics = context.resources.displayMetrics
        // update attribution bar when view size has changed
        container.post {
          // Top padding is always 0. The padding is posted so it applies after the current layout
          // pass, and only when the core reports the insets valid.
          container.setPadding(
            dpToPixels(left, displayMetrics),
            0,
            dpToPixels(right, displayMetrics),
            dpToPixels(bottom, displayMetrics)
          )
        }
      }
    }
  }

  /**
   * Returns the [WrapAroundMode] of this [MapView].
   */
  public fun getWrapAroundMode(): WrapAroundMode {
    return WrapAroundMode.Factory.convertToPublic(coreMapView.wrapAroundMode)!!
  }

  /**
   * Sets the [WrapAroundMode] of this [MapView] to [value].
   */
  public fun setWrapAroundMode(value: WrapAroundMode) {
    coreMapView.wrapAroundMode = value.coreWrapAroundMode
  }
}
