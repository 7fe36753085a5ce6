/*
 * Edits a SearchController's field value through the clipboard, picking the path by mode: mode 0
 * cuts and mode 1 pastes. Both paths read the current value and join the text from before and
 * after the selection around the new content. They then collapse the cursor, push the result
 * through onValueChange, reset the handle state and force an undo snapshot. Paste decodes each
 * SpanStyle Annotation in a Spanned clip from Base64 into a Parcel. It reads tagged style fields
 * until the data runs short and builds one AnnotatedRange per annotation.
 */
package unnamed

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import kotlinx.coroutines.CoroutineScope

class PasteFromClipboard(private val controller: SearchController, private val mode: Byte,) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (mode == 0.toByte()) {
            // Copies the selection to the clipboard and removes it from the text
            if (TextRanges.isCollapsed(controller.currentValue().selection)) return
            val holder = controller.clipboard
            // Without a clipboard the selected text is still removed below; it is just not copied.
            if (holder != null) {
                val entry = ClipEntries.toClipEntry(FieldValueText.selectedText(controller.currentValue()))
                (holder as PlatformClipboard).platform.manager.setPrimaryClip(entry.clipData)
            }
            val text = FieldValueText.textBeforeSelection(controller.currentValue(), controller.currentValue().annotatedText.text.length)
            val composition = FieldValueText.textAfterSelection(controller.currentValue(), controller.currentValue().annotatedText.text.length)
            // Joining the pieces from before and after the selection drops the selected
            // characters.
            TextBuilder(text).apply { append(composition) }.build().let { composedText ->
                val cursor = TextRanges.min(controller.currentValue().selection)
                controller.onValueChange.invoke( SearchController.createFieldValue(composedText, RangePacking.pack(cursor, cursor)) )
                controller.setHandleState(HandleState.None)
                // Flags the undo state to take a snapshot for this edit, the same step the paste
                // path takes after its change.
                controller.undoState.forceSnapshot = true
            }
        } else {
            // Inserts the clipboard text at the selection, restoring span styles stored in annotations
            val holder = controller.clipboard ?: return
            // A null primary clip, or a first item with no text, makes textHolder null, and the
            // final let then skips the update.
            val primaryClip = (holder as PlatformClipboard).platform.manager.primaryClip
            val textHolder = (if (primaryClip != null) ClipEntry(primaryClip) else null)
                ?.clipData?.getItemAt(0)?.text?.let { charSequence ->
                    if (charSequence !is Spanned) TextHolder(charSequence.toString())
                    else {
                        // Collects every Annotation span across the whole text; only those with
                        // the SpanStyle key below add ranges, and the rest pass the accumulator
                        // through unchanged.
                        val annotations = charSequence.getSpans(0, charSequence.length, Annotation::class.java)
                        val spanStyleAnnotations =
                            annotations.fold(mutableListOf<AnnotatedRange>()) { acc, annotation ->
                                when (annotation.key) {
                                    "androidx.compose.text.SpanStyle" -> {
                                        // The range covers exactly where the annotation sits in
                                        // the clipped text, so the style reapplies to the same
                                        // characters.
                                        val spanStart = charSequence.getSpanStart(annotation)
                                        val spanEnd = charSequence.getSpanEnd(annotation)
                                        // The parcel is obtained before try, so the finally block
                                        // recycles it even if Base64 decoding or a read throws.
                                        val parcel: Parcel = Parcel.obtain()
                                        try {
                                        // Base64.decode throws IllegalArgumentException on
                                        // malformed input, which escapes this fold and ends the
                                        // paste before any value change.
                                        val bytes = Base64.decode(annotation.value, Base64.DEFAULT)
                                        parcel.unmarshall(bytes, 0, bytes.size)
                                        // Unmarshall leaves the read position at the end of the
                                        // data, so it is rewound before reading.
                                        parcel.setDataPosition(0)
                                        // Every field starts unset; a tag missing from the data
                                        // leaves its default in the resulting SpanStyle, and a
                                        // repeated tag overwrites the earlier value.
                                        var color = Color2.Unspecified
                                        var fontSize = TextUnit.Unspecified
                                        var fontWeight: FontWeight? = null
                                        var fontStyle: FontStyle? = null
                                        var fontSynthesis: FontAxisSelector? = null
                                        var fontFeatureSettings: String? = null
                                        var baselineShift: BaselineShift? = null
                                        var textTransform: GeometricTransform? = null
                                        var textDecoration: TextDecoration? = null
                                        var background = Color2.Unspecified
                                        var shadow: Shadow? = null
                                        var letterSpacing = TextUnit.Unspecified
                                        // Each entry starts with a type byte; stops when the data runs short
                                        while (parcel.dataAvail() > 1) {
                                            // Any break below leaves the while loop, not just the
                                            // when, so a truncated entry ends decoding and keeps
                                            // the fields already read; an unknown tag consumes
                                            // only its type byte.
                                            when (parcel.readByte()) {
                                                1.toByte() -> {
                                                    // A color is a full long, hence the 8-byte check.
                                                    if (parcel.dataAvail() < 8) break
                                                    color = parcel.readLong()
                                                }
                                                2.toByte() -> {
                                                    // Five bytes means one unit byte plus a float. Unit
                                                    // byte 1 or 2 selects a nonzero unit value and reads
                                                    // the float; any other byte maps to 0L, and when
                                                    // UnitTypes.isSame matches that, the size stays
                                                    // Unspecified and no float is read.
                                                    if (parcel.dataAvail() < 5) break
                                                    fontSize = when (parcel.readByte()) {
                                                        1.toByte() -> 4294967296L
                                                        2.toByte() -> 8589934592L
                                                        else -> 0L
                                                    }.run {
                                                        if (UnitTypes.isSame(this, 0L)) TextUnit.Unspecified
                                                        else {
                                                            parcel.readFloat().let { fontSize2 ->
                                                                TextUnitFactory.of(this, fontSize2)
                                                            }
                                                        }
                                                    }
                                                }
                                                3.toByte() -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    parcel.readInt().let {
                                                        fontWeight = FontWeight(it)
                                                    }
                                                }
                                                4.toByte() -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    (parcel.readByte() == 1.toByte()).let {
                                                        fontStyle = FontStyle(if (it) 1 else 0)
                                                    }
                                                }
                                                5.toByte() -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    fontSynthesis = FontAxisSelector(
                                                        when (parcel.readByte()) {
                                                            0.toByte() -> 0
                                                            1.toByte() -> 65535
                                                            3.toByte() -> 2
                                                            2.toByte() -> 1
                                                            else -> 0
                                                        }
                                                    )
                                                }
                                                6.toByte() -> {
                                                    // readString consumes its own length prefix, and no
                                                    // remaining-byte check precedes it.
                                                    fontFeatureSettings = parcel.readString()
                                                }
                                                7.toByte() -> {
                                                    if (parcel.dataAvail() < 5) break
                                                    // Same unit-byte scheme as font size: unit byte 2
                                                    // followed by a float gives letterSpacing from
                                                    // TextUnitFactory with 8589934592L and that float.
                                                    letterSpacing = when (parcel.readByte()) {
                                                        1.toByte() -> 4294967296L
                                                        2.toByte() -> 8589934592L
                                                        else -> 0L
                                                    }.run {
                                                        if (UnitTypes.isSame(this, 0L)) TextUnit.Unspecified
                                                        else {
                                                            parcel.readFloat().let { spacing ->
                                                                TextUnitFactory.of(this, spacing)
                                                            }
                                                        }
                                                    }
                                                }
                                                8.toByte() -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // A single float, hence the 4-byte check.
                                                    baselineShift = BaselineShift(parcel.readFloat())
                                                }
                                                9.toByte() -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    // Two floats, eight bytes, read in order as the
                                                    // transform's first and second arguments.
                                                    GeometricTransform(
                                                        parcel.readFloat(),
                                                        parcel.readFloat()
                                                    ).let { transform ->
                                                        textTransform = transform
                                                    }
                                                }
                                                10.toByte() -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    // Background uses the same 8-byte long layout as the
                                                    // color tag.
                                                    background = parcel.readLong()
                                                }
                                                11.toByte() -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // Bit 0 is underline and bit 1 is line-through:
                                                    // flags 1 give Underline, 2 give LineThrough, 3
                                                    // merge both masks, and 0 gives None; higher bits
                                                    // are ignored.
                                                    parcel.readInt().let { flags ->
                                                        val hasLineThrough = (flags and 2) != 0
                                                        val hasUnderline = (flags and 1) != 0
                                                        val underline = TextDecoration.Underline
                                                        textDecoration = if (hasLineThrough) {
                                                            if (hasUnderline) {
                                                                // Both flags set: merge the masks into one decoration
                                                                TextDecoration(
                                                                    listOf(TextDecoration.LineThrough, underline)
                                                                        .fold(0) { mask, decoration -> mask or decoration.mask }
                                                                )
                                                            } else TextDecoration.LineThrough
                                                        }
                                                        else if (hasUnderline) underline
                                                        else TextDecoration.None
                                                    }
                                                }
                                                12.toByte() -> {
                                                    // Twenty bytes: an 8-byte color long, then three
                                                    // 4-byte floats, the last one read inside the Shadow
                                                    // call.
                                                    if (parcel.dataAvail() < 20) break
                                                    parcel.readLong().let { shadowColor ->
                                                        val offsetX = parcel.readFloat()
                                                        val offsetY = parcel.readFloat()
                                                        // Both offset floats packed into one long
                                                        val offset = (offsetX.toRawBits().toLong() shl 32) or
                                                                (offsetY.toRawBits().toLong() and 0xffffffffL)
                                                        // The mask on Y stops sign extension: offsetY of -1f
                                                        // has raw bits 0xBF800000, which toLong turns into
                                                        // 0xFFFFFFFFBF800000; masking keeps only the low
                                                        // half, so X's bits in the high half survive.
                                                        shadow = Shadow(shadowColor, offset, parcel.readFloat())
                                                    }
                                                }
                                                else -> {}
                                            }
                                        }
                                        // One AnnotatedRange per SpanStyle annotation is added
                                        // even when the loop read no fields, giving a style with
                                        // only defaults.
                                        acc.add(AnnotatedRange(spanStart, spanEnd, SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings, letterSpacing, baselineShift, textTransform, null, background, textDecoration, shadow, 49152)))
                                        } finally {
                                            // Returns the parcel to the pool; it must not be read
                                            // after this.
                                            parcel.recycle()
                                        }
                                        acc
                                    }
                                    else -> acc
                                }
                            }
                        // The result keeps the plain string alongside the decoded ranges, in the
                        // order getSpans returned the annotations.
                        TextHolder(4, charSequence.toString(), spanStyleAnnotations)
                    }
                }
            // The pasted content goes between the text before and after the selection, so any
            // selected text is replaced.
            textHolder?.let { pasted ->
                val text = FieldValueText.textBeforeSelection(controller.currentValue(), controller.currentValue().annotatedText.text.length)
                    .run { TextBuilder(this) }
                    .apply { append(pasted) }.build().run {
                        FieldValueText.textAfterSelection(controller.currentValue(), controller.currentValue().annotatedText.text.length)
                            .let { composition2 ->
                                TextBuilder(this).apply { append(composition2) }.build()
                            }
                    }
                // The cursor sits just after the pasted text: selection 2 to 5 with abc pasted
                // gives 2 + 3 = 5, collapsed as (5, 5).
                val cursor = TextRanges.min(controller.currentValue().selection).run { plus(pasted.text.length) }
                    .let { hold -> RangePacking.pack(hold, hold) }
                // Every currentValue read above comes before this call, so the edit is computed
                // from the value as it was before the change.
                controller.onValueChange.invoke( SearchController.createFieldValue(text, cursor) )
                controller.setHandleState(HandleState.None)
                // Same undo snapshot and handle reset as the cut path.
                controller.undoState.forceSnapshot = true
            }
        }
    }
}
