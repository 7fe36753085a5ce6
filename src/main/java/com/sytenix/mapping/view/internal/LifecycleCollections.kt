package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collect double tap events from the provided [SharedFlow] with lifecycle awareness.
 *
 * This will collect double tap events from the provided [SharedFlow] and call
 * [DefaultMapViewOnTouchListener.onRecognizerDoubleTap] for each double tap event that is emitted
 * by the SharedFlow. This function is used in conjunction with [DoubleTapEventCollector] to ensure that collection
 * starts when the [Lifecycle.State] is at least [minActiveState] and stops collecting when the
 * [Lifecycle.State] is less than [minActiveState].
 *
 * @param minActiveState The [Lifecycle.State] in which the collection should be active.
 * @param flow The [SharedFlow] of double tap events that will be collected.
 */
internal suspend fun <T> collectDoubleTapEvents(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: SharedFlow<T>,
  touchListener: DefaultMapViewOnTouchListener
) {
  // repeatOnLifecycle suspends until the lifecycle is DESTROYED, so this function does not return
  // before then and callers need to launch it in its own coroutine. Passing INITIALIZED as
  // minActiveState throws IllegalArgumentException.
  lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // The block is cancelled whenever the lifecycle drops below minActiveState and rerun with a
    // fresh collector on re-entry. SharedFlow collect never completes on its own, so only that
    // cancellation ends it. Events emitted while stopped are missed unless the flow replays them.
    flow.collect(DoubleTapEventCollector(this, touchListener))
  }
}

/**
 * Collect rotation change events from the provided [SharedFlow] with lifecycle awareness.
 *
 * This will collect rotation change events from the provided [SharedFlow] and call
 * `mapViewRotator.onRotationChangeEvent` of the touch listener for each rotation change event that is
 * emitted by the SharedFlow. This function is used in conjunction with [RotationEventCollector] to ensure
 * that collection starts when the [Lifecycle.State] is at least [minActiveState] and stops collecting
 * when the [Lifecycle.State] is less than [minActiveState].
 *
 * @param lifecycleOwner The [LifecycleOwner].
 * @param minActiveState The [Lifecycle.State] in which the collection should be active.
 * @param flow The [SharedFlow] of rotation change events that will be collected.
 */
internal suspend fun <T> collectRotationEvents(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: SharedFlow<T>,
    touchListener: DefaultMapViewOnTouchListener
) {
  // Suspends until DESTROYED, as in collectDoubleTapEvents.
  lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Restarted with a new collector each time minActiveState is re-entered.
    flow.collect(RotationEventCollector(this, touchListener))
  }
}

/**
 * Collect two pointer tap events from the provided [SharedFlow] with lifecycle awareness.
 *
 * This will collect two pointer tap events from the provided [SharedFlow] and call
 * [DefaultMapViewOnTouchListener.onRecognizerTwoPointerTap] for each two pointer tap event that is emitted by the
 * SharedFlow. This function is used in conjunction with [TwoPointerTapEventCollector] to ensure that
 * collection starts when [Lifecycle.State] is at least [minActiveState] and stops collecting when the
 * [Lifecycle.State] is less than [minActiveState].
 *
 * @param lifecycleOwner The [LifecycleOwner].
 * @param minActiveState The [Lifecycle.State] in which the collection should be active.
 * @param flow The [SharedFlow] of two pointer tap events that will be collected.
 */
internal suspend fun <T> collectTwoPointerTapEvents(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: SharedFlow<T>,
    touchListener: DefaultMapViewOnTouchListener
) {
  // Suspends until DESTROYED, as in collectDoubleTapEvents.
  lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Restarted with a new collector each time minActiveState is re-entered.
    flow.collect(TwoPointerTapEventCollector(this, touchListener))
  }
}
