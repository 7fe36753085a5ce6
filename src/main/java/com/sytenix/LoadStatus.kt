package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatus
import unnamed.ErrorReporter

/**
 * Load status of a [Loadable].
 */
public sealed class LoadStatus(internal val coreLoadStatus: CoreLoadStatus) {

    /**
     * NOT_LOADED: The object has not been loaded.
     */
    public object NotLoaded : LoadStatus(CoreLoadStatus.NOTLOADED)

    /**
     * LOADING: The object is in the process of being loaded.
     */
    public object Loading : LoadStatus(CoreLoadStatus.LOADING)

    /**
     * LOADED: The object has successfully loaded.
     */
    public object Loaded : LoadStatus(CoreLoadStatus.LOADED)

    /**
     * FAILED_TO_LOAD: The object has failed to load.
     */
    public data class FailedToLoad(
        /**
         * The error resulted from a load job failure.
         */
        public val error: Throwable
    ) : LoadStatus(CoreLoadStatus.FAILEDTOLOAD)

    /**
     * Returns true if this is either [Loaded] or [FailedToLoad].
     */
    public fun isTerminal(): Boolean {
        return this.coreLoadStatus == CoreLoadStatus.LOADED ||
            this.coreLoadStatus == CoreLoadStatus.FAILEDTOLOAD
    }


    /**
     * FailedToLoad is a data class and this override is not final, so it gets its own generated
     * toString, which that branch dispatches to.
     */
    override fun toString(): String {
        return when (this) {
            is NotLoaded -> "NotLoaded"
            is Loaded -> "Loaded"
            is Loading -> "Loading"
            is FailedToLoad -> this.toString()
        }
    }

    public companion object {
        public fun convertToPublic(
            coreLoadStatus: CoreLoadStatus,
            error: CoreError?
        ): LoadStatus? =
            if (error != null) {
                // A non-null error wins over the status value, so any status paired with an error
                // becomes FailedToLoad.
                FailedToLoad(error.convertToPublic())
            } else when (coreLoadStatus) {
                // UNKNOWN is treated as not loaded.
                CoreLoadStatus.NOTLOADED, CoreLoadStatus.UNKNOWN -> NotLoaded
                CoreLoadStatus.LOADING -> Loading
                CoreLoadStatus.LOADED -> Loaded
                else -> {
                    // Reached for FAILEDTOLOAD without an error, since FailedToLoad cannot be
                    // built without one; the caller gets null.
                    ErrorReporter.report("error cannot be null when load status is FailedToLoad")
                    null
                }
            }
    }
}
