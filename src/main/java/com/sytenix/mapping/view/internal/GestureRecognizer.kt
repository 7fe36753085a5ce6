package com.sytenix.mapping.view.internal

import android.view.MotionEvent

/**
 * A recognizer of one kind of gesture. The touch listener hands every touch event to each of its
 * recognizers in turn, after the shared gesture state has seen it.
 */
internal interface GestureRecognizer {

  /**
   * Receives the next touch event of the current gesture.
   */
  fun onTouch(event: MotionEvent)
}
