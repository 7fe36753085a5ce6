/*
 * A single class whose role depends on the constructor that built it. mode keeps a kind byte,
 * target holds the object each method casts to, and english is a one-bit flag that each role reads
 * in its own way. The menu callbacks forward to a ToolbarHost's window callback, and english
 * guards against re-entry on close. writeTo and the write* methods append text to a StringBuilder
 * or CharArrayBuilder target; writeString adds quotes and escapes with the JsonEscapes tables. The
 * scroll methods treat english as an on switch, and isRightToLeftAt scans text for a strong
 * direction. Every method casts target without a check, so it must be called only on an instance
 * built with a matching target.
 */
package unnamed

import android.net.Uri
import androidx.appcompat.widget.ActionMenuView
import java.lang.reflect.InvocationTargetException

// The rest of LocaleAwareMenuHelper: its menu, frame-writer, scroll, system-property, bidi, string
// writer and flag roles, which wait on missing types (FrameWriter, ScrollConnection, MenuCallback,
// OptionsMenu, ToolbarHost, FrameElement, ScrollableController2, PackedVelocity, Logs, Checks,
// FormViewHolder, MultiPolicy, Flag ...). Its context role (the boundary control points' extra info,
// buildArrivalInfo) is in LocaleAwareMenuHelper.kt.
open class LocaleAwareMenuHelper : FrameWriter, ScrollConnection, MenuCallback {


    /**
     * Starts with english true, so writeTo skips the separator on its first call.
     */
    constructor(obj: Any?, modeByte: Byte) {
        this.mode = modeByte
        this.english = true
        this.target = obj
    }

    /**
     * The Boolean only tells this signature apart; english is not set here.
     */
    constructor(target: Any?, modeByte: Byte, unused: Boolean) {
        this.mode = modeByte
        this.target = target
    }

    constructor(target: Any?, english: Boolean, modeByte: Byte) {
        this.mode = modeByte
        this.target = target
        this.english = english
    }

    /**
     * Mode 10 with a Uri target; the parameter named context becomes english, and z is ignored.
     */
    constructor(uri: Uri, context: Boolean, z: Boolean) {
        this.mode = 10
        this.target = uri
        this.english = context
    }

    /**
     * Mode 9; english is true for any nonzero mode, for example 0 gives false and 3 gives true.
     */
    constructor(multiPolicy: MultiPolicy, mode: Int) {
        this.mode = 9
        this.target = multiPolicy
        this.english = mode != 0
    }

    /**
     * Builds a mode 7 instance through the three-argument constructor, then sets english from b.
     */
    constructor(formViewHolder: FormViewHolder, b: Boolean) : this(formViewHolder, 7.toByte(), false) {
        this.english = b
    }

    /**
     * english acts as a re-entry guard here: a close that arrives while one is in progress, or
     * while english is already true, returns at once. It is cleared at the end so the next close
     * goes ahead.
     */
    override fun onMenuClosed(menu: OptionsMenu, allowed: Boolean) {
        val host = target as ToolbarHost
        if (english) return
        english = true

        val decorToolbar = host.decorToolbar
        val toolbar = decorToolbar.toolbar
        val actionMenuView: ActionMenuView? = toolbar.menuView
        if (actionMenuView != null) {
            // After hideOverflowMenu, a popup that is still showing is dismissed directly.
            val presenter = actionMenuView.t
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popup = presenter.overflowPopup
                if (popup != null && popup.isShowing()) {
                    popup.popup.dismiss()
                }
            }
        }

        val window = host.windowCallback
        window.onPanelClosed(108, menu)
        english = false
    }

    override fun onMenuOpened(menu: OptionsMenu): Boolean {
        val callback = (target as ToolbarHost).windowCallback
        callback.onMenuOpened(108, menu)
        return true
    }

    /**
     * english marks the first item. The first call appends only bits, and later calls put ", "
     * before them; 3, 5 and 8 give "3, 5, 8".
     */
    override fun writeTo(out: FrameElement, bits: Int) {
        val sb = target as StringBuilder
        if (english) {
            english = false
        } else {
            sb.append(", ")
        }
        sb.append(bits)
    }

    fun onPrepare() {}

    fun onFinish() {}

    /**
     * Returns 0 when english is off or a scroll is already running. Otherwise timeUs becomes a
     * float, is reversed and dispatched as a raw delta, and the amount consumed is reversed back
     * and packed.
     */
    override fun computeTimeOffset(position: Int, durationUs: Long, timeUs: Long): Long {
        if (english) {
            val scrollable = target as ScrollableController2
            val clamped = scrollable.scrollableState
            if (!clamped.isScrollInProgress()) {
                // Dispatch the remaining delta unless a scroll is already running
                val velocity = scrollable.toFloatComponent(timeUs)
                val relative = scrollable.reverseFloat(velocity)
                val value = scrollable.scrollableState.dispatchRawDelta(relative)
                val offset = scrollable.packComponent(scrollable.reverseFloat(value))
                return offset
            }
        }
        return 0L
    }

    /**
     * Returns available minus what the fling consumed. While a fling is running nothing counts as
     * consumed, so all of available comes back; with english off the result is 0.
     */
    override suspend fun delayUntil(consumed: Long, available: Long): PackedVelocity {
        var currentTime = 0L
        if (english) {
            val scrollable = target as ScrollableController2
            val a = if (scrollable.isFlinging) {
                0L
            } else {
                val result = scrollable.performFling(available)
                result.packedValue
            }
            currentTime = PackedVelocity.subtract(available, a)
        }
        return PackedVelocity(currentTime)
    }

    fun isEnglish(): Boolean = english

    fun reset() {
        english = false
    }

    /**
     * Mode 4 prints FALL_THROUGH while english is set and the target otherwise; every other mode
     * uses the default text.
     */
    override fun toString(): String {
        return when (mode.toInt()) {
            4 -> if (english) "FALL_THROUGH" else target.toString()
            else -> super.toString()
        }
    }


    /**
     * Calls SystemProperties.get(name, "") by reflection. Each listed failure is logged and yields
     * the same empty default as an unset property.
     */
    fun getSystemProperty(name: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getDeclaredMethod("get", String::class.java, String::class.java)
            val result = method.invoke(clazz, name, "")
            result as String?
        } catch (e: ClassNotFoundException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        } catch (e: NoSuchMethodException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        } catch (e: IllegalAccessException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        } catch (e: IllegalArgumentException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        } catch (e: InvocationTargetException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        } catch (e: ClassCastException) {
            Logs.logError("UCS-Credential", "An exception occurred while reading: getSystemProperties:$name")
            ""
        }
    }

    /**
     * Input that is null, has a negative position or has a position past the end calls Checks.fail
     * and returns false. A null target lets english decide.
     */
    fun isRightToLeftAt(text: CharSequence?, position: Int): Boolean {
        if (text == null || position < 0 || text.length - position < 0) {
            Checks.fail()
            return false
        }

        if ((target as FormViewHolder?) == null) {
            return isEnglish()
        }

        // The first strong directional character decides: 0 = RTL, 1 = LTR, 2 = unknown
        var dir = 2

        var i = 0
        // Only the first position chars are scanned, and the scan stops at the first strong
        // direction found.
        while (i < position && dir == 2) {
            val currentDir = Character.getDirectionality(text[i]).toInt()
            dir = when (currentDir) {
                // Java directionality 0, 14 and 15 (L, LRE, LRO) count as left to right; 1, 2, 16
                // and 17 (R, AL, RLE, RLO) count as right to left. For "abc" at position 2, 'a'
                // gives false.
                0, 14, 15 -> 1
                1, 2 -> 0
                16, 17 -> 0
                else -> 2
            }
            i++
        }

        if (dir != 0) {
            if (dir != 1) {
                // No strong direction found: fall back to the default
                return isEnglish()
            }
            return false
        }
        return true
    }

    /**
     * The integer writers widen the value to Long and append its decimal digits, with no quotes or
     * separators.
     */
    open fun writeByte(value: Byte) {
        val sink = target as CharArrayBuilder;
        val str = value.toLong().toString()
        sink.append(str)
    }

    open fun writeShort(value: Short) {
        val sink = target as CharArrayBuilder;
        val str = value.toLong().toString()
        sink.append(str)
    }

    open fun writeInt(value: Int) {
        val sink = target as CharArrayBuilder;
        val str = value.toLong().toString()
        sink.append(str)
    }

    open fun writeLong(value: Long) {
        val sink = target as CharArrayBuilder;
        val str = value.toString()
        sink.append(str)
    }

    /**
     * Makes room for one char, stores it at size, then advances size.
     */
    fun writeChar(value: Char) {
        val sink = target as CharArrayBuilder;
        sink.ensureCapacity(sink.size, 1)
        sink.array[sink.size] = value
        sink.size++
    }

    /**
     * Room for the value plus two quotes is reserved first. The value is copied after the opening
     * quote, and the copy is scanned for the first char whose code falls inside markers with a
     * nonzero entry. Writing ab needs no escapes: it appends "ab" and size grows by 4.
     */
    open fun writeString(value: String) {
        val sink = target as CharArrayBuilder;
        val bufLen = value.length + 2
        sink.ensureCapacity(sink.size, bufLen)

        val buf = sink.array
        var offset = sink.size
        buf[offset] = '"'
        offset++
        val length = value.length
        value.toCharArray(buf, offset, 0, length)

        val end = offset + length
        // Find the first char that needs escaping
        var first = offset
        while (first < end) {
            val c = buf[first]
            if (c.code < JsonEscapes.markers.size && JsonEscapes.markers[c.code] != 0.toByte()) break
            first++
        }

        // From the first char that needs escaping, the rest is written again from value. Marker 1
        // writes the replacement string; any other nonzero marker writes a backslash and that
        // marker's char.
        if (first < end) {
            val length1 = value.length
            var i = first - offset
            offset = first

            while (i < length1) {
                // Room for two chars is made before each char, so a backslash escape always fits;
                // a replacement reserves its own length.
                sink.ensureCapacity(offset, 2)  // Need 2 chars for escape
                val c = value[i]

                if (c.code < JsonEscapes.markers.size && JsonEscapes.markers[c.code] != 0.toByte()) {
                    val escapeCode = JsonEscapes.markers[c.code]

                    if (escapeCode == 1.toByte()) {
                        // Use replacement string
                        val replacement = JsonEscapes.replacements[c.code]
                        sink.ensureCapacity(offset, replacement.length)
                        val b = sink.array
                        replacement.toCharArray(b, offset, 0, replacement.length)
                        sink.size = offset + replacement.length
                        offset = sink.size
                        i++
                        continue
                    }

                    // Write backslash + escape char
                    val b = sink.array
                    b[offset] = '\\'
                    b[offset + 1] = escapeCode.toInt().toChar()
                    offset += 2
                    sink.size = offset
                    i++
                    continue
                }

                // Regular char
                val b = sink.array
                b[offset] = c
                offset++
                i++
            }

            // Write closing quote
            sink.ensureCapacity(offset, 1)
            sink.array[offset] = '"'
            sink.size = offset + 1
            return
        }

        // No escaping needed, just write closing quote
        buf[end] = '"'
        sink.size = end + 1
    }

    /**
     * The Flag entries differ only in the kind byte: 0 for a long, 3 for a string, 1 for a
     * boolean.
     */
    fun createLongEntry(value: Long, tag: String): Flag {
        return Flag(this, tag, value, 0.toByte())
    }

    fun createStringEntry(tag: String, value: String): Flag {
        return Flag(this, tag, value, 3.toByte())
    }

    fun createBooleanEntry(tag: String, value: Boolean): Flag {
        return Flag(this, tag, value, 1.toByte())
    }
}
