/*
 * A JUnit rule around each test. Before the test it installs the CA store, turns on Robolectric's
 * activity-context system property, and gives the active network an internet capability. After the
 * test it clears the property.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.androidca.AndroidCaStore

/** The main map's tests: CA store, online device, display-bound activity contexts (the compass reads the display), as StartPathTest. */
class OnlineMapScreenRule : ExternalResource() {
    override fun before() {
        AndroidCaStore.install()
        // A JVM-wide system property, cleared again in after so it holds only for tests that use
        // this rule.
        System.setProperty("robolectric.createActivityContexts", "true")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Keyed by activeNetwork, so the internet capability is reported for the network the
        // device currently uses.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    override fun after() { System.clearProperty("robolectric.createActivityContexts") }
}
