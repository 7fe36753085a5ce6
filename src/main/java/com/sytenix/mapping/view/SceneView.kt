package com.sytenix.mapping.view

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.WindowManager

import com.sytenix.Color
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreSceneView
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreTotalMemoryRequestCallbackCallbackListener
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.view.internal.DefaultSceneViewOnTouchListener

import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import androidx.lifecycle.LifecycleOwner

/**
 * A custom view that displays a [ArcGISScene].
 *
 * @property analysisOverlays The list of analysis overlays in the scene view.
 * @property atmosphereEffect Specifies the look of the atmosphere for the view.
 * @property cameraController The active camera controller.
 * @property currentViewpointCamera Returns the current viewpoint.
 * @property fieldOfView Gets and sets the field of view which determines how much of the scene is
 * seen by the camera.
 * @property fieldOfViewDistortionRatio Returns the field of view distortion ratio.
 * @property scene The current scene.
 * @property spaceEffect The space effect for the view.
 * @property sunLighting Returns the current sun lighting mode.
 * @property sunTime Returns the time setting for the sun used by the scene view.
 */
public class SceneView(
  context: Context,
  attrs: AttributeSet?
) : GeoView(context, attrs) {

  public constructor(context: Context) : this(context, null)

  private companion object {
    /**
     * The memory limit, in bytes, handed to the core scene view when it requests it.
     */
    private var memoryLimit: Long = 0

    /**
     * Sets the memory limit in bytes. Any value less than 0 is not used.
     */
    private fun setMemoryLimit(value: Long) {
      // A negative value is ignored and the previous limit stays in place.
      if (value >= 0) memoryLimit = value
    }
  }

  /**
   * Rendering configuration: when true, call renderFrame on the GeoView to draw the frame.
   */
  private var manualRenderingEnabled = false

  /**
   * Returns the current manualRenderingEnabled state for this SceneView.
   */
  internal override fun checkManualRenderingEnabled(): Boolean {
    return manualRenderingEnabled
  }

  /**
   * Thread safe variable to track GeoView's disposed state
   */
  private val isDisposed = AtomicBoolean(false)

  /**
   * Cached variable for ArcGISScene
   */
  private var _scene: ArcGISScene? = null

  /**
   * Custom method to create the Core SceneView.
   */
  internal override fun createCoreView(context: Context): CoreGeoView {
    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    // The core view starts at size 0 by 0 and uses the display density so it can scale screen
    // coordinates.
    coreSceneView = CoreSceneView(0, 0, displayMetrics.density, CorePulseThread.USERDEFINED)
    return coreSceneView
  }

  /**
   * The default scene view touch listener.
   */
  private val defaultOnTouchListener = DefaultSceneViewOnTouchListener(context, this)

  // Gesture event flows forwarded from the default touch listener.
  override val onDoubleTap by defaultOnTouchListener::onDoubleTap
  override val onDown by defaultOnTouchListener::onDown
  override val onInteractiveZooming by defaultOnTouchListener::onInteractiveZooming
  override val onLongPress by defaultOnTouchListener::onLongPress
  override val onPan by defaultOnTouchListener::onPan
  override val onRotate by defaultOnTouchListener::onRotate
  override val onScale by defaultOnTouchListener::onScale
  override val onSingleTapConfirmed by defaultOnTouchListener::onSingleTapConfirmed
  override val onTwoPointerTap by defaultOnTouchListener::onTwoPointerTap
  override val onUp by defaultOnTouchListener::onUp

  /**
   * Callback that hands the memory limit to the core scene view when it requests the total memory.
   */
  private lateinit var totalMemoryRequestListener: CoreTotalMemoryRequestCallbackCallbackListener

  /**
   * Init block
   */
  init {
    // Added to avoid init flow for previews.
    if (!isInEditMode) {
      // createCoreView assigns the lateinit coreSceneView, so it must run before anything below
      // touches it. In edit mode none of this runs, and any property backed by coreSceneView would
      // throw on access.
      coreGeoView = createCoreView(context)
      onCoreViewCreated()
      textureView = TextureView(context)
      renderer = GeoView.RenderingThread(this)
      renderer.start()
      // This blocks until the render thread reports ready, so the texture listener installed next
      // is backed by a started thread.
      renderer.waitUntilReady()
      textureView.surfaceTextureListener = renderer
      addView(textureView)

      // Setup Draw listener
      drawRequestedListener = CoreDrawRequestedCallbackListener {
        renderer.draw()
      }
      // The same lambda serves as both the listener and the draw callback, so both trigger
      // renderer.draw().
      setDrawRequestCallback(drawRequestedListener)

      // attach touch listener
      setOnTouchListener(defaultOnTouchListener)

      // Initialize memory limit
      initializeMemoryLimit(context)

      // Supply the memory limit when the core requests it
      totalMemoryRequestListener = CoreTotalMemoryRequestCallbackCallbackListener { coreSceneView.setTotalMemory(memoryLimit) }
      coreSceneView.setTotalMemoryCallback(totalMemoryRequestListener)
    }
  }

  /**
   * Custom method to initialize the memory limit parameter when the first SceneView is created.
   */
  private fun initializeMemoryLimit(context: Context) {
    // memoryLimit lives in the companion object and is shared by every SceneView, so only the
    // first view computes it. If the computed value is 0, the next view computes it again.
    if (memoryLimit == 0L) {
      val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val info = ActivityManager.MemoryInfo()
      am.getMemoryInfo(info)
      // largeMemoryClass is in megabytes; multiplying by 1024 * 1024 gives bytes, for example 512
      // becomes 536,870,912.
      val vmMemoryLimit = am.largeMemoryClass.toLong() * 1024 * 1024

      // Unless the VM limit exceeds 2GB, use 45% of total system memory capped at 2GB
      val totalSystemMemory: Long = info.totalMem
      val suggestedLimitPercent = 45
      // Long times Float is computed in Float, so this product is approximate, not an exact byte
      // count.
      val limitFromMemory = (totalSystemMemory * (suggestedLimitPercent * 1.0f / 100.0f)).toLong()
      val maxLimit = 2L * 1024 * 1024 * 1024
      // Example: if largeMemoryClass is 512 MiB (536,870,912 bytes, below the 2 GiB cap), a device
      // with 4 GiB total gets 45% ≈ 1,932,735,283 bytes, and one with 8 GiB gets 2,147,483,648
      // (the cap). Only when largeMemoryClass exceeds 2 GiB is it used as the limit instead.
      setMemoryLimit(if (vmMemoryLimit <= maxLimit) minOf(limitFromMemory, maxLimit) else vmMemoryLimit)
    }
  }

  /**
   * Measures the size of a view and its children.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val count: Int = childCount
    for (i in 0 until count) {
      val child: View = getChildAt(i)
      if (child.visibility != View.GONE) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec)
      }
    }
    // The view's own size comes from the measure specs and padding, not from its children. With
    // wrap_content and zero padding it resolves to 0.
    setMeasuredDimension(
      resolveSize(paddingLeft + paddingRight, widthMeasureSpec),
      resolveSize(paddingTop + paddingBottom, heightMeasureSpec)
    )
  }

  /**
   * Custom method to layout the SceneView and its children.
   */
  public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val count: Int = childCount
    for (i in 0 until count) {
      val child: View = getChildAt(i)
      if (child.visibility != View.GONE) {
        // Every visible child is placed at the padding's top-left at its measured size, so
        // children overlap one another.
        val childLeft: Int = paddingLeft
        val childTop: Int = paddingTop
        child.layout(
          childLeft, childTop, childLeft + child.measuredWidth,
          childTop + child.measuredHeight
        )
      }
    }
  }

  /**
   * The list of analysis overlays in the scene view.
   */
  public val analysisOverlays: MutableList<AnalysisOverlay>
    get() {
      // The first read converts the core list and caches it, and later reads return the same
      // instance.
      _analysisOverlays?.let { return it }
      val overlays: MutableListImpl<AnalysisOverlay> = coreSceneView.analysisOverlays.convertToPublic()
      _analysisOverlays = overlays
      return overlays
    }
  private var _analysisOverlays: MutableListImpl<AnalysisOverlay>? = null

  /**
   * Specifies the look of the atmosphere for the view.
   */
  public var atmosphereEffect: AtmosphereEffect
    get() = AtmosphereEffect.Factory.convertToPublic(coreSceneView.atmosphereEffect)!!
    set(atmosphereEffect) {
      coreSceneView.atmosphereEffect = atmosphereEffect.coreAtmosphereEffect
    }

  /**
   * The active camera controller.
   */
  public var cameraController: CameraController
    get() = _cameraController ?: run {
      // The !! throws a NullPointerException if the core reports no controller.
      val controller = CameraController.Factory.convertToPublic(coreSceneView.cameraController)!!
      _cameraController = controller
      controller
    }
    set(cameraController) {
      // The instance passed in is cached, so the getter returns it and does not convert the core's
      // controller.
      _cameraController = cameraController
      coreSceneView.cameraController = cameraController.coreCameraController
    }

  private var _cameraController: CameraController? = null


  /**
   * The ambient light color.
   */
  public var ambientLightColor: Color
    get() {
      // There is no caching here; every read converts a new Color from the core, and !! throws if
      // the core returns null.
      return Color.Factory.convertToPublic(coreSceneView.ambientLightColor)!!
    }
    set(color) {
      coreSceneView.ambientLightColor = color.coreColor
    }

  /**
   * Returns the current viewpoint.
   */
  public val currentViewpointCamera: Camera
    get() = Camera.Factory.convertToPublic(coreSceneView.currentViewpointCamera) as Camera

  /**
   * Returns the current field of view (FOV) in degrees.
   */
  public var fieldOfView: Double
    get() = coreSceneView.fieldOfView
    set(angle) {
      coreSceneView.fieldOfView = angle
    }

  /**
   * Returns the field of view distortion ratio.
   */
  public val fieldOfViewDistortionRatio: Double
    get() = coreSceneView.fieldOfViewDistortionRatio

  /**
   * The current scene.
   */
  public var scene: ArcGISScene?
    get() = _scene ?: (ArcGISScene.Factory.convertToPublic(coreSceneView.scene) as ArcGISScene?).also { _scene = it }
    set(value) {
      // The cache is updated before the core, so the getter returns this exact instance.
      _scene = value
      coreSceneView.scene = value?.coreScene
    }

  /**
   * The space effect for the view.
   */
  public var spaceEffect: SpaceEffect
    get() = SpaceEffect.Factory.convertToPublic(coreSceneView.spaceEffect)!!
    set(spaceEffect) {
      coreSceneView.spaceEffect = spaceEffect.coreSpaceEffect
    }

  /**
   * Establishes how the scene is illuminated.
   */
  public var sunLighting: LightingMode
    get() = LightingMode.Factory.convertToPublic(coreSceneView.sunLighting)!!
    set(sunLighting) {
      coreSceneView.sunLighting = sunLighting.coreLightingMode
    }

  /**
   * Gets and sets the date and time used for the sun position.
   */
  public var sunTime: Instant
    get() = _sunTime ?: coreSceneView.sunTime.instant.also { _sunTime = it }
    set(value) {
      _sunTime = value
      coreSceneView.sunTime = value.coreDateTime
    }

  private var _sunTime: Instant? = null

  /**
   * Interaction options shared between the [GeoView] and its default touch listener.
   */
  override var interactionOptions: SceneViewInteractionOptions
    get() = defaultOnTouchListener.interactionOptions
    set(value) { defaultOnTouchListener.interactionOptions = value }

  internal fun interactionFling() {
    coreSceneView.interactionActivateFlick()
  }

  internal fun interactionPan(motion: DoubleXY) {
    coreSceneView.interactionUpdatePanOrigin(motion.x, motion.y)
  }

  internal fun interactionPitch(deltaAngle: Double) {
    // Pitch uses only the second angle argument, and rotate uses only the first.
    coreSceneView.interactionUpdateRotateAroundOrigin(0.0, deltaAngle)
  }

  internal fun interactionRotate(deltaAngle: Double) {
    coreSceneView.interactionUpdateRotateAroundOrigin(deltaAngle, 0.0)
  }

  internal fun interactionSetOrigin(screenCoordinate: DoubleXY) {
    coreSceneView.interactionSetOrigin(screenCoordinate.toDoubleArray())
  }

  internal fun interactionUpdateZoomToOrigin(factor: Double) {
    coreSceneView.interactionUpdateZoomToOrigin(factor)
  }

  /**
   * Custom getter for manualRendering enabled variable. Returns the current state of manual rendering for the SceneView.
   */
  public fun isManualRenderingEnabled(): Boolean {
    return manualRenderingEnabled
  }

  /**
   * Enables manual rendering when called with true. Once enabled, manual rendering stays enabled.
   */
  public fun setManualRenderingEnabled(newValue: Boolean) {
    // This is a one-way latch: once true, passing false has no effect.
    manualRenderingEnabled = if (manualRenderingEnabled) {
      true
    } else {
      newValue
    }
  }

  /**
   * Custom method to resume the renderer and continue the regular rendering loop.
   */
  override fun onResume(owner: LifecycleOwner) {
    // Rendering follows the lifecycle: resume restarts the loop on the current texture view, and
    // pause stops it.
    renderer.resume(textureView)
  }

  /**
   * Custom method to pause the rendering loop of the render thread.
   */
  override fun onPause(owner: LifecycleOwner) {
    renderer.pause()
  }

  /**
   * Does nothing.
   */
  override fun onStart(owner: LifecycleOwner) {
    // no ops
  }

  /**
   * Does nothing.
   */
  override fun onStop(owner: LifecycleOwner) {
    // no ops
  }

  /**
   * Notifies the default touch listener that the lifecycle is ready when the SceneView is created.
   * Custom on create method. Overriding parent onCreate method to add extra functionality.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    // super.onCreate runs first, so the parent's setup is done before the touch listener is told
    // the lifecycle is ready.
    defaultOnTouchListener.onLifecycleReady()
  }

  /**
   * Custom method called when lifecycle onDestroy is called
   */
  override fun onDestroy(owner: LifecycleOwner) {
    // compareAndSet lets only the first onDestroy run the teardown, even if it is called again or
    // from two threads at once.
    if (isDisposed.compareAndSet(false, true)) {
      super.onDestroy(owner)
      // If the overlays were never read, this getter first builds and caches the list, then clears
      // it. The renderer is disposed last, after the scene is detached.
      analysisOverlays.clear()
      scene = null
      renderer.dispose()
    }
  }


  /**
   * Triggers the rendering pipeline to draw a frame when manual rendering is enabled.
   */
  public fun renderFrame() {
    // this is a manual "opt-in" to the rendering loop. If not enabled, ignore.
    if (manualRenderingEnabled) {
      // When manual rendering is not enabled, the call is silently ignored.
      renderer.renderFrame(textureView)
    }
  }

  /**
   * Converts a screen coordinate to a point on the base surface of the scene.
   *
   * @param screenCoordinate The [DoubleXY] to convert to a location on the base surface
   * @return the converted location point on the base surface. A null value is returned
   * when the base surface cannot be located.
   * @see screenToLocation
   * @see locationToScreen
   */
  public fun screenToBaseSurface(screenCoordinate: DoubleXY): Point? =
    coreSceneView.screenToBaseSurface(screenCoordinate.toDoubleArray())?.let {
      // Returns null when the core finds no base surface location.
      Point(it)
    }

  /**
   * Converts a screen coordinate to a location in the scene.
   *
   * @param screenCoordinate The [DoubleXY] to convert to a location in the scene
   * @see [screenToBaseSurface]
   * @see [locationToScreen]
   */
  public suspend fun screenToLocation(screenCoordinate: DoubleXY): Result<Point> =
    runCatching {
      val task = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.screenToLocationAsync(screenCoordinate.toDoubleArray())
      ) as CoreTaskWrapper
      // A failed await or a failed cast to Point ends up as Result.failure, not as a thrown
      // exception.
      task.await { element ->
        Point.Factory.convertToPublic(element.valueAsGeometry as CorePoint) as Point
      } as Point
    }.also { result ->
      // cancellation is propagated instead of being returned as a failure
      val error = result.exceptionOrNull()
      // runCatching catches every Throwable. Rethrowing CancellationException keeps coroutine
      // cancellation from being turned into a Result.failure.
      if (error is CancellationException) throw error
    }

  /**
   * Sets the field of view and the distortion ratio together.
   *
   * @param angle The field of view, in degrees.
   * @param distortionRatio The field of view distortion ratio.
   */
  public fun setFieldOfViewAndDistortionRatio(angle: Double, distortionRatio: Double) {
    coreSceneView.setFieldOfViewAndDistortionRatio(angle, distortionRatio)
  }

  /**
   * Sets the field of view based on the provided camera lens intrinsics.
   *
   * @param xFocalLength The x-axis focal length of the lens.
   * @param yFocalLength The y-axis focal length of the lens.
   * @param xPrincipal The x-axis principal point of the lens.
   * @param yPrincipal The y-axis principal point of the lens.
   * @param xImageSize The width of the image the intrinsics were measured from.
   * @param yImageSize The height of the image the intrinsics were measured from.
   * @param deviceOrientation [DeviceOrientation] used to set the screen orientation.
   */
  public fun setFieldOfViewFromLensIntrinsics(
    xFocalLength: Float,
    yFocalLength: Float,
    xPrincipal: Float,
    yPrincipal: Float,
    xImageSize: Float,
    yImageSize: Float,
    deviceOrientation: DeviceOrientation
  ) {
    coreSceneView.setFieldOfViewFromLensIntrinsics(
      xFocalLength,
      yFocalLength,
      xPrincipal,
      yPrincipal,
      xImageSize,
      yImageSize,
      deviceOrientation.coreDeviceOrientation
    )
  }


  /**
   * Converts a scene point to a screen point.
   *
   * @param point A scene point to be converted.
   * @return the screen point
   * @see [screenToLocation]
   * @see [screenToBaseSurface]
   */
  public fun locationToScreen(point: Point): LocationToScreenResult? =
    LocationToScreenResult.Factory.convertToPublic(coreSceneView.locationToScreen(point.corePoint)) as LocationToScreenResult?

  /**
   * Sets the given camera as the current [currentViewpointCamera] of the SceneView without animation.
   *
   * @param camera the new camera
   */
  public fun setViewpointCamera(camera: Camera) {
    coreSceneView.setViewpointCamera(camera.coreCamera)
  }

  /**
   * Sets the given camera as the current [currentViewpointCamera] of the SceneView with animation running
   * for specified duration in seconds. This is a suspending function.
   *
   * @param camera the new camera
   * @param duration duration of animation in seconds
   * @return a result containing true if the operation succeeded or false if it failed
   */
  public suspend fun setViewpointCameraAnimated(camera: Camera, duration: Float): Result<Boolean> =
    runCatching {
      val task = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.setViewpointCameraWithDurationAsync(camera.coreCamera, duration)
      ) as CoreTaskWrapper
      task.await { element -> element.valueAsBool } as Boolean
    }.also { result ->
      val error = result.exceptionOrNull()
      // Cancellation is rethrown here as well, so only real failures become Result.failure.
      if (error is CancellationException) throw error
    }

  /**
   * Sets the given camera as the current [currentViewpointCamera] of the SceneView with animation.
   * This is a suspending function.
   *
   * @param camera the new camera
   * @return a result containing true if the operation succeeded or false if it failed
   */
  public suspend fun setViewpointCameraAnimated(camera: Camera): Result<Boolean> =
    runCatching {
      val task = CoreTaskWrapper.Factory.convertToPublic(
        coreSceneView.setViewpointCameraAsync(camera.coreCamera)
      ) as CoreTaskWrapper
      task.await { element -> element.valueAsBool } as Boolean
    }.also { result ->
      val error = result.exceptionOrNull()
      // Cancellation is rethrown here as well, so only real failures become Result.failure.
      if (error is CancellationException) throw error
    }

  /**
   * The current coreSceneView of type [CoreSceneView].
   */
  private lateinit var coreSceneView: CoreSceneView

}
