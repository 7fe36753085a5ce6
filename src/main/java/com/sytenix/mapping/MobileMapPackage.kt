package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileMapPackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import com.sytenix.LoadStatus

public class MobileMapPackage internal constructor(
  internal val coreMobileMapPackage: CoreMobileMapPackage
) : Loadable {

  /**
   * Load, retry, cancel and loadStatus all go through this wrapper around the core package, so
   * their state is the core's.
   */
  private val loadableImpl = LoadableImplWithCore(coreMobileMapPackage)

  /**
   * These three fields cache the converted wrappers after the first non-null read. If a conversion
   * yields null, nothing is stored, and each later read converts again.
   */
  private var _expiration: Expiration? = null

  /**
   * Once set, item is never refreshed, so later reads return the first wrapper even if the core
   * item changes.
   */
  private var _item: Item? = null

  private var _locatorTask: LocatorTask? = null

  /**
   * Create a [MobileMapPackage] from the mobile map package (.mmpk) file.
   */
  public constructor(path: String) : this(
    CoreMobileMapPackage(path)
  )

  /**
   * The [Expiration] of this Mobile Map Package.
   */
  public val expiration: Expiration?
    get() = _expiration
      ?: Expiration.Factory.convertToPublic(coreMobileMapPackage.expiration).also { _expiration = it }

  /**
   * The [Item] for this mobile map package.
   */
  public val item: Item
    get() = _item
      ?: Item.Factory.convertToPublic(coreMobileMapPackage.item)!!.also { _item = it }

  /**
   * The status of the mobile map package.
   */
  public override val loadStatus: StateFlow<LoadStatus>
    get() = loadableImpl.loadStatus

  /**
   * The [LocatorTask] for this mobile map package.
   */
  public val locatorTask: LocatorTask?
    get() = _locatorTask
      ?: LocatorTask.Factory.convertToPublic(coreMobileMapPackage.locatorTask).also { _locatorTask = it }

  /**
   * The [ArcGISMap] in the mobile map package.
   */
  public val maps: List<ArcGISMap>
    get() = coreMobileMapPackage.maps.convertToPublic<ArcGISMap>()

  /**
   * The path to the mobile map package path.
   */
  public val path: String
    get() = coreMobileMapPackage.path

  /**
   * The version of the mobile map package.
   */
  public val version: String
    get() = coreMobileMapPackage.version

  /**
   * Cancels the current load operation.
   */
  public override fun cancelLoad() {
    loadableImpl.cancelLoad()
  }

  /**
   * Closes the mobile map package.
   */
  public fun close() {
    // Only the core package is closed. The cached expiration, item and locator task keep their
    // wrappers.
    coreMobileMapPackage.close()
  }

  /**
   * Loads the mobile map package.
   *
   * @see [Loadable.load]
   */
  public override suspend fun load(): Result<Unit> {
    return loadableImpl.load()
  }

  /**
   * Retries the most recently failed loading operation.
   */
  public override suspend fun retryLoad(): Result<Unit> {
    return loadableImpl.retryLoad()
  }

  public companion object {

    /**
     * Unpack the specified [mobileMapPackageFilePath] .mmpk file to the given [outputDirectory].
     */
    public suspend fun unpack(
      mobileMapPackageFilePath: String,
      outputDirectory: String
    ): Result<Unit> = runCatching{
      // The !! throws NullPointerException if no task wrapper comes back; runCatching reports it
      // as a failed Result. Cancellation is rethrown below.
      CoreTaskWrapper.Factory.convertToPublic(
        CoreMobileMapPackage
          .unpackAsync(
            mobileMapPackageFilePath,
            outputDirectory
          )
      )!!.await<Unit>()
    }.onFailure {
      // Cancellation must propagate instead of being wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Each call to the core constructor path creates a new wrapper. This factory is a
   * WrappingFactory, unlike the caching one LocalItem uses.
   */
  public object Factory : WrappingFactory<CoreMobileMapPackage, MobileMapPackage>(
    ::MobileMapPackage
  )

}
