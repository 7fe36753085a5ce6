package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.arcgisservices.ServiceVersionParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreServiceGeodatabase
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * Represents a geodatabase from a feature service.
 *
 * A service geodatabase can be created from the URL of the service or from a portal item
 * for a service. It must be loaded before use.
 */
public class ServiceGeodatabase internal constructor(
    internal val coreServiceGeodatabase: CoreServiceGeodatabase,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreServiceGeodatabase) {

    init {
        if (addToCache) {
            // Registers this wrapper under its core object so that Factory lookups for the same
            // core object return this instance instead of making a second wrapper. Both public
            // constructors pass true.
            Factory.cache(coreServiceGeodatabase, this)
        }
    }

    /**
     * Creates a ServiceGeodatabase for the specified [portalItem] of a feature service.
     *
     * @param portalItem the portal item for a feature service
     * @param versionName the name of a branch version to use. If versionName is an empty string,
     * the constructor without a version name is used.
     * @param sessionType the sessionType to use
     */
    public constructor(
        portalItem: PortalItem,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        if (versionName.isEmpty()) {
            // An empty versionName selects the core overload without a version, so "" can never be
            // passed on as a version name.
            CoreServiceGeodatabase(
                portalItem.corePortalItem,
                sessionType.coreFeatureServiceSessionType
            )
        } else {
            CoreServiceGeodatabase(
                portalItem.corePortalItem,
                versionName,
                sessionType.coreFeatureServiceSessionType
            )
        },
        true
    )

    /**
     * Creates a ServiceGeodatabase for the feature service at the specified URL.
     *
     * @param url the URL of the feature service
     * @param versionName the name of a branch version to use. If versionName is an empty string,
     * the constructor without a version name is used.
     * @param sessionType the sessionType to use
     */
    public constructor(
        url: String,
        versionName: String = "",
        sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient
    ) : this(
        if (versionName.isEmpty()) {
            // As in the portal item constructor, an empty versionName means no version is given,
            // not a version named "".
            CoreServiceGeodatabase(url, sessionType.coreFeatureServiceSessionType)
        } else {
            CoreServiceGeodatabase(
                url,
                versionName,
                sessionType.coreFeatureServiceSessionType
            )
        },
        true
    )

    /**
     * Applies the pending edits, if any, to the service.
     * The return value is a list of the edit results per table.
     *
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun applyEdits(): Result<List<FeatureTableEditResult>> = runCatching<List<FeatureTableEditResult>> {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.applyEditsAsync())!!
            .await { element -> element.valueAsArray.convertToPublic<FeatureTableEditResult>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Closes the connection to the underlying service.
     *
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun close(): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.closeAsync())!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a new branch version.
     *
     * @param newVersion the definition for the new version
     * @return the details of the newly created branch version
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun createVersion(newVersion: ServiceVersionParameters): Result<ServiceVersionInfo> = runCatching<ServiceVersionInfo> {
        // The result element is read as a service version info. The !! means a successful task
        // must carry one.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceGeodatabase.createVersionAsync(newVersion.coreServiceVersionParameters)
        )!!
            .await { element -> ServiceVersionInfo.Factory.convertToPublic(element.valueAsServiceVersionInfo)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Retrieves information about the branch versions accessible to the geodatabase.
     *
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun fetchVersions(): Result<List<ServiceVersionInfo>> = runCatching<List<ServiceVersionInfo>> {
        // Each element of the result list is taken as-is from the core task result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.fetchVersionsAsync())!!
            .await { element -> element.valueAsArray.convertToPublic<ServiceVersionInfo>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns the tables connected to this geodatabase. The flow is created on first access
     * and reused afterwards.
     */
    public fun getConnectedTables(): StateFlow<List<ServiceFeatureTable>> = _connectedTables ?: ObservableListFlow<ServiceFeatureTable>(
        coreServiceGeodatabase.getConnectedTables()!!
    ).also { _connectedTables = it }

    /**
     * Stays null until the first getConnectedTables call. After that, every call returns the same
     * flow over the core list.
     */
    private var _connectedTables: StateFlow<List<ServiceFeatureTable>>? = null

    /**
     * The name of the default branch version.
     */
    public fun getDefaultVersionName(): String = coreServiceGeodatabase.getDefaultVersionName()

    /**
     * Gets the portal item. Value is null if the geodatabase is not from a portal item.
     */
    public fun getPortalItem(): PortalItem? = _portalItem ?: PortalItem.Factory.convertToPublic(coreServiceGeodatabase.getPortalItem())
        .also { _portalItem = it }

    /**
     * Only a non-null result is effectively cached. When there is no portal item, convertToPublic
     * yields null, so each call queries the core object again.
     */
    private var _portalItem: PortalItem? = null

    /**
     * Gets the feature service information.
     */
    public fun getServiceInfo(): ArcGISFeatureServiceInfo? = _serviceInfo
        ?: ArcGISFeatureServiceInfo.Factory.convertToPublic(coreServiceGeodatabase.getServiceInfo())
            .also { _serviceInfo = it }

    /**
     * Same as _portalItem: a null service info is fetched again on every call.
     */
    private var _serviceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * The session type to use in session management.
     */
    public fun getSessionType(): FeatureServiceSessionType = coreServiceGeodatabase.getSessionType()
        .let { FeatureServiceSessionType.Factory.convertToPublic(it)!! }

    /**
     * Sets the session type to use in session management.
     *
     * @param value the session type to use
     */
    public fun setSessionType(value: FeatureServiceSessionType): Unit {
        // Only the core enum value is stored. getSessionType converts it back into a public value
        // on each call.
        coreServiceGeodatabase.setSessionType(value.coreFeatureServiceSessionType)
    }

    /**
     * Indicates whether the service supports branch versioning.
     */
    public fun getSupportsBranchVersioning(): Boolean = coreServiceGeodatabase.getSupportsBranchVersioning()

    /**
     * Gets the service feature table with the specified layer ID, or null if there is none.
     *
     * @param layerId the ID of the service feature table to retrieve
     * @return the service feature table
     */
    public fun getTable(layerId: Long): ServiceFeatureTable? = ServiceFeatureTable.Factory.convertToPublic(
        coreServiceGeodatabase.getTable(layerId)
    )

    /**
     * The URL of the service, null if not defined.
     */
    public fun getUrl(): String? = coreServiceGeodatabase.getURL()

    /**
     * The name of the branch version in use.
     */
    public fun getVersionName(): String = coreServiceGeodatabase.getVersionName()

    /**
     * Indicates whether the geodatabase has local edits.
     */
    public fun hasLocalEdits(): Boolean = coreServiceGeodatabase.hasLocalEdits()

    /**
     * Switches to the branch version named [versionName].
     *
     * @param versionName the name of the branch version to switch to
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun switchVersion(versionName: String): Result<Unit> = runCatching<Unit> {
        // The switch is only known to be done when await returns. Failures come back in the
        // Result, not as thrown exceptions.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.switchVersionAsync(versionName))!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Removes all local edits.
     *
     * @throws CancellationException if the coroutine is cancelled
     */
    public suspend fun undoLocalEdits(): Result<Unit> = runCatching<Unit> {
        // Discards pending local edits on the core object. Like applyEdits, failures are reported
        // through the Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.undoLocalEditsAsync())!!
            .await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Builds wrappers through the two-argument constructor and keeps the core-to-wrapper mapping
     * that the init block writes to.
     */
    internal object Factory : WrapperCachingFactory<CoreServiceGeodatabase, ServiceGeodatabase>(
        ::ServiceGeodatabase
    )
}
