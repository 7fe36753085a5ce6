package com.sytenix

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to represent an object which can be loaded.
 */
public interface Loadable {

    /**
     * The load status of the object.
     */
    public val loadStatus: StateFlow<LoadStatus>

    /**
     * Cancel any ongoing load job.
     */
    public fun cancelLoad()

    /**
     * Initiate a loading job.
     */
    public suspend fun load(): Result<Unit>

    /**
     * Retry loading the object.
     */
    public suspend fun retryLoad(): Result<Unit>
}
