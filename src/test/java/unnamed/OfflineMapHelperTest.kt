package unnamed

import android.content.Context

import com.sytenix.arcgisservices.TileKey
import com.sytenix.mapping.layers.CustomTiledLayer

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.androidca.AndroidCaStore
import stubs.server.offline.OfflineMapEndpoints

/** The ib20k basemap: the custom tiled layer OfflineMapHelper makes serves tiles from the downloaded database. */
@RunWith(RobolectricTestRunner::class)
class OfflineMapHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun layerServesTilesFromTheDownloadedDatabase() = runBlocking {
        AndroidCaStore.install() // the SDK's HTTP client starts with the SDK
        // the database as the download leaves it
        context.getDatabasePath("ib20000_offline_map.db").apply { parentFile!!.mkdirs() }.writeBytes(OfflineMapEndpoints.database())

        val layer = OfflineMapHelper(context).createOfflineLayer()
        assertEquals("ib20000_basemap_layer", layer.id)
        // the layer's data provider, as the engine calls it for each tile
        @Suppress("UNCHECKED_CAST")
        val provider = CustomTiledLayer::class.java.getDeclaredField("_dataProvider")
            .apply { isAccessible = true }.get(layer) as suspend (TileKey) -> ByteArray?

        val tile = provider(TileKey(13, 1, 0))!!
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        assertArrayEquals(png, tile.copyOf(4))
        assertFalse(tile.contentEquals(provider(TileKey(13, 0, 0))))
        // a tile the map doesn't hold is empty
        assertEquals(0, provider(TileKey(13, 7, 7))!!.size)
    }
}
