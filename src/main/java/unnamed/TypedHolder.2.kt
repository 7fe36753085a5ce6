/*
 * Holds one payload object and a kind byte and serves many unrelated roles. Each method casts
 * payload to the single type it needs, so a holder works only with the methods matching the
 * payload its kind produced; any other call throws ClassCastException. The kind-only constructor
 * builds that payload through createPayload. Header methods keep names and values interleaved in
 * one ArrayList, which appendHeader, getHeader, removeHeader and buildHeaders all depend on. Other
 * groups draw on a SharedContext canvas, complete futures, resume or cancel queued requests, and
 * map declarations to reflection objects.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import hk.gov.teldavia.mymaphk.facilitydisplay.meta.model.AllMetaData
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeature
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeatureCollection
import hk.gov.teldavia.sos.MyIntentService
import java.io.Serializable
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class TypedHolder(
    @kotlin.jvm.JvmField
    val payload: Any?,
    @kotlin.jvm.JvmField
    val kind: Byte
) : InsetsListener, MenuCallback, ResponseCallback, ElementVisitor, ResponseMapper, CellScanCallback,
    SuggestionListener, Provider2<Any?>, ValueSupplier, ResultCallback, ActivityResultHandler {

    constructor(kind: Byte) : this(createPayload(kind), kind)

    constructor(view: TextView) : this(TextViewHelper(view), 22)

    /**
     * A List is handed to TaskCallbacks.throwUnsupported, and null is returned if that call
     * returns; every other value is cast to Map, so one that is neither throws ClassCastException.
     */
    fun keysOf(value: Any?): Set<*>? {
        if (value !is List<*>) {
            return (value as Map<*, *>).keys
        }
        TaskCallbacks.throwUnsupported()
        return null
    }

    /**
     * Shrinks the context's packed size by the insets, then moves the canvas origin to (left,
     * top). Example: size 100x80 with left 10, right 5, top 4 and bottom 6 becomes 85x70, and the
     * canvas is translated by (10, 4).
     */
    fun setSizeOffset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = payload as SharedContext
        val canvas = context.canvas()
        val width = java.lang.Float.intBitsToFloat((context.size() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((context.size() and 0xFFFFFFFFL).toInt()) - (bottom + top)
        // Width in the high 32 bits, height in the low 32 bits
        val size = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
        // The negated >= tests also reject NaN, since NaN compares false. Insets adding up to more
        // than the size give a negative side and are reported before updateSize runs.
        if (!(java.lang.Float.intBitsToFloat((size shr 32).toInt()) >= 0.0f) || !(java.lang.Float.intBitsToFloat((size and 0xFFFFFFFFL).toInt()) >= 0.0f)) {
            ArgumentErrors.raise("Width and height must be greater than or equal to zero")
        }
        context.updateSize(size)
        canvas.translate(left, top)
    }

    /**
     * Class, package, module, script, type alias, type parameter, variable and value parameter
     * visits all return null, so only functions, properties, getters, setters and constructors
     * produce results.
     */
    override fun visitClass(declaration: do3, data: Any?): Any? = null

    /**
     * Insets are stored only when the bar fits system windows; otherwise null is stored. An
     * unchanged stored value returns early without a relayout. The bar draws only when it has a
     * status-bar foreground and a top inset above zero.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val bar = payload as AppBarLayout
        val newInsets: WindowInsetsCompat? = if (bar.fitsSystemWindows) insets else null
        if (bar.lastInsets == newInsets) return insets
        bar.lastInsets = newInsets
        bar.setWillNotDraw(!(bar.statusBarForeground != null && bar.topInset > 0))
        bar.requestLayout()
        return insets
    }

    /**
     * A successful raw response completes the future with the body, which may be null. Any other
     * response completes it exceptionally with a ReportedException built from the whole envelope.
     */
    override fun completeWith(call: ApiCall, response: ResultEnvelope) {
        val future: CompletableFuture<Any?> = payload as CallFuture<Any?>
        if (response.raw.isSuccessful()) {
            future.complete(response.body)
            return
        }
        future.completeExceptionally(ReportedException(response))
    }

    /**
     * Runs the fetch block on the handle's dispatcher, wrapped in GuardedBlock. Only an ApiSuccess
     * yields its value; every other ApiResult gives null.
     */
    suspend fun fetchMetaData(): AllMetaData? {
        val source = payload as ApiHandle
        val dispatcher = source.context as DispatcherContext
        val fetch = MetaFetchBlock(source, null, 2)
        val result = Coroutines.withContext(dispatcher, GuardedBlock(fetch, null, 21)) as ApiResult
        if (result is ApiSuccess) {
            return result.value as AllMetaData?
        }
        return null
    }

    override fun visitPackage(declaration: PackageDeclaration, data: Any?): Any? = null

    /**
     * Lists give their element count, maps their key count through keysOf, and strings their
     * length. Any other non-null value throws ReportedException with its class name, and null
     * fails at the !! dereference.
     */
    fun sizeOf(value: Any?): Int {
        if (value is List<*>) {
            return value.size
        }
        if (value is Map<*, *>) {
            return keysOf(value)!!.size
        }
        if (value !is String) {
            Objects.toString(value)
            val name = value!!.javaClass.name
            throw ReportedException(name)
        }
        return value.length
    }

    /**
     * Setters, getters and constructors are all wrapped as FunctionReflection through
     * visitFunction.
     */
    override fun visitSetter(setter: SetterDeclaration, data: Any?): Any? = visitFunction(setter, data)

    /**
     * Only a view that has a parent is set to GONE, but the listener is told 0 in every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) view.visibility = View.GONE
        (payload as VisibilityListener).onVisibilityChanged(0)
    }

    /**
     * The controller lock is held for the whole call, so two threads cannot handle crashes at the
     * same time. The debug line is written only when the tag is loggable at level 3. The task is
     * then appended to the worker's serial chain and the caller blocks until it finishes.
     */
    fun handleUncaughtException(settings: Result2, thread: Thread, error: Throwable) {
        val controller = payload as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"$error\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", message, null)
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.backgroundWorker.worker as SerialWorker
            val task = UncaughtExceptionTask(controller, currentTimeMillis, error, thread, settings)
            val pending: PendingTask
            // Reading and replacing tail under worker.lock chains each new task after the previous
            // one, so tasks run in the order they were submitted.
            synchronized(worker.lock) {
                pending = worker.tail.continueWithTask(worker.executor, TaskCallable(task, 7)).also { worker.tail = it }
            }
            // A timeout and any other exception are only logged, so the method returns normally in
            // every case.
            try {
                TaskAwait.await(pending)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (failure: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
        }
    }

    /**
     * Call errors complete the future directly with the given throwable. completeWith, by
     * contrast, wraps an unsuccessful response in a ReportedException.
     */
    override fun completeWithError(call: ApiCall, error: Throwable) {
        (payload as CallFuture<Any?>).completeExceptionally(error)
    }

    /**
     * An unattached node is reported through StateErrors.raise before any removal is attempted;
     * addNode makes the same check.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) StateErrors.raise("DepthSortedSet.remove called on an unattached node")
        return (payload as NodeTreeSet).remove(node)
    }

    /**
     * Walks the names at even indices. A match removes the name and the value after it, and
     * stepping i back by 2 rechecks the pair that shifted into that slot. Example: [a,1,B,2,a,3]
     * with name "A" ends as [B,2].
     */
    fun removeHeader(name: String) {
        val headers = payload as ArrayList<String>
        var i = 0
        while (i < headers.size) {
            if (name.equals(headers[i], ignoreCase = true)) {
                headers.removeAt(i)
                headers.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Resumes each queued continuation with Unit in queue order over the range from
     * Ranges.until(0, queue.size), then clears the queue. When that range is empty, only clear
     * runs.
     */
    fun resumeAll() {
        val queue = payload as RequestQueue
        val span = Ranges.until(0, queue.size)
        var index = span.first
        val last = span.last
        if (index <= last) {
            while (true) {
                (queue.items[index] as PendingRequest).continuation.resumeWith(UnitValue.instance)
                if (index == last) break
                index++
            }
        }
        queue.clear()
    }

    /**
     * Scales about the pivot rather than the origin: translate to the pivot, scale, then translate
     * back. The pivot packs x in its high 32 bits and y in its low 32 bits as float bits. Example:
     * pivot (50, 20) at scale 2 keeps (50, 20) fixed and moves (60, 20) to (70, 20).
     */
    fun applyOffset(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (payload as SharedContext).canvas()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = java.lang.Float.intBitsToFloat(pivotXBits)
        val pivotYBits = (pivot and 0xFFFFFFFFL).toInt()
        canvas.translate(pivotX, java.lang.Float.intBitsToFloat(pivotYBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-java.lang.Float.intBitsToFloat(pivotXBits), -java.lang.Float.intBitsToFloat(pivotYBits))
    }

    /**
     * An index equal to the list size appends. Any other index replaces through set, so an index
     * past the end fails the list's own bounds check. Non-list containers go to throwUnsupported.
     */
    fun setAt(index: Int, container: Any?, value: Any?) {
        if (container is List<*>) {
            val list = container as MutableList<Any?>
            if (index == list.size) {
                list.add(value)
                return
            }
            list.set(index, value)
            return
        }
        TaskCallbacks.throwUnsupported()
    }

    /**
     * Only a List is returned as iterable. Any other value throws ReportedException with its class
     * name, and null fails at the !! dereference.
     */
    fun iterateOver(value: Any?): Iterable<*> {
        if (value !is List<*>) {
            StringBuilder("Cannot iterate over ").append(value)
            val name = value!!.javaClass.name
            throw ReportedException(name)
        }
        return value
    }

    fun translate(dx: Float, dy: Float) {
        (payload as SharedContext).canvas().translate(dx, dy)
    }

    /**
     * A submenu is swapped for its root menu before the search, because panels are matched against
     * closedMenu by identity. For a submenu, callOnPanelClosed receives the root and the panel is
     * closed with true. For a root menu, allMenusAreClosing is passed through. When no panel
     * matches, nothing happens.
     */
    override fun onCloseMenu(menu: MenuTree, allMenusAreClosing: Boolean) {
        val delegate = payload as ActivityDelegate
        var closedMenu = menu
        val root = closedMenu.rootMenu()
        val subMenuFlag = if (root !== closedMenu) 1 else 0
        if (subMenuFlag != 0) closedMenu = root
        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        // panel is set back to null after each non-matching pass, so it stays non-null only when
        // the loop broke on a match.
        for (i in 0 until count) {
            panel = panels?.get(i)
            if (panel != null && panel.menu === closedMenu) break
            panel = null
        }
        if (panel != null) {
            if (subMenuFlag != 0) {
                delegate.callOnPanelClosed(panel.featureId, panel, root)
                delegate.closePanel(panel, true)
            } else delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    override fun apply(): Any? = payload as ConfiguredValue

    /**
     * Submits the chosen suggestion row's suggest_text_1 text as the query, with the submit flag
     * set to true. A cursor without that column throws from getColumnIndexOrThrow.
     */
    override fun onSuggestionSelected(position: Int) {
        val screen = payload as SearchScreen
        val searchView: SearchView = screen.searchView
        val item = searchView.suggestionsAdapter.getItem(position)
        val cursor = item as Cursor
        val columnIndexOrThrow = cursor.getColumnIndexOrThrow("suggest_text_1")
        val queryView: SearchView = screen.searchView
        queryView.setQuery(cursor.getString(columnIndexOrThrow), true)
    }

    /**
     * A null or empty list logs an error and returns with scanPending unchanged. Only a non-empty
     * result is published, and only then is scanPending cleared.
     */
    override fun onCellScan(list: List<*>?) {
        val scanner = payload as CellScanner
        if (list.isNullOrEmpty()) {
            ScanLog.error("WifiAndCell", "cellInfoList is empty")
            return
        }
        ScanLog.info("WifiAndCell", "cell scan success, result size is ${list.size}")
        ScanResultStore.instance().publish(scanner.toCellRecord(list))
        scanner.scanPending = false
    }

    /**
     * Records are taken oldest first through pollFirst. With no record, or no fragment for its who
     * key, the result is dropped with a warning. Otherwise the fragment gets the record's
     * requestCode and the outcome's resultCode and data.
     */
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val manager = payload as FragmentManager
        val record = manager.mLaunchedFragments.pollFirst() as LaunchedFragmentRecord?
        if (record == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = record.who
        val requestCode = record.requestCode
        val fragment: Fragment? = manager.mFragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data)
    }

    override fun visitConstructor(constructor: ConstructorDeclaration, data: Any?): Any? = visitFunction(constructor, data)

    override fun visitTypeAlias(declaration: TypeAliasDeclaration, data: Any?): Any? = null

    override fun visitModule(declaration: ModuleDeclaration, data: Any?): Any? = null

    /**
     * A null package name is reported through Fail.nullPointer, and null is returned if that call
     * returns.
     */
    override fun get(): Any? {
        val packageName = ((payload as ContextProvider).context as Context).packageName
        if (packageName != null) {
            return packageName
        }
        Fail.nullPointer("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    override fun visitScript(declaration: ScriptDeclaration, data: Any?): Any? = null

    fun addNode(node: TreeNode) {
        if (!node.isAttached()) StateErrors.raise("DepthSortedSet.add called on an unattached node")
        (payload as NodeTreeSet).add(node)
    }

    fun setHeader(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        // Existing pairs with the same name are removed before the new pair is appended.
        removeHeader(name)
        appendHeader(name, value)
    }

    override fun visitGetter(getter: GetterDeclaration, data: Any?): Any? = visitFunction(getter, data)

    /**
     * The separator search runs first. Only when it finds no ':' is a leading ':' stripped to give
     * an empty name. A line with no colon at all becomes a value with an empty name. Example:
     * "Host: x" gives name "Host" and the trimmed value "x".
     */
    fun addHeaderLine(line: String) {
        val index = TextScan.indexOf(line, ':', 1, 4)
        when {
            index != -1 -> appendHeader(line.substring(0, index), line.substring(index + 1))
            line[0] == ':' -> appendHeader("", line.substring(1))
            else -> appendHeader("", line)
        }
    }

    /**
     * Each header takes two slots, the name and then its trimmed value, which keeps names on even
     * indices for getHeader and removeHeader. Repeated names are kept as separate pairs.
     */
    fun appendHeader(name: String, value: String) {
        val headers = payload as ArrayList<String>
        headers.add(name)
        headers.add(TextScan.trim(value).toString())
    }

    /**
     * Names may contain only chars from '!' to '~', which excludes spaces, control characters and
     * anything at or above 0x7f. The first bad char is reported with its code and position, and
     * nothing is added. The value is not checked here. An empty name goes to Fail.missingArgument.
     */
    fun addValidHeader(name: String, value: String) {
        if (name.length > 0) {
            for (i in name.indices) {
                val charAt = name[i]
                if ('!' > charAt || charAt >= '\u007f') {
                    Fail.invalidArgument(Formats.format("Unexpected char %#04x at %d in header name: %s", charAt.code, i, name))
                    return
                }
            }
            appendHeader(name, value)
            return
        }
        Fail.missingArgument("name is empty")
    }

    /**
     * toTypedArray copies the flat name/value list, so later changes to this holder do not reach
     * the built HeaderList.
     */
    fun buildHeaders(): HeaderList = HeaderList((payload as ArrayList<String>).toTypedArray())

    override fun visitTypeParameter(declaration: TypeParameterDeclaration, data: Any?): Any? = null

    override fun visitVariable(declaration: VariableDeclaration, data: Any?): Any? = null

    /**
     * All continuations are copied into an array before any is cancelled, so the walk does not
     * depend on the queue as cancellations run. The queue is then expected to be empty, and any
     * request still present is reported through QueueErrors.raise.
     */
    fun cancelRequests(cause: CancellationException) {
        val queue = payload as RequestQueue
        val count = queue.size
        val waiters = arrayOfNulls<CancellableWaiter>(count)
        for (i in 0 until count) {
            waiters[i] = (queue.items[i] as PendingRequest).continuation
        }
        for (i in 0 until count) {
            waiters[i]!!.cancel(cause)
        }
        if (queue.size == 0) return
        QueueErrors.raise("uncancelled requests present")
    }

    fun clearState() {
        payload as StateToken
    }

    override fun visitValueParameter(declaration: ValueParameterDeclaration, data: Any?): Any? = null

    /**
     * Kind 18 prints its node set, kind 1 returns a fixed name, and every other kind uses the
     * default Object form.
     */
    override fun toString(): String = when (kind.toInt()) {
        1 -> "Bradford"
        18 -> (payload as NodeTreeSet).toString()
        else -> super.toString()
    }

    /**
     * Queries each MapperEntry collected for the request key in order and returns the first
     * non-null response. Other entry types are skipped, and null means none answered.
     */
    override fun respond(request: Request2): Response2? {
        val registry = payload as ElementRegistry
        val key: RequestKey = request.key
        val entries = ArrayList<RegistryEntry>()
        registry.collect(key, entries)
        for (entry in entries) {
            if (entry is MapperEntry) {
                val response = entry.mapper.respond(request)
                if (response != null) {
                    return response
                }
            }
        }
        return null
    }

    /**
     * Returns the value of the last pair whose name matches, ignoring case. Example: [a,1,A,2]
     * with name "a" starts at i=2 and returns "2". When Progressions.lastElement places the last
     * step above the start index, the range is empty and null is returned at once.
     */
    fun getHeader(name: String): String? {
        val headers = payload as ArrayList<String>
        var i = headers.size - 2
        val last = Progressions.lastElement(i, 0, -2)
        if (last > i) return null
        // Names sit at even indices; search from the most recent one backwards
        while (!name.equals(headers[i], ignoreCase = true)) {
            if (i == last) return null
            i -= 2
        }
        return headers[i + 1]
    }

    /**
     * The reference class depends on mutability and on the receiver count, where a dispatch
     * receiver and an extension receiver each count one. Example: a var with only an extension
     * receiver gives MutablePropertyRef1.
     */
    override fun visitProperty(property: PropertyDeclaration, data: Any?): Any? {
        val container = payload as CallableContainer
        val receiverCount = (if (property.dispatchReceiver != null) 1 else 0) + (if (property.extensionReceiver != null) 1 else 0)
        if (property.isVar) {
            if (receiverCount == 0) return MutablePropertyRef0(container, property)
            if (receiverCount == 1) return MutablePropertyRef1(container, property)
            if (receiverCount == 2) return MutablePropertyRef2(container, property)
        } else {
            if (receiverCount == 0) return PropertyRef0(container, property)
            if (receiverCount == 1) return PropertyRef1(container, property)
            if (receiverCount == 2) return PropertyRef2(container, property)
        }
        TaskCallbacks.failFor(property, "Unsupported property: ")
        return null
    }

    /**
     * Only the root menu is reported to the window callback as opened with feature id 108, and
     * only when the delegate has an action bar, a callback exists and it is not destroyed. The
     * method returns true in every case.
     */
    override fun onOpenSubMenu(menu: MenuTree): Boolean {
        val delegate = payload as ActivityDelegate
        if (menu === menu.rootMenu() && delegate.hasActionBar) {
            val callback: Window.Callback? = delegate.window.callback
            if (callback != null && !delegate.isDestroyed) callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun visitFunction(function: FunctionDeclaration, data: Any?): Any? = FunctionReflection(payload as CallableContainer, function)

    companion object {
        @JvmField
        val LOCK: Any = Any()

        // The payload is a nine-element float array with kind 1, so toString on this instance
        // returns the fixed name.
        @JvmField
        val DEFAULT_INSTANCE: TypedHolder = TypedHolder(
            floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f
            ),
            1
        )

        @JvmField
        val sSecondary: SchemaSource = SchemaSource(1)

        @JvmField
        val sTertiary: ReflectiveSchemas = ReflectiveSchemas(25)

        // Kinds 2, 3, 8, 10, 17, 18 and 29 get payloads built here. Every other kind gets the
        // shared default value, cast to DefaultPayload.
        private fun createPayload(kind: Byte): Any? {
            when (kind.toInt()) {
                2 -> {
                    var factory: SchemaFactory?
                    try {
                        // The descriptor-based factory is looked up by reflection. If the class or
                        // method is missing or the call fails, sSecondary takes its place. Either
                        // way, it is placed second after SchemaSource.generated.
                        factory = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null) as SchemaFactory?
                    } catch (e: Exception) {
                        factory = sSecondary
                    }
                    val factories = arrayOf<SchemaFactory?>(SchemaSource.generated, factory)
                    val composite = CompositeSchemaFactory()
                    composite.factories = factories
                    val charset: Charset = ProtoCharsets.utf8
                    return composite
                }
                3 -> {
                    val registry = LiteRegistry.empty
                    val providers = arrayOf<SchemaProvider>(StandardSchemas.generated, sTertiary)
                    val schemas = ValueCase(providers, 14)
                    val charset: Charset = InternalCharsets.utf8
                    return schemas
                }
                8 -> return AtomicInteger(0)
                // A new request queue starts with 16 empty slots.
                10 -> return RequestQueue(arrayOfNulls<PendingRequest>(16))
                // createAsync gives a main-looper handler whose messages are not held back by
                // synchronization barriers.
                17 -> return Handler.createAsync(Looper.getMainLooper())
                18 -> {
                    // Nodes are kept in NodeOrders.byDepth order. addNode and removeNode work on
                    // this set, and toString prints it for kind 18.
                    val comparator: NodeComparator = NodeOrders.byDepth
                    return NodeTreeSet(comparator)
                }
                29 -> return ArrayList<Any?>(20)
                else -> return DefaultsHolder.instance.defaultValue as DefaultPayload
            }
        }
    }
}
