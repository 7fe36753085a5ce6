/*
 * Collects a Unit flow in the given scope, turning each emission into a long-press-end call on the
 * listener.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Suppress("Unused")
class LongPressEndBlock(
  private val flow: Flow<Unit>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    flow.collect(LongPressEndCollector(listener, scope))
  }
}
