package com.sytenix.geometry

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class GeometryEngineTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /** A Hong Kong 1980 Grid point (the app's map reference) to WGS84, as for sharing a location. */
    @Test
    fun hk1980GridPointProjectsToWgs84() {
        val p = GeometryEngine.projectOrNull(Point(832699.0, 836055.0, SpatialReference(2326)), SpatialReference.wgs84())!!
        assertEquals(114.14219797, p.x, 1e-6)
        assertEquals(22.46398394, p.y, 1e-6)
        assertEquals(4326, p.spatialReference?.wkid)
    }
}
