package unnamed

suspend fun scroll(target: ScrollTarget, velocityX: Float, velocityY: Float) {
    // Both values are packed into one Long: x in the high 32 bits, y in the low 32 bits
    val packed = (velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xffffffffL)
    androidx.compose.foundation.gestures.a.b(target.scrollHandler, packed)
}
