/*
 * Turns raw touch events on a map view into map movement and public gesture event streams. onTouch
 * passes each MotionEvent first to one shared GestureState and then to every recognizer in list
 * order. Each recognizer publishes its own flows, and onLifecycleReady collects them only while
 * the map view's lifecycle is resumed. Each handler checks the current interaction options,
 * applies the matching map operation (drag, zoom, rotate, fling, magnifier or geometry editor) and
 * re-emits a public event. Public flows buffer one extra value and drop the oldest, so tryEmit
 * always succeeds but a slow collector can miss intermediate events.
 */
package com.sytenix.mapping.view.internal

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.MapViewInteractionOptions
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class DefaultMapViewOnTouchListener(context: Context, private val mapView: MapView) :
    View.OnTouchListener {

    /**
     * Read once from the context and shared by every recognizer, so all gestures use the same
     * thresholds and timeouts.
     */
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)
    /**
     * One state object is shared by all recognizers. onTouch updates it before any recognizer sees
     * the event, so recognizers read pointer state that already includes the current event.
     */
    private val currentGestureState = GestureState(thresholdsAndTimeouts)
    /**
     * Read each time an event is handled, not copied. Rotate and pinch get it through a lambda, so
     * a replacement set through setInteractionOptions takes effect without rebuilding them.
     */
    internal var interactionOptions = MapViewInteractionOptions()

    private val singleTapConfirmedGestureRecognizer =
        SingleTapConfirmedGestureRecognizer(currentGestureState, thresholdsAndTimeouts, mapView.scope)
    private val panGestureRecognizer = PanGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val rotateGestureRecognizer =
        RotateGestureRecognizer(currentGestureState, thresholdsAndTimeouts, { interactionOptions })
    private val doubleTapGestureRecognizer = DoubleTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    /**
     * The size lambda reads the display metrics on every call and passes height as the first
     * component and width as the second. Swapping them changes what the recognizer receives.
     */
    private val doubleTapDragGestureRecognizer = DoubleTapDragGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts
    ) {
        // screen size of the device
        val displayMetrics = context.resources.displayMetrics
        DoubleXY(
            displayMetrics.heightPixels.toDouble(),
            displayMetrics.widthPixels.toDouble()
        )
    }
    /**
     * The recognizer gets a live view of isMagnifying and a callback. The callback tries to start
     * a geometry editor drag at a point and cancels it at once when that succeeds, returning
     * whether it did.
     */
    private val longPressGestureRecognizer = LongPressGestureRecognizer(
        currentGestureState, thresholdsAndTimeouts,
        { isMagnifying }, { xy -> mapView.geometryEditorDragStart(xy).also { if (it) mapView.geometryEditorCancel() } },
        mapView.scope
    )
    private val twoPointerTapGestureRecognizer =
        TwoPointerTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    /**
     * The trailing lambda reports mapView.useLocationDisplayAnchor() each time the recognizer
     * calls it.
     */
    private val pinchGestureRecognizer = PinchGestureRecognizer(
        currentGestureState, thresholdsAndTimeouts, { interactionOptions }
    ) { mapView.useLocationDisplayAnchor() }
    /**
     * Starting the drag is delegated to the map view. Its Boolean result comes back to the
     * recognizer.
     */
    private val geometryEditorDragRecognizer = GeometryEditorDragGestureRecognizer(
        currentGestureState
    ) { mapView.geometryEditorDragStart(it) }

    /**
     * Every event reaches the recognizers in this order, with the geometry editor drag first and
     * double-tap drag last. Reordering changes which recognizer updates first for the same event.
     */
    private val recognizers: List<GestureRecognizer> = listOf(
        geometryEditorDragRecognizer,
        pinchGestureRecognizer,
        panGestureRecognizer,
        singleTapConfirmedGestureRecognizer,
        twoPointerTapGestureRecognizer,
        rotateGestureRecognizer,
        doubleTapGestureRecognizer,
        longPressGestureRecognizer,
        doubleTapDragGestureRecognizer
    )

    /**
     * Every public flow below uses one extra buffer slot with DROP_OLDEST. tryEmit never fails,
     * and collectors may see only the latest value during bursts.
     */
    private val _onDown =
        MutableSharedFlow<DownEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onDown = _onDown.asSharedFlow()

    private val _onUp =
        MutableSharedFlow<UpEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onUp = _onUp.asSharedFlow()

    private val _onSingleTapConfirmed =
        MutableSharedFlow<SingleTapConfirmedEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onSingleTapConfirmed = _onSingleTapConfirmed.asSharedFlow()

    private val _onDoubleTap =
        MutableSharedFlow<DoubleTapEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onDoubleTap = _onDoubleTap.asSharedFlow()

    private val _onLongPress =
        MutableSharedFlow<LongPressEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onLongPress = _onLongPress.asSharedFlow()

    private val _onTwoPointerTap =
        MutableSharedFlow<TwoPointerTapEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onTwoPointerTap = _onTwoPointerTap.asSharedFlow()

    private val _onPan =
        MutableSharedFlow<PanChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onPan = _onPan.asSharedFlow()

    private val _onRotate =
        MutableSharedFlow<RotationChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onRotate = _onRotate.asSharedFlow()

    private val _onScale =
        MutableSharedFlow<ScaleChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onScale = _onScale.asSharedFlow()

    /**
     * Not exposed. It exists only to be merged with _onScale into onInteractiveZooming.
     */
    private val _onDoubleTapDragInternal =
        MutableSharedFlow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Typed as Any, but it only ever receives Unit from the merge in onLifecycleReady.
     */
    private val _onInteractiveZooming =
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val onInteractiveZooming = _onInteractiveZooming.asSharedFlow()

    /**
     * True while a long press shows the magnifier. It always holds the last result of
     * showMagnifierWithOffsetAt and is cleared on long-press end.
     */
    private var isMagnifying = false

    /**
     * Collection starts when the lifecycle reaches RESUMED. The returned Job is not kept by any
     * caller here.
     */
    private inline fun <T> Flow<T>.launchAndCollectInMapViewResumed(
        crossinline action: suspend (T) -> Unit
    ): Job = launchAndCollectIn(mapView.lifeCycleOwner, Lifecycle.State.RESUMED) { action(it) }

    /**
     * Starts forwarding the recognizers' events while the map view's lifecycle is resumed.
     */
    internal fun onLifecycleReady() {
        // Each call launches a new set of collectors. Calling this twice makes every recognizer
        // event get handled and re-emitted twice.
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInMapViewResumed {
            onRecognizerDoubleTap(it)
        }
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInMapViewResumed {
            onRecognizerSingleTapConfirmed(it)
        }
        longPressGestureRecognizer.onLongPress.launchAndCollectInMapViewResumed {
            onRecognizerLongPress(it)
        }
        longPressGestureRecognizer.onLongPressDrag.launchAndCollectInMapViewResumed {
            onRecognizerLongPressDrag(it)
        }
        longPressGestureRecognizer.onLongPressEnd.launchAndCollectInMapViewResumed {
            onRecognizerLongPressEnd()
        }
        panGestureRecognizer.onPanChange.launchAndCollectInMapViewResumed {
            onRecognizerPanChange(it)
        }
        panGestureRecognizer.onFling.launchAndCollectInMapViewResumed {
            onRecognizerFling(it)
        }
        pinchGestureRecognizer.onScaleChange.launchAndCollectInMapViewResumed {
            onRecognizerScaleChange(it)
        }
        // mapViewRotator is initialized near the end of the class. These lambdas only touch it
        // when events arrive, after construction has finished.
        rotateGestureRecognizer.onRotationStart.launchAndCollectInMapViewResumed {
            mapViewRotator.onRotationStartEvent()
        }
        rotateGestureRecognizer.onRotationChange.launchAndCollectInMapViewResumed {
            mapViewRotator.onRotationChangeEvent(it)
        }
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInMapViewResumed {
            onRecognizerTwoPointerTap(it)
        }
        doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInMapViewResumed {
            onRecognizerDoubleTapDrag(it)
        }
        geometryEditorDragRecognizer.onDragMove.launchAndCollectInMapViewResumed {
            onGeometryEditorDragRecognizerMove(it)
        }
        geometryEditorDragRecognizer.onDragEnd.launchAndCollectInMapViewResumed {
            onGeometryEditorDragRecognizerEnd(it)
        }
        // pinch scaling and double tap dragging both count as interactive zooming
        merge(
            _onScale,
            _onDoubleTapDragInternal
        ).map { Unit }.launchAndCollectInMapViewResumed {
            // Fires once per scale or double-tap-drag event, including those whose zoom was
            // skipped because options disabled zooming. Both source flows are emitted
            // unconditionally by their handlers.
            _onInteractiveZooming.tryEmit(it)
        }
    }

    private fun onGeometryEditorDragRecognizerEnd(dragEndEvent: GeometryEditorDragEndEvent) {
        mapView.geometryEditorDragEnd(dragEndEvent.screenCoordinate)
    }

    private fun onGeometryEditorDragRecognizerMove(dragMoveEvent: GeometryEditorDragMoveEvent) {
        mapView.geometryEditorDragMove(dragMoveEvent.screenCoordinate)
    }

    /**
     * Zooms in, animated, around the tap point by zoomFactor only when interaction and zoom are
     * enabled. The public event is emitted either way, with the tap converted to a map location.
     */
    private fun onRecognizerDoubleTap(recognizerDoubleTapEvent: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            mapView.zoomInAnimated(recognizerDoubleTapEvent.screenCoordinate, interactionOptions.zoomFactor)
        }
        _onDoubleTap.tryEmit(
            DoubleTapEvent(
                recognizerDoubleTapEvent.screenCoordinate,
                mapView.screenToLocation(recognizerDoubleTapEvent.screenCoordinate),
                recognizerDoubleTapEvent.motionEvent
            )
        )
    }

    /**
     * The vertical drag fraction is negated, clamped to ±0.25 and mapped to a factor in [0.25,
     * 1.75]. For example, y = 0.1 gives -0.1, then 1 - 0.3 = 0.7, so scale 10000 becomes 7000; y =
     * -0.5 clamps to 0.25 and gives 1.75. Zoom centres on the visible rect's centre, not the touch
     * point. A NaN scale skips zooming, but the event is still emitted.
     */
    private fun onRecognizerDoubleTapDrag(doubleTapDragEvent: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            val rect = Rect()
            mapView.getLocalVisibleRect(rect)
            mapView.mapScale.value.let { currentScale ->
                var scaleVelocity = -1 * doubleTapDragEvent.dragDeltaPercent.y
                if (scaleVelocity < -0.25) {
                    scaleVelocity = -0.25
                } else if (scaleVelocity > 0.25) {
                    scaleVelocity = 0.25
                }
                scaleVelocity = 1.0 + scaleVelocity * 3
                if (!currentScale.isNaN()) {
                    mapView.zoomToScale(
                        currentScale * scaleVelocity,
                        DoubleXY(rect.centerX().toDouble(), rect.centerY().toDouble())
                    )
                }
            }
        }
        _onDoubleTapDragInternal.tryEmit(doubleTapDragEvent)
    }

    /**
     * Requires interaction, fling and pan all enabled. The recognizer's velocity is divided by 5
     * before it reaches the map, so 1000 becomes 200.
     */
    private fun onRecognizerFling(flingEvent: FlingEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled) {
            mapView.fling(flingEvent.velocity / 5.0)
        }
    }

    /**
     * Magnifier settings are copied from the current options on every long press, before showing.
     * isMagnifying is updated before the geometry editor check. When a drag can start at the
     * point, it is cancelled and no LongPressEvent is emitted.
     */
    private fun onRecognizerLongPress(recognizerLongPressEvent: LongPressGestureRecognizer.RecognizerLongPressEvent) {
        mapView.setIsMagnifierEnabled(interactionOptions.isMagnifierEnabled)
        mapView.setAllowMagnifierToPan(interactionOptions.allowMagnifierToPan)

        isMagnifying = mapView.showMagnifierWithOffsetAt(recognizerLongPressEvent.screenCoordinate)
        if (mapView.geometryEditorDragStart(recognizerLongPressEvent.screenCoordinate)) {
            mapView.geometryEditorCancel()
            return
        }
        _onLongPress.tryEmit(
            LongPressEvent(
                recognizerLongPressEvent.screenCoordinate,
                mapView.screenToLocation(recognizerLongPressEvent.screenCoordinate),
                recognizerLongPressEvent.motionEvent
            )
        )
    }

    /**
     * Only moves the magnifier while it is showing. If a move returns false, later drags in the
     * same press stop updating it.
     */
    private fun onRecognizerLongPressDrag(screenCoordinate: DoubleXY) {
        if (isMagnifying) {
            isMagnifying = mapView.showMagnifierWithOffsetAt(screenCoordinate)
        }
    }

    /**
     * Hides only if this listener showed the magnifier. The flag resets so the next long press
     * starts clean.
     */
    private fun onRecognizerLongPressEnd() {
        if (isMagnifying) {
            mapView.hideMagnifier()
            isMagnifying = false
        }
    }

    /**
     * Moves the map by the recognizer's motion only when pan is allowed. The event is republished
     * unconditionally.
     */
    private fun onRecognizerPanChange(panChangeEvent: PanChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            mapView.drag(panChangeEvent.motion)
        }
        _onPan.tryEmit(panChangeEvent)
    }

    /**
     * The current scale is divided by the factor around the focus point. For example, factor 2 at
     * scale 10000 gives 5000. End events and a NaN scale cause no zoom, but every event is still
     * republished to _onScale.
     */
    private fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            if (scaleChangeEvent.status != ScaleChangeEvent.ScaleStatus.End) {
                mapView.mapScale.value.let {
                    if (!it.isNaN()) {
                        mapView.zoomToScale(it / scaleChangeEvent.scaleFactor, scaleChangeEvent.focusPoint)
                    }
                }
            }
        }
        _onScale.tryEmit(scaleChangeEvent)
    }

    /**
     * Not gated by interaction options. If the geometry editor accepts the tap (returns true), no
     * public single-tap event is emitted.
     */
    private fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
        if (!mapView.geometryEditorTap(recognizerSingleTapEvent.screenCoordinate)) {
            _onSingleTapConfirmed.tryEmit(
                SingleTapConfirmedEvent(
                    recognizerSingleTapEvent.screenCoordinate,
                    mapView.screenToLocation(recognizerSingleTapEvent.screenCoordinate),
                    recognizerSingleTapEvent.motionEvent
                )
            )
        }
    }

    /**
     * Mirrors double tap: zooms out around the two pointers' midpoint by zoomFactor and always
     * emits the public event.
     */
    private fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            mapView.zoomOutAnimated(recognizerTwoPointerTapEvent.screenMidpoint, interactionOptions.zoomFactor)
        }
        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(
                recognizerTwoPointerTapEvent.screenMidpoint,
                mapView.screenToLocation(recognizerTwoPointerTapEvent.screenMidpoint),
                recognizerTwoPointerTapEvent.motionEvent
            )
        )
    }

    /**
     * A null event is not consumed, and every other event is consumed by returning true.
     * Interacting starts on DOWN only when interaction is enabled, but UP and CANCEL clear it
     * unconditionally. DOWN is published before recognizers run and UP after them. CANCEL also
     * cancels any geometry editor action.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            mapView.updateInteracting(true)
        }
        currentGestureState.onTouch(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val xy = DoubleXY(event.x.toDouble(), event.y.toDouble())
            _onDown.tryEmit(DownEvent(xy, mapView.screenToLocation(xy), event))
        }
        recognizers.forEach {
            it.onTouch(event)
        }

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val xy = DoubleXY(event.x.toDouble(), event.y.toDouble())
            _onUp.tryEmit(UpEvent(xy, mapView.screenToLocation(xy), event))
            mapView.updateInteracting(false)
        }

        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            mapView.updateInteracting(false)
            mapView.geometryEditorCancel()
        }
        return true
    }

    /**
     * Same effect as assigning interactionOptions directly. Handlers read the new value on their
     * next event.
     */
    fun setInteractionOptions(mapViewInteractionOptions: MapViewInteractionOptions) {
        interactionOptions = mapViewInteractionOptions
    }

    fun getInteractionOptions() = interactionOptions

    internal val mapViewRotator = MapViewRotator()

    /**
     * Keeps a running rotation from the map's rotation at gesture start plus each delta, rather
     * than re-reading the map on every change.
     */
    inner class MapViewRotator {
        private var currentRotation = 0.0

        fun onRotationStartEvent() {
            // Snapshot taken on rotation start. Deltas accumulate onto this value until the next
            // start.
            currentRotation = mapView.mapRotation.value
        }

        fun onRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
            // The running value is updated even when rotation is disabled. The map only receives
            // it, passed through snapToNorth with the configured threshold, when rotation is
            // enabled. The event is emitted in both cases.
            currentRotation = normalize(currentRotation + rotationChangeEvent.deltaSinceLastEvent)
            if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
                mapView.rotate(
                    snapToNorth(currentRotation, interactionOptions.snapToNorthThreshold),
                    rotationChangeEvent.midpoint
                )
            }
            _onRotate.tryEmit(rotationChangeEvent)
        }
    }
}
