package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.internal.jni.CoreLoadable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * Implementation of [LoadableImplWithCore] that fetches the [PortalInfo] of a [Portal]
 * before running the core load.
 */
internal class PortalLoader(corePortal: CoreLoadable) : LoadableImplWithCore(corePortal) {

    // guarded by the mutex below
    // Portal info; set in the load() and retryLoad() functions
    private var loadableData: PortalInfo? = null

    // the Portal object is set after construction instead of being passed through the constructor
    lateinit var portal: Portal
    /**
     * Serializes load() and retryLoad(), so only one portal info fetch and core load run at a
     * time.
     */
    private val mutex = Mutex()

    override suspend fun load(): Result<Unit> {
        var startedLoading = false
        return try {
            // A failed load is not retried here. Only retryLoad() starts a new attempt from
            // FailedToLoad.
            when (val currentStatus = loadStatus.value) {
                is LoadStatus.FailedToLoad -> {
                    Result.failure(currentStatus.error)
                }
                is LoadStatus.Loaded -> Result.success(Unit)
                is LoadStatus.Loading -> {
                    // wait until a terminal state has been emitted
                    loadStatus.first { it.isTerminal() }
                    // call the mutex logic after the loading status has transitioned
                    mutex.withLock {
                        // Taking the lock after the terminal status waits until the loading caller
                        // has also passed its result to the portal before this caller returns.
                        when (val status = loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)
                            is LoadStatus.FailedToLoad -> {
                                Result.failure(status.error)
                            }
                            else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
                is LoadStatus.NotLoaded -> {
                    mutex.withLock {
                        // The status is read again under the lock because another caller may have
                        // finished a load while this one waited for the mutex.
                        when (val status = loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)
                            is LoadStatus.FailedToLoad -> {
                                Result.failure(status.error)
                            }
                            is LoadStatus.Loading -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            is LoadStatus.NotLoaded -> {
                                // set the LoadStatus to loading
                                updateStatus(LoadStatus.Loading)
                                startedLoading = true

                                // fetch the portal info
                                val portalInfoResult = portal.fetchPortalInfo(portal.authenticationMode)
                                    .refetchPortalInfoIfNeeded(portal)

                                if (portalInfoResult.isFailure) {
                                    // sets the loadStatus to FailedToLoad
                                    val error = portalInfoResult.exceptionOrNull()!!
                                    updateStatus(LoadStatus.FailedToLoad(error))
                                    // The status is set to FailedToLoad before this return leaves
                                    // the lock, so callers waiting in the Loading branch see a
                                    // terminal state. withLock is inline, so this returns from
                                    // load() and still releases the mutex.
                                    return Result.failure(error)
                                }

                                // calls the core load method
                                loadableData = portalInfoResult.getOrNull()
                                // The core load runs only after the portal info has been fetched
                                // successfully.
                                val loadResult = super.load()

                                // On core failure the fetched info is dropped, and the portal
                                // receives null info with the error.
                                loadResult.exceptionOrNull()?.let { exception ->
                                    loadableData = null
                                    portal.setPortalInfoOrError(loadableData, exception)
                                }

                                loadResult.onSuccess {
                                    portal.setPortalInfoOrError(loadableData, null)
                                }
                                loadResult
                            }
                        }
                    }
                }
            }
        } catch (exception: Throwable) {
            // Cancellation is rethrown. Only a caller that set Loading records FailedToLoad, so
            // waiters see a terminal state; the stored error is not a CancellationException, so
            // later callers get a failure instead of a cancellation. On the JVM the coroutines
            // CancellationException is this same type.
            if (exception is CancellationException) {
                if (startedLoading && loadStatus.value is LoadStatus.Loading) {
                    updateStatus(LoadStatus.FailedToLoad(OperationCancelledException("Portal load was cancelled")))
                }
                throw exception
            }
            // Any other throwable, including the IllegalStateException raised above, is stored as
            // FailedToLoad and returned as a failure instead of being thrown.
            updateStatus(LoadStatus.FailedToLoad(exception))
            Result.failure(exception)
        }
    }

    override suspend fun retryLoad(): Result<Unit> {
        var startedLoading = false
        return try {
            // Unlike load(), a previous FailedToLoad status starts a fresh fetch and a core retry.
            when (loadStatus.value) {
                is LoadStatus.Loaded -> Result.success(Unit)
                is LoadStatus.Loading -> {
                    // wait until a terminal state has been emitted
                    loadStatus.first { it.isTerminal() }
                    // call the mutex logic after the loading status has transitioned
                    mutex.withLock {
                        when (val status = loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)
                            is LoadStatus.FailedToLoad -> {
                                Result.failure(status.error)
                            }
                            else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }
                is LoadStatus.FailedToLoad, is LoadStatus.NotLoaded -> {
                    mutex.withLock {
                        // The status is checked again under the lock. Loaded here means another
                        // caller succeeded while this one waited.
                        when (loadStatus.value) {
                            is LoadStatus.Loaded -> Result.success(Unit)
                            is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> {
                                // set the LoadStatus to loading
                                updateStatus(LoadStatus.Loading)
                                startedLoading = true

                                // fetch the portal info
                                val portalInfoResult = portal.fetchPortalInfo(portal.authenticationMode)
                                    .refetchPortalInfoIfNeeded(portal)

                                if (portalInfoResult.isFailure) {
                                    // sets the loadStatus to FailedToLoad
                                    val error = portalInfoResult.exceptionOrNull()!!
                                    updateStatus(LoadStatus.FailedToLoad(error))
                                    return Result.failure(error)
                                }

                                // calls the core retry load method
                                loadableData = portalInfoResult.getOrNull()
                                val retryLoadResult = super.retryLoad()

                                retryLoadResult.exceptionOrNull()?.let { exception ->
                                    loadableData = null
                                    portal.setPortalInfoOrError(loadableData, exception)
                                }

                                retryLoadResult.onSuccess {
                                    portal.setPortalInfoOrError(loadableData, null)
                                }
                                retryLoadResult
                            }
                            else -> when (val status = loadStatus.value) {
                                is LoadStatus.Loaded -> Result.success(Unit)
                                is LoadStatus.FailedToLoad -> {
                                    Result.failure(status.error)
                                }
                                else -> throw IllegalStateException("load status expected to be Loaded or FailedToLoad")
                            }
                        }
                    }
                }
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) {
                if (startedLoading && loadStatus.value is LoadStatus.Loading) {
                    updateStatus(LoadStatus.FailedToLoad(OperationCancelledException("Portal load was cancelled")))
                }
                throw exception
            }
            updateStatus(LoadStatus.FailedToLoad(exception))
            Result.failure(exception)
        }
    }
}
