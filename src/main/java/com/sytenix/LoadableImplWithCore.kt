/*
 * Adapts a core loadable object to the public Loadable contract by mirroring its status into a
 * StateFlow and turning its done-loading callback into a suspending Result. Construction registers
 * two callbacks with the core object: status changes are converted and written into the state
 * flow, and completion errors are emitted into a non-replaying shared flow. load and retryLoad
 * subscribe to that shared flow before starting the core work, then wait for the completion event
 * and a terminal status.
 */
package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDoneLoadingCallbackListener
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreLoadable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * An implementation of [Loadable] for classes that are backed by a core API implementation ([CoreLoadable]).
 */
public open class LoadableImplWithCore(public val coreLoadable: CoreLoadable) : Loadable {

    /**
     * Seeded from the core's current status so collectors see a value before any callback fires; a
     * null conversion throws during construction.
     */
    private val _loadStatus: MutableStateFlow<LoadStatus> =
        MutableStateFlow(LoadStatus.convertToPublic(coreLoadable.loadStatus, coreLoadable.loadError)!!)

    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    /**
     * The error is re-read from the core object at each change, so it is paired with the new
     * status.
     */
    private val coreLoadStatusChangedCallback = CoreLoadStatusChangedCallbackListener { newLoadStatus ->
        updateStatus(LoadStatus.convertToPublic(newLoadStatus, coreLoadable.loadError)!!)
    }

    /**
     * DROP_OLDEST with spare buffer keeps tryEmit from ever failing or suspending, and replay 0
     * delivers each result only to collectors that were subscribed when it was emitted.
     */
    private val doneLoadingSharedFlow: MutableSharedFlow<CoreError?> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val coreDoneLoadingCallback = CoreDoneLoadingCallbackListener { error ->
        doneLoadingSharedFlow.tryEmit(error) // always immediately succeeds
    }

    init {
        // The init block follows the field declarations, so both flows and listeners already exist
        // when the core object can start calling back.
        coreLoadable.setLoadStatusChangedCallback(coreLoadStatusChangedCallback)
        coreLoadable.setDoneLoadingCallback(coreDoneLoadingCallback)
    }

    override suspend fun load(): Result<Unit> {
        return try {
            var result: Result<Unit> = Result.success(Unit)
            // UNDISPATCHED runs the collector up to its subscription before load() is called; with
            // replay 0, an event emitted earlier would never reach this call.
            val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                doneLoadingSharedFlow.take(1).collect { error ->
                    result = if (error != null)
                        Result.failure(error.convertToPublic())
                    else
                        Result.success(Unit)
                }
            }
            coreLoadable.load()
            // join returns only after the first event is collected, so result has been assigned.
            job.join()
            // wait until the load status has reached a terminal state
            loadStatus.first { it.isTerminal() }
            result
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's cancellation propagates; any other
            // throwable becomes a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    override suspend fun retryLoad(): Result<Unit> {
        return try {
            var result: Result<Unit> = Result.success(Unit)
            val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                doneLoadingSharedFlow.take(1).collect { error ->
                    result = if (error != null)
                        Result.failure(error.convertToPublic())
                    else
                        Result.success(Unit)
                }
            }
            // Same subscribe-then-start order as load, applied to a retry.
            coreLoadable.retryLoad()
            job.join()
            // wait until the load status has reached a terminal state
            loadStatus.first { it.isTerminal() }
            result
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    override fun cancelLoad() {
        // Only forwards the request; any outcome arrives through the registered callbacks.
        coreLoadable.cancelLoad()
    }

    public fun updateStatus(newLoadStatus: LoadStatus) {
        // StateFlow ignores a value equal to the current one, so repeating a status notifies no
        // collector.
        _loadStatus.value = newLoadStatus
    }
}
