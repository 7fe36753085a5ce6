package com.sytenix.data

import com.sytenix.Guid
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeodatabase
import com.sytenix.internal.jni.CoreTransactionStatusChangedCallbackListener
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.geodatabase.SyncModel
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class Geodatabase internal constructor(
    internal val coreGeodatabase: CoreGeodatabase,
    addToCache: Boolean
) : Loadable {
    /**
     * Creates a [Geodatabase] from the geodatabase file at [path].
     */
    public constructor(path: String) : this(CoreGeodatabase(path), true)

    /**
     * Load state and load calls are delegated to this helper, which wraps the same core
     * geodatabase.
     */
    private val loadableImpl: LoadableImplWithCore = LoadableImplWithCore(coreGeodatabase)

    /**
     * Cached geometry used in geodatabase generation.
     */
    private var _geometryUsedInGeneration: Geometry? = null

    public companion object {
        /**
         * Creates a new geodatabase at [path].
         */
        public suspend fun create(path: String): Result<Geodatabase> {
            val result = runCatching {
                // The !! turns a null task or a null converted value into a NullPointerException.
                // runCatching captures it, so it surfaces as a failed Result.
                val wrapper = CoreTaskWrapper.Factory.convertToPublic(CoreGeodatabase.createAsync(path))!!
                wrapper.await { element: CoreElement ->
                    Factory.convertToPublic(element.valueAsGeodatabase)!!
                }
            }
            // cancellation is passed on to the calling coroutine
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // Every exception except CancellationException, which was rethrown above, reaches the
            // caller as a failure.
            return result
        }
    }

    /**
     * Builds public wrappers for core geodatabases and holds the instances registered in init.
     */
    internal object Factory : WrapperCachingFactory<CoreGeodatabase, Geodatabase>(::Geodatabase)

    private lateinit var _domains: StateFlow<List<Domain>>

    /**
     * The domains currently available to the geodatabase, created on first access.
     */
    public val domains: StateFlow<List<Domain>>
        get() {
            /**
             * The flow is built on the first read and reused afterwards, so every caller observes
             * the same list flow.
             */
            if (::_domains.isInitialized) {
                return _domains
            }
            /**
             * The !! throws if the core returns no domain collection.
             */
            _domains = ObservableListFlow(coreGeodatabase.domains!!)
            return _domains
        }

    /**
     * The annotation feature tables in the geodatabase.
     */
    public val annotationTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseAnnotationTables.convertToPublic()

    /**
     * The dimension feature tables in the geodatabase.
     */
    public val dimensionTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseDimensionTables.convertToPublic()

    /**
     * The path to the geodatabase file.
     */
    public val path: String
        get() = coreGeodatabase.path

    /**
     * The feature tables in the geodatabase.
     */
    public val featureTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseFeatureTables.convertToPublic()

    /**
     * The utility networks in the geodatabase.
     */
    public val utilityNetworks: List<UtilityNetwork>
        get() = coreGeodatabase.utilityNetworks.convertToPublic()

    /**
     * The feature service URL used to create the geodatabase, or null.
     */
    public val serviceUrl: String?
        get() = coreGeodatabase.serviceURL

    /**
     * The sync model of the geodatabase.
     */
    public val syncModel: SyncModel
        get() = SyncModel.Factory.convertToPublic(coreGeodatabase.syncModel)

    /**
     * The sync ID for the geodatabase.
     */
    public val syncId: Guid?
        get() = Guid.Factory.convertToPublic(coreGeodatabase.syncId)

    /**
     * Seeded once from the core state at construction; after that only the transaction callback
     * changes it.
     */
    private val _isInTransaction: MutableStateFlow<Boolean> =
        MutableStateFlow(coreGeodatabase.inTransaction)

    /**
     * True if a transaction on the geodatabase is active.
     */
    public val isInTransaction: StateFlow<Boolean> = _isInTransaction.asStateFlow()

    // Updates isInTransaction when the native transaction status changes.
    private val transactionStatusChangedCallbackListener = CoreTransactionStatusChangedCallbackListener { isActive ->
        _isInTransaction.value = isActive
    }

    /**
     * Property initializers and init blocks run in declaration order. The listener is declared
     * above this block, so it is already assigned when it is registered here. Moving this block
     * above that declaration would register null.
     */
    init {
        if (addToCache) {
            // The cache maps this core object to this wrapper, so later lookups of the same core
            // object return this instance. The public path constructor passes true.
            Factory.cache(coreGeodatabase, this)
        }
        coreGeodatabase.setTransactionStatusChangedCallback(
            transactionStatusChangedCallbackListener
        )
    }

    /**
     * Obtains the minimum server generation from the geodatabase.
     */
    public fun getMinServerGeneration(): Long {
        // Read from the core on each call and never cached here.
        return coreGeodatabase.minServerGeneration
    }

    /**
     * The geometry used when the geodatabase was generated.
     */
    public val geometryUsedInGeneration: Geometry?
        get() {
            // create the geometry using native, if it hasn't been done yet
            if (_geometryUsedInGeneration == null) {
                // Only a non-null result is cached. If the core returns null, the conversion is
                // attempted again on every read.
                _geometryUsedInGeneration =
                    Geometry.Factory.convertToPublic(coreGeodatabase.generateGeodatabaseGeometry)
            }
            return _geometryUsedInGeneration
        }

    /**
     * Returns true if there are local edits in the geodatabase.
     */
    public fun hasLocalEdits(): Boolean {
        return coreGeodatabase.hasLocalEdits()
    }

    /**
     * Returns true if geodatabase sync is enabled.
     */
    public fun isSyncEnabled(): Boolean {
        return coreGeodatabase.isSyncEnabled
    }

    /**
     * Returns the annotation table with the specified table name.
     */
    public fun getAnnotationTable(tableName: String): GeodatabaseFeatureTable? {
        // A null core table converts to null, so an unknown name returns null.
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseAnnotationTable(tableName))
    }

    /**
     * Returns the annotation table with the specified service layer ID.
     */
    public fun getAnnotationTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        // A null core table converts to null, so an unknown service layer ID returns null.
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseAnnotationTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns the dimension table with the specified table name.
     */
    public fun getDimensionTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseDimensionTable(tableName))
    }

    /**
     * Returns the dimension table with the specified service layer ID.
     */
    public fun getDimensionTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseDimensionTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns the feature table with the specified table name.
     */
    public fun getFeatureTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseFeatureTable(tableName))
    }

    /**
     * Returns the feature table with the specified service layer ID.
     */
    public fun getFeatureTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseFeatureTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns the utility network with the specified name.
     */
    public fun getUtilityNetwork(utilityNetworkName: String): UtilityNetwork? {
        // A null core network converts to null when no network has this name.
        return UtilityNetwork.Factory.convertToPublic(coreGeodatabase.getUtilityNetwork(utilityNetworkName))
    }

    /**
     * Creates a domain in the geodatabase from [domainDescription].
     */
    public suspend fun createDomain(domainDescription: DomainDescription): Result<Domain> {
        val result = runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabase.createDomainAsync(domainDescription.coreDomainDescription)
            )!!
            // A null domain from the completed task becomes a failed Result through the !!.
            wrapper.await { element: CoreElement ->
                Domain.Factory.convertToPublic(element.valueAsDomain)!!
            }
        }
        // cancellation is passed on to the calling coroutine
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates a table in the geodatabase from [tableDescription].
     */
    public suspend fun createTable(tableDescription: TableDescription): Result<GeodatabaseFeatureTable> {
        val result = runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabase.createTableAsync(tableDescription.coreTableDescription)
            )!!
            // A null table from the completed task becomes a failed Result through the !!.
            wrapper.await { element: CoreElement ->
                GeodatabaseFeatureTable.Factory.convertToPublic(element.valueAsGeodatabaseFeatureTable)!!
            }
        }
        // cancellation is passed on to the calling coroutine
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Deletes the domain named [domainName] from the geodatabase.
     */
    public suspend fun deleteDomain(domainName: String): Result<Unit> {
        val result = runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteDomainAsync(domainName))!!
            // No value is converted, so success carries Unit.
            wrapper.await<Unit>()
        }
        // cancellation is passed on to the calling coroutine
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Deletes the table named [tableName] from the geodatabase.
     */
    public suspend fun deleteTable(tableName: String): Result<Unit> {
        val result = runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteTableAsync(tableName))!!
            // No value is converted, so success carries Unit.
            wrapper.await<Unit>()
        }
        // cancellation is passed on to the calling coroutine
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Signals the beginning of a new transaction.
     *
     * A [GeodatabaseException] is returned as a failure; other exceptions are thrown.
     */
    public fun beginTransaction(): Result<Unit> {
        // Only GeodatabaseException stays inside the Result. Any other exception from the core
        // call is rethrown to the caller.
        return runCatching { coreGeodatabase.beginTransaction() }
            .throwIfNotIn(GeodatabaseException::class)
    }

    /**
     * Commits the current transaction, writing any changes in the transaction to its file.
     *
     * A [GeodatabaseException] is returned as a failure; other exceptions are thrown.
     */
    public fun commitTransaction(): Result<Unit> {
        // Same failure rule as beginTransaction: only GeodatabaseException is returned as a
        // failure.
        return runCatching { coreGeodatabase.commitTransaction() }
            .throwIfNotIn(GeodatabaseException::class)
    }

    /**
     * Rolls back the current transaction, removing any edits performed during the transaction.
     *
     * A [GeodatabaseException] is returned as a failure; other exceptions are thrown.
     */
    public fun rollbackTransaction(): Result<Unit> {
        // Same failure rule as beginTransaction: only GeodatabaseException is returned as a
        // failure.
        return runCatching { coreGeodatabase.rollbackTransaction() }
            .throwIfNotIn(GeodatabaseException::class)
    }

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * Closes the geodatabase and all associated features and tables.
     */
    public fun close() {
        coreGeodatabase.close()
    }
}
