package com.sytenix.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * CustomDynamicEntityDataSource enables developers to provide their own implementation of how
 * to load and connect to a data source for streaming observations and entity updates from a custom feed.
 *
 * This class allows developers to define their own logic for establishing, managing, and closing
 * connections to their data source by implementing the interface [EntityFeedProvider], which is
 * passed into this class on instantiation.
 *
 * This class extends [DynamicEntityDataSource] and is backed by a CoreDynamicEntityDataSource.
 *
 * @param [feedProvider] Custom implementation of a feed provider for this custom EntityDataSource.
 */
public class CustomDynamicEntityDataSource public constructor(
  public val feedProvider: EntityFeedProvider
) : DynamicEntityDataSource(CoreDynamicEntityDataSource()) {

  /**
   * The feed provider interface to be used with [CustomDynamicEntityDataSource] for creating a
   * [DynamicEntityDataSource] from a custom source feed.
   */
  public interface EntityFeedProvider {

    /**
     * The feed provider's [SharedFlow] of feed events.
     *
     * The data source collects from this feed when the [CustomDynamicEntityDataSource]
     * handles a connection request. Each [FeedEvent.NewObservation] is added as an observation,
     * each [FeedEvent.EntityDeletion] deletes the identified entity, and a
     * [FeedEvent.ConnectionFailure] marks the data source as failed and ends the collection.
     */
    public val feed: SharedFlow<FeedEvent>

    /**
     * The suspend function to load the data source and return [DynamicEntityDataSourceInfo].
     * It is called when the [CustomDynamicEntityDataSource] is requested to load.
     */
    public suspend fun onLoad(): DynamicEntityDataSourceInfo

    /**
     * The suspend function to connect to the data source. It is called after the collection
     * of [feed] has been started. If it completes without an error, the data source is marked
     * connected.
     */
    public suspend fun onConnect()

    /**
     * The suspend function to disconnect from the data source. It is called once the current
     * collection of [feed] and any pending connection request have completed.
     */
    public suspend fun onDisconnect()
  }

  /**
   * A sealed class representing the possible feed events received from the custom data source feed.
   * This is used to communicate geoevent data or feed flow termination due to an error.
   */
  public sealed class FeedEvent {

    /**
     * A geoevent that can be added as an observation to the CustomDynamicEntityDataSource.
     *
     * @param geometry [com.sytenix.geometry.Geometry] of the observation, or null.
     * @param attributes [Map] of attributes.
     */
    public data class NewObservation(
      val geometry: Geometry?,
      val attributes: Map<String, Any>,
    ) : FeedEvent()

    /**
     * A geoevent indicating that the identified entity should be removed from this data source.
     *
     * @param entityId entity identifier.
     */
    public data class EntityDeletion(
      val entityId: String
    ) : FeedEvent()

    /**
     * Represents an observation feed's connection failure event.
     * The [CustomDynamicEntityDataSource] is marked as failed with [cause] and stops collecting
     * from the feed.
     *
     * @param cause [Exception] that occurred during connection failure.
     * @param reconnect Whether the data source should attempt to reconnect.
     */
    public data class ConnectionFailure(
      val cause: Exception,
      val reconnect: Boolean
    ) : FeedEvent()
  }

  /**
   * Used to track the current collection job of this [CustomDynamicEntityDataSource].
   * Will be null if no connection request is in process or is currently disconnected.
   */
  private var currentCollectionJob: Job? = null

  init {
    // UNDISPATCHED runs each collector on the constructor's thread until it first suspends, before
    // the constructor returns.
    ArcGISEnvironment.scope.launch(
      start = CoroutineStart.UNDISPATCHED
    ) {
      loadRequestedEvent
        .collect {
          // Load requests are handled one at a time, so a new request waits for the current
          // onLoad.
          onLoadRequest()
        }
    }

    // Each connection request is handled in its own job, which is kept in
    // currentConnectionRequestJob so that a disconnection request can wait for it.
    ArcGISEnvironment.scope.launch(
      start = CoroutineStart.UNDISPATCHED
    ) {
      connectionRequestedEvent
        .collect {
          // A separate job per request keeps this collector free to receive the next request while
          // onConnect is running.
          launch(start = CoroutineStart.UNDISPATCHED) {
            // Recorded from inside the child job so that a disconnection request can join it. The
            // collector itself is never stored, so it keeps receiving later requests.
            currentConnectionRequestJob = coroutineContext[Job]
            onConnectionRequest()
          }
        }
    }

    ArcGISEnvironment.scope.launch(
      start = CoroutineStart.UNDISPATCHED
    ) {
      disconnectionRequestedEvent
        .collect {
          // Disconnections run in sequence inside this collector.
          onDisconnectionRequest()
        }
    }
  }

  /**
   * Used to track the current connection request job of this [CustomDynamicEntityDataSource].
   */
  private var currentConnectionRequestJob: Job? = null

  /**
   * Connection request handler. The feedProvider's flow is collected before the [onConnect] call. At the
   * end of the call, if no error is thrown, the data source is marked connected.
   */
  private suspend fun onConnectionRequest() {
    try {

      // Launching the collection job with start on UNDISPATCHED so that it begins collecting
      // in the caller's thread before `onConnect` (below) is called.
      ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) decorateWithCurrentJob@{
        // set this coroutine's job as the current collection job
        currentCollectionJob = this@decorateWithCurrentJob.coroutineContext[Job]

        feedProvider.feed.collect {
          // Each deletion is launched as a child of the collection job, so joining that job also
          // waits for pending deletions.
          when (it) {
            is FeedEvent.NewObservation -> runCatching {
              // Only cancellation ends the collection. Any other failure of a single observation
              // is dropped, and later events are still handled.
              addObservation(
                geometry = it.geometry,
                attributes = it.attributes
              )
            }.onFailure { throwable ->
              // a CancellationException is rethrown so that the collection ends
              if (throwable is CancellationException) throw throwable
              // any other exception is ignored
            }

            is FeedEvent.ConnectionFailure -> {
              // The status is set before the throw. The collection job was launched in
              // ArcGISEnvironment.scope and not as a child of this request, so ending it does not
              // cancel onConnectionRequest.
              setConnectionStatusAndError(
                status = ConnectionStatus.Failed(it.cause),
                reconnect = it.reconnect
              )
              // end the collection
              throw CancellationException()
            }

            is FeedEvent.EntityDeletion -> launch(start = CoroutineStart.UNDISPATCHED) {
              deleteEntity(it.entityId)
            }
          }
        }
      }

      runCatching {
        feedProvider.onConnect()
      }.onFailure {
        // Cancellation is rethrown so that the catch below reports it, and the onSuccess and
        // onFailure steps after it never run. java.util.concurrent.CancellationException is the
        // same type as coroutine cancellation.
        if (it is CancellationException) throw it
      }.also {
        // This is called from also, so it runs after both success and failure, before any status
        // is set. A cancellation rethrown just above skips it.
        yield()
      }.onSuccess {
        setConnectionStatusAndError(
          status = ConnectionStatus.Connected,
          reconnect = false
        )
      }.onFailure {
        // cancel the collection job and hold back the state change until it has completed
        currentCollectionJob?.cancelAndJoin() // no-op if completed or never initialized
        // Cleared so that a later disconnection request does not join a job that has already
        // finished.
        currentCollectionJob = null
        // A failed onConnect asks for a reconnect, while a feed ConnectionFailure passes on its
        // own reconnect flag.
        setConnectionStatusAndError(
          status = ConnectionStatus.Failed(it),
          reconnect = true
        )
      }
    } catch (e: CancellationException) {
      // This status is set before rethrowing, so a cancelled request is reported as Failed rather
      // than left pending.
      setConnectionStatusAndError(
        status = ConnectionStatus.Failed(
          OperationCancelledException(
            message = "Pending custom dynamic entity data source connection was cancelled by a call to disconnect."
          )
        ),
        reconnect = false
      )
      throw e
    }
  }

  /**
   * Disconnection request handler. At the end of the call the data source will be marked disconnected
   * only if no error is thrown by the feedProvider's onDisconnect call.
   */
  private suspend fun onDisconnectionRequest() {
    // ensures that the listening collection job is either completed or canceled before calling
    // onDisconnect
    currentCollectionJob?.cancelAndJoin()
    // no longer collecting from the feed provider (disconnected or canceled)
    currentCollectionJob = null
    // Joined after the collection job so that onDisconnect never overlaps a pending onConnect, and
    // so that the request's final status comes before Disconnected.
    currentConnectionRequestJob?.join()
    currentConnectionRequestJob = null

    runCatching {
      feedProvider.onDisconnect()
    }.onFailure {
      if (it is CancellationException) throw it
    }.onSuccess {
      setConnectionStatusAndError(
        status = ConnectionStatus.Disconnected,
        reconnect = false
      )
    }.onFailure {
      // A failed disconnect never asks for a reconnect.
      setConnectionStatusAndError(
        status = ConnectionStatus.Failed(it),
        reconnect = false
      )
    }
  }

  /**
   * Load request handler. The result of [EntityFeedProvider.onLoad] sets this
   * [CustomDynamicEntityDataSource]'s load info, or its load error if the call fails.
   */
  private suspend fun onLoadRequest() {
    runCatching {
      feedProvider.onLoad()
    }.onFailure {
      // Rethrown so that a cancelled load is not stored as a load error.
      if (it is CancellationException) throw it
    }.onSuccess {
      setLoadInfoAndError(
        dynamicEntityDataSourceInfo = it,
        userDefinedError = null
      )
    }.onFailure {
      setLoadInfoAndError(
        dynamicEntityDataSourceInfo = null,
        userDefinedError = it
      )
    }
  }
}
