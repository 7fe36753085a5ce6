/*
 * Checks CoreLayerType.fromValue: 12 gives the vector tiled layer and -1 gives UNKNOWNLAYER. 0
 * throws UnsupportedOperationException with a message naming the value.
 */
package com.sytenix.internal.jni

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CoreLayerTypeTest {
    @Test
    fun fromValueMapsNativeCodesAndRejectsUnknownOnes() {
        assertEquals(CoreLayerType.ARCGISVECTORTILEDLAYER, CoreLayerType.fromValue(12))
        assertEquals(CoreLayerType.UNKNOWNLAYER, CoreLayerType.fromValue(-1))
        // 0 is no layer type: the unknown code goes through ErrorReporter.throwUnsupported.
        val e = assertThrows(UnsupportedOperationException::class.java) { CoreLayerType.fromValue(0) }
        // The message is compared word for word, so any change to its wording breaks this test.
        assertEquals("Value 0 not found in CoreLayerType.values()", e.message)
    }
}
