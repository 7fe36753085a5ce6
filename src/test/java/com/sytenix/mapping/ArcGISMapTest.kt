package com.sytenix.mapping

import com.sytenix.LoadStatus
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidca.AndroidCaStore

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
}
