package com.sytenix

import org.junit.Assert.assertEquals
import stubs.androidca.AndroidCaStore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LicenseTest {
    @Before
    fun installCaStore() {
        // The SDK starts its HTTP client, which trusts Android's CA store.
        AndroidCaStore.install()
    }

    @Test
    fun theAppsKeyIsRefused() {
        // The key GihMapApp.onCreate sets; the engine stand-in answers every licence INVALID.
        val key = LicenseKey.create("runtimelite,1000,rud0000000000,none,LICENSE_KEY_PLACEHOLDER")!!
        val result = ArcGISEnvironment.setLicense(key)
        assertEquals(LicenseStatus.Invalid, result.licenseStatus)
        assertEquals(LicenseStatus.Invalid, ArcGISEnvironment.license.status)
    }
}
