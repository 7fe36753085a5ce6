package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.sytenix.data.FeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase_Impl
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.sos.MainActivity
import hk.gov.teldavia.sos.SplashActivity
import hk.gov.teldavia.sos.intro.IntroActivity

/**
 * Suspend block shared by several screens and services; [variant] selects which body runs.
 * [flag] marks a resumed call, except for variant 10 where it is the value handed to the service.
 * The rest of the merged DispatchCoroutine: the variants still waiting on missing types. Variants
 * 1 (the onboarding's user name), 4 (the P5Me entry), 7 and 8 (the tracking panel's GPX import
 * and its save) are in DispatchCoroutine.kt.
 */
class DispatchCoroutine : SuspendLambdaBase, TwoArgFunction {
    /**
     * Variants 0 to 21 each have their own body. Any other value runs the last branch, and create
     * rebuilds it as 22.
     */
    val variant: Byte
    var captured: Any? = null
    val argument: Any?
    var flag: Boolean = false

    constructor(
        service: TrackingService?,
        record: TrackRecord?,
        flag: Boolean,
        continuation: CoroutineContinuation
    ) : super(2, continuation) {
        variant = 10
        captured = service
        argument = record
        this.flag = flag
    }

    constructor(argument: Any?, continuation: CoroutineContinuation, variant: Byte) : super(2, continuation) {
        this.variant = variant
        this.argument = argument
    }

    constructor(
        captured: Any?,
        argument: Any?,
        continuation: CoroutineContinuation,
        variant: Byte
    ) : super(2, continuation) {
        this.variant = variant
        this.captured = captured
        this.argument = argument
    }

    /**
     * Copies captured and argument into a new block of the same variant, with flag starting false
     * so the new block runs its first pass. Only variant 10 copies flag, because there it is data
     * rather than a resume marker.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val argument = this.argument
        when (variant.toInt()) {
            0 -> return DispatchCoroutine(captured as LifecycleClient?, argument as ArrayList<*>?, completion, 0.toByte())
            1 -> return DispatchCoroutine(captured as String?, argument as NameFragment?, completion, 1.toByte())
            2 -> return DispatchCoroutine(argument as PreferenceStore?, completion, 2.toByte())
            3 -> return DispatchCoroutine(captured as DeviceApi?, argument as PrefsHolder?, completion, 3.toByte())
            4 -> return DispatchCoroutine(argument as SplashActivity?, completion, 4.toByte())
            5 -> return DispatchCoroutine(captured as AnimationHolder?, argument as AnimationSpec?, completion, 5.toByte())
            6 -> return DispatchCoroutine(captured as Geometry?, argument as MapPanel?, completion, 6.toByte())
            7 -> return DispatchCoroutine(captured as TrackingFragment?, argument as Uri?, completion, 7.toByte())
            8 -> return DispatchCoroutine(argument as TrackingFragment?, completion, 8.toByte())
            9 -> {
                val block = DispatchCoroutine(argument as TrackingFragment?, completion, 9.toByte())
                // The first argument of invoke becomes captured here, because variant 9 reads its
                // pair from captured rather than from the constructor.
                block.captured = value
                return block
            }
            10 -> return DispatchCoroutine(captured as TrackingService?, argument as TrackRecord?, flag, completion)
            11 -> return DispatchCoroutine(captured as TrackingDatabase?, argument as TrackRecord?, completion, 11.toByte())
            12 -> {
                val block = DispatchCoroutine(argument as DataSyncer?, completion, 12.toByte())
                // Variant 12 hands the producer scope received by invoke to produceInto, so it is
                // stored as captured.
                block.captured = value
                return block
            }
            13 -> return DispatchCoroutine(captured as DataSyncer?, argument as ActionLambda?, completion, 13.toByte())
            14 -> return DispatchCoroutine(captured as WfsFeatureTable?, argument as QueryParameters?, completion, 14.toByte())
            15 -> {
                val block = DispatchCoroutine(argument as ValueCollector?, completion, 15.toByte())
                // Variant 15 emits whatever value invoke received, so that value is stored as
                // captured.
                block.captured = value
                return block
            }
            16 -> return DispatchCoroutine(captured as UserIdFragment?, argument as String?, completion, 16.toByte())
            17 -> return DispatchCoroutine(captured as FlowSource?, argument as ValueSink?, completion, 17.toByte())
            18 -> return DispatchCoroutine(captured as VreOptionActivity?, argument as TextHolder?, completion, 18.toByte())
            19 -> return DispatchCoroutine(argument as VrePollingActivity?, completion, 19.toByte())
            20 -> return DispatchCoroutine(captured as FeatureLayer?, argument as LayerCallback?, completion, 20.toByte())
            21 -> return DispatchCoroutine(captured as CompositionRecomposer?, argument as View?, completion, 21.toByte())
            else -> return DispatchCoroutine(captured as MutableFlowState?, argument as StateObserver?, completion, 22.toByte())
        }
    }

    /**
     * Each call builds a fresh block through create and starts it with Unit as the first result,
     * so repeated invocations never share flag or captured.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        return when (variant.toInt()) {
            9 -> (create(p1 as ValuePair?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
            // Variant 10 always reports Unit, whatever its body returned.
            10 -> {
                (create(p1 as CoroutineScopeRef?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
                unit
            }
            12 -> (create(p1 as ProducerScopeRef?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
            15 -> (create(p1, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
            // Variant 20 and the last variant always report COROUTINE_SUSPENDED, because their
            // bodies have no normal result to return.
            20 -> {
                (create(p1 as CoroutineScopeRef?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
                suspended
            }
            in 0..21 -> (create(p1 as CoroutineScopeRef?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
            else -> {
                (create(p1 as CoroutineScopeRef?, p2 as CoroutineContinuation) as DispatchCoroutine).invokeSuspend(unit)
                suspended
            }
        }
    }

    /**
     * Every variant follows the same two-pass shape. On the first pass flag is false, and it is
     * set true just before the suspending call. A COROUTINE_SUSPENDED return is passed straight
     * up. When resumed, flag is true and result carries the value of that call. Anything the
     * second pass needs is stored in captured before suspending.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val emptyList = EmptyListValue.INSTANCE
        val unit = UnitValue.INSTANCE
        val argument = this.argument
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val messages = argument as ArrayList<Message>?
                val client = captured as LifecycleClient
                val subscribers: Any?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    subscribers = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    flag = true
                    subscribers = SessionDependencies.INSTANCE.getSubscribers(this)
                    if (subscribers === suspended) {
                        return suspended
                    }
                }
                val map = subscribers as Map<*, *>
                if (map.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    val values: Iterable<*> = map.values
                    // The map was checked non-empty, so its values are always visited here. Data
                    // is sent once any one subscriber has collection enabled.
                    if (values !is Collection<*> || !values.isEmpty()) {
                        val iterator = values.iterator()
                        var collectionEnabled = false
                        while (iterator.hasNext()) {
                            if ((iterator.next() as SubscriberEntry).subscriber.isDataCollectionEnabled()) {
                                collectionEnabled = true
                                break
                            }
                        }
                        if (collectionEnabled) {
                            // Newest messages of both lifecycle kinds, sent in order
                            val pending = CollectionUtils.sortedWith(
                                CollectionUtils.filterNotNull(
                                    ArrayUtils.toList(
                                        arrayOf<Message?>(
                                            LifecycleClient.latestMessage(2, messages),
                                            LifecycleClient.latestMessage(1, messages)
                                        )
                                    )
                                ),
                                SelectorComparator(26.toByte())
                            ) as List<Message>
                            for (message in pending) {
                                // With no bound messenger, or when send throws RemoteException,
                                // the message is queued on the client instead of being dropped.
                                if (client.service as Messenger? != null) {
                                    try {
                                        Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                        val service = client.service as Messenger?
                                        service?.send(message)
                                        continue
                                    } catch (e: RemoteException) {
                                        Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                        client.queueMessage(message)
                                        continue
                                    }
                                }
                                client.queueMessage(message)
                            }
                            return unit
                        }
                    }
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return unit
            }
            2 -> {
                val store: PreferenceStore
                val data: Any?
                if (flag) {
                    store = captured as PreferenceStore
                    ResultChecks.throwOnFailure(result)
                    data = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    store = argument as PreferenceStore
                    val source = store.dataSource.getData()
                    // The store is kept in captured so the resumed pass can publish to it.
                    captured = store
                    flag = true
                    data = FlowUtils.first(source, this)
                    if (data === suspended) {
                        return suspended
                    }
                }
                val map = (data as PreferenceSnapshot).asMap()
                // A new LinkedHashMap is built from the snapshot's entries, so the published
                // snapshot does not share the map object returned by asMap.
                val copy = LinkedHashMap(map)
                store.publish(PreferenceSnapshot(copy, true))
                return unit
            }
            3 -> {
                val prefs = (argument as PrefsHolder).prefs as PrefsWrapper
                val resumed = flag
                // As in variant 1, only a failed fetch or normalisation is caught. It is logged
                // and the stored items are left as they were.
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val fetched: Any?
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    } else {
                        val api = captured as DeviceApi
                        val deviceId = prefs.getDeviceId()
                        val items = prefs.getItems()
                        flag = true
                        fetched = api.fetchItems(deviceId, items, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    val list = fetched as List<*>
                    val normalized = DataUtils.normalizeItems(list)
                    prefs.setItems(normalized)
                    // A size change after normalizeItems sets update-dialog. For example, 5
                    // fetched and 4 kept sets it to true. Equal sizes leave the preference
                    // untouched.
                    if (list.size != normalized.size) {
                        prefs.getPreferences().edit().putBoolean("update-dialog", true).apply()
                    }
                    return unit
                } catch (e: Exception) {
                    LogTree.error()
                }
                return unit
            }
            5 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                val animator = (captured as AnimationHolder).animator as Animator
                // Animates towards 0. The resumed pass has nothing further to do.
                val target = 0.0f
                val spec = argument as AnimationSpec
                flag = true
                if (Animator.animateTo(animator, target, spec, this) === suspended) {
                    return suspended
                }
                return unit
            }
            6 -> {
                val panel = argument as MapPanel
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    (result as ResultBox).value
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                val point = captured as Geometry as Point
                val visibleHeightDp = (panel.drawer as ResultDrawer).getVisibleHeightDp()
                val mapView = panel.mapView as MapView
                flag = true
                if (MapNavigator.INSTANCE.zoomTo(point, 8000.0, 0, visibleHeightDp, mapView, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variants 7 (GPX import) and 8 (save of the imported track) are in DispatchCoroutine.kt.
            9 -> {
                val fragment = argument as TrackingFragment
                val pair = captured as ValuePair?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                // Tracking is finished only when a service is bound, a pair was received and its
                // state ordinal is 1, 2 or 3.
                if (fragment.boundService != null && pair != null) {
                    val ordinal = (pair.first as TrackingState).ordinal
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        // The pair is not needed after this point, so captured is cleared before
                        // suspending.
                        captured = null
                        flag = true
                        if (fragment.finishTracking(this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            10 -> {
                ResultChecks.throwOnFailure(result)
                val service = captured as TrackingService
                val dataOwner = service.trackingDataOwner
                // restored is set on the data owner before the record and flag are applied to the
                // service.
                dataOwner.restored = true
                service.applyRecord(argument as TrackRecord?, flag)
                return unit
            }
            11 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val dao = (captured as TrackingDatabase).trackDao()
                val record = argument as TrackRecord?
                flag = true
                // The value of performSuspending is returned as is, so a suspended marker or the
                // insert result goes straight to the caller. The resumed pass returns result the
                // same way.
                return DataUtils.performSuspending(
                    this,
                    dao.database as TrackingDatabase_Impl,
                    false,
                    true,
                    InsertTrackBlock(dao, record, 0.toByte())
                )
            }
            12 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val scope = captured as ProducerScopeRef?
                val syncer = argument as DataSyncer
                flag = true
                // Same as variant 11: the producer's return value, suspended or not, goes straight
                // to the caller.
                return syncer.produceInto(scope, this)
            }
            13 -> {
                val ids: Any?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    ids = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val syncer = captured as DataSyncer
                    flag = true
                    ids = syncer.loadIds(this)
                    if (ids === suspended) {
                        return suspended
                    }
                }
                ids as Set<*>?
                return unit
            }
            14 -> {
                val queried: Any?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    // On resume the query result arrives boxed. It is unwrapped and boxed again,
                    // so the caller always gets a ResultBox.
                    queried = (result as ResultBox).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val table: FeatureTable = captured as WfsFeatureTable
                    val parameters = argument as QueryParameters
                    flag = true
                    queried = table.queryFeatures_gIAlu_s(parameters, this)
                    if (queried === suspended) {
                        return suspended
                    }
                }
                return ResultBox(queried)
            }
            15 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                val value = captured
                val collector = argument as ValueCollector
                flag = true
                if (collector.emit(value, this) === suspended) {
                    return suspended
                }
                return unit
            }
            16 -> {
                val userId = argument as String
                val fragment = captured as UserIdFragment
                val valid: Any?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    valid = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val host = fragment.hostActivity
                    // Progress is shown before validation and dismissed below on both outcomes.
                    host?.showProgress()
                    val viewModel = fragment.viewModelLazy.getValue() as UserIdViewModel
                    flag = true
                    valid = viewModel.repository.validateUser(userId, this)
                    if (valid === suspended) {
                        return suspended
                    }
                }
                // A valid id is stored in default preferences and passed to the host, if the
                // fragment still has one.
                if (valid as Boolean) {
                    val context = fragment.requireContext()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("key.crowdsource_user_id", userId).apply()
                    val host = fragment.hostActivity
                    if (host != null) {
                        host.getUploadState().userId = userId
                        host.onUserChanged()
                    }
                } else {
                    // An invalid id resets the stored id to an empty string and shows a cancelable
                    // error dialog.
                    val context = fragment.requireContext()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("key.crowdsource_user_id", "").apply()
                    val dialogContext = fragment.requireContext()
                    val builder = DialogBuilder(dialogContext, 0)
                    (builder.params as DialogParams).cancelable = true
                    builder.setTitle(R.string.title_error)
                    builder.setMessage(R.string.exception_user_not_valid)
                    builder.setPositiveButton(R.string.btn_ok, null)
                    builder.show()
                }
                val host = fragment.hostActivity
                if (host != null) {
                    val progress: Dialog? = host.progressDialog
                    progress?.dismiss()
                    host.progressDialog = null
                }
                return unit
            }
            17 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                val flow = captured as FlowSource
                val sink = argument as ValueSink
                val collector = CollectorLambda(sink, 14.toByte())
                flag = true
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                return unit
            }
            18 -> {
                val activity = captured as VreOptionActivity
                val loaded: Any?
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val selection = (argument as TextHolder).element as String
                    flag = true
                    loaded = CoroutineRunner.withContext(
                        DispatcherPool.io,
                        OptionsLoader(activity, selection, activity, null, 1.toByte()),
                        this
                    )
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val pair = loaded as ValuePair
                val labels = pair.first as Array<String>
                val keys = pair.second as Array<String>
                // Labels and keys come from one loaded pair and are passed on together.
                activity.showOptions(labels, keys)
                return unit
            }
            19 -> {
                val activity = argument as VrePollingActivity
                val target: VrePollingActivity
                val loaded: Any?
                if (flag) {
                    target = captured as VrePollingActivity
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    activity.getString(R.string.vre_all)
                    captured = activity
                    flag = true
                    loaded = CoroutineRunner.withContext(DispatcherPool.io, PollingLoader(activity, null, 7.toByte()), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    target = activity
                }
                // Once stations are loaded, the button is shown and the loading view is hidden.
                target.stations = loaded as List<Nothing>
                activity.findViewById<View>(R.id.vre_btn).visibility = View.VISIBLE
                activity.vreLoadingView.visibility = View.GONE
                return unit
            }
            20 -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val loadStatus: FlowSource = (captured as FeatureLayer).getLoadStatus()
                    val callback = argument as LayerCallback
                    val collector = LoadStatusCollector(callback, 0.toByte())
                    flag = true
                    if (loadStatus.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // The status flow never completes, so collection cannot end normally
                FlowErrors.neverCompletes()
                return null
            }
            21 -> {
                val recomposer = captured as CompositionRecomposer
                val view = argument as View
                val resumed = flag
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        flag = true
                        // Waits for the first recomposer state accepted by the predicate. A result
                        // that is not the suspended marker is treated as Unit.
                        val awaited = FlowUtils.firstMatching(recomposer.stateFlow, StatePredicate(2, null, 1.toByte()), this)
                        if ((if (awaited !== suspended) unit else awaited) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The composition context tag is cleared only if it still points to this
                    // recomposer. This happens on failure as well as on success, and the exception
                    // is then rethrown.
                    if (ViewCompositions.compositionContextOf(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (ViewCompositions.compositionContextOf(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
            else -> {
                if (flag) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow: FlowSource = captured as MutableFlowState
                    val observer = argument as StateObserver
                    val collector = CollectorLambda(observer, 15.toByte())
                    flag = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // The state flow never completes, so collection cannot end normally
                FlowErrors.neverCompletes()
                return null
            }
        }
    }
}
