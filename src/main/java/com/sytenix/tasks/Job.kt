package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJob
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A job that can be started, paused and cancelled.
 */
public interface Job<T> : JsonSerializable {

    /**
     * A flow of the current status of the job.
     */
    public val status: StateFlow<JobStatus>

    /**
     * Gets a flow of the current progress of the job.
     */
    public val progress: StateFlow<Int?>

    /**
     * Gets a flow of [JobMessage]s associated with this job.
     */
    public val messages: SharedFlow<JobMessage>

    /**
     * Starts the job.
     *
     * @return true if the job successfully started otherwise false
     */
    public fun start(): Boolean

    /**
     * Pauses the job.
     *
     * @return `true` if the job can be paused; `false` otherwise.
     */
    public fun pause(): Boolean

    /**
     * Checks the status of the job.
     */
    public suspend fun checkStatus(): Result<Boolean>

    /**
     * Attempts to cancel the job.
     *
     * @return Returns `true` if the job can be canceled; `false` otherwise.
     */
    public suspend fun cancel(): Result<Boolean>

    /**
     * Waits for the job to finish and returns its result or the error it failed with.
     * The generic result depends on the type of job.
     */
    public suspend fun result(): Result<T>

    /**
     * Retrieves the ID used to identify the server job.
     */
    public fun getServerJobId(): String

    /**
     * Contains a companion function for creating [Job] objects
     * from a specified JSON string.
     */
    public companion object {

        /**
         * Creates a [Job] object from the specified JSON string, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): Job<*>? = try {
            // Parsing errors surface as thrown exceptions, and the catch below turns them into
            // null instead of letting them reach the caller.
            val coreObject = CoreJob.fromJSON(json)
            // Returns the concrete job subtype that matches the core object's job type.
            JobImpl.Factory.convertToPublic(coreObject)
        } catch (e: Throwable) {
            // Catches Throwable, so errors also end up as null, including the NotImplementedError
            // thrown for a job type with no mapping.
            null
        }
    }
}
