/*
 * Collects flow inside the block given to iw2.k, using a MapViewResumedCollector built from the
 * listener and the block's receiver.
 */
package com.sytenix.mapping.view.internal

import unnamed.i73
import unnamed.iw2
import unnamed.lt1
import unnamed.v63

suspend fun <T> i73.collectInMapViewResumed12(minActiveState: v63, flow: lt1<T>, listener: DefaultMapViewOnTouchListener) {
    iw2.k(this@collectInMapViewResumed12, minActiveState) {
        flow.collect(MapViewResumedCollector<T>(listener, this))
    }
}
