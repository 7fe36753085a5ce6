/*
 * Caches one float under an int key and is used in two ways depending on the constructor. Built
 * over a TextLayoutInfo, it is a one-entry memo of horizontal caret positions. Built over a
 * ScrollDeltaHandler, it keeps a running sum of consumed scroll deltas. Each method casts source
 * to the type that only one constructor supplies, so calling the other method fails with a
 * ClassCastException.
 */
package unnamed

class LineHeightCache {
    var cachedValue = 0f

    var cachedKey: Int

    val source: Any

    constructor(source: TextLayoutInfo) {
        this.source = source
        // -1 cannot match any key built from a non-negative offset, so the first lookup always
        // computes.
        cachedKey = -1
    }

    constructor(cachedKey: Int, source: ScrollDeltaHandler) {
        this.cachedKey = cachedKey
        this.source = source
    }

    fun horizontalPosition(offset: Int, upstream: Boolean, store: Boolean, primary: Boolean): Float {
        val layoutInfo = source as TextLayoutInfo
        val atLineEdge = if (!upstream) false else {
            val line = LayoutLines.lineForOffset(layoutInfo.layout, offset, upstream)
            offset == layoutInfo.layout.getLineStart(line) || offset == layoutInfo.lineEnd(line)
        }
        // the key packs the offset together with the edge and direction flags
        val key = offset * 4 + if (primary) if (atLineEdge) 0 else 1 else if (atLineEdge) 2 else 3
        return if (cachedKey != key) {
            val position = if (primary) layoutInfo.primaryHorizontal(offset, upstream) else layoutInfo.secondaryHorizontal(offset, upstream)
            // With store false, a miss is computed but the cache keeps its previous entry.
            if (store) { cachedKey = key; cachedValue = position }
            position
        } else cachedValue
    }

    suspend fun addOffset(delta: Float) {
        val consumed = (source as ScrollDeltaHandler).invoke(delta)
        cachedValue += (consumed as Number).toFloat()
    }
}
