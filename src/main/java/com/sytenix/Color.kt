/*
 * Packs a color into one ARGB Int; the argb extension on CoreColor reads colors from the core, and
 * coreColor writes them back as a CoreRGBColor.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor

@JvmInline
value class Color(val argb: Int) {

    internal constructor(coreColor: CoreColor) : this(coreColor.argb)

    /**
     * Each channel is shifted and then masked, so 0x80FF0000 gives alpha 0x80, red 0xFF, green 0
     * and blue 0, and the mask drops sign-extended bits.
     */
    val alpha get() = argb shr 24 and 0xff
    val red get() = argb shr 16 and 0xff
    val green get() = argb shr 8 and 0xff
    val blue get() = argb and 0xff

    operator fun component1(): Int = alpha
    operator fun component2(): Int = red
    operator fun component3(): Int = green
    operator fun component4(): Int = blue

    /**
     * Channels go to the core as Shorts in red, green, blue, alpha order, with alpha last.
     */
    internal val coreColor: CoreColor
        get() = CoreRGBColor(
            red.toShort(),
            green.toShort(),
            blue.toShort(),
            alpha.toShort()
        )

    companion object {
        val white = Color(0xFFFFFFFF.toInt())
        val black = Color(0xFF000000.toInt())
        val red = Color(0xFFFF0000.toInt())
        val green = Color(0xFF00FF00.toInt())
        val transparent = Color(0x0)
        val cyan = Color(0xFF00FFFF.toInt())
        val yellow = Color(0xFFFFFF00.toInt())

        // Each channel is masked to its low byte before shifting, so r = 256 wraps to 0.
        fun fromRgba(r: Int, g: Int, b: Int, a: Int = 0xFF): Color {
            return Color((a and 0xFF shl 24) or (r and 0xFF shl 16) or (g and 0xFF shl 8) or (b and 0xFF))
        }
    }

    object Factory : ColorFactory()
}

/**
 * Throws ClassCastException for any non-RGB subtype; the byte swap turns 0x00112233 into
 * 0x00332211.
 */
internal val CoreColor.argb: Int
    get() {
        // The color is expected to be a CoreRGBColor, which exposes the packed value
        val rgba = (this as CoreRGBColor).rgba.toInt()

        // Swap the lowest and the third byte, keeping the other two in place
        return rgba and 0xff00ff
            .inv() or (rgba and 0xff shl 16) or (rgba and 0xff0000 shr 16)
    }
