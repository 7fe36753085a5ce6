package com.sytenix.mapping

import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.http.internal.portal.PortalItemAddCommentRequest
import com.sytenix.http.internal.portal.PortalItemAddRatingRequest
import com.sytenix.http.internal.portal.PortalItemCommentsRequest
import com.sytenix.http.internal.portal.PortalItemGroupsRequest
import com.sytenix.http.internal.portal.PortalItemInfoRequest
import com.sytenix.http.internal.portal.PortalItemShareRequest
import com.sytenix.http.internal.portal.PortalItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserItemRequest
import com.sytenix.http.internal.portal.PortalUserUpdateItemRequest
import com.sytenix.http.internal.portal.RelatedPortalItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalItemComment
import com.sytenix.portal.PortalItemComments
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemFileContentParameters
import com.sytenix.portal.PortalItemGroups
import com.sytenix.portal.PortalItemJsonContentParameters
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection
import com.sytenix.portal.PortalItemType
import com.sytenix.portal.PortalItemUrlContentParameters
import com.sytenix.portal.PortalUser
import com.sytenix.portal.internal.PortalItemAddCommentResult
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalSuccessResponse
import com.sytenix.portal.internal.PortalUserItemSharingResult
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * A portal item is the metadata describing content in a portal. You can modify metadata for an item,
 * add comments and ratings, and share or unshare the item with everyone, the organization or groups.
 *
 * The modified item metadata is not saved to the portal until you call [updateItemProperties].
 */
@Serializable(with = PortalItemSerializer::class)
class PortalItem internal constructor(
    internal val corePortalItem: CorePortalItem,
    addToCache: Boolean
) : Item(corePortalItem), JsonSerializable by JsonSerializableImpl(corePortalItem), Loadable by LoadableImplWithCore(corePortalItem) {

    /**
     * Creates this item with a [CorePortalItem] with an [itemId] from a [portal].
     */
    constructor(portal: Portal, itemId: String) : this(CorePortalItem(portal.corePortal, itemId), true) {
        // The portal getter returns this instance directly, so the portal is never rebuilt from
        // the core object.
        this._portal = portal
    }

    /**
     * Creates this item with a [CorePortalItem] with [type] from [portal].
     */
    constructor(portal: Portal, type: PortalItemType) : this(
        CorePortalItem(portal.corePortal, type.corePortalItemType), true
    ) {
        // Seeding the portal here lets the portal getter return this instance instead of
        // converting one from the core item.
        this._portal = portal
    }

    /**
     * Creates this item with a [CorePortalItem] from a [url].
     */
    constructor(url: String) : this(CorePortalItem(url), true) {
        // Seeding the URL with the constructor argument means the url getter returns it without
        // asking the core item.
        this._url = url
    }

    /**
     * A private constructor that creates this item with a [CorePortalItem] from a [json] string and [portal].
     */
    private constructor(json: String, portal: Portal) : this(CorePortalItem(json, portal.corePortal),
        true
    ) {
        // The portal is seeded just like in the public constructors, so items made by
        // fromJsonOrNull keep the exact Portal passed in.
        this._portal = portal
    }

    /**
     * Cache for storing the service url of this portal item.
     */
    private lateinit var _serviceUrl: String

    /**
     * Internal cache for storing unknown JSON properties for this portal item.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * Internal cache for storing unsupported JSON properties for this portal item.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * An instance of [Json] for parsing the JSON responses of the portal requests made by this item.
     */
    private val json = Json {
        // Portal responses carry more fields than the result classes declare. Without this
        // setting, decoding would fail on the first undeclared key.
        ignoreUnknownKeys = true
    }

    /**
     * The Portal where this PortalItem is hosted.  Cache for performance.
     */
    private lateinit var _portal: Portal

    /**
     * The stored URL of the resource. Cache for performance.
     */
    private lateinit var _url: String

    /**
     * This block runs as part of the primary constructor, before any secondary constructor body.
     * The item is therefore cached before _portal or _url is assigned.
     */
    init {
        // add this Kotlin object to the static cache to be used for lookups
        // when creating Kotlin objects from the core objects
        if (addToCache) {
            // Registering the wrapper lets a later Factory lookup for the same CorePortalItem
            // return this instance rather than a new wrapper.
            Factory.cache(corePortalItem, this)
        }
    }

    /**
     * The private setters write through to the core item. After addComment and addRating, the
     * refreshed counts are therefore visible to every reader of the core item, not only to this
     * wrapper.
     */
    private var _averageRating: Float
        get() = corePortalItem.averageRating
        set(value) {
            corePortalItem.averageRating = value
        }

    private var _commentCount: Int
        get() = corePortalItem.commentCount
        set(value) {
            corePortalItem.commentCount = value
        }

    private var _portalAccess: PortalAccess
        get() = PortalAccess.Factory.convertToPublic(corePortalItem.access)
        set(value) {
            corePortalItem.access = value.corePortalAccess
        }

    private var _ratingCount: Int
        get() = corePortalItem.ratingCount
        set(value) {
            corePortalItem.ratingCount = value
        }

    /**
     * The access of the portal item, i.e. who can see it.
     */
    val access: PortalAccess
        get() = _portalAccess

    /**
     * The portal item's average rating, based on user ratings.
     */
    val averageRating: Float
        get() = _averageRating

    /**
     * The number of user comments for the item.
     */
    val commentCount: Int
        get() = _commentCount

    /**
     * Returns true if comments are enabled for the item.
     */
    val commentsEnabled: Boolean
        get() = corePortalItem.commentsEnabled

    /**
     * The culture of the portal item.
     */
    val culture: String
        get() = corePortalItem.culture

    /**
     * The folder identifier that the item is located in.
     */
    var folderId: String?
        get() = corePortalItem.folderId
        set(value) {
            corePortalItem.folderId = value
        }

    /**
     * The owner of the portal item.
     */
    var owner: String
        get() = corePortalItem.owner
        set(value) {
            corePortalItem.owner = value
        }

    /**
     * The portal on which the portal item resides.
     */
    val portal: Portal
        get() {
            // The portal is resolved once and then reused. A later change to the core item's
            // portal is not picked up.
            if (::_portal.isInitialized) {
                return _portal
            }
            return (Portal.Factory.convertToPublic(corePortalItem.portal) as Portal).also { _portal = it }
        }

    /**
     * The number of user ratings that contribute to averageRating.
     */
    val ratingCount: Int
        get() = _ratingCount

    /**
     * The URL of an ArcGIS resource or website, if the item references some external site or service.
     */
    val serviceUrl: String
        get() {
            // The value is read from the core item once and reused, so later changes on the core
            // item are not reflected here.
            if (::_serviceUrl.isInitialized) {
                return _serviceUrl
            }
            _serviceUrl = corePortalItem.serviceURL
            return _serviceUrl
        }

    /**
     * The size of the item's data in bytes.
     */
    val size: Long
        get() = corePortalItem.size

    /**
     * The file name of the item's thumbnail URI on the portal.
     */
    internal val thumbnailFileName: String
        get() {
            val uri = corePortalItem.thumbnail.uri
            // Only the last path segment is kept. For example, "a/b/thumb.png" gives "thumb.png".
            // A URI with no slash is returned whole, and one ending in "/" gives "".
            return uri.substringAfterLast("/", uri)
        }

    /**
     * The type of item on the portal.
     */
    var type: PortalItemType
        get() = PortalItemType.Factory.convertToPublic(corePortalItem.type)
        set(value) {
            corePortalItem.type = value.corePortalItemType
        }

    /**
     * A string description of the type of portal item.
     */
    val typeName: String
        get() = corePortalItem.typeName

    /**
     * A dictionary representation of the portal item's JSON. This JSON object may contain properties
     * which are not supported by the ArcGIS Maps SDK.
     */
    val unknownJson: Map<String, Any?>
        get() {
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            val unknownJson = corePortalItem.unknownJSON
            // The conversion runs only on first access. Every later read returns the same map
            // instance.
            _unknownJson = unknownJson.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * A dictionary representation of the portal item's JSON. This JSON object may contain properties
     * which are unsupported by the ArcGIS Maps SDK.
     */
    val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            val unsupportedJson = corePortalItem.unsupportedJSON
            // Converted once and reused, the same way as unknownJson.
            _unsupportedJson = unsupportedJson.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * The stored URL of the resource.
     */
    val url: String
        get() {
            if (::_url.isInitialized) {
                return _url
            }
            // Cached on first read, unless the url constructor already seeded it.
            _url = corePortalItem.url
            return _url
        }

    /**
     * The number of times that the item has been viewed on the portal.
     */
    val viewCount: Int
        get() = corePortalItem.viewCount

    /**
     * Tries to add a new [comment] to the portal item.
     *
     * @param comment the portal item comment (string) to add
     * @return A [Result] representing the success or failure of adding the comment.
     */
    suspend fun addComment(comment: String): Result<Unit> = runCatching {
        // ensure the portal item is loaded
        load().getOrThrow()
        // The item must load successfully before any request is built. Coroutine cancellation is
        // rethrown from onFailure so runCatching does not turn it into an ordinary failure.
        val request = PortalItemAddCommentRequest(portal.url, itemId, comment)
        val response = request.response(portal.authenticationMode).getOrThrow()
        val addCommentResult = json.decodeFromString(PortalItemAddCommentResult.serializer(), response)
        if (!addCommentResult.success) {
            // A response with success = false still arrives without a transport error. Throwing
            // here is what makes the returned Result a failure.
            throw Portal.createServiceException("Failed to add comment for the portal item with name '$name': $comment")
        }
        // refresh the item to sync the comment count
        _commentCount = fetchPortalItemInfo().getOrThrow().commentCount
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries to add a new [rating] on a portal item. The rating is bounded to the range 1 to 5.
     *
     * @param rating the portal item rating (Float) to set.
     * @return A [Result] representing the success or failure of adding the rating.
     */
    suspend fun addRating(rating: Float): Result<Unit> = runCatching<Unit> {
        // ensure the portal item is loaded
        load().getOrThrow()
        // The rating is clamped before sending. For example, 0 becomes 1, 7.5 becomes 5, and 3.2
        // is sent unchanged. The error message below still shows the caller's original value.
        val boundedRating = rating.coerceIn(1f, 5f)
        val request = PortalItemAddRatingRequest(portal.url, itemId, boundedRating)
        val response = request.response(portal.authenticationMode).getOrThrow()
        val addRatingResult = json.decodeFromString(PortalSuccessResponse.serializer(), response)
        if (!addRatingResult.success) {
            throw Portal.createServiceException("Failed to add the rating $rating for the portal item with name '$name'")
        }
        // refresh the item to sync the rating count and average rating
        this.fetchPortalItemInfo().getOrThrow().also {
            // The refresh is a second request. If it fails, the rating has already been stored on
            // the portal, but the Result is still a failure.
            _averageRating = it.averageRating
            _ratingCount = it.ratingCount
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries fetching a list of [PortalItemComment] for this portal item from the [portal].
     *
     * @return A [Result] representing the success or failure of fetching the comments.
     */
    suspend fun fetchComments(): Result<List<PortalItemComment>> = runCatching {
        // This method does not call load(). The portal comes from the getter, which may convert it
        // from the core item.
        val request = PortalItemCommentsRequest(portal.url, itemId)
        val response = request.response(portal.authenticationMode).getOrThrow()
        json.decodeFromString(PortalItemComments.serializer(), response).comments
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries fetching the groups sharing the portal item.
     *
     * @return A [Result] representing the success or failure of fetching the groups.
     */
    suspend fun fetchGroups(): Result<PortalItemGroups> = runCatching {
        val request = PortalItemGroupsRequest(portal.url, itemId)
        val response = request.response(portal.authenticationMode).getOrThrow()
        val portalItemGroups = json.decodeFromString(PortalItemGroups.serializer(), response)
        // By this point _portal has been initialized by the portal.url read above. The returned
        // groups are given that same Portal instance.
        portalItemGroups.apply { this.portal = this@PortalItem._portal }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries fetching the [CorePortalItem] from the [portal].
     *
     * @return A [Result] representing the success or failure of fetching the [CorePortalItem].
     */
    internal suspend fun fetchPortalItemInfo(): Result<CorePortalItem> = runCatching {
        val request = PortalItemInfoRequest(portal.url, itemId)
        val response = request.response(portal.authenticationMode).getOrThrow()
        // This builds a separate CorePortalItem from the response and does not register it in the
        // Factory cache. Callers copy only the fields they need into this item.
        CorePortalItem(response, portal.corePortal)
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries fetching a list of related [PortalItem] from this portal item.
     *
     * @param relationships the set of [PortalItemRelationship]
     * @param direction the [PortalItemRelationshipDirection]
     * @return [Result] representing the success or failure of fetching the related items.
     */
    suspend fun fetchRelatedItems(
        relationships: Iterable<PortalItemRelationship>,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> =
        runCatching {
            val request = RelatedPortalItemsRequest(portal.url, itemId, relationships, direction)
            val response = request.response(portal.authenticationMode).getOrThrow()
            // The string serializer receives _portal before decoding, so each related item is
            // built against this item's portal. The portal.url read above guarantees _portal is
            // initialized.
            val relatedItemsResult: RelatedItemsData = json.decodeFromStringWithLockingStringSerializer(
                RelatedItemsData.serializer(),
                response,
                PortalItemStringSerializer
            ) { serializer ->
                serializer.resource = _portal
            }
            relatedItemsResult.relatedItems
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries fetching a list of related [PortalItem] from this portal item.
     *
     * @param relationship the [PortalItemRelationship]
     * @param direction the [PortalItemRelationshipDirection]
     * @return [Result] representing the success or failure of fetching the related items.
     */
    suspend fun fetchRelatedItems(
        relationship: PortalItemRelationship,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> =
        fetchRelatedItems(setOf(relationship), direction)

    /**
     * Tries to share this item with everyone and/or everyone within its organization depending on the
     * values provided for the [everyone] and [organization] parameters.
     *
     * If successful, [access] will be updated.
     *
     * @param everyone whether everyone can access the content.
     * @param organization whether members of the organization can access the content.
     * @return A [Result] representing the success or failure of sharing the portal item.
     */
    suspend fun shareWith(
        everyone: Boolean,
        organization: Boolean = false,
    ): Result<Unit> = runCatching<Unit> {
        // ensure the portal item is loaded
        load().getOrThrow()
        // throw if the license does not allow for editing
        ArcGISEnvironment.license.checkIfEditingAllowed()
        // The decoded result is only used to make a malformed response throw; its values are not
        // inspected. Access is then refreshed with a separate request.
        val request = PortalItemShareRequest(portal.url, this, everyone, organization)
        val response = request.response(portal.authenticationMode).getOrThrow()
        json.decodeFromString(PortalItemShareResult.serializer(), response)
        // update the access property
        updateAccessProperty()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries to share the portal item with [groups]. Specifying an empty list is a no-op.
     * If successful, [access] will remain unchanged.
     *
     * @param groups [Iterable] collection of [PortalGroup]s to share the item with
     * @return [Result] object containing the [List] of [PortalGroup]s
     * with which the operation failed to share content.
     */
    suspend fun shareWithGroups(
        groups: Iterable<PortalGroup>,
    ): Result<List<PortalGroup>> {
        // return early, to avoid sending an unnecessary request
        if (groups.toList().isEmpty()) {
            // An empty input returns success without loading the item or checking the license. The
            // Iterable is traversed again by map and filter below, so it must support repeated
            // iteration.
            return Result.success(emptyList())
        }
        return runCatching {
            // ensure the portal item is loaded
            load().getOrThrow()
            // throw if the license does not allow for editing
            ArcGISEnvironment.license.checkIfEditingAllowed()
            // create a request with false for everyone and organization parameters
            val request = PortalItemShareRequest(portal.url, this, false, false, groups.map { it.id })
            val response = request.response(portal.authenticationMode).getOrThrow()
            // The returned list holds the input groups whose id appears in notSharedWith.
            // Duplicate input groups are returned as many times as they were passed.
            val shareToGroupsStatus = json.decodeFromString(PortalItemShareResult.serializer(), response)
            // return the list of PortalGroup objects that failed to share the item
            groups.filter { group -> shareToGroupsStatus.notSharedWith.any { it == group.id } }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Tries to update the [access] of this item.
     *
     * @return true if the access was updated, false otherwise.
     */
    internal suspend fun tryUpdateAccessProperty(): Boolean {
        // updateAccessProperty throws instead of returning a failed Result. runCatching turns any
        // non-cancellation error into false.
        return runCatching { updateAccessProperty() }
            .onFailure { if (it is CancellationException) throw it }
            .isSuccess
    }

    /**
     * Tries to unshare this item, so that it is no longer shared with everyone, the organization
     * or any group.
     *
     * If successful, [access] will be updated.
     *
     * @return [Result], with a value of [Unit], containing information on the success or failure of unsharing the portal item.
     */
    suspend fun unshare(): Result<Unit> = runCatching {
        // ensure the portal item is loaded
        load().getOrThrow()
        // This step removes everyone and organization sharing first. shareWith also checks the
        // license and refreshes access, so unshare needs no separate license check.
        shareWith(
            everyone = false,
            organization = false
        ).getOrThrow()
        val request = PortalUserItemRequest(portal.url, this@PortalItem)
        val response = request.response(portal.authenticationMode).getOrThrow()
        val sharingResult = json.decodeFromString(PortalUserItemSharingResult.serializer(), response)
        // If the response has no sharing block, the call succeeds without updating access or
        // touching groups.
        val sharingDetails = sharingResult.sharing ?: return@runCatching
        _portalAccess = sharingDetails.access
        // Only the groups still listed after the share call are unshared. An empty list sends no
        // second request.
        if (sharingDetails.groups.isNotEmpty()) {
            val unshareItemRequest = PortalItemUnshareRequest(portal.url, this@PortalItem, sharingDetails.groups)
            val unshareResponse = unshareItemRequest.response(portal.authenticationMode).getOrThrow()
            json.decodeFromString(PortalItemUnshareResult.serializer(), unshareResponse)
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries to unshare the portal item from [groups]. Specifying an empty list is a no-op.
     * If successful, [access] is unchanged.
     *
     * @param groups [Iterable] collection of [PortalGroup]
     * @return [Result] object containing the [List] of [PortalGroup] that failed to unshare.
     */
    suspend fun unshareGroups(
        groups: Iterable<PortalGroup>,
    ): Result<List<PortalGroup>> {
        // return early, to avoid sending an unnecessary request
        if (groups.toList().isEmpty()) {
            // An empty input returns success without loading or a license check. The Iterable is
            // iterated again below.
            return Result.success(emptyList())
        }
        return runCatching {
            // ensure the portal item is loaded
            load().getOrThrow()
            // throw if the license does not allow for editing
            ArcGISEnvironment.license.checkIfEditingAllowed()
            val request = PortalItemUnshareRequest(portal.url, this@PortalItem, groups.map { it.id })
            val response = request.response(portal.authenticationMode).getOrThrow()
            val shareToGroupsStatus = json.decodeFromString(PortalItemUnshareResult.serializer(), response)
            // The returned list holds the input groups whose id is listed in notUnsharedFrom.
            groups.filter { group -> shareToGroupsStatus.notUnsharedFrom.any { it == group.id } }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Tries to update the content (file, JSON or URL) for the PortalItem in the portal.
     *
     * @param contentParameters The [PortalItemContentParameters] that defines the content for the PortalItem.
     * @return A [Result] representing the success or failure of updating the item content.
     */
    suspend fun updateContent(contentParameters: PortalItemContentParameters): Result<Unit> =
        runCatching {
            // ensure the portal item is loaded
            load().getOrThrow()
            // throw if the license does not allow for editing
            ArcGISEnvironment.license.checkIfEditingAllowed()
            // This when is an expression with no else branch, so adding a new
            // PortalItemContentParameters subtype will not compile until it gets a branch here.
            val request = when (contentParameters) {
                is PortalItemFileContentParameters -> {
                    // The add-item requests are reused with isUpdate = true. Owner and folderId
                    // are taken from this item's current property values.
                    PortalUserAddItemWithFileRequest(
                        baseUrl = portal.url,
                        username = owner,
                        portalItem = this,
                        contentParameters = contentParameters,
                        folderId = folderId,
                        isUpdating = true
                    )
                }

                is PortalItemJsonContentParameters -> {
                    PortalUserAddItemWithTextRequest(
                        baseUrl = portal.url,
                        username = owner,
                        portalItem = this,
                        contentParameters = contentParameters,
                        folderId = folderId,
                        isUpdating = true
                    )
                }

                is PortalItemUrlContentParameters -> {
                    PortalUserAddItemWithUrlRequest(
                        baseUrl = portal.url,
                        username = owner,
                        portalItem = this,
                        contentParameters = contentParameters,
                        folderId = folderId,
                        isUpdating = true
                    )
                }
            }
            val response = request.response(portal.authenticationMode).getOrThrow()
            val result = PortalUser.json.decodeFromString(PortalItemAddUpdateResult.serializer(), response)
            if (!result.success) {
                throw Portal.createServiceException("Failed to update the PortalItem with id ${result.itemId}.}")
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Tries to update the properties of this item in the portal.
     *
     * @return A [Result] representing the success or failure of updating the item properties.
     */
    override suspend fun updateItemProperties(): Result<Unit> = runCatching {
        // ensure the portal item is loaded
        load().getOrThrow()
        // throw if the license does not allow for editing
        ArcGISEnvironment.license.checkIfEditingAllowed()
        // This request sends the item's current local property values. Edits to settable
        // properties reach the portal only through this call.
        val request = PortalUserUpdateItemRequest(portal.url, owner, this@PortalItem)
        val response = request.response(portal.authenticationMode).getOrThrow()
        val result = PortalUser.json.decodeFromString(PortalItemAddUpdateResult.serializer(), response)
        if (!result.success) {
            throw Portal.createServiceException("Failed to update the PortalItem with id ${result.itemId}.")
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates the [access] property with the latest value from the portal.
     * Throws if the request fails.
     */
    private suspend fun updateAccessProperty(): Result<String> {
        val request = PortalUserItemRequest(portal.url, this@PortalItem)
        return request.response(portal.authenticationMode).onSuccess { response ->
            val sharingResult = json.decodeFromString(PortalUserItemSharingResult.serializer(), response)
            // When the response has no sharing block, access becomes an unknown case rather than
            // keeping its previous value.
            _portalAccess = sharingResult.sharing?.access ?: PortalAccess.unknownCase("Unknown")
        }.onFailure { throw it }
    }

    public companion object {
        /**
         * Creates a [PortalItem] from a [json] string or null if one cannot be created from the string.
         */
        public fun fromJsonOrNull(
            json: String,
            portal: Portal
        ): PortalItem? {
            // Any Throwable from parsing or core construction yields null. A successfully built
            // item is cached like those from the public constructors.
            return try {
                PortalItem(
                    json = json,
                    portal = portal
                )
            } catch (e: Throwable) {
                null
            }
        }

    }

    /**
     * The Factory builds wrappers through the primary constructor, passing the core item directly.
     */
    public object Factory :
        WrapperCachingFactory<CorePortalItem, PortalItem>(::PortalItem)
}
