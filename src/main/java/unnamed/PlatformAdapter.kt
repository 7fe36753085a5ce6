/*
 * Holds an untyped target whose meaning depends on kind, and for a Magnifier target converts
 * between its size or centre and packed 64-bit values.
 */
package unnamed

import android.widget.Magnifier

import hk.gov.teldavia.mymaphk.map.GihMapApp

// Shared adapter; `kind` selects which role the instance plays and what `target` holds.
open class PlatformAdapter(val kind: Byte) {

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Byte) : this(kind) {
        this.target = target
    }

    constructor(app: GihMapApp) : this(14.toByte()) {
        this.target = PrefsWrapper(app, 2.toByte())
    }

    fun getSize(): Long {
        val magnifier = target as Magnifier
        // Width goes in the high 32 bits and height in the low 32 bits, so 100×50 gives (100 shl
        // 32) or 50.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    open fun showMagnifier(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
        (target as Magnifier).show(
            Float.fromBits((sourceCenter shr 32).toInt()),
            Float.fromBits((sourceCenter and 0xffffffffL).toInt())
        )
    }
}
