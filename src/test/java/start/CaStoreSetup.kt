package start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

import stubs.androidca.AndroidCaStore

/**
 * Installs the system CA store stand-in before Robolectric creates the application: GihMapApp's
 * onCreate configures the map SDK's HTTP client, which reads that store.
 */
class CaStoreSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = AndroidCaStore.install()
}
