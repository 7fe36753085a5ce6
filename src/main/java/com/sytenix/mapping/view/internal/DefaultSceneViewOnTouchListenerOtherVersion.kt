/*
 * Routes four gesture flows (interaction begin, fling, confirmed single tap and double tap) to the
 * matching handler methods of SceneViewOnTouchListener. onLifecycleReady starts one coroutine per
 * flow in the owner's lifecycleScope, so every collector ends when that scope is cancelled. Each
 * call to onLifecycleReady starts a further set of collectors, so each event would then reach its
 * handler once per call.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class DefaultSceneViewOnTouchListener : SceneViewOnTouchListener {

    // Each gesture flow is collected only while the owner is at least in minLifecycleState.
    override fun onLifecycleReady(
        lifecycleOwner: LifecycleOwner,
        minLifecycleState: Lifecycle.State,
        flingFlow: Flow<Unit>,
        singleTapConfirmedFlow: Flow<RecognizerSingleTapEvent>,
        doubleTapFlow: Flow<RecognizerDoubleTapEvent>,
        interactionBeginFlow: Flow<Unit>
    ) {
        // Each flow gets its own launch because collect suspends until its flow completes. If two
        // flows were collected in one coroutine, the second would not be reached while the first
        // is active.
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the state drops below minLifecycleState.
            // Each time that state is reached again, it reruns the block and starts a fresh
            // collect.
            lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
                interactionBeginFlow.collect {
                    onRecognizerInteractionBegin()
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
                flingFlow.collect {
                    onRecognizerFling()
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
                singleTapConfirmedFlow.collect { event ->
                    onRecognizerSingleTapConfirmed(event)
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
                doubleTapFlow.collect { event ->
                    onRecognizerDoubleTap(event)
                }
            }
        }
    }

    override fun onRecognizerInteractionBegin() {}

    override fun onRecognizerFling() {}

    override fun onRecognizerSingleTapConfirmed(event: RecognizerSingleTapEvent) {}

    override fun onRecognizerDoubleTap(event: RecognizerDoubleTapEvent) {}
}
