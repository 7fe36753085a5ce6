package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects a flow into a [FourthCollector] while the lifecycle is active.
 * @property flow The flow collected by this block.
 * @property listener The listener passed to the collector.
 */
@Suppress("Unused")
class FourthBlock(
  private val flow: Flow<Unit>,
  private val listener: DefaultMapViewOnTouchListener
) {
  /**
   * Collects the flow.
   * @param scope The lifecycle scope in which the flow is collected.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // Suspends here until the flow completes or the scope is cancelled; a new collector is built
    // on every call.
    flow.collect(FourthCollector(listener, scope))
  }
}
