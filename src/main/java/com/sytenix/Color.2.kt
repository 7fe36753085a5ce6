package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor

/**
 * Example: packed 0x11223344 yields 0x11443322, swapping only the bytes 0x22 and 0x44.
 */
internal val CoreColor.argb: Int
    get() {
        // The color is expected to be a CoreRGBColor, which exposes the packed value
        val rgba = (this as CoreRGBColor).rgba.toInt()

        // Swap the lowest and the third byte, keeping the other two in place
        return rgba and 0xff00ff
            .inv() or (rgba and 0xff shl 16) or (rgba and 0xff0000 shr 16)
    }
