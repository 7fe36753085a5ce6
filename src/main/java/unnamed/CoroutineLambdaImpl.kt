/*
 * Top-level suspend functions that each carry one piece of work into coroutine code: parsing a
 * stream into a list, running a block and passing on either its value or a wrapped failure,
 * collecting flows into callbacks, building district option lists from a copied database, and
 * refreshing a text-selection toolbar. updateSelection relies on computeRectSpec for the toolbar's
 * rectangle, which reads offsets that are stored two to a long.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.view.ActionMode
import android.view.View
import gis.android.map.R
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The result of m45.x is cast to a Collection and appended, so entries already in target are kept
 * ahead of the new ones.
 */
suspend fun loadStreamIntoList(stream: InputStream, target: ArrayList<Any?>) {
        val parser = StreamParser()
        try {
            val result = m45.x(b21.b, TaggedSuspendLambda(stream, parser, null, 10))
            target.addAll(result as Collection<Any?>)
        } finally {
            // The stream is closed once parsing and copying end, whether or not they succeed.
            stream.close()
        }
    }

/**
 * Any Throwable from block becomes a qu4 value instead of escaping. tu4.a then yields the error or
 * null, so target.V receives either the raw result or si0(error, false).
 */
suspend fun runDeferredCatching(scope: eu0, block: suspend (eu0) -> Any?, target: ni0): Unit {
        val result: Any? = try {
            block(scope)
        } catch (e: Throwable) {
            qu4(e)
        }
        val error = tu4.a(result)
        if (error == null) {
            target.V(result)
        } else {
            target.V(si0(error, false))
        }
    }

suspend fun invokeWithScope(scope: o35, action: w7, logic: r35) {
        action.invoke(ScopeBridge(scope, logic, 24))
    }

suspend fun runInNestedScope(scope: v25, logic: r35, block: suspend (o35) -> Any?) {
        // logic.j is set before block runs, so block sees the new scope through logic. block
        // itself is given logic.k, not scope.
        logic.j = scope
        block(logic.k)
    }

suspend fun collectStateChanges(scope: eu0, source: zh5, target: qi) {
        // Values read from source pass through SnapshotBlock and FlowSource2 and reach target
        // through Callback3. collect suspends until the flow ends.
        val reader = ValueReader(source, 27)
        val flow = FlowSource2(SnapshotBlock(reader, null), 2)
        flow.collect(Callback3(target, scope, 5))
    }

suspend fun runProducer(scope: eu0, producer: suspend (fg4) -> Any?, state: hr3) {
        producer(fg4(state, scope.q()))
    }

suspend fun runWithRecord(stream: OutputStream, file: File) {
        m45.x(b21.b, TaggedSuspendLambda(file, stream, null, 28))
    }

suspend fun collectLifecycle(owner: i73, flow: lt1, target: EmitterTarget) {
        val lifecycle: w63 = owner.getLifecycle()
        // Hands owner's lifecycle and v63.STARTED to iw2.j together with a DispatchCoroutine that
        // wraps flow and target.
        iw2.j(lifecycle, v63.STARTED, DispatchCoroutine(flow, target, null, 17))
    }

/**
 * Failing to copy the asset database is turned from an IOException into an Error. Both returned
 * arrays start with option.allValue, so index 0 is that entry and district i sits at index i + 1
 * in both arrays.
 */
suspend fun buildLanguageOptions(activity: VreOptionActivity, option: VreOptionActivity): NamePair {
        val database = TrackingDatabase(activity)
        option.dbHelper = database
        try {
            database.copyDatabaseFromAssets()
        } catch (e: IOException) {
            throw Error("Unable to create database")
        }
        val helper = option.dbHelper!!
        // The last argument is true only when LocaleUtils reports "en" for activity.
        val districts: ArrayList<String> = helper.queryColumn(QueryKeys.join(option.rreType, option.rreYear), "DISTRICT_", null, "en" == LocaleUtils.getLanguage(activity))
        val list = ArrayList<String>(districts)
        list.add(0, option.allValue)
        val names = m45.x(b21.b, TaggedSuspendLambda(list, activity, null, 24)) as Array<String>
        val values = ArrayList<String>(districts)
        values.add(0, option.allValue)
        return NamePair(names, values.toTypedArray())
    }

suspend fun filterAndCollect(request: gj6, candidates: re3, target: a04) {
        // Only candidates whose b accepts request contribute a flow. An empty match leaves
        // flowArray empty.
        val matching = (candidates.b as ArrayList<wn0>).filter { it.b(request) }
        val flows = ArrayList<Any?>(vg0.g(10, matching))
        val iterator = matching.iterator()
        while (iterator.hasNext()) {
            flows.add(iterator.next().a(request.j))
        }
        // The flows are combined through ly2.e, and each combined value goes to target through
        // Callback3 together with request.
        val flowArray = (ug0.l0(flows) as Collection<lt1>).toTypedArray()
        val combined = ly2.e(FlowSource2(flowArray, 3))
        combined.collect(Callback3(target, request, 6))
    }

suspend fun updateSelection(manager: ur5) {
        // Returns early when manager.h() is false, or when state exists and its q value is false.
        if (!manager.h()) {
            return
        }
        val state = manager.d
        if (state != null && !(state.q.value as Boolean)) {
            return
        }
        val isPassword = manager.f is j74
        // A null action leaves that entry off the toolbar. Copy and cut need gt5.b to be false for
        // the selection and manager.f not to be a j74, and cut also needs manager.g().
        val copyAction = if (!gt5.b(manager.j().b) && !isPassword) TrackingDataHolder(manager, 1) else null
        val cutAction = if (!gt5.b(manager.j().b) && manager.g() && !isPassword) TrackingDataHolder(manager, 2) else null
        val pasteAction = if (manager.g()) {
            val clipboard = manager.h
            val hasText = if (clipboard == null) {
                false
            } else {
                val primaryClip: ClipData? = (clipboard as rc).a.a.primaryClip
                val clip = if (primaryClip != null) jf0(primaryClip) else null
                clip != null && clip.a.description.hasMimeType("text/*")
            }
            if (hasText) TrackingDataHolder(manager, 3) else null
        } else {
            null
        }
        val selectAllAction = if (gt5.c(manager.j().b) != manager.j().a.b.length) TrackingDataHolder(manager, 4) else null
        // Autofill is offered exactly when gt5.b holds, the opposite of the copy test.
        val autofillAction = if (manager.g() && gt5.b(manager.j().b)) TrackingDataHolder(manager, 0) else null
        val toolbar = manager.j
        if (toolbar != null) {
            val rect = computeRectSpec(manager, manager.d)
            val textToolbar = toolbar as oh
            val callback = textToolbar.c
            callback.b = rect
            callback.c = copyAction
            callback.e = cutAction
            callback.d = pasteAction
            callback.f = selectAllAction
            callback.g = autofillAction
            val actionMode: ActionMode? = textToolbar.b
            // With no ActionMode yet, one is started as type 1, which is ActionMode.TYPE_FLOATING.
            // Otherwise invalidate makes the existing mode reread the updated callback.
            if (actionMode == null) {
                textToolbar.d = pt5.Shown
                textToolbar.b = textToolbar.a.startActionMode(jt1(callback), 1)
            } else {
                actionMode.invalidate()
            }
        }
    }

// Offsets are packed as two float bit patterns in one long: x in the high 32 bits, y in the low 32 bits.
private suspend fun computeRectSpec(manager: ur5, state: h63?): yn4 {
        // No state, or state.p being true, gives the fixed rectangle yn4.e.
        if (state == null || state.p) {
            return yn4.e
        }
        // The selection packs start into the high half and end into the low half. For example,
        // 0x0000000500000009 gives 5 and 9 before mapping through manager.b.j.
        val startOffset = manager.b.j((manager.j().b shr 32).toInt())
        val endOffset = manager.b.j((manager.j().b and 0xffffffffL).toInt())
        val startHandle = manager.d?.c()?.P(manager.i(true)) ?: 0L
        val endHandle = manager.d?.c()?.P(manager.i(false)) ?: 0L
        val startTop = manager.d?.c()?.let { coordinates ->
            val layoutResult = state.d()
            val top = if (layoutResult != null) layoutResult.a.c(startOffset).b else 0.0f
            // The line top is placed as y with x = 0, and only the y half of P's result is kept.
            Float.fromBits((coordinates.P(top.toRawBits().toLong() and 0xffffffffL) and 0xffffffffL).toInt())
        } ?: 0.0f
        var endTop = 0.0f
        val endCoordinates = manager.d?.c()
        if (endCoordinates != null) {
            val layoutResult = state.d()
            if (layoutResult != null) {
                endTop = layoutResult.a.c(endOffset).b
            }
            endTop = Float.fromBits((endCoordinates.P(endTop.toRawBits().toLong() and 0xffffffffL) and 0xffffffffL).toInt())
        }
        val startX = Float.fromBits((startHandle shr 32).toInt())
        val endX = Float.fromBits((endHandle shr 32).toInt())
        // min/max make the order of the handles irrelevant: handle x values of 80 and 20 give left
        // 20 and right 80.
        val left = Math.min(startX, endX)
        val right = Math.max(startX, endX)
        val top = Math.min(startTop, endTop)
        val handleBottom = Math.max(
            Float.fromBits((startHandle and 0xffffffffL).toInt()),
            Float.fromBits((endHandle and 0xffffffffL).toInt())
        )
        // For example, with a() = 2.0 and the lower handle y = 100, bottom = 2.0 × 25 + 100 = 150.
        val bottom = state.a.g.a() * 25.0f + handleBottom
        return yn4(left, top, right, bottom)
    }
