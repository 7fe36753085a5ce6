/*
 * Collects unrelated helpers: a Compose back handler, a pointer-press wait, early-exit Flow
 * terminals, decoding and missing-field errors, bounds conversion to window coordinates, recursive
 * file deletion, and splitting a stream into uploaded part files. BackHandler finds a dispatcher
 * owner through three sources in turn, then registers one remembered callback whose lambda and
 * enabled flag are refreshed separately. The three Flow operators share one pattern: the collector
 * stores a value and throws an exception tagged with itself to stop collection early. uploadFiles
 * reads each part from one shared stream in list order.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.View

import gis.android.map.R

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.Locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

val DefaultPointerIcon = PointerIconType(1000)

private val CrosshairPointerIcon = PointerIconType(1007)

private val TextPointerIcon = PointerIconType(1008)

val HandPointerIcon = PointerIconType(1002)

@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    // The composition local is checked first; only when it is absent is the view tree searched
    // upward by tag through viewTreeParent, stopping at the first match or the root.
    var navigationOwner: NavigationEventDispatcherOwner? = LocalNavigationEventDispatcherOwner.current
    if (navigationOwner == null) {
        // Walk up the view tree looking for a registered owner
        var view: View? = LocalView.current
        while (view != null) {
            navigationOwner =
                view.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? NavigationEventDispatcherOwner
            if (navigationOwner != null) {
                break
            }
            view = viewTreeParent(view) as? View
        }
    }
    // The back-pressed owner is searched in three stages: composition local, then view-tree tag,
    // then the context wrapper chain.
    var backPressedOwner: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
    if (backPressedOwner == null) {
        var view: View? = LocalView.current
        while (view != null) {
            backPressedOwner =
                view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (backPressedOwner != null) {
                break
            }
            view = viewTreeParent(view) as? View
        }
    }
    if (backPressedOwner == null) {
        // Unwrap the context chain until an owner is found
        var context: Context? = LocalContext.current
        // The loop yields null as soon as a context that is not a ContextWrapper is reached, so
        // only a wrapper that is itself an owner is ever returned.
        while (true) {
            if (context !is ContextWrapper) {
                context = null
                break
            }
            if (context is OnBackPressedDispatcherOwner) {
                break
            }
            context = context.baseContext
        }
        backPressedOwner = context as OnBackPressedDispatcherOwner?
    }
    // The navigation owner takes precedence for the callback's identity; when neither owner is
    // found, composition fails here.
    val ownerToUse: Any? = navigationOwner ?: backPressedOwner
    if (ownerToUse == null) {
        throw IllegalArgumentException(
            "No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two."
        )
    }
    // This is remembered without keys, so the dispatcher keeps the owners found on first
    // composition even if the locals change later.
    val dispatcher = remember {
        BackDispatcher(
            navigationOwner?.navigationEventDispatcher,
            backPressedOwner?.onBackPressedDispatcher
        )
    }
    val compositeKey = currentCompositeKeyHashCode
    // The callback is rebuilt only when the dispatcher or this call site's key changes; onBack
    // starts as a no-op and the SideEffect below installs the latest lambda after each applied
    // composition.
    val callback = remember(dispatcher, compositeKey) {
        BackEventCallback(BackCallbackInfo(compositeKey, ownerToUse)).apply {
            this.onBack = {}
        }
    }
    SideEffect {
        callback.onBack = onBack
    }
    // Enabled is applied in its own effect, so toggling it does not remove and re-add the
    // callback.
    DisposableEffect(enabled, callback) {
        callback.isEnabled = enabled
        onDispose {
        }
    }
    // Registration follows the callback's lifetime: it is added on entry and removed on dispose,
    // so a rebuilt callback replaces the old one.
    DisposableEffect(dispatcher, callback) {
        dispatcher.addCallback(callback)
        onDispose {
            dispatcher.removeCallback(callback)
        }
    }
}

/**
 * Suspends on the Main pass until an event with one of the masked type bits arrives in which every
 * change is a new, unconsumed press, then returns the first change.
 */
internal suspend fun GhostWindow.awaitFirstDown(): InteractionChange {
    var event = awaitInteraction(EventPass.Main)
    while (true) {
        val changes = event.changes
        if ((event.type and 0b01000010) != 0) {
            var allPressed = true
            for (index in 0 until changes.size) {
                val change = changes[index]
                // One failing change rejects the whole event; for example, a second finger landing
                // while the first is held fails because the first has previousPressed set.
                if (change.isConsumed() || change.previousPressed || !change.pressed) {
                    allPressed = false
                    break
                }
            }
            if (allPressed) {
                return changes[0]
            }
        }
        event = awaitInteraction(EventPass.Main)
    }
}

suspend fun <T> Flow<T>.first(): T {
    // The NO_VALUE sentinel tells an empty flow apart from one whose first element is null.
    var result: Any? = NO_VALUE
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            // Throwing stops the upstream right after the first element instead of collecting the
            // whole flow.
            throw AbortFlowException(this)
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only the abort raised by this collector ends the collection normally
        if (e.owner !== collector) {
            throw e
        }
        // If the coroutine was cancelled meanwhile, this rethrows cancellation, so the abort is
        // not taken as success.
        coroutineContext.ensureActive()
    }
    if (result === NO_VALUE) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * Same early abort as first(), but elements the suspending predicate rejects are skipped; a flow
 * with no match throws.
 */
suspend fun <T> Flow<T>.first(predicate: suspend (T) -> Boolean): T {
    var result: Any? = NO_VALUE
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (predicate(value)) {
                result = value
                throw AbortFlowException(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
        coroutineContext.ensureActive()
    }
    if (result === NO_VALUE) {
        throw NoSuchElementException("Expected at least one element matching the predicate")
    }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * Null serves as the empty marker here, so an empty flow and a flow whose first element is null
 * both return null.
 */
suspend fun <T> Flow<T>.firstOrNull(): T? {
    var result: T? = null
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            throw AbortFlowException(this)
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        if (e.owner !== collector) {
            throw e
        }
        coroutineContext.ensureActive()
    }
    return result
}

fun JsonFormat.decodeWithMode(input: String, mode: DecodeMode, deserializer: Deserializer): Any? {
    // Builds a StreamDecoder over the whole input with the deserializer's descriptor and decodes
    // one value.
    return StreamDecoder(this, mode, input, deserializer.descriptor).decodeValue(deserializer)
}

fun throwInvalidFlagsError(seen: Int, expected: Int, descriptor: Descriptor): Nothing {
    val errors = ArrayList<Any?>()
    // Bits set in expected but not in seen mark missing elements; for expected 0b111 and seen
    // 0b101, missing is 0b010, so only element 1's name is reported.
    var missing = expected and seen.inv()
    for (index in 0 until 32) {
        if ((missing and 1) != 0) {
            errors.add(descriptor.elementName(index))
        }
        missing = missing ushr 1
    }
    throw InvalidFlagsException(descriptor.serialName(), errors)
}

fun Slot0.toRectSpec(): RectSpec {
    // Each corner is packed as the x float bits in the high 32 bits and the y bits in the low 32;
    // the 0xffffffffL mask keeps a negative y from sign-extending over x.
    val bounds = rootBounds(this)
    // Offsets are packed as two float bit patterns in one long
    val topLeft = this.toWindow(
        (bounds.left.toRawBits().toLong() shl 32) or (bounds.top.toRawBits().toLong() and 0xffffffffL)
    )
    val bottomRight = this.toWindow(
        (bounds.right.toRawBits().toLong() shl 32) or (bounds.bottom.toRawBits().toLong() and 0xffffffffL)
    )
    // The converted corners are unpacked the same way, high half as x and low half as y.
    return RectSpec(
        Float.fromBits((topLeft shr 32).toInt()),
        Float.fromBits((topLeft and 0xffffffffL).toInt()),
        Float.fromBits((bottomRight shr 32).toInt()),
        Float.fromBits((bottomRight and 0xffffffffL).toInt())
    )
}

fun File.deleteRecursively(): Boolean {
    // Deletion is depth-first and stops at the first failure, which can leave a partly deleted
    // tree; a null listing is treated as no children.
    if (!isDirectory) {
        return delete()
    }
    val files = list()
    if (files != null) {
        for (file in files) {
            val currentFile = File(this, file)
            if (!currentFile.deleteRecursively()) {
                return false
            }
        }
    }
    return delete()
}

/**
 * Each part copies its length in bytes from the shared stream into path plus a two-digit suffix
 * and is then sent; any copy or send failure returns false, and an empty list also returns false.
 */
fun LinkedList<UploadPart>.uploadFiles(
    path: String,
    inputStream: FileInputStream
): Boolean {
    var uploaded = false
    for ((index, byte) in this.withIndex()) {
        // For path "a.bin" and index 3 this gives "a.bin.03"; the English locale keeps the digits
        // ASCII.
        val filename = path + String.format(
            Locale.ENGLISH,
            ".%02d",
            index
        )
        val b = ByteArray(8192)
        try {
            BufferedOutputStream(FileOutputStream(filename)).use { bos ->
                val byteSize = byte.length
                // For a length of 20000, j is 2 full 8192-byte reads and l is the remaining 3616
                // bytes.
                if (byteSize > 8192) {
                    val j = byteSize / 8192
                    val l = byteSize % 8192
                    for (i in 0 until j) {
                        val c: Int = inputStream.read(b, 0, 8192)
                        if (c != -1) {
                            bos.write(b, 0, c)
                        }
                    }
                    if (l > 0) {
                        val c: Int = inputStream.read(b, 0, l.toInt())
                        if (c != -1) {
                            bos.write(b, 0, c)
                        }
                    }
                } else {
                    val c: Int = inputStream.read(b, 0, byteSize.toInt())
                    if (c != -1) {
                        bos.write(b, 0, c)
                    }
                }
                bos.flush()
            }
        } catch (e: FileNotFoundException) {
            // A copy failure is logged, and no request is sent for the part.
            LogUtil.error(
                "UploadFile", "FileNotFoundException"
            )
            return false
        } catch (e: IOException) {
            LogUtil.error("UploadFile", "IOException")
            return false
        }
        // The request is built only after use has closed the part file; it carries the part's name
        // and headers, and a null response counts as failure.
        val request = UploadRequest(byte.name)
        request.file = File("")
        request.file = File(filename)
        for ((header, value) in byte.headers) {
            request.addHeader(header, value)
        }
        if (request.send(UploadResponse::class.java) == null) {
            return false
        }
        uploaded = true
    }
    return uploaded
}

/**
 * Maps the four known priority codes to names; any other value throws IllegalArgumentException.
 */
fun getValueDescription(priority: Int): String = when (priority) {
    100 -> "HIGH_ACCURACY"
    102 -> "BALANCED_POWER_ACCURACY"
    104 -> "LOW_POWER"
    105 -> "PASSIVE"
    else -> throw IllegalArgumentException()
}
