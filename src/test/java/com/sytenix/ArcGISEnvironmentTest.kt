package com.sytenix

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class ArcGISEnvironmentTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /** The key GihMapApp sets: the licence check stays in force, so the runtime stays unlicensed. */
    @Test
    fun appLicenceKeyIsRefused() {
        val key = LicenseKey.create("runtimelite,1000,rud0000000000,none,LICENSE_KEY_PLACEHOLDER")!!
        assertEquals(LicenseStatus.Invalid, ArcGISEnvironment.setLicense(key).licenseStatus)
        assertEquals(LicenseStatus.Invalid, ArcGISEnvironment.license.status)
    }
}
