package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import org.acra.ACRA

object CommonUtils {

    val lock = MapImageSaver()

    /**
     * The two halves share no data: str, str2 and the array go to Logs.b, and the long and
     * productId only build the returned KotlinTypeImpl.
     */
    fun logEvent(
        str: String, str2: String, eventExtraParamKeyValue: Array<Any>,
        long: Long, productId: String
    ): KotlinTypeImpl {
        Logs.b(str, str2, eventExtraParamKeyValue)
        return KotlinTypeImpl(long, productId)
    }

    /**
     * Measures chars i until j. Left stays 0 and right is the summed width, so the rect reports
     * total width and the extreme top and bottom, not positions.
     */
    fun measureTextBounds(paint: TextPaint, text: CharSequence,  i: Int,  j: Int): Rect {
        val rect = Rect()
        if (text is Spanned) {
            val spanned = text
            // The scan starts at i - 1 so that a span beginning exactly at i also counts. Getting
            // j back means no MetricAffectingSpan edge lies in the range, so the plain paint
            // measures it in one call.
            if (spanned.nextSpanTransition(i - 1, j, MetricAffectingSpan::class.java) == j) {
                if (Build.VERSION.SDK_INT >= 29) {
                    paint.getTextBounds(text, i, j, rect)
                } else {
                    // Before API 29 only the String overload is used, so the spans are dropped.
                    paint.getTextBounds(text.toString(), i, j, rect)
                }
                return rect
            }
            var end: Int
            val boundsRect = Rect()
            val workPaint = TextPaint()
            var start = i
            while (start < j) {
                // Each run between span edges has one fixed set of metric-affecting spans, e.g.
                // edges at 3 and 7 in 0..10 give runs 0..3, 3..7 and 7..10.
                end = spanned.nextSpanTransition(start, j, MetricAffectingSpan::class.java)
                val spans =
                    spanned.getSpans(start, end, MetricAffectingSpan::class.java)
                // Resets the copy from the base paint so changes made by the previous run's spans
                // do not carry over.
                workPaint.set(paint)
                val spanIterator = om6.j(
                    spans
                )
                while (spanIterator.hasNext()) {
                    val span = spanIterator.next() as MetricAffectingSpan
                    // Zero-length spans are skipped and do not change the measuring paint.
                    if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                        span.updateMeasureState(workPaint)
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    workPaint.getTextBounds(text, start, end, boundsRect)
                } else {
                    workPaint.getTextBounds(text.toString(), start, end, boundsRect)
                }
                // Widths add up, e.g. runs of 10 and 15 px give right = 25. Top takes the minimum
                // and bottom the maximum, both starting from 0.
                rect.right += boundsRect.width()
                rect.top = kotlin.math.min(
                    rect.top,
                    boundsRect.top
                )
                rect.bottom =
                    kotlin.math.max(rect.bottom, boundsRect.bottom)
                start = end

            }
            return rect
        }
        // Text without spans is measured directly with the given paint.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.getTextBounds(text, i, j, rect)
            return rect
        }
        paint.getTextBounds(text.toString(), i, j, rect)
        return rect
    }

    fun loadDrawable(context: Context?, resId: Int): Drawable? {
        return zt4.b()
            .c(
                context,
                resId
            )
    }

    /**
     * A ct2 is returned as is. For a vv2, the first bound whose descriptor is a do3 and is neither
     * an interface nor an annotation class is chosen, otherwise ug0.K gives the fallback. That
     * bound is then resolved through getJvmErasureOfClass.
     */
    fun getJvmErasure(type: pt2): ct2? {
        if (type is ct2) {
            return type
        }
        if (type is vv2) {
            val upperBounds = type.b.invoke() as List<*>
            val firstClass = (upperBounds
                .firstOrNull { bound ->
                    val a = (bound as PlatformBridge).a.j0().a()
                    val classDescriptor = if ((a is do3)) {
                        a
                    } else {
                        null
                    }
                    if (classDescriptor == null) {
                        return@firstOrNull false
                    }
                    classDescriptor.C() !== ae0.INTERFACE && classDescriptor.C() !== ae0.ANNOTATION_CLASS
                }
                    ?: ug0.K(
                        upperBounds
                    )) as sv2?
            if (firstClass != null) {
                // Recurses, so a bound whose classifier is itself a vv2 is resolved through its
                // own bounds.
                return getJvmErasureOfClass(
                    firstClass
                )
            }
            // Reached when no bound was picked, and the result is then the class for Object.
            return oq4.a.b(Object::class.java)
        } else {
            // Any other pt2 is reported with this message and yields null.
            ErrorReporter.p(
                type,
                "Cannot calculate JVM erasure for type: "
            )
            return null
        }
    }

    /**
     * A null classifier is reported and yields null instead of recursing.
     */
    fun getJvmErasureOfClass(type: sv2): ct2? {
        val classifier =
            (type as PlatformBridge).k()
        if (classifier != null) {
            return getJvmErasure(
                classifier
            )
        } else {
            ErrorReporter.p(
                type,
                "Cannot calculate JVM erasure for type: "
            )
            return null
        }
    }

    /**
     * Scans config.z in order and returns the first configuration whose class equals or extends
     * pluginClass, so the order of the list decides between several matches. Logging happens only
     * when ACRA.DEV_LOGGING is set.
     */
    fun findPluginConfiguration(config: CrashReportRequest, pluginClass: Class<*>): PluginConfiguration? {
        if (ACRA.DEV_LOGGING) ACRA.log.d(
            ACRA.LOG_TAG,
            "Checking plugin Configurations : " + config.z + " for class : " + pluginClass
        )
        for (configuration in config.z) {
            if (ACRA.DEV_LOGGING) ACRA.log.d(
                ACRA.LOG_TAG,
                "Checking plugin Configuration : $configuration against plugin class : $pluginClass"
            )
            if (pluginClass.isAssignableFrom(configuration.javaClass)) {
                return configuration
            }
        }
        d.n("${pluginClass.name} is no registered configuration")
        return null
    }

    /**
     * Unwraps with m0(). A vs1 gives its b field, while a cc5 is its own lower bound. Anything
     * else calls o03.f() and then returns null.
     */
    fun getLowerBound(type: c13): cc5? {
        val type = type.m0()
        if (type is vs1) {
            return type.b
        }
        if (type is cc5) {
            return type
        }
        o03.f()
        return null
    }

    /**
     * Each column index is looked up once by name, then each row that cursor.g() advances to
     * becomes one nx1. id and seq are narrowed from long to int. The cursor is not closed here.
     */
    fun readForeignKeys(cursor: SqlCursor): List<*> {
        val idColumn = ry2.c(cursor, "id")
        val seqColumn = ry2.c(cursor, "seq")
        val fromColumn = ry2.c(cursor, "from")
        val toColumn = ry2.c(cursor, "to")
        val foreignKeys = CollectionUtils.i()
        while (cursor.g()) {
            val id = cursor.getLong(idColumn).toInt()
            val seq = cursor.getLong(seqColumn).toInt()
            val from = cursor.c(fromColumn)
            val to = cursor.c(toColumn)

            // The constructor takes the order id, from, seq, to, which differs from the order of
            // the column lookups.
            foreignKeys.add(nx1(id, from, seq, to))
        }
        return ug0.e0(CollectionUtils.c(foreignKeys))
    }

    fun readIndexInfo(
        connection: SqlDatabase,
        tableName: String,
        unique: Boolean
    ): SomeIndex? {
        val cursor = connection.a("PRAGMA index_xinfo(`$tableName`)")
        var failure: Throwable? = null
        try {
            val seqnoColumn = ry2.c(cursor, "seqno")
            val cidColumn = ry2.c(cursor, "cid")
            val nameColumn = ry2.c(cursor, "name")
            val descColumn = ry2.c(cursor, "desc")
            // If any expected column is missing, the result is null, and finally still hands the
            // cursor to Assertions.h.
            if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                return null
            }
            val linkedHashMap = LinkedHashMap<Int, String>()
            val linkedHashMap2 = LinkedHashMap<Int, String>()
            while (cursor.g()) {
                // Rows with a negative cid are skipped, so only rows that name a table column add
                // a name and an order.
                if (cursor.getLong(cidColumn).toInt() >= 0) {
                    val seqno = cursor.getLong(seqnoColumn).toInt()
                    val name = cursor.c(nameColumn)
                    val descending = cursor.getLong(descColumn) > 0
                    // Both maps are keyed by seqno, so a repeated seqno overwrites the earlier
                    // name and order.
                    linkedHashMap[seqno] = name
                    linkedHashMap2[seqno] = if (descending) "DESC" else "ASC"
                }
            }
            // Names and orders are sorted with different comparators, SortComparator(24) and
            // SortComparator(25). Each order lines up with its column only if both comparators
            // order the seqno keys alike.
            val columnEntries = ug0.f0(linkedHashMap.entries, SortComparator(24)) as Iterable<*>
            val arrayList = ArrayList<String>(
                CollectionUtils.g(
                    10,
                    columnEntries
                )
            )
            for (entry in columnEntries) {
                arrayList.add((entry as Map.Entry<*, *>).value as String)
            }
            val columns = ug0.l0(arrayList)
            val orderEntries = ug0.f0(linkedHashMap2.entries, SortComparator(25)) as Iterable<*>

            val arrayList2 = ArrayList<String>(
                CollectionUtils.g(
                    10,
                    orderEntries
                )
            )
            for (entry in orderEntries) {
                arrayList2.add((entry as Map.Entry<*, *>).value as String)
            }
            return SomeIndex(
                tableName, unique, columns, ug0.l0(
                    arrayList2
                ))
        } catch (e: Throwable) {
            // The error is kept so finally can pass it to Assertions.h along with the cursor, then
            // it is rethrown. On a normal return failure stays null.
            failure = e
            throw e
        } finally {
            Assertions.h(cursor, failure)
        }
    }

    /**
     * Schedules coroutine.f on the scheduler of the coroutine's context with coroutine.d_2 as the
     * delay. The handle goes to ny2.q as a UaDisposable before CoroutineIntrinsics.t starts the
     * block.
     */
    fun waitForSync(coroutine: su5, block: g12): Any? {
        val context = coroutine.e.context

        val scheduler = AppUtils.f(
            context
        )

        val timeout = coroutine.d_2
        val handle = scheduler.d(
            coroutine.f,
            coroutine,
            timeout
        )

        ny2.q(
            coroutine,
            true,
            UaDisposable(handle)
        )
        return CoroutineIntrinsics.t(
            coroutine,
            false,
            coroutine,
            block
        )
    }

    /**
     * Same as getLowerBound except that a vs1 yields its c field. A cc5 is its own upper bound as
     * well.
     */
    fun getUpperBound(type: c13): cc5? {
        val type = type.m0()
        if (type is vs1) {
            return type.c
        }
        if (type is cc5) {
            return type
        }
        o03.f()
        return null
    }

    /**
     * A timeMillis of 0 or less returns null at once, without running the block.
     */
    suspend fun runWithDelay(timeMillis: Long, block: g12): Any? {
        if (timeMillis > 0) {
            var coroutine: su5? = null
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val timeoutCoroutine =
                        su5(
                            timeMillis,
                            continuation
                        )
                    // Stored before waitForSync runs so that the catch below can compare
                    // identities even when the exception comes from inside waitForSync.
                    coroutine = timeoutCoroutine

                    waitForSync(
                        timeoutCoroutine,
                        block
                    )
                }
            } catch (e: JobCancellationException2) {
                // Only a timeout raised by this call yields null; others propagate.
                if (e.a !== coroutine) {
                    throw e
                }
                return null
            }
        }
        return null
    }
}
