/*
 * Tests engine-backed layer objects. A clone must come back as the same subclass as the layer it
 * was taken from. CoreUtils.convertDictionary must copy a string-to-string core dictionary's
 * entries into a Kotlin map.
 */
package com.sytenix.internal.jni

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidca.AndroidCaStore
import unnamed.CoreUtils

@RunWith(RobolectricTestRunner::class)
class CoreLayerDispatchTest {

    @Before
    fun installCaStore() {
        // The SDK's HTTP client trusts Android's CA store, so the store is installed before each
        // test.
        AndroidCaStore.install()
    }

    @Test
    fun cloneWrapsTheEnginesCopyInTheSubclassOfItsObjectType() {
        // clone() goes through CoreLayer.createFromHandle, which asks the engine for the layer type.
        val groupCopy = CoreGroupLayer().clone()
        val imageCopy = CoreArcGISMapImageLayer("http://127.0.0.1/arcgis/rest/services/Map/MapServer").clone()
        // The message shows the class the clone actually got when the check fails.
        assertTrue("group layer copy is ${groupCopy?.javaClass}", groupCopy is CoreGroupLayer)
        assertTrue("map image layer copy is ${imageCopy?.javaClass}", imageCopy is CoreArcGISMapImageLayer)
    }

    @Test
    fun convertDictionaryGivesTheSourcesEntries() {
        val source = CoreDictionary(CoreElementType.STRING, CoreElementType.STRING)
        source.insert(CoreElement.fromString("name"), CoreElement.fromString("Central"))
        val target = CoreDictionary(CoreElementType.STRING, CoreElementType.STRING)
        // The target starts as another empty string dictionary; the result must equal the
        // one-entry map name to Central.
        val converted = CoreUtils.convertDictionary<String, Any?>(source, target)
        assertEquals(mapOf("name" to "Central"), converted.toMap())
    }
}
