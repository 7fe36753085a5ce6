package com.sytenix.mapping

import com.sytenix.LoadStatus
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidca.AndroidCaStore
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ArcGISMapTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    @Test
    fun mapWithBasemapLoads() = runBlocking {
        val map = ArcGISMap(Basemap())
        assertTrue(map.load().isSuccess)
        assertEquals(LoadStatus.Loaded, map.loadStatus.value)
    }

    /** A layer from a URL can't load here (no engine, no network): it fails with an error, it doesn't hang. */
    @Test
    fun vectorTiledLayerFromUrlFailsToLoad() = runBlocking {
        val layer = ArcGISVectorTiledLayer("http://localhost/topo/VectorTileServer")
        assertTrue(layer.load().isFailure)
        val status = layer.loadStatus.value
        assertTrue(status is LoadStatus.FailedToLoad)
        assertTrue((status as LoadStatus.FailedToLoad).error.message!!.contains("http://localhost/topo/VectorTileServer"))
    }

    /** A map that defines no indoor positioning reads none. */
    @Test
    fun mapWithoutIndoorPositioningReadsNoDefinition() {
        assertNull(ArcGISMap(Basemap()).indoorPositioningDefinition)
    }

    /** A KML track element made without a coordinate reads no coordinate. */
    @Test
    fun kmlTrackElementWithoutCoordinateReadsNoCoordinate() {
        assertNull(KmlTrackElement(Instant.parse("2024-05-01T08:00:00Z"), null, null).coordinate)
    }
}
