package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.http.internal.portal.PortalGroupUsersRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.io.JsonSerializable
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * A group in a portal.
 */
@ConsistentCopyVisibility
public data class PortalGroup internal constructor(
  val portal: Portal,
  val id: String,
  private val loadableData: LoadableImplWithData<PortalGroupLoadableData>
) : Loadable, JsonSerializable {
  /**
   * Creates a group object for a given portal and group id.
   */
  public constructor(portal: Portal, groupId: String) : this(
    portal,
    groupId,
    LoadableImplWithData.createForPortalGroup(portal.url, groupId)
  )

  public companion object {
    // Unknown keys are ignored and lenient parsing is allowed, so extra or loosely formatted
    // fields in portal responses do not fail decoding.
    internal val json = Json {
      ignoreUnknownKeys = true
      isLenient = true
    }

    public fun fromJsonOrNull(jsonString: String, portal: Portal): PortalGroup? {
      // Returns null when the JSON cannot be decoded; the group id is taken from the decoded data,
      // not supplied separately.
      return PortalGroupLoadableData.fromJsonOrNull(jsonString)?.let { PortalGroup(portal, it.id, LoadableImplWithData(it)) }
    }
  }

  /**
   * Created once from loaded data and then reused; while the group is unloaded the getter returns
   * null and tries again on the next access.
   */
  private var cachedThumbnail: LoadableImage? = null

  private suspend fun fetchSearchItemResults(searchParams: PortalGroupContentSearchParameters): Result<PortalGroupContentSearchResultSet> {
    val result: Result<PortalGroupContentSearchResultSet> = try {
      // Private searches scope the request to the organization id from the loaded portal info, or
      // an empty id when portal info is absent; public searches never pass an organization id.
      val owningSystemUrl = searchParams.searchPublic.let { publicSearch ->
        if (!publicSearch) {
          portal.portalInfo?.organizationId.orEmpty()
        } else {
          ""
        }
      }
      val request = PortalItemsSearchRequest(portal.url, searchParams.getRequestParameters(owningSystemUrl), id)
      val response = request.response(portal.authenticationMode)
      if (response.isFailure) {
        // A failed response is passed on with its original exception.
        Result.failure(response.exceptionOrNull()!!)
      } else {
        try {
          // Decoding errors are caught below and returned as a failed result rather than thrown.
          val results = json.decodePortalItemsSearchResults(
            response.getOrNull()!!,
            portal
          )
          // The next-page parameters are derived from the server's nextStart, so paging continues
          // from where this response ended.
          Result.success(
            PortalGroupContentSearchResultSet(
              searchParams,
              searchParams.nextRequestParameters(results.nextStart),
              results.total,
              results.results
            )
          )
        } catch (e: Throwable) {
          Result.failure(e)
        }
      }
    } catch (e: Throwable) {
      // Errors from building or sending the request become a failed result; cancellation is
      // rethrown just below.
      Result.failure(e)
    }
    // Cancellation is propagated instead of being reported as a failed result.
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Fetches the users of the portal group.
   */
  public suspend fun fetchGroupUsers(): Result<PortalGroupUsers> {
    val result: Result<PortalGroupUsers> = try {
      val request = PortalGroupUsersRequest(portal.url, id)
      val response = request.response(portal.authenticationMode)
      if (response.isFailure) {
        Result.failure(response.exceptionOrNull()!!)
      } else {
        try {
          // A malformed body becomes a failed result instead of an exception.
          Result.success(json.decodeFromString(PortalGroupUsers.serializer(), response.getOrNull()!!))
        } catch (e: Throwable) {
          Result.failure(e)
        }
      }
    } catch (e: Throwable) {
      Result.failure(e)
    }
    // Cancellation is propagated instead of being reported as a failed result.
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Populates the contents of the portal group based on the specified search parameters.
   *
   * @param searchParams The search parameters used to query the portal group's content.
   * @return A [Result] of PortalGroupContentSearchResultSet containing the search results with information
   * about the contents of this portal group.
   */
  public suspend fun findItems(searchParams: PortalGroupContentSearchParameters): Result<PortalGroupContentSearchResultSet> {
    return try {
      // The portal is loaded first so that portalInfo is present for the organization id; a load
      // failure is thrown here and returned as a failed result below.
      if (portal.loadStatus.value != LoadStatus.Loaded) {
        portal.load().getOrThrow()
      }
      // This call already rethrows cancellation; the surrounding catch covers cancellation during
      // the portal load.
      fetchSearchItemResults(searchParams)
    } catch (e: Throwable) {
      // Cancellation is propagated instead of being reported as a failed result.
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * The portal group's access level.
   */
  public val access: PortalAccess?
    get() = loadableData.getOrNull()?.access

  /**
   * The date the portal group was created.
   */
  public val creationDate: Instant?
    get() = loadableData.getOrNull()?.creationDate

  /**
   * The portal group's description.
   */
  public val description: String
    get() = loadableData.getOrNull()?.description.orEmpty()

  /**
   * The load status of the portal group.
   */
  override val loadStatus: StateFlow<LoadStatus> get() = loadableData.loadStatus

  /**
   * The date the portal group was last modified.
   */
  public val modificationDate: Instant?
    get() = loadableData.getOrNull()?.modificationDate

  /**
   * The owner of the portal group.
   */
  public val owner: String
    get() = loadableData.getOrNull()?.owner.orEmpty()

  /**
   * The contact phone number of the portal group.
   */
  public val phone: String
    get() = loadableData.getOrNull()?.phone.orEmpty()

  /**
   * The snippet describing the portal group.
   */
  public val snippet: String
    get() = loadableData.getOrNull()?.snippet.orEmpty()

  /**
   * The sort field of the portal group's content.
   */
  public val sortField: PortalGroupSortField?
    get() = loadableData.getOrNull()?.sortField

  /**
   * The sort order of the portal group's content.
   */
  public val sortOrder: PortalQuerySortOrder
    get() = loadableData.getOrNull()?.sortOrder ?: PortalQuerySortOrder.Ascending

  /**
   * Keywords that describe the portal group.
   */
  public val tags: List<String>
    get() = loadableData.getOrNull()?.tags.orEmpty()

  /**
   * The group's thumbnail image.
   */
  public val thumbnail: LoadableImage?
    get() = cachedThumbnail
      ?: loadableData.getOrNull()?.let { it.getThumbnailImage(portal) }
        ?.also { cachedThumbnail = it }

  /**
   * The title of the portal group.
   */
  public val title: String
    get() = loadableData.getOrNull()?.title.orEmpty()

  /**
   * true if the portal group is only accessible to invited members, false otherwise.
   */
  public val isInvitationOnly: Boolean
    get() = loadableData.getOrNull()?.isInvitationOnly ?: false

  /**
   * true if only group members can view group items, false otherwise.
   */
  public val isViewOnly: Boolean
    get() = loadableData.getOrNull()?.isViewOnly ?: false

  /**
   * Cancels the portal group loading operation.
   */
  override fun cancelLoad() {
    // Only this group's loading is cancelled; the portal's own load is unaffected.
    loadableData.cancelLoad()
  }

  /**
   * Loads the portal group. Upon completion, returns the result of the operation.
   */
  override suspend fun load(): Result<Unit> = loadableData.load()

  /**
   * Retries the load of the portal group.
   */
  override suspend fun retryLoad(): Result<Unit> = loadableData.retryLoad()

  /**
   * Returns a JSON string representation of the portal group. If the group is not loaded, it
   * returns an empty string.
   */
  override fun toJson(): String = loadableData.getOrNull()?.toJson().orEmpty()
}
