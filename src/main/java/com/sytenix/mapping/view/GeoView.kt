package com.sytenix.mapping.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.R
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreAttributionChangedCallbackListener
import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreDrawStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGraphicsHardwareResources
import com.sytenix.internal.jni.CoreInteractionDeviceType
import com.sytenix.internal.jni.CoreLayerViewStateChangedCallbackListener
import com.sytenix.internal.jni.CoreNavigationChangedCallbackListener
import com.sytenix.internal.jni.CoreSpatialReferenceChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreViewpointChangedCallbackListener
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.Layer
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.toPublicList

/**
 * Exposes properties, methods and events common to GeoView objects.
 */
public sealed class GeoView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs), DefaultLifecycleObserver {
  /**
   * SupervisorJob keeps one failing child from cancelling the others. The handler logs uncaught
   * exceptions instead of passing them on. The scope is cancelled in onDestroy and cannot be
   * reused afterwards.
   */
  internal val scope: CoroutineScope = CoroutineScope(
    SupervisorJob() +
      Dispatchers.Main +
      CoroutineExceptionHandler { _, throwable ->
        Log.e("GeoView", "Unhandled GeoView.scope exception", throwable)
      }
  )
  public lateinit var coreGeoView: CoreGeoView
  internal lateinit var lifeCycleOwner: LifecycleOwner
  internal lateinit var renderer: RenderingThread
  public lateinit var drawRequestedListener: CoreDrawRequestedCallbackListener
  public lateinit var textureView: TextureView
  private val hasDisposedResources: AtomicBoolean = AtomicBoolean(false)

  /**
   * Flag indicating whether the view is interacting with the user, e.g., mouse, touch, etc.
   */
  private val _isInteracting: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * Flag indicating whether the view is interacting with the user, e.g., mouse, touch, etc.
   */
  public val isInteracting: StateFlow<Boolean> = _isInteracting.asStateFlow()

  /**
   * Attribution text.
   */
  private val _attributionText: MutableStateFlow<String> = MutableStateFlow("")

  /**
   * Attribution text.
   */
  public val attributionText: StateFlow<String>
    get() = _attributionText.asStateFlow()

  /**
   * The callback carries no text, so the current text is read back from the core view. StateFlow
   * ignores a value equal to the current one.
   */
  private val attributionChangedCallbackListener: CoreAttributionChangedCallbackListener =
    CoreAttributionChangedCallbackListener {
      _attributionText.value = coreGeoView.attributionText
    }

  /**
   * AttributionBar layout changed event.
   */
  private val _onAttributionBarLayoutChanged: MutableSharedFlow<AttributionBarLayoutChangeEvent> =
    MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST)

  /**
   * AttributionBar layout changed event.
   */
  internal val onAttributionBarLayoutChanged: SharedFlow<AttributionBarLayoutChangeEvent> =
    _onAttributionBarLayoutChanged.asSharedFlow()

  /**
   * tryEmit never suspends. With no replay and a buffer of two that drops the oldest, events are
   * lost when nobody collects, and a slow collector sees only the newest two.
   */
  private val attributionViewLayoutChangedCallbackListener: View.OnLayoutChangeListener =
    View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
      _onAttributionBarLayoutChanged.tryEmit(
        AttributionBarLayoutChangeEvent(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
      )
    }

  /**
   * Navigation changed event.
   */
  private val _navigationChanged: MutableSharedFlow<Boolean> =
    MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Navigation changed event.
   */
  public val navigationChanged: SharedFlow<Boolean> = _navigationChanged.asSharedFlow()

  private val navigationChangedCallbackListener: CoreNavigationChangedCallbackListener =
    CoreNavigationChangedCallbackListener { navigating ->
      _navigationChanged.tryEmit(navigating)
    }

  /**
   * Spatial reference of this view.
   */
  private val _spatialReference: MutableStateFlow<SpatialReference?> = MutableStateFlow(null)

  private val spatialReferenceChangedCallbackListener: CoreSpatialReferenceChangedCallbackListener =
    CoreSpatialReferenceChangedCallbackListener {
      _spatialReference.value = SpatialReference.Factory.convertToPublic(coreGeoView.spatialReference)
    }

  /**
   * Spatial reference of this view.
   */
  public val spatialReference: StateFlow<SpatialReference?>
    get() = _spatialReference

  /**
   * Viewpoint changed event.
   */
  private val _viewpointChanged: MutableSharedFlow<Unit> =
    MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Viewpoint changed event.
   */
  public val viewpointChanged: SharedFlow<Unit> = _viewpointChanged.asSharedFlow()

  private val viewpointChangedCallbackListener: CoreViewpointChangedCallbackListener = CoreViewpointChangedCallbackListener {
    _viewpointChanged.tryEmit(Unit)
  }

  /**
   * Time extent of this view.
   */
  private val _timeExtent: MutableStateFlow<TimeExtent?> = MutableStateFlow(null)

  private val timeExtentChangedCallbackListener: CoreTimeExtentChangedCallbackListener =
    CoreTimeExtentChangedCallbackListener {
      _timeExtent.value = TimeExtent.Factory.convertToPublic(coreGeoView.timeExtent)
    }

  /**
   * Time extent of this view.
   */
  public val timeExtent: StateFlow<TimeExtent?>
    get() = _timeExtent

  /**
   * Layer view state changed event.
   */
  private val _layerViewStateChanged: MutableSharedFlow<GeoViewLayerViewStateChanged> =
    MutableSharedFlow(Int.MAX_VALUE, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Layer view state changed event.
   */
  public val layerViewStateChanged: SharedFlow<GeoViewLayerViewStateChanged> =
    _layerViewStateChanged.asSharedFlow()

  private val layerViewStateChangedCallbackListener: CoreLayerViewStateChangedCallbackListener =
    CoreLayerViewStateChangedCallbackListener { layer, state ->
      _layerViewStateChanged.tryEmit(
        GeoViewLayerViewStateChanged(
          layer = Layer.Factory.convertToPublic(layer)!!,
          layerViewState = LayerViewState.Factory.convertToPublic(state)!!
        )
      )
    }

  /**
   * Draw status of this view.
   */
  private val _drawStatus: MutableStateFlow<DrawStatus> = MutableStateFlow(DrawStatus.InProgress)

  /**
   * Draw status of this view.
   */
  public val drawStatus: StateFlow<DrawStatus>
    get() = _drawStatus.asStateFlow()

  /**
   * The argument is ignored, and the status is read from the core view instead. drawStatus stays
   * InProgress until the first call.
   */
  private val onCoreDrawStatusChanged = CoreDrawStatusChangedCallbackListener { _ ->
    DrawStatus.Factory.convertToPublic(coreGeoView.drawStatus)?.let { _drawStatus.value = it }
  }

  /**
   * The list of [ImageOverlay] added to this view.
   */
  private lateinit var _imageOverlays: MutableListImpl<ImageOverlay>

  /**
   * The list of [ImageOverlay] added to this view.
   */
  public val imageOverlays: MutableList<ImageOverlay>
    get() {
      // The core list is wrapped once, on first access, and every later access returns the same
      // wrapper. This needs coreGeoView to be assigned.
      if (::_imageOverlays.isInitialized) return _imageOverlays
      _imageOverlays = coreGeoView.imageOverlays.convertToPublic()
      return _imageOverlays
    }

  /**
   * Specifies the grid.
   */
  private var _grid: Grid? = null

  /**
   * Specifies the grid.
   */
  public var grid: Grid?
    get() = _grid ?: Grid.Factory.convertToPublic(coreGeoView.grid).also {
      // A null grid is not cached, so the core view is asked again on the next read.
      _grid = it
    }
    set(value) {
      // The cache is updated before the core view. Null clears the grid in both.
      _grid = value
      coreGeoView.grid = value?.coreGrid
    }

  /**
   * Property to set the labeling.
   */
  private lateinit var _labeling: ViewLabelProperties

  /**
   * Property to set the labeling.
   */
  public var labeling: ViewLabelProperties
    get() {
      if (::_labeling.isInitialized) return _labeling
      // The core view must return labeling properties, otherwise this throws.
      return ViewLabelProperties.Factory.convertToPublic(coreGeoView.labeling)!!.also {
        _labeling = it
      }
    }
    set(value) {
      // The caller's own instance is cached and returned by the getter afterwards.
      _labeling = value
      coreGeoView.labeling = _labeling.coreViewLabelProperties
    }

  /**
   * Property to set the selection properties.
   */
  private lateinit var _selectionProperties: SelectionProperties

  /**
   * Property to set the selection properties.
   */
  public var selectionProperties: SelectionProperties
    get() {
      if (::_selectionProperties.isInitialized) return _selectionProperties
      return SelectionProperties.Factory.convertToPublic(coreGeoView.selectionProperties)!!.also {
        _selectionProperties = it
      }
    }
    set(value) {
      _selectionProperties = value
      coreGeoView.selectionProperties = _selectionProperties.coreSelectionProperties
    }

  /**
   * The [InteractionOptions] of this view. This determines whether the user is able to navigate the view (pan, zoom, etc)
   * interactively.
   */
  public abstract val interactionOptions: InteractionOptions

  /**
   * Indicates whether wrap around is enabled.
   */
  public val isWrapAroundEnabled: Boolean
    get() = coreGeoView.isWrapAroundEnabled

  /**
   * [Callout] used by default on this view, created on first access.
   */
  private lateinit var _callout: Callout
  /**
   * Created on first access. onCreate touches it so the callout can call onLifeCycleReady.
   */
  public val callout: Callout
    get() {
      if (::_callout.isInitialized) return _callout
      return Callout(this).also {
        _callout = it
      }
    }

  /**
   * The list of graphics overlays.
   */
  public lateinit var graphicsOverlays: MutableList<GraphicsOverlay>
    /**
     * Assigned in onCoreViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private set

  /**
   * Get the [LayerViewState] for the specified [layer].
   */
  public fun getLayerViewState(layer: Layer): LayerViewState? =
    LayerViewState.Factory.convertToPublic(coreGeoView.getLayerViewState(layer.coreLayer))

  /**
   * Notifies the core view that a valid size has been set for this GeoView.
   */
  internal open fun hasValidSize() {
    coreGeoView.hasValidSize()
  }

  /**
   * The height of the GeoView in pixels.
   */
  internal val height: Int
    get() = coreGeoView.height

  /**
   * The width of the GeoView in pixels.
   */
  internal val width: Int
    get() = coreGeoView.width

  /**
   * The current viewpoint of the map or scene according to [viewpointType]. If null is returned, there is
   * no viewpoint set yet.
   */
  public fun getCurrentViewpoint(viewpointType: ViewpointType): Viewpoint? {
    return Viewpoint.Factory.convertToPublic(coreGeoView.getCurrentViewpoint(viewpointType.coreViewpointType))
  }

  /**
   * True if the user is currently navigating in this view by pan, rotate, or zoom.
   */
  public val isNavigating: Boolean
    get() = coreGeoView.isNavigating

  /**
   * Returns whether attribution is visible or not.
   */
  public open var isAttributionBarVisible: Boolean
    get() = coreGeoView.isAttributionTextVisible
    set(value) {
      // The banner does not exist before onCreate inflates it, so only the core flag is set then.
      // INVISIBLE keeps the banner's layout space. Toggling also drops any expanded state.
      val esriBannerLayout = findViewById<View>(R.id.geoview_esribanner_layout)
      if (esriBannerLayout != null) {
        esriBannerLayout.visibility = when (value) {
          true -> View.VISIBLE
          false -> View.INVISIBLE
        }
        collapseAttributionBar()
      }
      coreGeoView.isAttributionTextVisible = value
    }

  /**
   * Exports an image of the current contents of this view.
   */
  public suspend fun exportImage(): Result<BitmapDrawable> {
    // runCatching also catches CancellationException. It is rethrown so that cancelling the
    // caller's coroutine still propagates instead of becoming a failed Result. Every suspend call
    // below follows this pattern.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreGeoView.exportImageAsync())!!.await { element ->
        element.valueAsImage.bitmapDrawable
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Set the viewpoint without animation.
   */
  public fun setViewpoint(viewpoint: Viewpoint) {
    coreGeoView.setViewpoint(viewpoint.coreViewpoint)
  }

  /**
   * Sets the viewpoint with animation. Returns true if a new viewpoint was set.
   */
  public suspend fun setViewpointAnimated(viewpoint: Viewpoint): Result<Boolean> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setViewpointAsync(viewpoint.coreViewpoint))!!
        .await { element -> element.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Sets a viewpoint in the view over the specified duration.
   *
   * @param viewpoint the new viewpoint
   * @param durationSeconds a time duration to reach the target viewpoint, in seconds
   */
  public suspend fun setViewpointAnimated(viewpoint: Viewpoint, durationSeconds: Float): Result<Boolean> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.setViewpointWithDurationAsync(viewpoint.coreViewpoint, durationSeconds)
      )!!.await { element -> element.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * With attachToRoot set to true, inflate returns this GeoView, so the lookups below search its
   * whole hierarchy.
   */
  private fun addEsriBannerView() {
    val esriBannerView: View =
      LayoutInflater.from(this.context).inflate(R.layout.geoview_esribanner_layout, this, true)
    // This reads the visibility from the core view, so coreGeoView must exist before onCreate.
    esriBannerView.findViewById<View>(R.id.geoview_esribanner_layout)
      .visibility = if (isAttributionBarVisible) View.VISIBLE else View.INVISIBLE

    val esriBannerLayout = esriBannerView.findViewById<View>(R.id.geoview_esribanner_container)
    esriBannerLayout.findViewById<TextView>(R.id.geoview_esribanner_logotext).apply {
      this.movementMethod = LinkMovementMethod.getInstance()
      this.text = resources.getText(R.string.arcgisruntime_geoview_logo_string)
    }

    this.findViewById<View>(R.id.geoview_esribanner_scrollview)
      .addOnLayoutChangeListener(attributionViewLayoutChangedCallbackListener)

    val attributionTextView = esriBannerLayout.findViewById<TextView>(R.id.geoview_esribanner_attribution_text)
    attributionTextView.ellipsize = TextUtils.TruncateAt.END
    attributionTextView.isAttributionBarCollapsed = true
    // A click expands the text only when it is collapsed and actually cut off. Any other click
    // collapses it again.
    attributionTextView.setOnClickListener {
      // expand a truncated attribution, otherwise collapse it again
      if (attributionTextView.isAttributionBarCollapsed && attributionTextView.isShowingEllipsis()) {
        attributionTextView.isAttributionBarCollapsed = false
      } else {
        collapseAttributionBar()
      }
    }

    // collect the attribution text for updating it in the banner
    this.lifeCycleOwner.lifecycleScope.launch {
      // Collection runs while the owner is at least CREATED and stops when the owner is destroyed.
      lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        attributionText.collect {
          attributionTextView.text = it
        }
      }
    }

    this.lifeCycleOwner.lifecycleScope.launch {
      lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        onAttributionBarLayoutChanged.collect {
        }
      }
    }
  }

  /**
   * Whether the attribution text view shows a single line.
   */
  private var TextView.isAttributionBarCollapsed: Boolean
    get() = lineCount == 1
    set(collapse) {
      // setSingleLine(false) restores multi-line layout. The getter treats only exactly one
      // laid-out line as collapsed, so a view with no layout or with empty text reads as not
      // collapsed.
      setSingleLine(collapse)
    }

  internal fun collapseAttributionBar() {
    val attributionTextView = findViewById<TextView>(R.id.geoview_esribanner_attribution_text)
    if (!attributionTextView.isAttributionBarCollapsed) {
      attributionTextView.isAttributionBarCollapsed = true
    }
  }

  /**
   * Only the first line is checked, which is the only line while collapsed. This needs the
   * TextView to be laid out.
   */
  private fun TextView.isShowingEllipsis() = this.layout.getEllipsisCount(0) > 0

  internal abstract fun createCoreView(context: Context): CoreGeoView
  public abstract val onRotate: SharedFlow<*>
  public abstract val onScale: SharedFlow<*>
  public abstract val onDoubleTap: SharedFlow<*>
  public abstract val onDown: SharedFlow<DownEvent>
  public abstract val onInteractiveZooming: SharedFlow<*>
  public abstract val onLongPress: SharedFlow<*>
  public abstract val onPan: SharedFlow<*>
  public abstract val onSingleTapConfirmed: SharedFlow<*>
  public abstract val onTwoPointerTap: SharedFlow<*>
  public abstract val onUp: SharedFlow<*>

  /**
   * Sets the viewpoint to the one specified by the bookmark.
   *
   * @param bookmark the bookmark to select
   * @return true if a viewpoint was set from a bookmark, false otherwise.
   */
  public suspend fun setBookmark(bookmark: Bookmark): Result<Boolean> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setBookmarkAsync(bookmark.coreBookmark))!!.await { element ->
        element.valueAsBool
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Disposes the core GeoView objects and resources.
   */
  private fun disposeCoreGeoView() {
    // compareAndSet makes sure dispose is only called once
    if (hasDisposedResources.compareAndSet(false, true)) {
      // compareAndSet makes dispose run once even if this is reached more than once, including
      // from the rendering thread.
      coreGeoView.dispose()
    }
  }

  /**
   * Adds a callout view to the view hierarchy.
   */
  internal fun addCalloutView(calloutView: Callout.CalloutView) {
    // Index 1 places the callout above the child at index 0. addView throws if the view has no
    // child yet.
    addView(calloutView, CALLOUT_INDEX, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  /**
   * Check if manual rendering is enabled.
   */
  internal abstract fun checkManualRenderingEnabled(): Boolean

  /**
   * Sets the static events of GeoView.
   */
  internal fun onCoreViewCreated() {
    // set the viewpoint changed callback
    coreGeoView.setViewpointChangedCallback(viewpointChangedCallbackListener)
    // set the navigation changed callback
    coreGeoView.setNavigationChangedCallback(navigationChangedCallbackListener)
    // set spatial reference changed callback
    coreGeoView.setSpatialReferenceChangedCallback(spatialReferenceChangedCallbackListener)
    // set the time extent changed callback
    coreGeoView.setTimeExtentChangedCallback(timeExtentChangedCallbackListener)
    // set the layer view state changed callback
    coreGeoView.setLayerViewStateChangedCallback(layerViewStateChangedCallbackListener)
    // set the attribution changed callback
    coreGeoView.setAttributionChangedCallback(attributionChangedCallbackListener)
    // initialize the graphic overlays list
    graphicsOverlays = coreGeoView.graphicsOverlays?.convertToPublic() ?: ArrayList()
    // When the core view has no graphics overlay list above, a plain ArrayList not tied to the
    // core view is used.
    coreGeoView.setDrawStatusChangedCallback(onCoreDrawStatusChanged)
  }

  /**
   * Updates if this GeoView is being interacted with or not.
   *
   * @param isInteracting The new state
   */
  internal fun updateInteracting(isInteracting: Boolean) {
    // The core view is updated before the flow, so isInteracting collectors see a core state that
    // already matches.
    coreGeoView.setIsInteracting(isInteracting)
    _isInteracting.value = isInteracting
  }

  /**
   * Stores the lifecycle owner and sets up the banner and the callout.
   */
  override fun onCreate(owner: LifecycleOwner) {
    // The owner must be stored first, because the banner, the callout and RenderingThread all
    // launch coroutines in lifeCycleOwner.lifecycleScope.
    lifeCycleOwner = owner
    addEsriBannerView()
    callout.onLifeCycleReady()
  }

  /**
   * Cancels the scope and resets the overlays, labeling and selection properties.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    // Clearing goes through the overlay lists, and the fresh labeling and selection objects are
    // pushed to the core view through their setters.
    scope.cancel()
    setOnTouchListener(null)
    graphicsOverlays.clear()
    imageOverlays.clear()
    labeling = ViewLabelProperties()
    selectionProperties = SelectionProperties()
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  /**
   * Sets the draw request callback.
   */
  internal fun setDrawRequestCallback(drawRequestedListener: CoreDrawRequestedCallbackListener?) {
    // Passing null detaches the draw request callback.
    coreGeoView.setDrawRequestedCallback(drawRequestedListener)
  }

  /**
   * Sets the time extent of this view.
   */
  public fun setTimeExtent(timeExtent: TimeExtent?) {
    // Null clears the core view's time extent.
    coreGeoView.setTimeExtent(timeExtent?.coreTimeExtent)
  }

  /**
   * Identifies the layers at the specified screen coordinate in this [GeoView].
   *
   * @param screenCoordinate  screen location to identify
   * @param tolerance         how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly  whether to return popups only
   * @return list of identify layer results
   */
  public suspend fun identifyLayers(
    screenCoordinate: DoubleXY,
    tolerance: Double,
    returnPopupsOnly: Boolean
  ): Result<List<IdentifyLayerResult>> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyLayers(screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly)
      )!!.await { element -> element.toPublicList<IdentifyLayerResult>() }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the layers at the specified screen coordinate in this [GeoView].
   *
   * @param screenCoordinate  screen location to identify
   * @param tolerance         how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly  whether to return popups only
   * @param maximumResults    limit on the number of results returned per layer
   * @return list of identify layer results
   */
  public suspend fun identifyLayers(
    screenCoordinate: DoubleXY,
    tolerance: Double,
    returnPopupsOnly: Boolean,
    maximumResults: Int
  ): Result<List<IdentifyLayerResult>> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyLayersWithMaxResults(
          screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly, maximumResults
        )
      )!!.await { element -> element.toPublicList<IdentifyLayerResult>() }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the graphics overlays at the specified screen coordinate in this [GeoView].
   *
   * @param screenCoordinate  screen location to identify
   * @param tolerance         how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly  whether to return popups only
   * @return list of identify graphics overlay results
   */
  public suspend fun identifyGraphicsOverlays(
    screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean
  ): Result<List<IdentifyGraphicsOverlayResult>> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyGraphicsOverlays(screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly)
      )!!.await { element -> element.toPublicList<IdentifyGraphicsOverlayResult>() }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the graphics overlays at the specified screen coordinate in this [GeoView].
   *
   * @param screenCoordinate  screen location to identify
   * @param tolerance         how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly  whether to return popups only
   * @param maximumResults    limit on the number of results returned per graphics overlay
   * @return list of identify graphics overlay results
   */
  public suspend fun identifyGraphicsOverlays(
    screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int
  ): Result<List<IdentifyGraphicsOverlayResult>> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyGraphicsOverlaysWithMaxResults(
          screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly, maximumResults
        )
      )!!.await { element -> element.toPublicList<IdentifyGraphicsOverlayResult>() }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the graphics in the given graphics overlay at the specified screen coordinate.
   *
   * @param graphicsOverlay  graphics overlay which should be identified
   * @param screenCoordinate screen location to identify
   * @param tolerance        how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly whether to return popups only
   * @return identify graphics overlay result
   */
  public suspend fun identifyGraphicsOverlay(
    graphicsOverlay: GraphicsOverlay, screenCoordinate: DoubleXY, tolerance: Double, returnPopupsOnly: Boolean
  ): Result<IdentifyGraphicsOverlayResult> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyGraphicsOverlay(
          graphicsOverlay.coreGraphicsOverlay, screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly
        )
      )!!.await { element ->
        IdentifyGraphicsOverlayResult.Factory.convertToPublic(element.valueAsIdentifyGraphicsOverlayResult)!!
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the graphics in the given graphics overlay at the specified screen coordinate.
   *
   * @param graphicsOverlay  graphics overlay which should be identified
   * @param screenCoordinate screen location to identify
   * @param tolerance        how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly whether to return popups only
   * @param maximumResults   limit on the number of results returned
   * @return identify graphics overlay result
   */
  public suspend fun identifyGraphicsOverlay(
    graphicsOverlay: GraphicsOverlay,
    screenCoordinate: DoubleXY,
    tolerance: Double,
    returnPopupsOnly: Boolean,
    maximumResults: Int
  ): Result<IdentifyGraphicsOverlayResult> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyGraphicsOverlayWithMaxResults(
          graphicsOverlay.coreGraphicsOverlay, screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly, maximumResults
        )
      )!!.await { element ->
        IdentifyGraphicsOverlayResult.Factory.convertToPublic(element.valueAsIdentifyGraphicsOverlayResult)!!
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the GeoElements of the given layer at the specified screen coordinate.
   *
   * @param layer            layer to identify
   * @param screenCoordinate screen location to identify
   * @param tolerance        how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly whether to return only elements with popups
   * @return Layer identify result.
   */
  public suspend fun identifyLayer(
    layer: Layer,
    screenCoordinate: DoubleXY,
    tolerance: Double,
    returnPopupsOnly: Boolean
  ): Result<IdentifyLayerResult> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyLayer(layer.coreLayer, screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly)
      )!!.await { element ->
        IdentifyLayerResult.Factory.convertToPublic(element.valueAsIdentifyLayerResult)!!
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Identifies the GeoElements of the given layer at the specified screen coordinate.
   *
   * @param layer            layer to identify
   * @param screenCoordinate screen location to identify
   * @param tolerance        how far the coordinate can be from an element to be considered for an intersect
   * @param returnPopupsOnly whether to return only elements with popups
   * @param maximumResults   limit on the number of results returned
   * @return Layer identify result.
   */
  public suspend fun identifyLayer(
    layer: Layer,
    screenCoordinate: DoubleXY,
    tolerance: Double,
    returnPopupsOnly: Boolean,
    maximumResults: Int
  ): Result<IdentifyLayerResult> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreGeoView.identifyLayerWithMaxResults(
          layer.coreLayer, screenCoordinate.toDoubleArray(), tolerance, returnPopupsOnly, maximumResults
        )
      )!!.await { element ->
        IdentifyLayerResult.Factory.convertToPublic(element.valueAsIdentifyLayerResult)!!
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Cancels the current geometry editor interaction.
   */
  internal fun geometryEditorCancel() {
    coreGeoView.geometryEditorInteractionCancel()
  }

  /**
   * Indicates the end of a drag action.
   */
  internal fun geometryEditorDragEnd(screenCoordinate: DoubleXY) {
    coreGeoView.geometryEditorInteractionDragEnd(screenCoordinate.toDoubleArray())
  }

  /**
   * Performs a drag move to the specified screen coordinate.
   */
  internal fun geometryEditorDragMove(screenCoordinate: DoubleXY) {
    coreGeoView.geometryEditorInteractionDragMove(screenCoordinate.toDoubleArray())
  }

  /**
   * Initiates a drag start action at the specified [screenCoordinate].
   *
   * @return whether the drag start was successful.
   */
  internal fun geometryEditorDragStart(screenCoordinate: DoubleXY): Boolean {
    // Geometry editor input from this view is always reported as touch.
    return coreGeoView.geometryEditorInteractionDragStart(
      screenCoordinate.toDoubleArray(),
      CoreInteractionDeviceType.TOUCH
    )
  }

  /**
   * Initiates a tap action at the specified [screenCoordinate].
   *
   * @return whether the tap was successful.
   */
  internal fun geometryEditorTap(screenCoordinate: DoubleXY): Boolean {
    return coreGeoView.geometryEditorInteractionTap(
      screenCoordinate.toDoubleArray(),
      CoreInteractionDeviceType.TOUCH
    )
  }

  /**
   * Pauses drawing, saving the graphics hardware resources.
   */
  private fun pause(device: CoreDevice) {
    // SAVE is used for a user pause so drawing can resume later. pauseRecycle uses RECYCLE during
    // teardown, just before the core view is disposed.
    coreGeoView.pause(device, CoreGraphicsHardwareResources.SAVE)
  }

  /**
   * Refreshes the view and all the layers displayed within it.
   */
  private fun pulse() {
    coreGeoView.pulse()
  }

  /**
   * Reports the size of the GeoView in pixels to the core view.
   *
   * @param width the width of the GeoView in pixels
   * @param height the height of the GeoView in pixels
   */
  private fun resize(width: Int, height: Int) {
    coreGeoView.resize(width, height)
  }

  /**
   * Resumes drawing on the given device.
   */
  private fun resume(device: CoreDevice?) {
    coreGeoView.resume(device)
  }

  private fun draw(device: CoreDevice?) {
    coreGeoView.draw(device)
  }

  private fun pauseRecycle(device: CoreDevice?) {
    coreGeoView.pause(device, CoreGraphicsHardwareResources.RECYCLE)
  }

  /**
   * Zooms in with an animation around the screen location [focusPoint] by [zoomFactor].
   */
  internal fun zoomInAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
    coreGeoView.interactionZoomInAnimated(focusPoint.toDoubleArray(), zoomFactor)
  }

  /**
   * Zooms out with an animation around the screen location [focusPoint] by [zoomFactor].
   */
  internal fun zoomOutAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
    coreGeoView.interactionZoomOutAnimated(focusPoint.toDoubleArray(), zoomFactor)
  }

  /**
   * A data class to hold information [Layer] and its corresponding [LayerViewState] when the
   * layer view state for that layer has changed.
   */
  public data class GeoViewLayerViewStateChanged internal constructor(
    /**
     * This is the layer whose view state changed.
     */
    val layer: Layer,
    /**
     * This is the new view state.
     */
    val layerViewState: LayerViewState
  )

  /**
   * If onCreate never ran, reading lifeCycleOwner throws. The catch logs that instead of letting
   * the finalizer throw.
   */
  public fun finalize() {
    try {
      onDestroy(lifeCycleOwner)
    } catch (t: Throwable) {
      System.err.println(
        """Error - throwable thrown in finalizer of GeoView.${t.message}""".trimIndent()
      )
      t.printStackTrace()
    }
  }

  private companion object {
    /**
     * Child index at which callout views are added.
     */
    private const val CALLOUT_INDEX = 1
  }

  /**
   * A class that handles the rendering and drawing of the view
   * contents from a background thread.
   *
   * @param geoView the view to render
   */
  public class RenderingThread(private val geoView: GeoView) :
    Thread(), TextureView.SurfaceTextureListener, Choreographer.FrameCallback {
    private var coreDevice: CoreDevice? = null
    private var eglContext: EGLContext? = null
    private var eglSurface: EGLSurface? = null

    /**
     * Assigned in run() on the rendering thread and read from other threads. Reading it before
     * run() has assigned it throws, which waitUntilReady() guards against.
     */
    @Volatile
    private lateinit var handlerDispatcher: HandlerDispatcher
    private var surfaceTexture: SurfaceTexture? = null
    private var eglDisplay: EGLDisplay? = EGL14.EGL_NO_DISPLAY
    private val waitUntilReadyLatch = CountDownLatch(1)

    /**
     * A boolean to indicate whether the renderer is disposed.
     */
    private val isDisposed: AtomicBoolean = AtomicBoolean(false)

    /**
     * A boolean to indicate whether the EGL is initialized.
     */
    private val isEglInitialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * A boolean to indicate whether the initialization is complete.
     */
    private val isInitializationComplete: AtomicBoolean = AtomicBoolean(false)

    /**
     * A boolean to indicate whether the rendering thread is paused by user.
     */
    private val isPausedByUser: AtomicBoolean = AtomicBoolean(false)

    private val isPulsing: AtomicBoolean = AtomicBoolean(false)

    private val configs = arrayOfNulls<EGLConfig>(1)

    init {
      name = "Rendering thread"
    }

    /**
     * Checked both when a pulse starts and on every frame, so any one of these flags changing
     * stops the chain.
     */
    private fun isOkToPulse() =
      !geoView.checkManualRenderingEnabled() && !isDisposed.get() && isPulsing.get() && !isPausedByUser.get()

    /**
     * Choreographer.getInstance() is per thread and needs a Looper, so the callback is posted from
     * handlerDispatcher and frames arrive on the rendering thread. The compareAndSet starts at
     * most one callback chain, however often this is called.
     */
    private fun startPulse() {
      if (isPulsing.compareAndSet(false, true)) {
        geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
          if (isOkToPulse()) {
            Log.i(TAG, "Starting pulse")
            Choreographer.getInstance().postFrameCallback(this@RenderingThread)
          }
        }
      }
    }

    /**
     * removeFrameCallback has to run on the same thread's Choreographer that the callback was
     * posted to, so it is dispatched to the rendering thread as well.
     */
    private fun stopPulse() {
      if (isPulsing.compareAndSet(true, false)) {
        geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
          Log.i(TAG, "Stopping pulse")
          Choreographer.getInstance().removeFrameCallback(this@RenderingThread)
        }
      }
    }

    /**
     * Stops pulsing and ends the rendering thread's loop, which then releases the core view and EGL objects.
     */
    fun dispose() {
      Log.i(TAG, "dispose")
      // Quitting the looper lets Looper.loop() in run() return, and run() then tears down the core
      // view and EGL. The compareAndSet makes a second dispose() a no-op.
      if (isDisposed.compareAndSet(false, true)) {
        stopPulse()
        // NonCancellable as the job detaches this coroutine from lifecycleScope's job, so the quit
        // still runs when the owner's scope is already cancelled, for example during onDestroy.
        // Looper.myLooper() runs on the rendering thread, so it is that thread's looper that
        // quits.
        geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher + NonCancellable) {
          Looper.myLooper()?.quit()
        }
      }
    }

    /**
     * The next frame is posted before pulsing, so the chain keeps itself going. Once isOkToPulse()
     * turns false no new frame is posted, and the chain ends without an explicit removal.
     */
    override fun doFrame(frameTimeNanos: Long) {
      if (isOkToPulse()) {
        Choreographer.getInstance().postFrameCallback(this)
        geoView.pulse()
      }
    }

    /**
     * Draws the view contents into the EGL surface and swaps the buffers.
     */
    fun draw() {
      // The context is made current on this surface for every draw, and the swap presents the
      // finished frame.
      EGL14.eglMakeCurrent(
        eglDisplay,
        eglSurface,
        eglSurface,
        eglContext
      )
      geoView.draw(coreDevice)
      EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    override fun onSurfaceTextureAvailable(
      surfaceTexture: SurfaceTexture,
      width: Int,
      height: Int
    ) {
      Log.i(TAG, "onSurfaceTextureAvailable")
      this.surfaceTexture = surfaceTexture
      geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)

        // Only the first available surface does the full EGL setup. Later surfaces reuse the
        // display, config, context and core device, and only get a new window surface.
        if (!isEglInitialized.getAndSet(true)) {
          Log.i(TAG, "full init")
          eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
          if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            error("unable to get EGL14 display")
          }

          var openGLESVersion = 2
          // Make sure the EGL display is initialized
          val eglVersion = IntArray(2)
          // eglInitialize writes the major version to index 0 and the minor version to index 1.
          if (!EGL14.eglInitialize(eglDisplay, eglVersion, 0, eglVersion, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY
            error("unable to initialize EGL14")
          }

          // Default to a GL ES 2.0 context
          val configSpec = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 24,
            EGL14.EGL_STENCIL_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
          )
          val numConfig = IntArray(1)
          val contextAttribs = intArrayOf(
            0x3098, 2,
            EGL14.EGL_NONE
          )
          // The spec asks for 8-bit RGBA, a 24-bit depth buffer, 8-bit stencil and ES 2 rendering.
          // Only configs[0] is used afterwards.
          if (!EGL14.eglChooseConfig(
              eglDisplay,
              configSpec,
              0,
              configs,
              0,
              configs.size,
              numConfig,
              0
            )
          ) {
            Log.i(TAG, "eglChooseConfig failed to return a config")
            error("eglChooseConfig failed to return a config")
          }
          eglContext = EGL14.eglCreateContext(
            eglDisplay,
            configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0
          )
          if (eglContext == EGL14.EGL_NO_CONTEXT) {
            Log.i(TAG, "eglCreateContext failed for OpenGLES version 2")
            error("Unable to create context")
          }

          // Make the context current briefly to query the supported GL version
          eglSurface = EGL14.eglCreateWindowSurface(
            eglDisplay, configs[0], surfaceTexture, surfaceAttribs, 0
          )
          // glGetString needs a current context, so the new context is made current on the surface
          // briefly and released again before it may be destroyed below.
          EGL14.eglMakeCurrent(
            eglDisplay, eglSurface,
            eglSurface, eglContext
          )
          val version = GLES20.glGetString(GLES20.GL_VERSION)
          Log.i(TAG, "Detected version: $version")
          EGL14.eglMakeCurrent(
            eglDisplay, EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT
          )
          // When the driver reports ES 3, the ES 2 context is replaced by a version 3 one on the
          // same config. The window surface created above is kept for it.
          if (version.contains("OpenGL ES 3")) {
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            openGLESVersion = 3
            val contextAttribsVersion3 = intArrayOf(
              0x3098, 3,
              EGL14.EGL_NONE
            )
            eglContext = EGL14.eglCreateContext(
              eglDisplay,
              configs[0], EGL14.EGL_NO_CONTEXT, contextAttribsVersion3, 0
            )
            if (eglContext == EGL14.EGL_NO_CONTEXT) {
              Log.i(TAG, "eglCreateContext failed for OpenGLES version 3")
              error("Unable to create context")
            }
          }

          Log.i(TAG, "eglCreateContext succeeded for OpenGLES version $openGLESVersion")
          // The library names follow the detected version, for example 3 gives "libGLESv3.so".
          // They are set before CoreDevice.createOGL() is called.
          CoreArcGISRuntimeEnvironment.setCustomOpenglLibFilename("libGLESv$openGLESVersion.so")
          CoreArcGISRuntimeEnvironment.setCustomEglLibFilename("libEGL.so")
          coreDevice = CoreDevice.createOGL()
        } else { // EGL is already initialized, only the window surface has to be created again
          eglSurface?.let { EGL14.eglDestroySurface(eglDisplay, it) }
          eglSurface =
            EGL14.eglCreateWindowSurface(
              eglDisplay, configs[0],
              surfaceTexture, surfaceAttribs, 0
            )
        }
        // width and height are the values passed to this callback. The core view gets its size and
        // the valid-size notice before it resumes on the device.
        geoView.resize(width, height)
        geoView.hasValidSize()
        geoView.resume(coreDevice)
        Log.i(TAG, "onSurfaceTextureAvailable done")
        // If the user paused before the surface arrived, pulsing starts later from resume().
        if (!isPausedByUser.get()) {
          startPulse()
        }

        // Set the flag to indicate that the initialization is complete
        isInitializationComplete.set(true)
      }
    }

    /**
     * Pulsing is stopped while resizing. A zero width or height skips the resize and leaves
     * pulsing stopped. Otherwise the pulse restarts and one frame is drawn at once at the new
     * size.
     */
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
      Log.i(TAG, "onSurfaceTextureSizeChanged $width $height")
      stopPulse()
      if (width > 0 && height > 0) {
        geoView.resize(width, height)
        startPulse()
        // startPulse sets isPulsing synchronously, so this check can already pass on this thread.
        if (isOkToPulse()) {
          geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
            draw()
          }
        }
      }
    }

    /**
     * Returning true leaves releasing the SurfaceTexture to the TextureView. Pulsing stops here
     * unless dispose() has already stopped it.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
      Log.i(TAG, "onSurfaceTextureDestroyed")
      if (!isDisposed.get()) {
        Log.i(TAG, "onSurfaceTextureDestroyed without dispose")
        stopPulse()
      }
      return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    /**
     * Repeated calls are no-ops. Before the first surface has been set up, coreDevice is null and
     * only pulsing is stopped.
     */
    fun pause() {
      if (isPausedByUser.compareAndSet(false, true)) {
        Log.i(TAG, "Paused by user")
        this.coreDevice?.let { geoView.pause(it) }
        stopPulse()
      }
    }

    /**
     * Forces a frame to be rendered into the <code>TextureView</code> if it is available.
     */
    fun renderFrame(textureView: TextureView) {
      // The pulse runs on the rendering thread, and only when the TextureView already has a
      // surface.
      if (textureView.isAvailable) {
        geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
          geoView.pulse()
        }
      }
    }

    /**
     * Pulsing restarts only if a surface exists. Otherwise onSurfaceTextureAvailable starts it
     * once the surface arrives.
     */
    fun resume(textureView: TextureView) {
      if (isPausedByUser.compareAndSet(true, false)) {
        Log.i(TAG, "Resumed by user. Texture view available: ${textureView.isAvailable}")
        this.coreDevice?.let { geoView.resume(it) }
        if (textureView.isAvailable) {
          startPulse()
        }
      }
    }

    override fun run() {
      // Looper.loop() blocks here until dispose() quits the looper, and the teardown below runs
      // only after that.
      Looper.prepare()
      val handler = Handler(Objects.requireNonNull(Looper.myLooper()))
      handlerDispatcher = handler.asCoroutineDispatcher()
      // The latch is released only after handlerDispatcher is assigned, so callers released by
      // waitUntilReady() can use it.
      waitUntilReadyLatch.countDown()
      // Starts processing the message queue, looping until the current looper is quit.
      Looper.loop()
      Log.i(TAG, "RenderingThread - Disposing started")
      // This flag is set only at the end of the first onSurfaceTextureAvailable task. If that task
      // threw, or no surface ever arrived, the EGL objects are not touched here.
      if (isInitializationComplete.get()) {
        Log.i(TAG, "RenderingThread - disposing Egl objects")
        // Teardown runs on the rendering thread once the loop has ended. The core view gives up
        // its hardware resources and is disposed before the device and the EGL context it draws
        // with.
        geoView.pauseRecycle(this.coreDevice)
        geoView.disposeCoreGeoView()
        // Cleans up the initialized EGL objects
        coreDevice?.dispose()
        // Detach the current EGL context so that it can be destroyed
        EGL14.eglMakeCurrent(
          eglDisplay,
          EGL14.EGL_NO_SURFACE,
          EGL14.EGL_NO_SURFACE,
          EGL14.EGL_NO_CONTEXT
        )
        EGL14.eglDestroyContext(eglDisplay, eglContext)
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(eglDisplay)
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
        eglDisplay = EGL14.EGL_NO_DISPLAY
        Log.i(TAG, "RenderingThread - Egl objects disposed")
      } else {
        geoView.disposeCoreGeoView()
      }
      Log.i(TAG, "RenderingThread - disposed")
    }

    /**
     * Blocks the caller for up to 2 seconds until run() has created handlerDispatcher. A timeout
     * or an interrupt is reported as IllegalStateException, and the interrupt is kept as the
     * cause.
     */
    fun waitUntilReady() {
      try {
        if (!waitUntilReadyLatch.await(2, TimeUnit.SECONDS)) {
          throw IllegalStateException("Rendering thread failed to initialise")
        }
      } catch (e: InterruptedException) {
        throw IllegalStateException("Rendering thread initialization interrupted", e)
      }
    }

    companion object {

      /**
       * Log tag.
       */
      const val TAG = "TextureView"
    }
  }
}
