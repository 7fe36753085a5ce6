/*
 * Collects static helpers: a trace-enabled check that uses reflection below API 29, loading a
 * locally stored component file into the native key library, suspending bridges that wait for a
 * Producer's result, buffer settings for a FlowEmitter, and small checks on ranges, sentinels and
 * section names. Subclasses supply initialize, close and onEvent. The companion fields
 * isTagEnabledMethod and traceAppTag cache a reflective lookup that isTraceEnabled fills on first
 * use. logReflectionError decides which reflection failures are swallowed and which are rethrown.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

public abstract class SharedUtils() {
    public abstract fun initialize()

    public abstract fun close()

    public abstract fun onEvent(event: EventData)

    public companion object {
        @JvmField
        public var isTagEnabledMethod: Method? = null

        @JvmField
        public var traceAppTag: Long = 0

        @JvmField
        public var traceMethod: Method? = null

        @JvmField
        public var traceFallbackMethod: Method? = null

        // One shared zero-length array, so callers that need an empty stack trace do not allocate
        // a new one each time.
        @JvmField
        public val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf<StackTraceElement>()

        // Runs the string through ListConverter.convert and wraps the result in the ListWrapper
        // form that toStringArray casts back from.
        @JvmStatic
        public fun wrapString(s: String): ListWrapper = ListWrapper(ListConverter.convert(s))

        // Reads the component path saved under "ucscomponent.jws", parses the file into a
        // LifecycleConnection and applies it through ComponentSetup. It then passes the config's
        // root key to UcsLib and records the config version as "Local-C1-Version". A missing
        // preference or a missing file fails at once with code 1009, before any file is opened.
        @JvmStatic
        @Throws(InitException::class)
        public fun initLocalComponent(ctx: Context) {
            val fileName = PreferenceHelper.getPreferences(ctx).getString("ucscomponent.jws", null)
            if (fileName == null || !File(fileName).exists()) {
                throw InitException(1009L, "Init component from local failed, file error")
            }
            LogUtil.logInfo("KeyComponentLocalHandler", "Start init data =  component through local file")
            try {
                // use closes the stream whether parsing succeeds or throws.
                FileInputStream(fileName).use { stream ->
                    val componentStr = StreamUtils.readStreamAsString(stream)
                    val localComponent =
                        LifecycleConnection(componentStr)
                    ComponentSetup.setup(ctx, localComponent)
                    UcsLib.ucsUpdateRootKey(
                        BitUtils.slice(
                            0,
                            (localComponent.config as ComponentConfig).rootKey
                        ),
                        32
                    )
                    // The version is written only after the root key update returns, so a failure
                    // in setup or in the key update leaves the previously stored version
                    // untouched.
                    val setupVersion = (localComponent.config as ComponentConfig).version
                    PreferenceHelper.getPreferences(ctx).edit().putInt("Local-C1-Version", setupVersion).apply()
                }
            } catch (e: IOException) {
                // Only I/O failures become the logged 1009 error; other exceptions, such as one
                // thrown from ComponentSetup, propagate unchanged.
                val errorMsg = "Init data failed, msg = " + e.message
                // ErrorLogger.logEvent builds the exception that is thrown here, using the same
                // text as both the log message and the error message.
                throw ErrorLogger.logEvent(
                    "KeyComponentLocalHandler",
                    errorMsg,
                    arrayOf<Any>(),
                    1009L,
                    errorMsg
                )
            }
        }

        // Suspends until the subscriber resumes the continuation. The cancellation handler is
        // registered before subscribe is called, so a cancel that arrives during subscription
        // still reaches it.
        @JvmStatic
        public suspend fun <T> Producer<T>.awaitFirst(): T {
            return suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation(CancelOnFailure(this, 0.toByte()))
                subscribe(ContinuationResumer(cont))
            }
        }

        // Works like awaitFirst, but uses DataHelper as the subscriber and selector 1 for the
        // cancel handler, and the result may be null.
        @JvmStatic
        public suspend fun <T> Producer<T>.awaitSecond(): T? {
            return suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation(CancelOnFailure(this, 1.toByte()))
                subscribe(DataHelper(cont))
            }
        }

        // Maps the requested size to a capacity and an overflow policy. -1 gives capacity 0 with
        // DROP_OLDEST, while -2 and any non-negative size pass through unchanged with SUSPEND, so
        // 16 becomes 16 with SUSPEND. Any other negative value, such as -3, is reported and yields
        // null.
        @JvmStatic
        public fun FlowEmitter.withBuffer(bufferSize: Int): FlowEmitter? {
            // -2 requests the default buffer, -1 a conflated one
            if (bufferSize < 0 && bufferSize != -2 && bufferSize != -1) {
                ErrorReporter.reportInvalid("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferSize")
                return null
            }
            val (actualCapacity, actualOverflow) =
                when (bufferSize) {
                    -1 -> 0 to BufferPolicy.DROP_OLDEST
                    else -> bufferSize to BufferPolicy.SUSPEND
                }
            // A BufferedFlow folds the new settings into itself; any other emitter is wrapped in a
            // ChannelFlowImpl with an empty context.
            if (this is BufferedFlow) {
                return withBufferPolicy(
                    actualCapacity,
                    actualOverflow
                )
            }
            return ChannelFlowImpl(this@withBuffer, EmptyContext.EMPTY, actualCapacity, actualOverflow)
        }

        // Rejects only an end index past the size: toIndex 10 with size 10 passes, 11 throws.
        // Negative values are not checked here.
        @JvmStatic
        public fun checkRangeBounds(
            toIndex: Int,
            size: Int
        ) {
            if (toIndex > size) RangeErrors.throwOutOfBounds(toIndex, size, ") is greater than size (", "toIndex (")
        }

        // The receiver must be a ListWrapper whose items are Strings; any other ListHolder fails
        // the cast with ClassCastException.
        @JvmStatic
        public fun ListHolder.toStringArray(): Array<String> {
            @Suppress("UNCHECKED_CAST")
            return ((this as ListWrapper).items as Collection<String>).toTypedArray()
        }

        // Null passes through as null, and the marker is reported and also yields null, so a null
        // result covers both cases. Any other value that is not an AttachedHandle fails the cast.
        @JvmStatic
        public fun Any?.unwrapSegment(): AttachedHandle? {
            if (this !== SentinelEndpoint.MARKER) {
                return this as AttachedHandle?
            } else {
                ErrorReporter.report("Does not contain segment")
                return null
            }
        }

        // Reflection failures split two ways. An exception thrown by the invoked method itself is
        // unwrapped and rethrown, unchanged if it is a RuntimeException and wrapped otherwise.
        // Lookup or access failures are only logged at verbose level, and the caller carries on.
        @JvmStatic
        public fun logReflectionError(
            methodName: String,
            e: Exception
        ) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                Log.v(TAG, "Unable to call $methodName via reflection", e)
            }
        }

        @JvmStatic
        public val Any?.isSentinel: Boolean
            get() {
                return this === SentinelEndpoint.MARKER
            }

        @JvmStatic
        public fun isTraceEnabled(): Boolean {
            // From API 29 the platform check is used directly. Below that, Trace.isTagEnabled is
            // reached by reflection and queried with the TRACE_TAG_APP value.
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            } else {
                try {
                    // The lookup runs once. traceAppTag is assigned before the method, and the
                    // method field stays null if getMethod throws, so a failed lookup is retried
                    // on the next call.
                    if (isTagEnabledMethod == null) {
                        traceAppTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod = Trace::class.java.getMethod(
                            "isTagEnabled",
                            Long::class.javaPrimitiveType
                        )
                    }
                    return isTagEnabledMethod!!.invoke(null, traceAppTag) as Boolean
                } catch (e: Exception) {
                    // Reached only for failures that logReflectionError swallows; a failure inside
                    // isTagEnabled is rethrown by it. So false here means tracing could not be
                    // queried.
                    logReflectionError("isTagEnabled", e)
                    return false
                }
            }
        }

        // Suspends and hands the exception to the dispatcher; never returns normally.
        @JvmStatic
        public suspend fun dispatchException(exception: Throwable): Nothing {
            // The continuation and the exception are packed into an ExecutorRunnable and
            // dispatched on the coroutine's own context. Returning COROUTINE_SUSPENDED keeps the
            // caller suspended until that runnable resumes it.
            suspendCoroutineUninterceptedOrReturn<Nothing> { cont ->
                DispatcherHolder.INSTANCE.dispatch(cont.context, ExecutorRunnable(cont, exception, 6.toByte()))
                COROUTINE_SUSPENDED
            }
        }

        // Caps section names at MAX_SECTION_NAME_LEN: a 200-character name keeps its first 127
        // characters, while one of 127 or fewer is returned as is.
        @JvmStatic
        public fun truncate(text: String): String {
            if (text.length <= MAX_SECTION_NAME_LEN) {
                return text
            }
            return text.substring(0, MAX_SECTION_NAME_LEN)
        }

        private const val TAG: String = "Trace"

        private val MAX_SECTION_NAME_LEN: Int = 127
    }
}
