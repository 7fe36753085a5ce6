package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseInfo
import com.sytenix.Loadable
import com.sytenix.exceptions.ServiceException
import com.sytenix.http.internal.portal.PortalGroupsSearchRequest
import com.sytenix.http.internal.portal.PortalInfoRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.internal.jni.CorePortal
import com.sytenix.internal.kotlinextensions.unwrap
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.internal.PortalGroupSearchResults
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import com.sytenix.internal.jni.CoreElement

/**
 * A [Portal] provides access to items and groups along with various other settings and resources
 * available to the user when they log in.
 */
public class Portal private constructor(
    internal val corePortal: CorePortal,
    addToCache: Boolean,
    private val portalLoader: PortalLoader = PortalLoader(corePortal)
) : Loadable {
    /** The cached [PortalInfo]. */
    private var _portalInfo: PortalInfo? = null

    /**
     * Read only when the connection is Authenticated, where it turns the Allowed mode into
     * Required. It is atomic so a value set on one thread is seen by requests built on another.
     */
    internal var shouldForceArcGISAuthentication: AtomicBoolean = AtomicBoolean(false)

    /** The cached [Locale]. */
    private var _local: Locale? = Locale(Locale.getDefault().determineCultureWithNewIso())

    /**
     * Represents the logged in user's access to the Portal. It can be either `Anonymous` or
     * `Authenticated`.
     */
    private var _connection: Connection = Connection.Anonymous

    /** The cached url. */
    private lateinit var _url: String

    /**
     * This runs before the secondary constructor body, so _url and _connection still hold their
     * defaults here.
     */
    init {
        if (addToCache) {
            // The public constructor passes true to register this wrapper for its CorePortal.
            // Factory-built wrappers pass false.
            Factory.cache(corePortal, this)
        }
        // The loader gets its back-reference before the core callback below can start a load.
        portalLoader.portal = this
        // The core can ask for portal info at any time. This starts a load in the environment
        // scope without waiting for it, and its Result is discarded.
        corePortal.setPortalInfoRequestCallback {
            ArcGISEnvironment.scope.launch { load() }
        }
    }

    /**
     * The locale for the Portal. A value that is set is converted to the culture used by the portal.
     */
    var locale: Locale?
        get() = _local
        set(value) {
            // Setting null clears the locale. Any other value is replaced by a Locale built from
            // its portal culture, not stored as given.
            _local = value?.let { Locale(it.determineCultureWithNewIso()) }
        }

    /**
     * The connection context for a portal based on a logged in user or an anonymous user.
     */
    public val connection: Connection
        get() = _connection

    /**
     * The [PortalInfo] of this portal, or null if it has not been set yet.
     */
    public val portalInfo: PortalInfo?
        get() = _portalInfo

    /** The url for a Portal. This property value is read only. */
    public val url: String
        get() {
            // The public constructor sets _url directly. Factory-built wrappers read it from the
            // core on first access and keep it.
            if (!::_url.isInitialized) {
                _url = corePortal.getURL()
            }
            return _url
        }

    /**
     * The current Authenticated user or the anonymously logged in user.
     */
    public val user: PortalUser?
        get() = portalInfo?.user

    /**
     * The version of the Portal, taken from its [PortalInfo].
     */
    public val version: PortalVersion?
        get() = portalInfo?.version

    /**
     * The authentication mode used for requests to this portal, based on the [connection].
     */
    internal val authenticationMode: ArcGISAuthenticationMode
        get() = when (connection) {
            is Connection.Anonymous -> ArcGISAuthenticationMode.ConditionallyAllowed
            is Connection.Authenticated -> if (shouldForceArcGISAuthentication.get()) {
                // Forcing only ever tightens an authenticated connection. Anonymous connections
                // stay ConditionallyAllowed whatever the flag holds.
                ArcGISAuthenticationMode.Required
            } else {
                ArcGISAuthenticationMode.Allowed
            }
        }

    /**
     * A [Portal] initialized by a given [url]. Defaults to an anonymously logged in user.
     *
     * @param url the url to the portal
     * @param connection the authentication method used for the ArcGIS authentication challenge
     */
    public constructor(url: String, connection: Connection = Connection.Anonymous) :
            this(
                corePortal = CorePortal(url),
                addToCache = true
            ) {
        // Assigned after the init block, so the load callback registered there reads the caller's
        // connection only once this line has run.
        _url = url
        _connection = connection
    }

    /**
     * An abstract class used to get the description of how the [Portal] is logged in.
     */
    public sealed class Connection {
        /** Represents an anonymous user logged in at a Portal. */
        public object Anonymous : Connection()

        /** Represents an authenticated user logged in at a Portal. */
        public object Authenticated : Connection()
    }

    /**
     * Load state, loading, cancelling and retrying are all delegated to portalLoader.
     */
    override val loadStatus
        get() = portalLoader.loadStatus

    override fun cancelLoad() {
        portalLoader.cancelLoad()
    }

    override suspend fun load(): Result<Unit> =
        portalLoader.load()

    override suspend fun retryLoad(): Result<Unit> =
        portalLoader.retryLoad()

    /**
     * Sets the object's [PortalInfo] and [Error] for the first time or if the object has
     * not been previously loaded.
     */
    internal fun setPortalInfoOrError(portalInfo: PortalInfo?, userDefinedError: Throwable?) =
        if (userDefinedError != null || _portalInfo == null) {
            // This branch runs when an error is given or no info is stored yet. Once info is
            // stored, later calls without an error are ignored. With an error, the given
            // portalInfo, possibly null, replaces the stored one. The Kotlin field and the core
            // are always updated together.
            _portalInfo = portalInfo
            corePortal.setPortalInfoOrError(
                portalInfo?.corePortalInfo,
                userDefinedError
            )
        } else {
            Unit
        }

    public companion object {

        /** A singleton Json instance. */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Returns an ArcGIS Online [Portal] with a given [Portal.Connection].
         */
        public fun arcGISOnline(connection: Connection): Portal {
            // Uses the public constructor, so each call returns a new cached wrapper with this
            // url.
            return Portal("https://www.arcgis.com", connection)
        }

        /**
         * Creates a [ServiceException] with the given [message] and [code].
         */
        internal fun createServiceException(
            message: String,
            code: Int? = null,
            additionalMsg: String? = null
        ): ServiceException {
            // With message "Request failed" and additionalMsg "timeout" the text is "Request
            // failed: timeout". With no additionalMsg it is the message alone.
            return ServiceException(
                code,
                if(additionalMsg != null) "$message: $additionalMsg" else message
            )
        }
    }

    /**
     * Wraps an existing CorePortal. It passes false so the constructor does not register the
     * wrapper itself.
     */
    public object Factory : WrapperCachingFactory<CorePortal, Portal>({ corePortal, _ -> Portal(corePortal, false) })

    /**
     * Fetches the Basemaps configured for use with 3D maps in the portal's 3D basemap gallery group.
     *
     * @return A [List] of Basemaps, each one created from a web scene [PortalItem]. Returns an empty
     * [List] if the portal has no 3D basemap gallery group query.
     */
    public suspend fun fetch3DBasemaps(): Result<List<Basemap>> = load().mapCatching {
        // mapCatching yields a nested Result, which unwrap flattens. A missing query gives an
        // empty list rather than a failure. Cancellation is rethrown because mapCatching would
        // otherwise capture it.
        portalInfo?.basemap3DGalleryGroupQuery?.let { basemapGalleryGroupQuery ->
            mapItemsFromQueries(
                PortalQueryParameters(basemapGalleryGroupQuery),
                PortalQueryParameters.items(listOf(PortalItemType.WebScene)),
            ) { Basemap(it) }
        } ?: Result.success(listOf<Basemap>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Fetches the Basemaps configured for use with 2D maps in the portal's basemap gallery group.
     *
     * @return A [List] of Basemaps created from a [PortalItem]. Returns an empty list if the portal
     * has no basemap gallery group query.
     *
     * @see [fetch3DBasemaps]
     * @see [fetchVectorBasemaps]
     * @see [fetchDeveloperBasemaps]
     * @see [fetchFeaturedItems]
     * @see [fetchFeaturedGroups]
     * @see [fetchLicenseInfo]
     * @see [fetchStyles]
     */
    public suspend fun fetchBasemaps(): Result<List<Basemap>> = load().mapCatching {
        // Only web map items in the first matching gallery group are turned into basemaps.
        portalInfo?.basemapGalleryGroupQuery?.let { basemapGalleryGroupQuery ->
            mapItemsFromQueries(
                PortalQueryParameters(basemapGalleryGroupQuery),
                PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
            ) { Basemap(it) }
        } ?: Result.success(listOf<Basemap>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Fetches the Basemaps in the portal's developer basemap gallery group.
     *
     * @return A [List] of Basemaps. Returns an empty [List] if the portal has no developer basemap
     * gallery group query.
     */
    public suspend fun fetchDeveloperBasemaps(): Result<List<Basemap>> = load().mapCatching {
        portalInfo?.developerBasemapGalleryGroupQuery?.let { basemapGalleryGroupQuery ->
            mapItemsFromQueries(
                PortalQueryParameters(basemapGalleryGroupQuery),
                PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
            ) { Basemap(it) }
        } ?: Result.success(listOf<Basemap>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Gets the featured groups configured for the organization.
     * This is determined using the search queries registered in [PortalInfo.featuredGroupsQueries].
     * Each registered query is used to search for [PortalGroup]s.
     *
     * @return A [List] of [PortalGroup] objects. Returns an empty list if there are no featured
     * groups.
     *
     * @see [fetchFeaturedItems]
     * @see [fetchBasemaps]
     * @see [fetch3DBasemaps]
     * @see [fetchVectorBasemaps]
     * @see [fetchStyles]
     * @see [fetchDeveloperBasemaps]
     * @see [fetchLicenseInfo]
     */
    public suspend fun fetchFeaturedGroups(): Result<List<PortalGroup>> = runCatching {
        load().getOrThrow()
        val groupsList = mutableListOf<PortalGroup>()
        // Queries run one after another, and the first failing query fails the whole call. Results
        // are concatenated in query order, and a group returned by two queries appears twice. Only
        // the first page of each query is kept.
        for (query in portalInfo!!.featuredGroupsQueries) {
            // This skips findGroups, so load is not repeated for every query.
            val queryResultSet = findGroupsWithQueryParameters(PortalQueryParameters(query)).getOrThrow()
            groupsList.addAll(queryResultSet.results)
        }
        groupsList
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the featured items configured for the organization.
     * This is determined using the search queries registered in [PortalInfo.featuredGroupsQueries].
     * Each registered query returns a [PortalQueryResultSet] of [PortalItem] objects using a
     * [findItems] call.
     *
     * @return A [List] of [PortalItem] objects.
     *
     * @see [fetchFeaturedGroups]
     * @see [fetchBasemaps]
     * @see [fetch3DBasemaps]
     * @see [fetchVectorBasemaps]
     * @see [fetchStyles]
     * @see [fetchDeveloperBasemaps]
     * @see [fetchLicenseInfo]
     */
    public suspend fun fetchFeaturedItems(): Result<List<PortalItem>> = runCatching {
        load().getOrThrow()
        val itemsList = mutableListOf<PortalItem>()
        // Only the first page of each query's results is added.
        portalInfo!!.featuredGroupsQueries.forEach {
            val result = findItems(PortalQueryParameters(it)).getOrThrow()
            itemsList.addAll(result.results)
        }
        itemsList
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Waits for the [Portal] to load and uses the registered
     * [home page featured content](PortalInfo.homePageFeaturedContentGroupQuery) query on the
     * portal info, if it exists, to fetch and return the contained [PortalItem]s.
     * Returns an empty list if there is no such query.
     */
    public suspend fun fetchHomePageFeaturedContent(): Result<List<PortalItem>> =
        load().mapCatching {
            // A null home page query gives an empty list, not a failure.
            val queryParams = portalInfo!!.homePageFeaturedContentGroupQuery
            queryParams?.let { query ->
                findItems(PortalQueryParameters(query)).getOrThrow().results
            } ?: listOf<PortalItem>()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the [LicenseInfo] for the [Portal].
     *
     * @return the [LicenseInfo] of the portal
     */
    public suspend fun fetchLicenseInfo(): Result<LicenseInfo> = runCatching {
        load().getOrThrow()
        // The core task is converted to its public wrapper and awaited. The second !! turns a
        // missing license value into a failure caught by runCatching.
        val licenseInfoTask = CoreTaskWrapper.Factory.convertToPublic(
            corePortal.fetchLicenseInfoAsync()
        )!!
        licenseInfoTask.await { LicenseInfo.Factory.convertToPublic(it.valueAsLicenseInfo)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns a [PortalInfo] associated with the ArcGIS portal at the given [url].
     */
    internal suspend fun fetchPortalInfo(
        authenticationMode: ArcGISAuthenticationMode
    ): Result<PortalInfo> = try {
        // This builds the request from url and connection directly and does not call load itself.
        val portalInfoRequest = PortalInfoRequest(url, connection)
        val responseJson = portalInfoRequest.response(authenticationMode)
        responseJson.mapCatching {
            // A response that cannot be deserialized becomes an IllegalStateException inside the
            // failed Result.
            checkNotNull(PortalInfo.fromJsonOrNull(it, this)) {
                "failed to deserialize PortalInfo"
            }
        }.onFailure { if (it is CancellationException) throw it }
    } catch (e: Throwable) {
        // Any other throwable, including one raised while building the request, is returned as a
        // failure.
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    /**
     * Retrieves [PortalItem]s representing the styles available on this portal.
     *
     * @return A [List] of [PortalItem]s. Returns an empty list if the portal has no styles group query.
     */
    public suspend fun fetchStyles(): Result<List<PortalItem>> = load().mapCatching {
        // Item parameters carry no type filter, so every item in the first styles group is
        // returned.
        portalInfo?.stylesGroupQuery?.let {
            itemsFromQueries(PortalQueryParameters(it), PortalQueryParameters())
        } ?: Result.success(listOf<PortalItem>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Retrieves [PortalItem]s that represent the symbol sets available on this portal.
     *
     * @return A [List] of [PortalItem]s. Returns an empty list if the portal has no symbol sets
     * group query.
     */
    public suspend fun fetchSymbolSets(): Result<List<PortalItem>> = load().mapCatching {
        portalInfo?.symbolSetsGroupQuery?.let {
            itemsFromQueries(PortalQueryParameters(it), PortalQueryParameters())
        } ?: Result.success(listOf<PortalItem>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Fetches the Basemaps in the portal's vector basemap gallery group.
     *
     * @return A [List] of Basemaps. Returns an empty [List] if the portal has no vector basemap
     * gallery group query.
     */
    public suspend fun fetchVectorBasemaps(): Result<List<Basemap>> = load().mapCatching {
        portalInfo?.vectorBasemapGalleryGroupQuery?.let {
            mapItemsFromQueries(
                PortalQueryParameters(it),
                PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
            ) { item -> Basemap(item) }
        } ?: Result.success(listOf<Basemap>())
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Fetches all [PortalItem]s matching the specified [queryParameters] into the [foundItems] list.
     * The [limit] parameter specifies the maximum number of items to fetch per request.
     * The function continues to fetch items until all matching items have been retrieved.
     *
     * @param queryParameters The parameters to filter the portal items.
     * @param foundItems The list to append the fetched portal items.
     * @param limit The maximum number of items to fetch per request. Defaults to 100.
     * @return Unit on success, or a failure if a request fails.
     */
    internal suspend fun findAllItems(
        queryParameters: PortalQueryParameters,
        foundItems: MutableList<PortalItem>,
        limit: Int = 100
    ): Result<Unit> {
        // The caller's parameters object is changed: its limit is overwritten. The same happens to
        // each next-page object.
        var parameters = queryParameters
        // Pages are requested until nextQueryParameters is null. For 250 matches with limit 100,
        // that is three requests returning 100, 100 and 50 items.
        while (true) {
            // Mutate the query parameters to set the limit.
            parameters.limit = limit
            val result = findItems(parameters)
            val nextParameters = try {
                val resultSet = result.getOrThrow()
                // Items are appended before the next request. If a later page fails, foundItems
                // keeps the earlier pages and the caller gets a failure.
                foundItems += resultSet.results
                resultSet.nextQueryParameters ?: return Result.success(Unit)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                return Result.failure(e)
            }
            parameters = nextParameters
        }
    }

    /**
     * Returns a [PortalQueryResultSet] of [PortalGroup]s matching the given [queryParameters].
     *
     * Consider using [PortalQueryParameters] to perform paged queries.
     */
    public suspend fun findGroups(queryParameters: PortalQueryParameters): Result<PortalQueryResultSet<PortalGroup>> =
        try {
            load().getOrThrow()
            findGroupsWithQueryParameters(queryParameters)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    /**
     * Executes a query using the specified [queryParameters] and returns a [PortalQueryResultSet]
     * containing matching [PortalItem]s.
     *
     * Consider using [PortalQueryParameters] to perform paged queries.
     */
    public suspend fun findItems(queryParameters: PortalQueryParameters): Result<PortalQueryResultSet<PortalItem>> =
        try {
            // Requests wait for a load, so url and the authentication mode come from a loaded
            // portal.
            load().getOrThrow()
            val portalItemsSearchRequest = PortalItemsSearchRequest(
                url,
                queryParameters.getRequestParameters(),
            )
            portalItemsSearchRequest.response(authenticationMode).mapCatching { responseJson ->
                val results = json.decodePortalItemsSearchResults(responseJson, this)
                PortalQueryResultSet(
                    queryParameters = queryParameters,
                    nextQueryParameters = queryParameters.nextRequestParameters(results.nextStart),
                    total = results.total,
                    results = results.results
                )
            }.onFailure { if (it is CancellationException) throw it }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    /**
     * Similar to [findGroups], but skips the loading logic.
     */
    private suspend fun findGroupsWithQueryParameters(
        queryParameters: PortalQueryParameters
    ): Result<PortalQueryResultSet<PortalGroup>> = try {
        // The organization id is sent only for non-public searches. Before portal info exists it
        // falls back to an empty string.
        val requestParams = queryParameters.getRequestParameters(
            false,
            if (queryParameters.searchPublic){
                ""
            } else {
                portalInfo?.organizationId.orEmpty()
            }
        )
        val response = PortalGroupsSearchRequest(url, requestParams)
        val responseJson = response.response(authenticationMode)
        responseJson.mapCatching {
            // The shared json instance ignores unknown keys, so extra fields in the response do
            // not fail decoding.
            val groupsResponse = json.decodeFromString(PortalGroupSearchResults.serializer(), it)
            groupsResponse.toPortalQueryResultSet(queryParameters, this)
        }.onFailure { if (it is CancellationException) throw it }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    /**
     * Returns a list of [PortalItem]s that are members of the first group matching the group query
     * parameters and that match the portal item query parameters.
     */
    private suspend fun itemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters,
    ): Result<List<PortalItem>> = load().mapCatching {
        // findGroups loads again. That returns at once if the portal is already loaded, but it
        // keeps this helper usable on its own.
        findGroups(groupQueryParameters).mapCatching { queryResultSet ->
            // If more than one group is returned, only the first one is used.
            if (queryResultSet.results.isEmpty()) {
                listOf<PortalItem>()
            } else {
                // addGroupId changes the caller's queryParameters object. Only the first group is
                // used, in the order the portal returns groups.
                queryParameters.addGroupId(queryResultSet.results.first().id)
                val results = mutableListOf<PortalItem>()
                // Use the default limit and collect all the items for the query.
                findAllItems(queryParameters, results).getOrThrow()
                results
            }
        }.onFailure { if (it is CancellationException) throw it }
    }.onFailure { if (it is CancellationException) throw it }.unwrap()

    /**
     * Returns a list of [T]s created with [mapping] from the portal items retrieved by matching
     * portal item and groups query parameters.
     */
    private suspend fun <T> mapItemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters,
        mapping: (PortalItem) -> T,
    ): Result<List<T>> = itemsFromQueries(
        groupQueryParameters,
        queryParameters,
    ).mapCatching { it.map(mapping) }
        .onFailure { if (it is CancellationException) throw it }
}

/**
 * Returns the [CoreElement] for this portal.
 * This is handy when you need to work with [PortalItem]s/[PortalUser]
 * not through [Portal] but instead only through the [PortalItem]/[PortalUser]'s [corePortal].
 * For example, when you need to enumerate dependencies or access portal item data,
 * you must access it through the [PortalItem] / [PortalUser]'s [corePortal] directly.
 *
 * @return the CoreElement for the portal
 */
public val Portal.coreElementForPortal: CoreElement
    get() = CoreElement.fromPortal(corePortal)

/**
 * Returns this result if it holds a [PortalInfo] with [PortalInfo.user] set or is a failure,
 * otherwise fetches the [PortalInfo] again with [Portal.fetchPortalInfo].
 * This util function is to be used in places where we'd like to fail-fast on getting
 * [PortalInfo], but we just do not know the list of portal APIs that would cause it
 * to be properly set (i.e. [PortalInfo.user]).
 *
 * @param portal the portal
 * @return either [PortalInfo] with [PortalInfo.user] set (if valid), or a failure
 */
internal suspend fun Result<PortalInfo>.refetchPortalInfoIfNeeded(portal: Portal): Result<PortalInfo> {
    // Refetches only on a success that lacks a user over an authenticated connection. Failures
    // pass through unchanged so callers still fail fast. Connections that are not Authenticated
    // never trigger a refetch.
    return if (!isFailure &&
        portal.connection is Portal.Connection.Authenticated &&
        getOrNull()?.user == null) {
        // force ArcGIS authentication to fetch PortalInfo with PortalInfo.user to be set
        // (if this is Anonymous / an External OpenID account, portal is already available publicly for us to get
        // PortalInfo without PortalInfo.user set).
        portal.shouldForceArcGISAuthentication.set(true)
        // The flag is set before fetching and is not cleared here, so it stays set on the portal
        // after this call returns.
        portal.fetchPortalInfo(portal.authenticationMode)
    } else {
        this
    }
}
