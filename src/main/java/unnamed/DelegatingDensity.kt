/*
 * Wraps a Density2 and forwards every conversion call to it unchanged, adding stopped and aborted
 * flags plus a lock used as a one-shot signal. awaitReset takes the lock and clears both flags.
 * finish or cancel then sets its flag and releases the lock, which lets a waiting awaitFinish get
 * past its lock call and report whether the run was stopped rather than aborted.
 */
package unnamed

class DelegatingDensity(val delegate: Density2) : Density2 {
    val signal = Mutex2(false)
    var stopped = false
    var aborted = false

    suspend fun awaitFinish(): Boolean {
        // If either flag is already set, this returns at once. Otherwise the lock-then-unlock pair
        // only waits until finish or cancel releases the lock taken in awaitReset.
        if (!stopped && !aborted) {
            signal.lock()
            signal.unlock(null)
        }
        return stopped
    }

    override fun getDensity(): Float {
        return delegate.getDensity()
    }

    override fun dpToSize(dp: Float): Long {
        return delegate.dpToSize(dp)
    }

    override fun getFontScale(): Float {
        return delegate.getFontScale()
    }

    override fun intToDp(px: Int): Float {
        return delegate.intToDp(px)
    }

    override fun roundSize(size: Long): Long {
        return delegate.roundSize(size)
    }

    fun finish() {
        stopped = true
        if (signal.isLocked()) {
            signal.unlock(null)
        }
    }

    override fun sizeToSp(size: Long): Float {
        return delegate.sizeToSp(size)
    }

    override fun dpToSp(dp: Float): Float {
        return delegate.dpToSp(dp)
    }

    override fun toDpFromSize(size: Long): Float {
        return delegate.toDpFromSize(size)
    }

    // Waits for the signal, then clears both flags.
    suspend fun awaitReset() {
        signal.lock()
        stopped = false
        aborted = false
    }

    override fun toLongSize(size: Float): Long {
        return this.delegate.toLongSize(size)
    }

    override fun roundToPx(dp: Float): Int {
        return delegate.roundToPx(dp)
    }

    override fun scaleSize(size: Long): Long {
        return this.delegate.scaleSize(size)
    }

    fun cancel() {
        aborted = true
        if (signal.isLocked()) {
            signal.unlock(null)
        }
    }

    override fun spToPx(sp: Float): Float {
        return this.delegate.spToPx(sp)
    }
}
