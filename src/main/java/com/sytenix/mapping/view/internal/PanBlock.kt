/*
 * Collects pan-change events in the given scope and passes each one unchanged to the listener
 * through a PanChangeCollector.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Suppress("Unused")
class PanBlock(
  private val flow: Flow<PanChangeEvent>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    flow.collect(PanChangeCollector(listener, scope))
  }
}
