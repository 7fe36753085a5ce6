/*
 * Runs one of many small coroutine bodies, chosen by the case number given at construction, each
 * acting on the single argument object it was built with. Callers go through invoke, which uses
 * create to build a fresh instance for the given completion and then runs that instance's
 * invokeSuspend. Each body is a two-step state machine. On first entry it sets invoked and starts
 * one suspending call with this object as the continuation. When that call resumes it,
 * throwOnFailure rethrows any failure carried in the result and the body returns its output. Some
 * bodies catch those failures and turn them into a fallback value or an alert instead.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.sytenix.geometry.Point
import com.sytenix.location.Location
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView
import hk.gov.teldavia.mymaphk.theme.selection.AboutActivity
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackConfirmPanel
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase_Impl
import hk.gov.teldavia.sos.MainActivity
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine bodies selected by [caseId]. [invoked] is set once a body has suspended,
 * so that the next call resumes it instead of starting it again.
 * Case 24 (the previous tracks sheet's list) stands in PreviousTracksLoad.
 */
class SuspendingTaskContinuation private constructor(val caseId: Byte, val arg: Any?, var invoked: Boolean, continuation: Continuation<Any?>?) : CoroutineLambda(2, continuation), (Any?, Any?) -> Any? {

	/**
	 * Builds a case 11 instance around a LifecycleHost and keeps a given invoked flag; create uses
	 * it so the flag carries over to the copy for this case only.
	 */
	constructor(invoked: Boolean, host: LifecycleHost, continuation: Continuation<Any?>?) : this(11, host, invoked, continuation)

	/**
	 * Builds an instance for any case with invoked cleared, so its body starts from its first
	 * step.
	 */
	constructor(arg: Any?, continuation: Continuation<Any?>?, caseId: Byte) : this(caseId, arg, false, continuation)

	/**
	 * Returns a new instance bound to completion rather than reusing this one, so one template can
	 * be launched many times; value is not read, and the argument comes from the template.
	 */
	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		if (caseId.toInt() == 11) {
			return SuspendingTaskContinuation(invoked, arg as LifecycleHost, completion)
		}
		return SuspendingTaskContinuation(arg, completion, caseId)
	}

	/**
	 * Starts a fresh copy made by create, with p2 as its completion, and runs its first step; p1
	 * is passed to create, which does not read it.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		@Suppress("UNCHECKED_CAST")
		val task = create(p1, p2 as Continuation<Any?>) as SuspendingTaskContinuation
		return when (caseId.toInt()) {
			// the collectors of these bodies never complete
			6, 19 -> {
				task.invokeSuspend(Unit)
				// Whatever the first step returns, the caller is told the body is suspended; even
				// if the collect call returned at once, the caller would still see
				// COROUTINE_SUSPENDED.
				COROUTINE_SUSPENDED
			}
			11 -> {
				task.invokeSuspend(Unit)
				// Case 11 has no suspension point, so its caller gets Unit right after the state
				// is set.
				Unit
			}
			else -> task.invokeSuspend(Unit)
		}
	}

	/**
	 * Each branch uses invoked to tell a first entry from a resumption. The flag is set just
	 * before the suspending call, so that when the callee later resumes this object, the branch
	 * skips the call and only checks result for a failure. output stays null in branches that set
	 * nothing, such as case 12 when the wrapper is not a SuccessResult3.
	 */
	override fun invokeSuspend(result: Any?): Any? {
		var output: Any? = null
		when (caseId.toInt()) {0 -> {
			if (invoked) {
				// Resumed after the load: a failed load is rethrown here, otherwise the body
				// finishes with Unit.
				ResultChecks.throwOnFailure(result)
			} else {
				ResultChecks.throwOnFailure(result)
				val ee = AboutInfoLoader(arg as AboutActivity)
				invoked = true
				// When load finishes without suspending, control falls through to the Unit result
				// in the same call.
				if (ee.load(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
			}
			output = Unit
		}
			1 -> {
				val c = arg as MapTapController
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val onSingleTapConfirmed = c.mapView.onSingleTapConfirmed
					val t = ListLocalizer(c, null, 1)
					invoked = true
					// Collects single-tap events with a ListLocalizer as the collector; the body
					// only completes if that collection ends.
					if (CoroutineFlows.collectWith(onSingleTapConfirmed, t, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			2 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val mapView = (arg as MapViewHolder).mapView as MapView
					invoked = true
					// the suspending map call is started with this continuation
					val setScale: suspend MapView.() -> Any? = { setViewpointScale(4000.0) }
					if (setScale.startCoroutineUninterceptedOrReturn(mapView, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			3 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as RefreshTarget
					invoked = true
					if (c.refresh(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			4 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
					output = Unit
				} else {
					ResultChecks.throwOnFailure(result)
					// Three separate counters are handed to the TrackingCallback together with the
					// helper, so the callback holds all of them.
					val ep = CounterRef()
					val ep1 = CounterRef()
					val ep2 = CounterRef()
					val c = arg as OfflineMapHelper
					val a1 = c.session.task
					val dc = TrackingCallback(ep, ep1, ep2, c, 2)
					invoked = true
					// The return value of collectInto is not checked: the first entry always
					// reports suspension, and the body finishes with Unit only when something
					// resumes this object.
					DataQueryTask.collectInto(a1, dc, this)
					output = COROUTINE_SUSPENDED
				}
			}
			5 -> {
				val a1 = Unit
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as LocationCenterer
					invoked = true
					val js = c as LocationLayerBase
					val h = js.isLocationEnabled()
					val a2 = js.mapView
					// The view moves only when location is enabled and both the current location
					// and its position are non-null; any null leaves the map untouched, and the
					// body still completes with Unit.
					if (h) {
						val value = a2.locationDisplay.location.value as Location?
						if (value != null) {
							val position: Point? = value.position
							if (position != null) {
								// Keeps the scale and rotation read from the map view and changes
								// only the center.
								a2.setViewpoint(Viewpoint(position, (a2.mapScale.value as Number).toDouble(), a2.mapRotation.value as Double?))
								js.center(position, null)
							}
						}
					}
					if (a1 === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = a1
			}
			6 -> {
				val c = arg as ArcGISMapImageLayer
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val loadStatus = c.loadStatus
					val ym = DragDropHelper(c)
					invoked = true
					val collectStatus: suspend () -> Unit = { loadStatus.collect(ym) }
					if (collectStatus.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				// The load-status collection is not expected to return, so reaching this point is
				// treated as an error.
				Assertions.unreachable()
			}
			7 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val a1 = DispatchersHolder.defaultDispatcher
					val b1 = IoDispatchers.dispatcher
					// The facility menu work runs on the IO dispatcher through withContext, and
					// this body resumes after it completes.
					val e = FacilityMenuTask(arg as FacilityDisplayMenuView, null, 3)
					invoked = true
					if (TypeUtilsKt.withContext(b1, e, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			8 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val mapView = (arg as FeedbackConfirmPanel).mapView
					// With no map view the body completes at once with Unit, and invoked stays
					// false.
					if (mapView != null) {
						invoked = true
						val resetRotation: suspend MapView.() -> Any? = { setViewpointRotation(0.0) }
						if (resetRotation.startCoroutineUninterceptedOrReturn(mapView, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					}
				}
				output = Unit
			}
			9 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as LayerSource
					invoked = true
					if (CoroutineFlows.collectAll(c, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			10 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as SessionStarter
					invoked = true
					// The consent check gets a null second argument and its result is ignored;
					// only its completion matters.
					if (ConsentChecker.check(c, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			11 -> {
				// Rethrows a failed result, marks the host as started and returns at once.
				ResultChecks.throwOnFailure(result)
				(arg as LifecycleHost).state = StateCode.STARTED
				return Unit
			}
			12 -> {
				var value = result
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val a1 = (arg as ServiceQuery).service as ServiceHolder
					invoked = true
					val b1 = a1.executionContext as BinaryFunction
					val x = ServiceRequest(a1, null, 0)
					// The service request runs inside SafeCall on the service's own execution
					// context; value receives either the wrapped result or the suspended marker.
					value = TypeUtilsKt.withContext(b1, SafeCall(3, null, x), this)
					if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				val bz = value as ResultWrapper
				// Only a SuccessResult3 yields a SettingsSyncer; any other wrapper leaves output
				// null.
				if (bz is SuccessResult3) {
					output = (bz.value as SettingsSyncer?)
				}
			}
			13 -> {
				var value = result
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val b1 = (arg as DismissAction).service as ServiceHolder
					invoked = true
					val b2 = b1.executionContext as BinaryFunction
					val x = ServiceRequest(b1, null, 1)
					value = TypeUtilsKt.withContext(b2, SafeCall(3, null, x), this)
					if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				val bz = value as ResultWrapper
				if (bz is SuccessResult3) {
					val a1 = bz.value as List<*>?
					if (a1 != null) {
						// Only the first element of a successful list is returned; a null list
						// leaves output null.
						output = (CollectionUtils.firstOrNull(a1) as GmDataSourceResponse?)
					}
				}
			}
			14 -> {
				val c = arg as DownloadCanceller
				var failed = false
				if (invoked) {
					// On resumption a failure in result is caught and sent to the stop handling
					// below instead of escaping.
					try {
						ResultChecks.throwOnFailure(result)
					} catch (e1: Exception) {
						failed = true
					}
				} else {
					// A failure already in result on first entry is not caught, so it propagates
					// to the caller.
					ResultChecks.throwOnFailure(result)
					try {
						val s = c.resolvePath()
						val a1 = DispatchersHolder.defaultDispatcher
						val a2 = DispatchHub.mainDispatcher
						val t = ListLocalizer(c, s, null, 12)
						invoked = true
						// The resolved path and the canceller go to a ListLocalizer run on the
						// main dispatcher; an exception while resolving the path or starting the
						// call is also treated as a failure.
						if (TypeUtilsKt.withContext(a2, t, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					} catch (e1: Exception) {
						failed = true
					}
				}
				// on failure the download service is stopped and the stop notification shown
				if (failed) {
					// Nothing is stopped when the canceller has no listener.
					val e1 = c.listener as ListenerWrapper?
					if (e1 != null) {
						// The running flag is cleared before the service is told to stop.
						DownloadIB20000Service.downloadRunning = false
						val c1 = e1.service as DownloadIB20000Service
						c1.stopSelf()
						val b1 = e1.owner as DownloadIB20000Service
						val xw = NotificationNotifier(b1)
						val sw = c1.createNotificationBuilder(R.string.offline_map_download_notification_stop_dialog_msg)
						sw.updateProgress(0, false, 0)
						xw.show(sw.build())
					}
				}
				output = Unit
			}
			15 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
					output = result
				} else {
					ResultChecks.throwOnFailure(result)
					val h = PrefsHolder.store
					val a1 = (arg as AboutInfoLoader).context
					invoked = true
					// The store's load result is returned directly; if it suspends, the result
					// delivered on resumption becomes the output.
					return h.load(a1, this)
				}
			}
			16 -> {
				val a1 = Unit
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as SyncCoordinator
					invoked = true
					val o3 = c.worker.run(this)
					// The worker's own result is discarded unless it is the suspended marker, so a
					// run that finishes at once yields Unit.
					if ((if (o3 !== COROUTINE_SUSPENDED) a1 else o3) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = a1
			}
			17 -> {
				val c = arg as MainActivity
				// failures of this body are ignored
				if (invoked) {
					try {
						ResultChecks.throwOnFailure(result)
					} catch (e1: Exception) {
					}
				} else {
					ResultChecks.throwOnFailure(result)
					try {
						invoked = true
						// An exception thrown while starting loadInitialData is swallowed, and the
						// body still completes with Unit even though invoked is already set.
						if (c.loadInitialData(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					} catch (e1: Exception) {
					}
				}
				output = Unit
			}
			18 -> {
				val c = arg as hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val f = hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity.DEFAULT_VALUE
					val e = c.viewModel.uploadState
					val t = ListLocalizer(c, null, 18)
					invoked = true
					// Collects the view model's upload state with a ListLocalizer bound to the
					// activity.
					if (CoroutineFlows.collectWith(e, t, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			19 -> {
				val c = arg as MapScaleObserver
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val mapScale = c.mapView.mapScale
					val u = EventDispatcher(c, 8)
					invoked = true
					val collectScale: suspend () -> Unit = { mapScale.collect(u) }
					if (collectScale.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				// The scale collection is expected to run until cancelled, so returning here is
				// treated as an error.
				Assertions.unreachable()
			}
			20 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
					output = result
				} else {
					ResultChecks.throwOnFailure(result)
					val a1 = (arg as DispatcherHub).repository
					invoked = true
					// Returns the repository fetch result as is; on resumption the value in result
					// is passed back as the output.
					return a1.fetch(this)
				}
			}
			21 -> {
				var value = result
				var error: Exception? = null
				if (invoked) {
					try {
						ResultChecks.throwOnFailure(result)
					} catch (e1: Exception) {
						error = e1
					}
				} else {
					ResultChecks.throwOnFailure(result)
					try {
						val c = arg as RetryableCall
						invoked = true
						// Any exception from the call is kept in error rather than thrown, so
						// every path ends in a wrapper value.
						value = c.invoke(this)
						if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					} catch (e1: Exception) {
						error = e1
					}
				}
				if (error == null) {
					try {
						val hu = value as ResultEnvelope
						// A successful raw response yields a SuccessWrapper of the body. Otherwise
						// the adapter's error is wrapped in a ResultGateway inside a
						// FailureWrapper2. A cast or read failure here also falls through to the
						// error path.
						if (hu.raw.isSuccessful()) {
							return SuccessWrapper(hu.body)
						}
						val el = ResultAdapter.errorOf(hu)
						return FailureWrapper2(ResultGateway(el))
					} catch (e1: Exception) {
						error = e1
					}
				}
				// Reached only when an exception was caught; the failure wrapper then holds that
				// exception.
				DebugLogger.logError(arrayOf<Any?>())
				output = FailureWrapper2(error)
			}
			22 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
					output = result
				} else {
					ResultChecks.throwOnFailure(result)
					val f = (arg as ResourceOwner).holder as ResourceHolder
					invoked = true
					// Runs a TaggedSuspendLambda over the holder through ScopeLauncher and returns
					// its result or the suspended marker unchanged.
					return ScopeLauncher.inScope(TaggedSuspendLambda(f, null, 13), this)
				}
			}
			23 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as RouteLayerController
					invoked = true
					if (c.reload(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			25 -> {
				val c = arg as PrefsWrapper
				var value = result
				var failed = false
				if (invoked) {
					try {
						ResultChecks.throwOnFailure(result)
					} catch (e1: Exception) {
						failed = true
					}
				} else {
					ResultChecks.throwOnFailure(result)
					// Logging and client setup happen before the try, so a failure in them
					// propagates instead of returning false.
					DebugLogger.logInfo(arrayOf<Any?>())
					val ye = ClientOptions(0)
					try {
						val m = RecipientApiClient(ye, 0)
						val s = c.token()
						invoked = true
						// The token is registered with a new client; the returned value is cast to
						// String and stored below.
						value = m.register(s, this)
						if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					} catch (e1: Exception) {
						failed = true
					}
				}
				if (failed) {
					DebugLogger.logFailure()
					// Any failure during registration or on resumption gives false without
					// touching preferences.
					return false
				}
				try {
					val s = value as String
					// Two separate edits are applied: the id under uuid, then 1 under app.version.
					// If value is not a String the cast throws first, nothing is saved, and the
					// body returns false.
					c.prefs().edit().putString("uuid", s).apply()
					c.prefs().edit().putInt("app.version", 1).apply()
					return true
				} catch (e1: Exception) {
				}
				DebugLogger.logFailure()
				output = false
			}
			26 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
					output = result
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as ApiSession
					invoked = true
					// Returns the session's await result unchanged; on resumption the delivered
					// result becomes the output.
					return c.await(this)
				}
			}
			27 -> {
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val c = arg as SessionMonitor
					val d1 = c.updates
					val u = EventDispatcher(c, 11)
					invoked = true
					val collectUpdates: suspend () -> Unit = { d1.collect(u) }
					// Collects session updates with an EventDispatcher; unlike cases 6 and 19,
					// this body completes with Unit if the collection ends.
					if (collectUpdates.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				output = Unit
			}
			28 -> {
				var value = result
				if (invoked) {
					ResultChecks.throwOnFailure(result)
				} else {
					ResultChecks.throwOnFailure(result)
					val a1 = SessionRepository
					invoked = true
					// Fetches the registered subscribers as a map; only its values are used.
					value = a1.registeredSubscribers(this)
					if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				}
				val iterable = (value as Map<*, *>).values
				val c = arg as String
				// Every subscriber is notified of the same session id c, taken from the argument.
				// With two subscribers, for example, both log lines are written twice, but the id
				// is persisted only for a store whose current id differs.
				for (uu in iterable) {
					val r = SessionIdWrapper(c)
					val s = "App Quality Sessions session changed: $r"
					if (Log.isLoggable("FirebaseCrashlytics", 3)) {
						Log.d("FirebaseCrashlytics", s, null)
					}
					val b1 = (uu as QualitySessionSubscriber).store
					// The compare and the write run under the store's lock, so the persist and the
					// field update happen together and an unchanged id is skipped.
					synchronized(b1) {
						if (!Objects.equals(b1.currentSessionId as String?, c)) {
							FirebaseCrashlyticsBuilder.persist(b1.keyStore as SessionKeyStore, b1.sessionKey as String, c)
							b1.currentSessionId = c
						}
					}
					Log.d("SessionLifecycleClient", "Notified " + CrashlyticsTarget.CRASHLYTICS + " of new session " + c)
				}
				output = Unit
			}
			else -> {
				// Reached for every case number not listed above, which casts the argument to
				// RecipientsFragment.
				val c = arg as RecipientsFragment
				val b = c.recipients
				var failed = false
				if (invoked) {
					try {
						ResultChecks.throwOnFailure(result)
					} catch (e1: Exception) {
						failed = true
					}
				} else {
					ResultChecks.throwOnFailure(result)
					val ye = ClientOptions(0)
					val m = RecipientApiClient(ye, 1)
					val nw = DataHelper(m)
					try {
						val d1 = c.prefsWrapper
						val s = d1.uuid()
						invoked = true
						// Syncs the fragment's own recipient list b using the stored uuid; the
						// same list object is then saved and shown through the adapter.
						if (nw.sync(s, b, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					} catch (e1: Exception) {
						failed = true
					}
				}
				// On success the adapter is notified, the list is saved and a success message is
				// shown; an exception in any of these steps also counts as a failure.
				if (!failed) {
					try {
						c.adapter.notifyChanged()
						val d1 = c.prefsWrapper
						d1.saveRecipients(b)
						ProgressCallback.make(c.binding.progressView, R.string.msg_refresh_recipients_success, 0).show()
					} catch (e1: Exception) {
						failed = true
					}
				}
				// A failure in any step, including a failed resumption, shows an error alert
				// instead.
				if (failed) {
					val context = c.requireContext()
					val string = context.getString(R.string.alert_refresh_recipients_error)
					val string1 = context.getString(R.string.title_error)
					AlertDialogHelper.showAlert(context, string, string1, null, 8)
				}
				// The progress view's visibility and refreshDone are updated on both the success
				// and failure paths.
				c.binding.progressView.visibility = 4
				c.refreshDone = true
				output = Unit
			}}
		// Branches that return early bypass this line; output is null only where a branch set
		// nothing.
		return output
	}
}
