package com.sytenix.portal

import com.sytenix.internal.jni.CoreElement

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
