package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryTransformingSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.internal.jni.CorePortalInfo
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapTransformingSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * [PortalInfo] represents the portal self response that contains key information about the portal
 * including the URLs of any portal helper servers.
 *
 * @property access The access level of the portal.
 * @property commentsEnabled Specifies if users can add comments to items in the portal. If true, commenting is allowed.
 * If false, commenting is not allowed.
 * @property created The date at which the portal was created.
 * @property culture The portal's default language (location).
 * @property customBaseDomain The base domain to prepend to generated URLs.
 * @property defaultBasemap The portal's default 2D basemap.
 * @property defaultExtent The portal's default extent.
 * @property defaultVectorBasemap The portal's default vector tile basemap.
 * @property featuredGroups [GroupQueryInfo] objects to display in the "featured" areas of the portal.
 * @property featuredItemsGroupQuery The query string of an organization's collection of featured items groups.
 * See also [featuredGroups].
 * @property helperServices The helper services defined for the portal. See [PortalHelperServices]
 * for additional information.
 * @property homePageFeaturedContentCount The number of maps or scenes to display in the featured content
 * section of the portal home page.
 * @property homePageFeaturedContentGroupQuery The query string of an organization's curated groups.
 * @property hostname The portal hostname.
 * @property ipCountryCode The IP country code based on the client issuing the request, i.e. "US".
 * @property isEueiEnabled True if End User Experience Improvement (i.e. usage analytics) is enabled for the portal.
 * @property isPortal True if the instance is Enterprise Portal. While it may be configured with features
 * equivalent to ArcGIS Online, this can be used to differentiate it from ArcGIS Online.
 * @property isReadOnly Returns true if the organization is in read-only mode. Otherwise, returns false.
 * @property livingAtlasGroupQuery The query associated with the group containing the Living Atlas items.
 * @property modified The date at which the organization was last modified.
 * @property basemap3DGalleryGroupQuery The 3D basemap gallery group query.
 * @property basemapGalleryGroupQuery The basemap gallery group query for [Basemap] objects.
 * @property organizationBanner The portal's banner which is loadable.
 * @property organizationDescription The organization description.
 * @property organizationId The organization's globally unique id.
 * @property organizationName The organization name.
 * @property organizationSubdomain The organization subdomain.
 * @property portalName The portal name.
 * @property portalMode Returns the [PortalMode].
 * @property portalThumbnail The portal's thumbnail which is loadable.
 * @property portalThumbnailUri The portal's thumbnail url.
 * @property default3DBasemapQuery The query for the default 3D basemap.
 * @property readOnlyMessage Returns a message describing why the portal [isReadOnly].
 * @property subscriptionInfo Returns the [SubscriptionInfo] of the portal.
 * @property showHomePageDescription True if [organizationDescription] is shown in the portal home page.
 * @property stylesGroupQuery The query associated with the group containing style items.
 * @property supportsOauth True if OAuth2 is supported for the portal.
 * @property symbolSetsGroupQuery The query associated with the group containing symbol items.
 * @property thumbnail The organization's thumbnail which is loadable.
 * @property thumbnailUri Returns the organization's thumbnail URI.
 * @property user The [PortalUser] built from [userLoadableData], or null if there is none.
 * @property userLoadableData A raw [PortalUserLoadableData] object needed to load the [PortalUser].
 * @property use3DBasemaps True if the organization is to use 3D basemaps.
 * @property useDefault3DBasemap True if the organization is to use a default 3D basemap.
 * @property useVectorBasemaps True if the organization is to use vector basemaps.
 * @property version Returns the Portal version, parsed from the "currentVersion" property.
 * @property vectorBasemapGalleryGroupQuery The vector basemap gallery group query.
 * Note: Depending on the client's portal version, not all properties will be populated.
 *
 */
@Serializable
@ConsistentCopyVisibility
public data class PortalInfo internal constructor(
    @Serializable(PortalAccessSerializer::class)
    val access: PortalAccess = PortalAccess.Public,
    @SerialName("allSSL")
    val requiresSSL: Boolean = false,
    @SerialName("3DBasemapGalleryGroupQuery")
    val basemap3DGalleryGroupQuery: String? = null,
    val basemapGalleryGroupQuery: String? = null,
    val bingKey: String? = null,
    val canSearchPublic: Boolean = true,
    val canShareBingPublic: Boolean = false,
    val canSharePublic: Boolean = true,
    val commentsEnabled: Boolean = true,
    @Serializable(InstantMillisecondsSerializer::class)
    val created: Instant? = null, // epoch milli
    val culture: String? = null, // en, fr, es, etc,
    @SerialName("customBaseUrl")
    val customBaseDomain: String? = null,
    val default3DBasemapQuery: String? = null,
    @Serializable(BasemapTransformingSerializer::class)
    val defaultBasemap: Basemap? = null,
    @Serializable(GeometryTransformingSerializer::class)
    val defaultExtent: Envelope? = null,
    @Serializable(BasemapTransformingSerializer::class)
    val defaultVectorBasemap: Basemap? = null,
    @SerialName("devBasemapGalleryGroupQuery")
    val developerBasemapGalleryGroupQuery: String? = null,
    internal val featuredGroups: List<GroupQueryInfo> = emptyList(),
    val featuredItemsGroupQuery: String? = null,
    val helperServices: PortalHelperServices? = null,
    val homePageFeaturedContentCount: Int = 0,
    @SerialName("homePageFeaturedContent")
    val homePageFeaturedContentGroupQuery: String? = null,
    @SerialName("portalHostname")
    val hostname: String? = null,
    val ipCountryCode: String? = null,
    @SerialName("eueiEnabled")
    val isEueiEnabled: Boolean = false,
    val isPortal: Boolean = false,
    val isReadOnly: Boolean = false,
    val livingAtlasGroupQuery: String? = null,
    @Serializable(InstantMillisecondsSerializer::class)
    val modified: Instant? = null,
    @Serializable(LoadableImageSerializer::class)
    val organizationBanner: LoadableImage? = null,
    @SerialName("description")
    val organizationDescription: String? = null,
    @SerialName("id")
    val organizationId: String? = null,
    @SerialName("name")
    val organizationName: String? = null,
    @SerialName("subdomain")
    val organizationSubdomain: String? = null,
    @Serializable(PortalModeSerializer::class)
    val portalMode: PortalMode = PortalMode.SingleTenant,
    val portalName: String? = null,
    @SerialName("portalThumbnail")
    internal val portalThumbnailUri: String? = null,
    val readOnlyMessage: String? = null,
    val showHomePageDescription: Boolean = false,
    val stylesGroupQuery: String? = null,
    val subscriptionInfo: SubscriptionInfo? = null,
    @SerialName("supportsOAuth")
    val supportsOauth: Boolean = false,
    val symbolSetsGroupQuery: String? = null,
    @SerialName("thumbnail")
    internal val thumbnailUri: String? = null,
    @SerialName("user")
    internal val userLoadableData: PortalUserLoadableData? = null,
    @SerialName("use3dBasemaps")
    val use3DBasemaps: Boolean = false,
    @SerialName("useDefault3dBasemap")
    val useDefault3DBasemap: Boolean = false,
    val useVectorBasemaps: Boolean = false,
    @SerialName("currentVersion")
    @Serializable(PortalVersionTransformingSerializer::class)
    val version: PortalVersion? = null,
    val vectorBasemapGalleryGroupQuery: String? = null,
    ) : JsonSerializable {
    // Set only by fromJsonOrNull. @Transient keeps it out of toJson output, and reading it on an
    // instance built any other way throws UninitializedPropertyAccessException.
    @Transient
    internal lateinit var corePortalInfo: CorePortalInfo

    // Set only by fromJsonOrNull. An instance from the constructor or from copy() has no portal,
    // because copy() carries over constructor parameters only. On such an instance, portal and
    // user throw.
    @Transient
    private lateinit var _portal: Portal

    // Caches the result of the user getter so the PortalUser is built once per instance, not on
    // every read.
    @Transient
    private var _user: PortalUser? = null

    // Throws UninitializedPropertyAccessException unless the instance came from fromJsonOrNull.
    val portal: Portal get() = _portal

    /**
     * The query strings of the featured groups associated with the Portal.
     */
    val featuredGroupsQueries: List<String> get() = featuredGroups.map { it.queryString }

    // Lazily built on the first read of portalThumbnail, then reused. @Transient keeps it out of
    // serialization.
    @Transient
    private var _portalThumbnail: LoadableImage? = null

    // Lazily built on the first read of thumbnail, then reused, as with _portalThumbnail.
    @Transient
    private var _thumbnail: LoadableImage? = null

    // portalThumbnailUri may be null here. Whatever getThumbnailImage returns for it is cached and
    // returned on every later read.
    val portalThumbnail : LoadableImage?
        get() = _portalThumbnail ?: getThumbnailImage(portalThumbnailUri).also {
                _portalThumbnail = it
            }

    val thumbnail : LoadableImage?
        get() = _thumbnail ?: getThumbnailImage(thumbnailUri).also{
            _thumbnail = it
        }

    /**
     * The user associated with the portal, or null if the portal info holds no user data.
     */
    val user: PortalUser?
        get() {
            // When userLoadableData is null the cache stays null, so this check runs on every read
            // and yields null each time.
            if (_user == null) {
                // _portal must already be set, so this getter inherits the same requirement as
                // portal.
                _user = userLoadableData?.toPortalUser(_portal)
            }
            return _user
        }
    companion object {

        /**
         * The portal self response carries many keys not declared in this class. Without
         * ignoreUnknownKeys, decoding would throw on the first undeclared key.
         */
        private val jsonSerializer = Json {
            ignoreUnknownKeys = true
        }

        /**
         * Despite the name, this never returns null. The return type is non-null, and a decoding
         * failure propagates as an exception.
         */
        fun fromJsonOrNull(
            json: String ,
            portal: Portal,
            ): PortalInfo {
            // Decoding happens first, so malformed JSON throws before any CorePortalInfo is
            // created.
            val localInfo = jsonSerializer.decodeFromString(serializer(), json)
            localInfo._portal = portal
            // The core object receives the full raw JSON, including keys this class ignores, not a
            // re-encoding of the decoded fields.
            localInfo.corePortalInfo = CorePortalInfo(json)
            return localInfo
        }
    }

    // This uses the default Json rather than jsonSerializer. By default it omits properties equal
    // to their defaults, and @Transient fields never appear. Keys are written under their serial
    // names, for example "allSSL" for requiresSSL.
    override fun toJson(): String  = Json.encodeToString(serializer(), this)
}
