package com.sytenix

import unnamed.LoadStatusFlow

/**
 * Interface to represent an object which can be loaded.
 */
public interface Loadable {

    /**
     * The load status of the object.
     */
    public val loadStatus: LoadStatusFlow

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
