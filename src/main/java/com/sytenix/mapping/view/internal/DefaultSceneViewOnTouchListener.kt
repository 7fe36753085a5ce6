package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SceneView
import com.sytenix.mapping.view.SceneViewInteractionOptions
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * This class is responsible for handling touch events in a SceneView. It's responsible for:
 * - Detecting gestures
 * - Interacting with the SceneView
 * - Emitting events
 *
 * ## Design
 *
 * This class receives touch events from the SceneView and passes them to the gesture recognizers.
 * Each gesture recognizer is responsible for detecting a specific gesture and emitting events when
 * the gesture is detected.
 *
 * It also interacts with the SceneView to update the view based on the gestures that are
 * detected.
 */
public class DefaultSceneViewOnTouchListener(context: Context, private val sceneView: SceneView) : View.OnTouchListener {
    /**
     * The thresholds and timeouts used to determine when a gesture is detected.
     */
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)

    /**
     * An internal gesture state that is used to track the current gesture.
     */
    private val currentGestureState = GestureState(thresholdsAndTimeouts)

    /**
     * The pinch and rotate recognizers read it through a lambda, so options set later reach them.
     */
    public var interactionOptions: SceneViewInteractionOptions = SceneViewInteractionOptions()

    /**
     * All of the gesture recognizers that are used to detect gestures.
     */
    private val singleTapConfirmedGestureRecognizer = SingleTapConfirmedGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        scope = sceneView.scope,
    )
    private val doubleTapGestureRecognizer = DoubleTapGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
    )
    /**
     * The lambda reads the display metrics on every call. The size is therefore that of the whole
     * display, not the view, and it reflects the current orientation.
     */
    private val doubleTapDragGestureRecognizer = DoubleTapDragGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        getViewSizePixels = {
            val displayMetrics = context.resources.displayMetrics
            DoubleXY(displayMetrics.widthPixels.toDouble(), displayMetrics.heightPixels.toDouble())
        },
    )
    private val twoPointerTapGestureRecognizer = TwoPointerTapGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
    )
    private val longPressGestureRecognizer = LongPressGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        scope = sceneView.scope,
    )
    private val pinchGestureRecognizer = PinchGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        interactionOptions = { interactionOptions },
    )
    private val rotateGestureRecognizer = RotateGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
        interactionOptions = { interactionOptions },
    )
    private val panAndTiltRecognizer = PanAndTiltGestureRecognizer(
        currentGestureState = currentGestureState,
        thresholdsAndTimeouts = thresholdsAndTimeouts,
    )

    /**
     * Each touch event reaches the recognizers in this order, after currentGestureState has
     * already been updated with it. All of them share that one state object.
     */
    private val recognizers: List<GestureRecognizer> = listOf(
        singleTapConfirmedGestureRecognizer,
        doubleTapGestureRecognizer,
        twoPointerTapGestureRecognizer,
        longPressGestureRecognizer,
        panAndTiltRecognizer,
        pinchGestureRecognizer,
        rotateGestureRecognizer,
        doubleTapDragGestureRecognizer,
    )

    /**
     * With no replay and one extra slot that drops the oldest value, tryEmit never suspends and
     * never fails. A slow collector sees only the latest event, and an event emitted with no
     * collector is lost. The other event flows below follow the same rule.
     */
    private val _onDown = MutableSharedFlow<DownEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onDown: SharedFlow<DownEvent> = _onDown.asSharedFlow()

    private val _onUp = MutableSharedFlow<UpEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onUp: SharedFlow<UpEvent> = _onUp.asSharedFlow()

    private val _onSingleTapConfirmed = MutableSharedFlow<SingleTapConfirmedEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent> = _onSingleTapConfirmed.asSharedFlow()

    private val _onDoubleTap = MutableSharedFlow<DoubleTapEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onDoubleTap: SharedFlow<DoubleTapEvent> = _onDoubleTap.asSharedFlow()

    private val _onTwoPointerTap = MutableSharedFlow<TwoPointerTapEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onTwoPointerTap: SharedFlow<TwoPointerTapEvent> = _onTwoPointerTap.asSharedFlow()

    private val _onLongPress = MutableSharedFlow<LongPressEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onLongPress: SharedFlow<LongPressEvent> = _onLongPress.asSharedFlow()

    private val _onPan = MutableSharedFlow<PanChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onPan: SharedFlow<PanChangeEvent> = _onPan

    private val _onRotate = MutableSharedFlow<RotationChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onRotate: SharedFlow<RotationChangeEvent> = _onRotate.asSharedFlow()

    private val _onScale = MutableSharedFlow<ScaleChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onScale: SharedFlow<ScaleChangeEvent> = _onScale.asSharedFlow()

    /**
     * This has no public counterpart. It only feeds onInteractiveZooming, together with the scale
     * events.
     */
    private val _onDoubleTapDragInternal = MutableSharedFlow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val _onInteractiveZooming = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val onInteractiveZooming: SharedFlow<Unit> = _onInteractiveZooming.asSharedFlow()

    /**
     * Collects this flow in the lifecycle scope of the [sceneView] while it is at least resumed.
     */
    private inline fun <T> Flow<T>.launchAndCollectInSceneViewResumed(
        noinline action: suspend CoroutineScope.(T) -> Unit,
    ): Job {
        // Recognizer events are only handled while the scene view's lifecycle owner is at least
        // resumed.
        return launchAndCollectIn(sceneView.lifeCycleOwner, Lifecycle.State.RESUMED, action)
    }

    /**
     * Internal function which is triggered by the [doubleTapGestureRecognizer] when a
     * [DoubleTapGestureRecognizer.RecognizerDoubleTapEvent] is emitted by the
     * [DoubleTapGestureRecognizer.onDoubleTap] flow. It zooms in by the [interactionOptions]
     * zoom factor and emits a [DoubleTapEvent] on the [onDoubleTap] flow.
     */
    private fun onRecognizerDoubleTap(
        recognizerDoubleTapEvent: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent,
    ) {
        // Zooming needs both the global switch and the zoom switch. The public event below is
        // emitted either way.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.zoomInAnimated(
                focusPoint = recognizerDoubleTapEvent.screenCoordinate,
                zoomFactor = interactionOptions.zoomFactor,
            )
        }

        _onDoubleTap.tryEmit(
            DoubleTapEvent(recognizerDoubleTapEvent.screenCoordinate, null, recognizerDoubleTapEvent.motionEvent)
        )
    }

    /**
     * Internal function which is triggered by the [doubleTapDragGestureRecognizer] when a
     * [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent] is emitted by the
     * [DoubleTapDragGestureRecognizer.onDoubleTapDrag] flow. It zooms in or out depending on the
     * vertical [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.dragDeltaPercent].
     */
    private fun onRecognizerDoubleTapDragEvent(
        doubleTapDragEvent: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent,
    ) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // The target scale of the current viewpoint, or 1.0 if there is none
            val nextViewpointZoom = when (val viewpoint = sceneView.getCurrentViewpoint(ViewpointType.CenterAndScale)) {
                // The fallback of 1.0 only has to be a non-NaN value so that the check below
                // passes.
                null -> 1.0
                else -> viewpoint.targetScale
            }

            // This is the vertical drag delta, taken as a fraction. Only the y component drives
            // the zoom.
            val velocity = doubleTapDragEvent.dragDeltaPercent.y

            // The velocity is clamped to the range [-25%, 25%].
            val maxZoomFactorVelocity = 0.25

            // Example: a drag of 0.1 gives 1 + 0.1 * 6 = 1.6. A drag of 0.4 is clamped to 0.25 and
            // gives 2.5.
            val zoomFactorVelocity = velocity.coerceIn(
                minimumValue = -maxZoomFactorVelocity,
                maximumValue = maxZoomFactorVelocity
            )

            // how much to multiply the velocity by to get the zoom factor to apply.
            // in other words, the "speed" of the zoom interaction
            val velocityMultiplier = 6.0

            // The zoom factor is 1 (no zoom) plus the clamped velocity times the velocityMultiplier.
            val zoomFactor = 1 + (zoomFactorVelocity * velocityMultiplier)

            // The viewpoint scale only gates the zoom. A null viewpoint falls back to 1.0, so the
            // zoom still runs; only a NaN target scale skips it.
            if (!nextViewpointZoom.isNaN()) {
                // This zooms around the origin last set in onTouch from the pointer midpoint.
                sceneView.interactionUpdateZoomToOrigin(factor = zoomFactor)
            }
        }

        // every recognizer double tap drag event is emitted on the [_onDoubleTapDragInternal] flow
        _onDoubleTapDragInternal.tryEmit(doubleTapDragEvent)
    }

    /**
     * Internal function that is triggered by the [panAndTiltRecognizer] when the
     * [PanAndTiltGestureRecognizer.onFling] flow emits.
     */
    private fun onRecognizerFling() {
        // Fling only applies when interaction, fling and pan are all enabled.
        val isFlingEnabled = interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled

        // A fling also requires panning to be enabled, not only flinging.
        if (isFlingEnabled) {
            sceneView.interactionFling()
        }
    }

    /**
     * Internal function that is triggered by the [longPressGestureRecognizer] when a
     * [LongPressGestureRecognizer.RecognizerLongPressEvent] is emitted by the
     * [LongPressGestureRecognizer.onLongPress] flow. It emits a [LongPressEvent] on the [onLongPress] flow.
     */
    private fun onRecognizerLongPress(recognizerLongPressEvent: LongPressGestureRecognizer.RecognizerLongPressEvent) {
        _onLongPress.tryEmit(
            LongPressEvent(recognizerLongPressEvent.screenCoordinate, null, recognizerLongPressEvent.motionEvent)
        )
    }

    /**
     * Private method called when a [PanChangeEvent] is emitted. It pans the SceneView by the
     * [motion][PanChangeEvent.motion] of the event and emits the event on the [onPan] flow.
     */
    private fun onRecognizerPan(panChangeEvent: PanChangeEvent) {
        // The pan event is emitted even when panning is disabled, so listeners still observe the
        // gesture.
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            sceneView.interactionPan(motion = panChangeEvent.motion)
        }

        _onPan.tryEmit(panChangeEvent)
    }

    /**
     * Private method called when a [RotationChangeEvent] is emitted. It rotates the SceneView by the
     * negated [RotationChangeEvent.deltaSinceLastEvent] and emits the event on the [onRotate] flow.
     */
    private fun onRecognizerRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
            // The scene is rotated by the negated delta. The event re-emitted below keeps the
            // recognizer's original sign.
            sceneView.interactionRotate(deltaAngle = -rotationChangeEvent.deltaSinceLastEvent)
        }

        _onRotate.tryEmit(rotationChangeEvent)
    }

    /**
     * Private method called when a [ScaleChangeEvent] is emitted. It zooms the SceneView by a factor
     * specified in the [event][ScaleChangeEvent] and emits the event on the [onScale] flow.
     */
    private fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        // The pinch factor is applied to the scene as reported, without clamping.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.interactionUpdateZoomToOrigin(factor = scaleChangeEvent.scaleFactor)
        }

        _onScale.tryEmit(scaleChangeEvent)
    }

    /**
     * Internal function that is triggered by the [singleTapConfirmedGestureRecognizer] when a
     * [SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent] is emitted by the
     * [SingleTapConfirmedGestureRecognizer.onSingleTapConfirmed] flow. It emits a
     * [SingleTapConfirmedEvent] on the [onSingleTapConfirmed] flow.
     */
    private fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
        _onSingleTapConfirmed.tryEmit(
            SingleTapConfirmedEvent(recognizerSingleTapEvent.screenCoordinate, null, recognizerSingleTapEvent.motionEvent)
        )
    }

    /**
     * Private method called when a [TiltChangeEvent] is emitted. It pitches the SceneView by a
     * corresponding [deltaSinceLastEvent][TiltChangeEvent.deltaSinceLastEvent].
     */
    private fun onRecognizerTilt(tiltChangeEvent: TiltChangeEvent) {
        // Tilt is gated only by the global switch, with no per-gesture option. It is not
        // re-emitted on any public flow.
        if (interactionOptions.isEnabled) {
            sceneView.interactionPitch(deltaAngle = tiltChangeEvent.deltaSinceLastEvent)
        }
    }

    /**
     * Internal method that is called when a TwoPointerTap is detected on the [sceneView]. When
     * this type of tap is detected, the camera of the [sceneView] will zoom-out. The zoom also
     * centers on the [screenMidpoint][TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent.screenMidpoint].
     * A [TwoPointerTapEvent] is emitted on the [onTwoPointerTap] flow.
     */
    private fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
        // A two-pointer tap zooms out by the same zoomFactor that a double tap zooms in by,
        // centered on the midpoint of the two pointers.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.zoomOutAnimated(
                focusPoint = recognizerTwoPointerTapEvent.screenMidpoint,
                zoomFactor = interactionOptions.zoomFactor,
            )
        }

        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(recognizerTwoPointerTapEvent.screenMidpoint, null, recognizerTwoPointerTapEvent.motionEvent)
        )
    }


    /**
     * A null event is reported as not handled. Every other event returns true, so this listener
     * consumes the whole gesture stream and the view sees no touches itself.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        // on action down, mark the [SceneView] as interacting if interaction is enabled
        if (event.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            // The interacting state is only turned on while interaction is enabled. It is turned
            // off on up and cancel regardless.
            sceneView.updateInteracting(isInteracting = true)
        }

        // update the current gesture state
        currentGestureState.onTouch(event)

        // emit the down event
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // This uses the coordinates of the first pointer of the event.
            val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
            val downEvent = DownEvent(
                screenCoordinate = screenCoordinate,
                mapPoint = null,
                motionEventInternal = event,
            )
            // The down event goes out before the recognizers process this event. The up event goes
            // out after them.
            _onDown.tryEmit(downEvent)
        }

        // if on action down, pointer down or pointer up, we should set the interaction origin
        // to the center of the pointers down
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // When the number of pointers changes, the zoom and rotate origin moves to the
            // midpoint of the pointers still down. Pinch, rotate and double-tap-drag zooms then
            // pivot around the fingers rather than a stale point. This runs before the recognizers
            // see the event.
            sceneView.interactionSetOrigin(event.midpoint)
        }

        // pass the touch event to all the gesture recognizers
        recognizers.forEach {
            it.onTouch(event)
        }

        // emit the up event
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
            val upEvent = UpEvent(
                screenCoordinate = screenCoordinate,
                mapPoint = null,
                motionEventInternal = event
            )
            // This is reported before the interacting state is cleared.
            _onUp.tryEmit(upEvent)

            // the interaction has ended
            sceneView.updateInteracting(isInteracting = false)
        }

        // even if the gesture has been cancelled, we should notify the scene-view
        // that the interaction has ended.
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // A cancel emits no up event, but it still ends the interacting state. Without this,
            // the view would stay marked as interacting.
            sceneView.updateInteracting(isInteracting = false)
        }

        return true
    }

    /**
     * Each call launches a new set of collectors. Calling it more than once would therefore handle
     * every recognizer event more than once.
     */
    internal fun onLifecycleReady() {
        // connect the recognizers to the actions on the scene view
        panAndTiltRecognizer.onPanChange.launchAndCollectInSceneViewResumed<PanChangeEvent> { onRecognizerPan(it) } // this will collect the onPanChange events and call onRecognizerPan
        panAndTiltRecognizer.onTiltChange.launchAndCollectInSceneViewResumed<TiltChangeEvent> { onRecognizerTilt(it) } // this will collect the onTiltChange events and call onRecognizerTilt
        panAndTiltRecognizer.onFling.launchAndCollectInSceneViewResumed { onRecognizerFling() } // this will collect the onFling events and call onRecognizerFling
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInSceneViewResumed<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent> { onRecognizerSingleTapConfirmed(it) } // this will collect the onSingleTapConfirmed events and call onRecognizerSingleTapConfirmed
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInSceneViewResumed<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent> { onRecognizerDoubleTap(it) } // this will collect the onDoubleTap events and call onRecognizerDoubleTap
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInSceneViewResumed<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent> { onRecognizerTwoPointerTap(it) } // this will collect the onTwoPointerTap events and call onRecognizerTwoPointerTap
        longPressGestureRecognizer.onLongPress.launchAndCollectInSceneViewResumed<LongPressGestureRecognizer.RecognizerLongPressEvent> { onRecognizerLongPress(it) } // this will collect the onLongPress events and call onRecognizerLongPress
        pinchGestureRecognizer.onScaleChange.launchAndCollectInSceneViewResumed<ScaleChangeEvent> { onRecognizerScaleChange(it) } // this will collect the onScaleChange events and call onRecognizerScaleChange
        rotateGestureRecognizer.onRotationChange.launchAndCollectInSceneViewResumed<RotationChangeEvent> { onRecognizerRotationChangeEvent(it) } // this will collect the onRotationChange events and call onRecognizerRotationChangeEvent
        doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInSceneViewResumed<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent> { onRecognizerDoubleTapDragEvent(it) } // this will collect the onDoubleTapDrag events and call onRecognizerDoubleTapDragEvent

        // scale changes and double tap drags are both reported as interactive zooming
        merge(_onScale, _onDoubleTapDragInternal)
            .map { }
            .launchAndCollectInSceneViewResumed { _onInteractiveZooming.tryEmit(it) }
    }
}
