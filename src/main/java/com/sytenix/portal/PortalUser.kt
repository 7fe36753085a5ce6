package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.UnitSystem
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserContentRequest
import com.sytenix.http.internal.portal.PortalUserCreateFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteItemRequest
import com.sytenix.http.internal.portal.PortalUserItemShareRequest
import com.sytenix.http.internal.portal.PortalUserItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResults
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalUserCreateDeleteFolderResult
import com.sytenix.portal.internal.PortalUserDeleteItemResult
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Represents a user in the [Portal], or organization. User content, such as [PortalItem]s, is
 * organized in [PortalFolder]s.
 *
 * Most properties of a [PortalUser] are available once the [PortalUser] is loaded.
 *
 * ### Content in the [Portal]
 *
 * The items located at the root folder of the user's content are fetched with [fetchContent].
 * To access the items in a folder, call [fetchContentInFolder] and pass in the folderId
 * identifying the folder.
 *
 * ### Adding an item to the user's content
 *
 * Items can be added to a user's content using the [PortalUser.addPortalItem] method. Items can be
 * added from a file, a URL, or by providing a JSON representation of the item. The [PortalItem]
 * to be added must not be loaded.
 *
 * ### Creating and deleting folders
 *
 * Users can create [PortalFolder]s in the [Portal] using [createFolder] and delete them using
 * [deleteFolder].
 *
 * ### Moving items
 *
 * To move an item use the [movePortalItem] method. Multiple items are moved with
 * [movePortalItems]; passing no destination folder to it moves the items into the root folder.
 * If an individual [PortalItem] could not be moved, information on that item can be found in
 * the returned [PortalItemMoveError]s.
 *
 * ### Deleting [PortalItem]s
 *
 * To delete a [PortalItem] from the [Portal] use the [deletePortalItem] method.
 */
public class PortalUser internal constructor(
    /**
     * The [Portal] to which this [PortalUser] belongs.
     */
    public val portal: Portal,
    /**
     * The user name of this [PortalUser].
     */
    public val username: String,
    private val loadableData: LoadableImplWithData<PortalUserLoadableData>
) : Loadable by loadableData, JsonSerializable {

    /**
     * Caches the thumbnail once the user data is present, so repeated reads return the same
     * LoadableImage.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * Builds loadable data that will fetch this user from portal.url by username when loaded.
     */
    internal constructor(portal: Portal, username: String) : this(
        portal,
        username,
        LoadableImplWithData.createForPortalUser(portal.url, username)
    )

    /**
     * The access of this [PortalUser].
     */
    public val access: PortalAccess?
        get() = loadableData.getOrNull()?.access

    /**
     * Returns the total assigned portal credits.
     */
    public val assignedCredits: Double?
        get() = loadableData.getOrNull()?.assignedCredits

    /**
     * The total available portal credits.
     */
    public val availableCredits: Double?
        get() = loadableData.getOrNull()?.availableCredits

    /**
     * The categories of this user.
     */
    public val categories: List<String>
        get() = loadableData.getOrNull()?.categories ?: emptyList()

    /**
     * The date and time this PortalUser was created on the Portal.
     */
    public val creationDate: Instant?
        get() = loadableData.getOrNull()?.created

    /**
     * A user description, such as 'Creator of map drawings'.
     */
    public val description: String
        get() = loadableData.getOrNull()?.description ?: ""

    /**
     * The email address of this PortalUser.
     */
    public val email: String
        get() = loadableData.getOrNull()?.email ?: ""

    /**
     * The favorites group ID of this PortalUser, or an empty String if it is not available.
     */
    public val favoritesGroupId: String
        get() = loadableData.getOrNull()?.favGroupId ?: ""

    /**
     * The first name of this PortalUser.
     */
    public val firstName: String
        get() = loadableData.getOrNull()?.firstName ?: ""

    /**
     * The full name of this PortalUser.
     */
    public val fullName: String
        get() = loadableData.getOrNull()?.fullName ?: ""

    /**
     * The groups this user is a member of.
     */
    public val groups: List<PortalGroup>
        get() = loadableData.getOrNull()?.groups?.map { it.toPortalGroup(portal) } ?: emptyList()

    /**
     * The last name of this PortalUser.
     */
    public val lastName: String
        get() = loadableData.getOrNull()?.lastName ?: ""

    /**
     * The date and time this PortalUser was last modified on the Portal.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modified

    /**
     * The organization Id of the [PortalUser]s organization.
     */
    public val organizationId: String
        get() = loadableData.getOrNull()?.orgId ?: ""

    /**
     *  The privileges this user has been assigned within the [Portal].
     */
    public val privileges: List<PortalPrivilege>
        get() = loadableData.getOrNull()?.privileges ?: emptyList()

    /**
     * The role assigned to this user within the [Portal].
     */
    public val role: PortalUserRole?
        get() = loadableData.getOrNull()?.role

    /**
     * The tags of this user.
     */
    public val tags: List<String>
        get() = loadableData.getOrNull()?.tags ?: emptyList()

    /**
     * The thumbnail image of the [PortalUser].
     */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: run {
            // The image is built only once the user data has loaded. Before that the getter
            // returns null and stores null, so a later call after loading still builds and caches
            // the image.
            loadableData.getOrNull()?.let {
                it.getThumbnailImage(portal)
            }.also { _thumbnail = it }
        }

    /**
     * The units used when calculating areas and lengths.
     */
    public val units: UnitSystem?
        get() = loadableData.getOrNull()?.units

    /**
     * The user defined name.
     */
    public val userDefinedName: String?
        get() = loadableData.getOrNull()?.udn

    /**
     * Gets the ID of the [PortalUser].
     */
    public val userId: String?
        get() = loadableData.getOrNull()?.id

    /**
     * Loading is delegated to the loadable data, which backs every property getter.
     */
    override suspend fun load(): Result<Unit> = loadableData.load()

    /**
     * Cancelling affects only the pending load of the user data.
     */
    override fun cancelLoad() = loadableData.cancelLoad()

    /**
     * Adds [portalItem] to the portal with the given [contentParameters], optionally into
     * [portalFolder].
     *
     * The [portalItem] must not be already loaded. On success the [portalItem] is reloaded from
     * the portal.
     */
    public suspend fun addPortalItem(
        portalItem: PortalItem,
        contentParameters: PortalItemContentParameters,
        portalFolder: PortalFolder? = null
    ): Result<Unit> {
        return runCatching {
            // make sure that the PortalItem is not loaded prior adding it to the portal
            if (portalItem.loadStatus.value != LoadStatus.NotLoaded) {
                // This is thrown inside runCatching, so the caller receives it as a failed Result,
                // not as an exception.
                throw Throwable("The PortalItem to be added to the Portal must not be loaded.")
            }

            // The PortalUser must be editable to add a PortalItem.
            ArcGISEnvironment.license.checkIfEditingAllowed()

            // add the PortalItem to the portal
            val result = when (contentParameters) {
                is PortalItemFileContentParameters -> {
                    PortalUserAddItemWithFileRequest(
                        portal.url,
                        username,
                        portalItem,
                        contentParameters,
                        portalFolder?.folderId
                    ).response(portal.authenticationMode)
                }

                is PortalItemJsonContentParameters -> {
                    PortalUserAddItemWithTextRequest(
                        portal.url,
                        username,
                        portalItem,
                        contentParameters,
                        portalFolder?.folderId
                    ).response(portal.authenticationMode)
                }

                is PortalItemUrlContentParameters -> {
                    PortalUserAddItemWithUrlRequest(
                        portal.url,
                        username,
                        portalItem,
                        contentParameters,
                        portalFolder?.folderId
                    ).response(portal.authenticationMode)
                }
            }.getOrThrow()
            // The response body is decoded with the shared Json, which ignores unknown keys.
            val addItemResult = json.decodeFromString(PortalItemAddUpdateResult.serializer(), result)

            // the request succeeded but the 'success' field was set to false
            if (!addItemResult.success) {
                // The HTTP request succeeded but the service reported failure in the body, so this
                // is turned into a service exception.
                throw Portal.createServiceException("Failed to add the PortalItem ${addItemResult.itemId} to the Portal.")
            }
            // Updates the PortalItem from the server.
            reloadPortalItem(portalItem, addItemResult.itemId, addItemResult.folderId)
        }.onFailure {
            // cancellation is propagated instead of being returned as a failure
            if (it is CancellationException) throw it
        }
    }

    /**
     * Add the provided [PortalItem] to the favorites group of this user.
     */
    public suspend fun addToFavorites(portalItem: PortalItem): Result<Unit> {
        return runCatching {
            // The portal is loaded before the request is built. A portal load failure ends the
            // call with that failure.
            portal.load().getOrThrow()
            val sharingResult =
                PortalUserItemShareRequest(
                    portal.url,
                    portalItem,
                    false,
                    true,
                    listOf(favoritesGroupId)
                )
                    .response(portal.authenticationMode).getOrThrow()
                    .let {
                        json.decodeFromString(PortalItemShareResult.serializer(), it)
                    }
            // The share response has no overall success flag. Failure shows up as the favorites
            // group ID appearing in notSharedWith.
            if (sharingResult.notSharedWith.contains(favoritesGroupId)) {
                throw Portal.createServiceException("Failed to add the portal item to favorites folder.")
            }
            // Sharing or unsharing can change the item's access, so the item's access property is
            // refreshed after the request.
            portalItem.tryUpdateAccessProperty()
            // The block ends with Unit so the Result is Result<Unit>, whatever
            // tryUpdateAccessProperty returns.
            Unit
        }.onFailure {
            // runCatching also catches CancellationException. Rethrowing it keeps coroutine
            // cancellation working instead of hiding it inside a failed Result.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Retrying delegates to the loadable data as well, so properties read from whatever data that
     * load yields.
     */
    override suspend fun retryLoad(): Result<Unit> = loadableData.retryLoad()

    /**
     * Creates a [PortalFolder] with the given [title] for the [username].
     *
     * On successfully creating this folder, the new [PortalFolder] object will be returned.
     */
    public suspend fun createFolder(title: String): Result<PortalFolder?> {
        return runCatching {
            // The PortalUser must be editable to create a folder.
            ArcGISEnvironment.license.checkIfEditingAllowed()

            // create the folder
            val result = PortalUserCreateFolderRequest(portal.url, username, title).response(
                portal.authenticationMode
            ).getOrThrow().let {
                json.decodeFromString(
                    PortalUserCreateDeleteFolderResult.serializer(),
                    it
                )
            }
            // A response with success set to false is reported as a failure even though the
            // request itself returned normally.
            if (!result.success) {
                throw Portal.createServiceException("Failed to create folder $title for user $username.")
            }
            // The folder may be null in the response, which is why the Result carries
            // PortalFolder?.
            result.folder
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Deletes the given [folder].
     */
    public suspend fun deleteFolder(folder: PortalFolder): Result<Unit> {
        // The request uses the folder's own username, not this user's username.
        return runCatching {
            // The PortalUser must be editable to delete a folder.
            ArcGISEnvironment.license.checkIfEditingAllowed()

            // delete the folder
            val result = PortalUserDeleteFolderRequest(portal.url, folder.username, folder.folderId).response(
                portal.authenticationMode
            ).getOrThrow().let {
                json.decodeFromString(
                    PortalUserCreateDeleteFolderResult.serializer(),
                    it
                )
            }
            if (!result.success) {
                throw Portal.createServiceException("Failed to delete folder ${folder.title} for user ${folder.username}.")
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Delete the given [portalItem] from the portal.
     */
    public suspend fun deletePortalItem(portalItem: PortalItem): Result<Unit> {
        // The item is loaded before deletion. If loading fails, no delete request is sent.
        return runCatching {
            // the PortalUser must be editable to delete an item
            ArcGISEnvironment.license.checkIfEditingAllowed()

            // Updates the PortalItem from the server.
            portalItem.load().getOrThrow()

            // delete the PortalItem
            deleteItem(portalItem).getOrThrow()
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * The service reports the outcome in a success field. A false value becomes a failed Result
     * for the caller to unwrap.
     */
    private suspend fun deleteItem(item: PortalItem): Result<Unit> = runCatching {
        // delete the item
        val response = PortalUserDeleteItemRequest(
            portal.url,
            username,
            item
        ).response(portal.authenticationMode).getOrThrow()
            .let { json.decodeFromString(PortalUserDeleteItemResult.serializer(), it) }

        if (!response.success) {
            throw Portal.createServiceException("Failed to delete portal item with ID ${item.itemId} for user $username.")
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }

    /**
     * Moves a single item. When toFolder is null, the request is built without a folder ID and
     * uses its own default.
     */
    private suspend fun moveItem(item: PortalItem, toFolder: PortalFolder?): Result<Unit> = runCatching {
        // without a folder the request uses its default folder id
        val request = if (toFolder != null) {
            PortalUserMoveItemRequest(portal.url, username, item, toFolder.folderId)
        } else {
            PortalUserMoveItemRequest(portal.url, username, item)
        }
        // move the PortalItem
        val result = request.response(portal.authenticationMode).getOrThrow().let {
            json.decodeFromString(PortalItemMoveDeleteResult.serializer(), it)
        }
        if (!result.success) {
            // When the service gives no error object, the code falls back to CoreErrorType.UNKNOWN
            // and the message to null.
            throw Portal.createServiceException(
                "Failed to move portal item with ID ${item.itemId} to folder $toFolder.",
                result.error?.code ?: CoreErrorType.UNKNOWN.value,
                result.error?.message
            )
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }

    /**
     * The new itemId and folderId are assigned before load() so that the load fetches the item
     * just created on the portal. Loading first would fetch the item under its old identity.
     */
    private suspend fun reloadPortalItem(portalItem: PortalItem, itemId: String?, folderId: String?) {
        portalItem.itemId = itemId.orEmpty()
        portalItem.folderId = folderId
        portalItem.load().getOrThrow()
    }

    /**
     * Returns an empty string while the user data is not available.
     */
    override fun toJson(): String = loadableData.getOrNull()?.toJson() ?: ""

    /**
     * Move the provided [portalItem] to the provided [toFolder].
     */
    public suspend fun movePortalItem(portalItem: PortalItem, toFolder: PortalFolder? = null): Result<Unit> {
        // The item is loaded before the move. A load failure ends the call without a move request.
        return runCatching {
            // the PortalUser must be editable to move an item
            ArcGISEnvironment.license.checkIfEditingAllowed()
            // load the PortalItem if it is not loaded
            portalItem.load().getOrThrow()
            // move the PortalItem
            moveItem(portalItem, toFolder).getOrThrow()
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Move the set of provided [portalItems] to the provided [toFolder]. Passing `null` to [toFolder] will
     * move the [portalItems] to the root folder of the current [PortalUser].
     */
    public suspend fun movePortalItems(
        portalItems: Iterable<PortalItem>,
        toFolder: PortalFolder? = null
    ): Result<List<PortalItemMoveError>> {
        // The item IDs are sent as one comma-joined string, for example items "a1" and "b2" become
        // "a1,b2". A null destination is sent as "/", which targets the user's root folder.
        return runCatching {
            // the PortalUser must be editable to move items
            ArcGISEnvironment.license.checkIfEditingAllowed()

            // move the PortalItems
            PortalUserMoveItemsRequest(
                portal.url,
                username,
                portalItems.joinToString(",") { it.itemId },
                toFolder?.folderId ?: "/"
            ).response(portal.authenticationMode).getOrThrow()
                .let { json.decodeFromString(PortalItemMoveDeleteResults.serializer(), it) }
                .results.filter { !it.success }.mapNotNull {
                    // Only failed results that carry an error object become a PortalItemMoveError.
                    // A failed result without one is dropped, so an empty list does not prove
                    // every item moved.
                    it.error?.let { error ->
                        PortalItemMoveError(
                            error.code,
                            error.message,
                            it.itemId
                        )
                    }
                }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Remove the provided [portalItem] from the favorites group of this user.
     */
    public suspend fun removeFromFavorites(portalItem: PortalItem): Result<Unit> {
        return runCatching {
            portal.load().getOrThrow()
            val sharingResult =
                PortalUserItemUnshareRequest(
                    portal.url,
                    portalItem,
                    listOf(favoritesGroupId)
                ).response(portal.authenticationMode).getOrThrow()
                    .let {
                        json.decodeFromString(PortalItemUnshareResult.serializer(), it)
                    }
            // As with sharing, failure is detected by the favorites group ID appearing in
            // notUnsharedFrom, not by a success flag.
            if (sharingResult.notUnsharedFrom.contains(favoritesGroupId)) {
                throw Portal.createServiceException("Failed to remove the portal item from favorites folder.")
            }
            portalItem.tryUpdateAccessProperty()
            Unit
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Fetches the favorite status for this [portalItem]. This is a helper
     * method over [PortalItem.fetchGroups].
     */
    public suspend fun fetchFavoritesStatus(portalItem: PortalItem): Result<Boolean> {
        // This user is loaded first because favoritesGroupId is empty until the user data is
        // available. An empty ID would match no group.
        return runCatching {
            // load this user
            load().getOrThrow()
            val groups = portalItem.fetchGroups().getOrThrow()
            // Only the admins list of the item's groups is searched for the favorites group.
            groups.admins.any { it.id == favoritesGroupId }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Fetches the content located at the root folder of this user.
     *
     * To fetch items located in a folder, use [fetchContentInFolder] and pass the correct [PortalFolder.folderId].
     */
    public suspend fun fetchContent(): Result<PortalUserContent> {
        return runCatching {
            // The portal must load successfully before its content request is sent. A load failure
            // is returned as is.
            portal.load().getOrThrow()
            val jsonString =
                PortalUserContentRequest(portal.url, username).response(portal.authenticationMode)
                    .getOrThrow()
            // Every PortalItem decoded from the response gets this portal as its resource through
            // the callback, so the items can issue their own requests.
            json.decodeFromStringWithLockingStringSerializer(
                PortalUserContent.serializer(),
                jsonString,
                PortalItemStringSerializer,
            ) {
                it.resource = portal
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Fetches the [PortalItem]s present in the folder with the [folderId].
     */
    public suspend fun fetchContentInFolder(folderId: String): Result<List<PortalItem>> {
        return runCatching {
            portal.load().getOrThrow()
            val jsonString = PortalUserContentRequest(portal.url, username, folderId).response(
                portal.authenticationMode
            ).getOrThrow()
            json.decodeFromStringWithLockingStringSerializer(
                PortalUserContent.serializer(),
                jsonString,
                PortalItemStringSerializer,
            ) {
                // Each decoded item is attached to this portal. Only the items list is returned;
                // the rest of the content is discarded.
                it.resource = portal
            }.items
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    public companion object {

        /**
         * Unknown keys are ignored so extra fields in service responses do not make decoding fail.
         * Defaults are written when encoding.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /**
         * Creates a [PortalUser] of the given [portal] from the JSON [encodedString], or returns
         * `null` if the string cannot be decoded.
         */
        public fun fromJsonOrNull(encodedString: String, portal: Portal): PortalUser? {
            // Returns null when the text cannot be decoded. The username is taken from the decoded
            // data, not passed in.
            val loadableData = PortalUserLoadableData.fromJsonOrNull(encodedString) ?: return null

            // The user is created from already decoded data, so its properties can be read without
            // a network load.
            return PortalUser(
                portal, loadableData.username,
                LoadableImplWithData(loadableData)
            )
        }
    }
}

/**
 * Creates a [LoadableImage] from a raw [thumbnailUri] in a [PortalUserLoadableData].
 */
internal fun PortalUserLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
    // Returns null when the user has no thumbnail; otherwise the thumbnail path is resolved under
    // this user's info endpoint on the portal.
    return thumbnailUri?.let { thumbnailUri ->
        val url = "${portal.url}/sharing/rest/community/users/$username/info/$thumbnailUri"
        LoadableImage(url)
    }
}

/**
 * Creates an [PortalUser] from a [PortalUserLoadableData]
 */
internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser {
    return PortalUser(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username, this))
}
