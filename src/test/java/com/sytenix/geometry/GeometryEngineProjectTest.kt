/*
 * Checks two geometry behaviours under Robolectric: projecting a Hong Kong 1980 Grid point (wkid
 * 2326) to WGS 84 (wkid 4326), and an envelope builder whose center follows centerAt. The CA store
 * is installed before each test because the SDK starts its HTTP client.
 */
package com.sytenix.geometry

import org.junit.Assert.assertEquals
import stubs.androidca.AndroidCaStore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeometryEngineProjectTest {
    @Before
    fun installCaStore() {
        // The SDK starts its HTTP client, which trusts Android's CA store.
        AndroidCaStore.install()
    }

    @Test
    fun projectsHongKong1980GridToWgs84() {
        // The point FacilityVo and GihMapActivity project to show latitude and longitude.
        val point = GeometryEngine.projectOrNull(
            Point(832699.0, 836055.0, SpatialReference(2326)),
            SpatialReference(4326)
        )!!
        // Longitude and latitude must match to within 1e-6 degrees, so only tiny rounding
        // differences in the projection pass.
        assertEquals(114.14219797, point.x, 1e-6)
        assertEquals(22.46398394, point.y, 1e-6)
        assertEquals(4326, point.spatialReference?.wkid)
    }

    @Test
    fun envelopeBuilderCenterFollowsCenterAt() {
        // Starts as a 2 by 2 envelope centred on the origin; after centerAt its center must read
        // (10, 20).
        val builder = EnvelopeBuilder(Point(0.0, 0.0, SpatialReference(2326)), 2.0, 2.0)
        assertEquals(0.0, builder.center.x, 1e-9)
        builder.centerAt(Point(10.0, 20.0, SpatialReference(2326)))
        assertEquals(10.0, builder.center.x, 1e-9)
        assertEquals(20.0, builder.center.y, 1e-9)
    }
}
