/*
 * Wraps a native CoreJob as a Job whose events arrive as Kotlin flows. Four native callbacks push
 * progress, status, messages and a done signal into mutable flows, and the public properties
 * expose those flows read-only. result() suspends on the done signal, then reads the job's error
 * and a lazily built result value to choose between failure and success. cancel and checkStatus
 * await native tasks and return their boolean outcome wrapped in Result.
 */
package com.sytenix.tasks

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobDoneCallbackListener
import com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreMessageAddedCallbackListener
import com.sytenix.internal.jni.CoreProgressChangedCallbackListener
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

/**
 * resultCreator is called at most once, through the lazy result property, and only after result()
 * has seen the done signal.
 */
public class JobImpl<T> internal constructor(
    internal val coreJob: CoreJob,
    private val resultCreator: () -> T
) : Job<T>, JsonSerializable by JsonSerializableImpl(coreJob) {

    private var _error: Throwable? = null

    /**
     * The error the job failed with, or null if there is none.
     */
    public val error: Throwable?
        get() {
            // A converted error is cached once found, but while the core job reports none the
            // lookup repeats on every read, so an error that appears later is still picked up.
            if (_error == null) {
                _error = coreJob.error?.convertToPublic()
            }
            return _error
        }

    /**
     * lazy is synchronized by default, so concurrent result() calls share a single resultCreator
     * call, and a null value is cached like any other.
     */
    private val result: T? by lazy {
        resultCreator()
    }

    private val _progress = MutableStateFlow(coreJob.progress)

    private val progressChangedCallbackListener = CoreProgressChangedCallbackListener {
        // The listener rereads coreJob.progress instead of using anything passed to the callback.
        _progress.value = coreJob.progress
    }

    override val progress: StateFlow<Int?>
        get() = _progress

    private val _status =
        MutableStateFlow(JobStatus.Factory.convertToPublic(coreJob.status)!!)

    private val statusChangedCallbackListener = CoreJobStatusChangedCallbackListener { status ->
        _status.value = JobStatus.Factory.convertToPublic(status)!!
    }

    override val status: StateFlow<JobStatus>
        get() = _status

    /**
     * Replays the last emission, so a collector that starts after the job is done still sees it.
     * tryEmit uses the spare buffer so the callback never suspends.
     */
    private val _jobDone = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 6)
    public val jobDone: SharedFlow<Unit> = _jobDone.asSharedFlow()

    private val jobDoneCallbackListener = CoreJobDoneCallbackListener {
        // Status is set before the done signal is emitted, so a caller resumed by result() or
        // jobDone already sees the final status.
        _status.value = JobStatus.Factory.convertToPublic(coreJob.status)!!
        _jobDone.tryEmit(Unit)
    }

    /**
     * With replay at Int.MAX_VALUE each new collector receives every message emitted so far, and
     * DROP_OLDEST lets tryEmit in the callback succeed without suspending.
     */
    private val _messages = MutableSharedFlow<JobMessage>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val messages: SharedFlow<JobMessage> = _messages.asSharedFlow()

    private val messageAddedCallbackListener = CoreMessageAddedCallbackListener { message ->
        _messages.tryEmit(JobMessage.Factory.convertToPublic(message)!!)
    }

    override suspend fun cancel(): Result<Boolean> {
        val outcome = runCatching {
            @Suppress("UNCHECKED_CAST")
            val task = CoreTaskWrapper.Factory.convertToPublic(coreJob.cancelAsync()) as CoreTaskWrapper
            // The lambda turns the completed native task into its Boolean value; any exception
            // thrown while awaiting becomes a failed Result through runCatching.
            task.await { it.valueAsBool }
        }
        // cancellation of the calling coroutine is rethrown instead of being returned as a failure
        val exception = outcome.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return outcome
    }

    override suspend fun checkStatus(): Result<Boolean> {
        val outcome = runCatching {
            @Suppress("UNCHECKED_CAST")
            val task = CoreTaskWrapper.Factory.convertToPublic(coreJob.checkStatusAsync()) as CoreTaskWrapper
            task.await { it.valueAsBool }
        }
        // cancellation of the calling coroutine is rethrown instead of being returned as a failure
        val exception = outcome.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return outcome
    }

    override fun pause(): Boolean {
        // pause and start return the native call's answer directly and update no flow; status
        // changes reach the flows only through the callbacks.
        return coreJob.pause()
    }

    override fun start(): Boolean {
        return coreJob.start()
    }

    override fun getServerJobId(): String {
        return coreJob.serverJobId
    }

    override suspend fun result(): Result<T> {
        // Suspends until the done callback has emitted, or returns at once if it already has.
        jobDone.first()

        val jobError = error
        // Both values are read before either is checked, so resultCreator runs even for a job that
        // failed.
        val jobResult = result

        // The error takes precedence: a failed job returns failure even when resultCreator
        // produced a value.
        jobError?.let {
            return Result.failure(it)
        }

        jobResult?.let {
            return Result.success(it)
        }

        // Reached when the job finished with no error but resultCreator returned null.
        return Result.failure(IllegalStateException("Job result must not be null"))
    }

    internal object Factory : JobFactory()

    /**
     * Runs after every field initializer above, so each listener and flow already exists when the
     * core job can first call back.
     */
    init {
        coreJob.setProgressChangedCallback(progressChangedCallbackListener)
        coreJob.setStatusChangedCallback(statusChangedCallbackListener)
        coreJob.setJobDoneCallback(jobDoneCallbackListener)
        coreJob.setMessageAddedCallback(messageAddedCallbackListener)
    }
}
