package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileScenePackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import java.util.concurrent.CancellationException

/**
 * A mobile scene package contains scenes and the data required by those scenes.
 *
 * This class also provides an API to unpack a mobile scene package to a directory.
 *
 * The [expiration] property contains expiration details for packaged services.
 */
public class MobileScenePackage(coreMobileScenePackage: CoreMobileScenePackage) : Loadable by LoadableImplWithCore(coreMobileScenePackage) {

    /**
     * Initializes a new instance of MobileScenePackage.
     *
     * @param path A path to a local MobileScenePackage
     */
    public constructor(path: String) : this(CoreMobileScenePackage(path))

    /**
     * This is the same core object the Loadable delegate loads, so load state and the getters
     * below always refer to one native package.
     */
    internal val coreMobileScenePackage = coreMobileScenePackage

    /**
     * These hold converted wrappers for reuse. A null conversion is not stored, so the getter asks
     * the core object again on the next read, for example once loading has finished.
     */
    private var _expiration: Expiration? = null
    private var _item: Item? = null
    private var _locatorTask: LocatorTask? = null

    /**
     * Closes the MobileScenePackage.
     */
    public fun close() {
        coreMobileScenePackage.close()
    }

    /**
     * Contains information about expiration details for packaged services.
     *
     * This information is only available after the scene package has loaded.
     */
    public val expiration: Expiration?
        get() = _expiration ?: Expiration.Factory.convertToPublic(coreMobileScenePackage.expiration).also { _expiration = it }

    /**
     * Contains item details found in the mobile scene package manifest.
     *
     * This information is only available after the scene package has loaded.
     */
    public val item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreMobileScenePackage.item).also { _item = it }

    /**
     * The locator task in the mobile scene package.
     *
     * @return null if the package does not contain a locator task.
     */
    public val locatorTask: LocatorTask?
        get() = _locatorTask ?: LocatorTask.Factory.convertToPublic(coreMobileScenePackage.locatorTask).also { _locatorTask = it }

    /**
     * The path to the mobile scene package.
     */
    public val path: String
        get() = coreMobileScenePackage.path

    /**
     * List of scenes contained in the mobile scene package.
     */
    public val scenes: List<ArcGISScene>
        get() = coreMobileScenePackage.scenes.convertToPublic()

    /**
     * The version of the scene package.
     */
    public val version: String
        get() = coreMobileScenePackage.version

    public companion object {
        /**
         * Unpacks a specified MobileScenePackage to an output directory.
         *
         * @param mobileScenePackageFilePath the filepath for the MobileScenePackage to be unpacked
         * @param outputDirectory the directory for MobileScenePackage to be unpacked to
         */
        public suspend fun unpack(mobileScenePackageFilePath: String, outputDirectory: String): Result<Unit> {
            // runCatching captures every Throwable, including cancellation, which is why the check
            // below is needed.
            val result: Result<Unit> = runCatching {
                // A null task wrapper makes the !! throw a NullPointerException, which then comes
                // back as a failed Result and is not thrown to the caller.
                val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreMobileScenePackage.unpackAsync(mobileScenePackageFilePath, outputDirectory)
                )!!
                taskWrapper.await<Unit>()
            }
            // cancellation is rethrown rather than returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            return result
        }
    }

    /**
     * Lets core mobile scene packages be turned into public instances through the primary
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreMobileScenePackage, MobileScenePackage>(::MobileScenePackage)
}
