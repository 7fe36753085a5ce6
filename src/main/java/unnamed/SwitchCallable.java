/*
 * Single callable object whose invoke method switches on a byte kind tag and treats the stored
 * target as the type that kind expects. Each kind runs one unrelated routine: forwarding to a
 * library helper, building a pedestrian route panel, checking and opening a database, resuming a
 * frame awaiter, delivering pending change sets, enqueueing a work continuation after a cycle
 * check, or rescheduling jobs. Kind and target must agree, or the cast throws ClassCastException.
 * Every throwable, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import com.sytenix.geometry.Point;
import com.sytenix.http.internal.OkHttpExtensionsKt;
import com.sytenix.httpcore.authentication.OAuthUserSignIn;
import com.sytenix.httpcore.internal.AuthenticationDispatcher;
import com.sytenix.internal.jni.CoreOfflineMapSyncJob;
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob;
import com.sytenix.internal.jni.CoreUtilityNetworkValidationJob;
import com.sytenix.internal.location.indoors.WifiProvider;
import com.sytenix.location.CustomLocationDataSource;
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob;
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob;
import com.sytenix.tasks.utilitynetworks.UtilityNetworkValidationJob;
import com.sytenix.toolkit.authentication.OAuthWebViewKt;
import com.sytenix.toolkit.authentication.ServerTrustAuthenticatorKt;
import com.sytenix.toolkit.authentication.ServerTrustChallenge;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class SwitchCallable implements NoArgAction {
   /**
    * Selects the branch in invoke: values 0 to 23 have their own case, and any other value,
    * including a negative byte, falls to the Worker default.
    */
   public final byte kind;
   public final Object target;

   public SwitchCallable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      try {
         byte currentKind = this.kind;
         // Only case 22 uses this. It stays 1 when a cycle is found and is set to 0 when the id
         // scan finishes without one.
         int cycleFlag = 1;
         // Returned as null by cases 4 and 9 when they report an error, and by case 22 on the
         // cycle path, if the reporting call returns.
         Object result = null;
         switch (currentKind) {
            case 0:
               return OAuthWebViewKt.d((OAuthUserSignIn) this.target);
            case 1:
               return OfflineMapSyncJob.a((CoreOfflineMapSyncJob) this.target);
            case 2:
               return OkHttpExtensionsKt.a((AuthenticationDispatcher) this.target);
            case 3: {
               SearchTransportPanel searchPage = (SearchTransportPanel) this.target;
               Context context = searchPage.context;
               // The panel needs a context, so a missing one throws an uninitialized-property
               // error before anything is built.
               if (context == null) {
                  NullChecks.throwUninitializedProperty("context");
                  throw null;
               }
               PedestrianResultPanel pedestrianResultPanel = new PedestrianResultPanel(context);
               PlaceTriple startPoint = searchPage.startPoint;
               if (startPoint != null) {
                  Double second = (Double) startPoint.second;
                  // getClass() acts as a null check: a chosen start point whose coordinate or name
                  // is null throws NullPointerException here rather than producing a panel with
                  // missing fields.
                  second.getClass();
                  double secondValue = second;
                  PlaceTriple startPointForThird = searchPage.startPoint;
                  Double third;
                  if (startPointForThird != null) {
                     third = (Double) startPointForThird.third;
                  } else {
                     third = null;
                  }
                  third.getClass();
                  // The two stored coordinates are converted to a WGS84 point, whose Y goes into
                  // latitude and X into longitude.
                  Point point = searchPage.toWgs84Point(secondValue, third);
                  double y = point.getY();
                  double x = point.getX();
                  PlaceTriple startPointForName = searchPage.startPoint;
                  String name;
                  if (startPointForName != null) {
                     name = (String) startPointForName.first;
                  } else {
                     name = null;
                  }
                  name.getClass();
                  pedestrianResultPanel.startLatitude = y;
                  pedestrianResultPanel.startLongitude = x;
                  pedestrianResultPanel.startName = name;
               } else {
                  // Fixed start position when none was chosen
                  pedestrianResultPanel.startLatitude = 22.37116;
                  pedestrianResultPanel.startLongitude = 114.11509;
                  pedestrianResultPanel.startName = "";
               }

               PlaceTriple endPoint = searchPage.endPoint;
               if (endPoint != null) {
                  Double second = (Double) endPoint.second;
                  second.getClass();
                  double secondValue = second;
                  PlaceTriple endPointForThird = searchPage.endPoint;
                  Double third;
                  if (endPointForThird != null) {
                     third = (Double) endPointForThird.third;
                  } else {
                     third = null;
                  }
                  third.getClass();
                  Point point = searchPage.toWgs84Point(secondValue, third);
                  double y = point.getY();
                  double x = point.getX();
                  PlaceTriple endPointForName = searchPage.endPoint;
                  String name;
                  if (endPointForName != null) {
                     name = (String) endPointForName.first;
                  } else {
                     name = null;
                  }
                  name.getClass();
                  pedestrianResultPanel.endLatitude = y;
                  pedestrianResultPanel.endLongitude = x;
                  pedestrianResultPanel.endName = name;
               } else {
                  // Fixed end position when none was chosen
                  pedestrianResultPanel.endLatitude = 22.30883;
                  pedestrianResultPanel.endLongitude = 114.16956;
                  pedestrianResultPanel.endName = "";
               }

               // Both callbacks hold the search page, so route results and expand requests return
               // to it.
               pedestrianResultPanel.resultByStopListener = new RouteResultListener(searchPage);
               pedestrianResultPanel.triggerExpanding = new ExpandTriggerCallback(searchPage);
               // The panel's work runs on the default coroutine scope, and invoke returns at once
               // without waiting for it.
               CoroutineLauncher.launch(DispatcherProvider.defaultScope(), null, null, new SwitchSuspendLambda(pedestrianResultPanel, null, (byte) 6), 3);
               return UnitResult.INSTANCE;
            }
            case 4: {
               LazyCloseable lazyCloseable = (LazyCloseable) this.target;
               CreateConnectionLambda connectionLambda = lazyCloseable.parent;
               String dbName = lazyCloseable.key;
               dbName.getClass();
               // The connection lambda's delegate must be a DatabaseOpenHelper. Its configured
               // name decides which requested names are allowed.
               DatabaseOpenHelper it = (DatabaseOpenHelper) connectionLambda.delegate;
               String databaseName = it.getDatabaseName();
               // A null configured name means the helper is in-memory, so only ":memory:" is
               // accepted. Any other name is reported as a configuration error and null is
               // returned without opening anything.
               if (databaseName == null) {
                  if (!dbName.equals(":memory:")) {
                     ErrorReporter.reportConfigError(StringJoin.concat("This driver is configured to open an in-memory database but a file-based named '", dbName, "' was requested."));
                     return result;
                  }
               } else if (!databaseName.equals(dbName) && !StringUtils.substringAfterLast(databaseName, '/').equals(StringUtils.substringAfterLast(dbName, '/'))) {
                  String message = ("This driver is configured to open a database named '" + it.getDatabaseName() + "' but '" + dbName + "' was requested.").toString();
                  throw new IllegalArgumentException(message);
               }

               SupportDatabase database = it.openDatabase();
               result = new SqlDatabase(database);
               return result;
            }
            case 5: {
               FrameClockHost list = (FrameClockHost) this.target;
               PendingContinuation continuation;
               // The awaiter is taken and the state checked under the same lock, so a shutdown
               // cannot slip in between.
               synchronized (list.lock) {
                  continuation = list.takeFrameAwaiter();
                  // Any state ordered at or before ShuttingDown cancels the call, using the
                  // recorded cancel cause.
                  if (((RecomposerState) list.stateFlow.getValue()).compareTo(RecomposerState.ShuttingDown) <= 0) {
                     throw CancellationHelper.cancellationWithCause("Recomposer shutdown; frame clock awaiter will never resume", list.cancelCause);
                  }
               }

               // The awaiter is resumed only after the lock is released, so the resumed code does
               // not run while list.lock is held. A null awaiter means none was waiting.
               if (continuation != null) {
                  UnitResult unit = UnitResult.INSTANCE;
                  ((ResumableContinuation) continuation).resumeWith(unit);
               }

               return UnitResult.INSTANCE;
            }
            case 6: {
               ResultDrawer drawer = (ResultDrawer) this.target;
               int drawerValue = ResultDrawer.sharedValue;
               float initial = drawer.getAnchorPoint();
               // An expanded sheet animates to offset 1.0. Any other state animates to the anchor
               // point.
               drawer.animateToOffset(drawer.getPanelState() == SheetState.EXPANDED ? 1.0F : initial);
               return UnitResult.INSTANCE;
            }
            case 7:
               // Any checked exception from call() passes out unchanged through the catch below.
               return ((Callable) this.target).call();
            case 8:
               ((Runnable) this.target).run();
               return UnitResult.INSTANCE;
            case 9: {
               LazyValueHolder holder = (LazyValueHolder) this.target;
               ValueFactory factory = holder.factory;
               Object value = holder.value;
               // The factory runs only once the holder's value is set. Otherwise the uninitialized
               // error is reported and null is returned.
               if (value != null) {
                  result = factory.create(holder, value);
               } else {
                  ErrorReporter.reportUninitialized("Value should be initialized");
               }
               return result;
            }
            case 10:
               return NetworkClock.read((AsyncHandle) this.target);
            case 11: {
               LifecycleHost owner = (LifecycleComponent) this.target;
               // The observer is built with the owner itself and kind 0, then registered on the
               // owner's own lifecycle.
               owner.getLifecycle().addObserver(new SwitchLifecycleObserver(owner, (byte) 0));
               return UnitResult.INSTANCE;
            }
            case 12:
               // Kind 12 returns the target itself, so invoke acts as a constant supplier.
               return this.target;
            case 13: {
               RouteState routeState = (RouteState) this.target;
               return SemanticsUtils.apply(routeState, routeState.placeName);
            }
            case 14:
               return ServerTrustAuthenticatorKt.k((ServerTrustChallenge) this.target);
            case 15: {
               // Returns null when the stored size is unspecified or empty.
               ValueState sizeState = ((StateHolderWrapper) this.target).size;
               // 0x7FC000007FC00000: both packed halves are float NaN
               if (((ViewportSize) sizeState.getValue()).packedValue != 9205357640488583168L && !ViewportSize.isEmpty(((ViewportSize) sizeState.getValue()).packedValue)) {
                  long packed = ((ViewportSize) sizeState.getValue()).packedValue;
                  throw null;
               }

               return null;
            }
            case 16: {
               PreferenceDataStore store = (PreferenceDataStore) this.target;
               // The pass repeats while drainChanges reports true, so changes that arrive during
               // delivery are handled before returning.
               do {
                  synchronized (store.lock) {
                     // Java monitors are reentrant, so a callback on the same thread can re-enter
                     // here. The isApplying flag makes that nested call skip delivery instead of
                     // iterating entries that are already being processed.
                     if (!store.isApplying) {
                        store.isApplying = true;
                        try {
                           CacheEntry entries = (CacheEntry) store.entries;
                           Object[] content = entries.content;
                           int size = entries.size;
                           for (int index = 0; index < size; index++) {
                              ObjectEntry entry = (ObjectEntry) content[index];
                              CollectionSet pendingSet = entry.pendingSet;
                              OneArgAction onChanged = entry.onChanged;
                              Object[] elements = pendingSet.elements;
                              long[] metadata = pendingSet.metadata;
                              // Metadata holds one byte per slot, eight slots per long. A length
                              // below 2 gives a negative lastGroup and skips the set.
                              int lastGroup = metadata.length - 2;
                              if (lastGroup >= 0) {
                                 int group = 0;
                                 // Walk the metadata words and visit every occupied slot
                                 while (true) {
                                    long word = metadata[group];
                                    // In each byte, the top bit of word and the low bit of ~word
                                    // are combined. The masked result equals 0x8080808080808080
                                    // only when every byte has its top bit set and its low bit
                                    // clear, so the group is scanned only if some slot may be
                                    // occupied.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                       // For a group below lastGroup the shifted value is 0,
                                       // giving 8 slots. At lastGroup, ~0 shifted gives 1, so only
                                       // 7 slots are scanned, and the loop then stops.
                                       int count = 8 - (~(group - lastGroup) >>> 31);
                                       for (int slot = 0; slot < count; slot++) {
                                          // A slot byte below 128, meaning its top bit is clear,
                                          // marks an occupied slot. Its element index is group*8 +
                                          // slot, for example group 2, slot 3 gives index 19.
                                          if ((word & 0xffL) < 128L) {
                                             onChanged.invoke(elements[(group << 3) + slot]);
                                          }
                                          word >>= 8;
                                       }
                                       if (count != 8) {
                                          break;
                                       }
                                    }
                                    if (group == lastGroup) {
                                       break;
                                    }
                                    group++;
                                 }
                              }
                              // Each entry's pending set is emptied right after its callbacks run,
                              // so the same values are not delivered again on the next drain pass.
                              pendingSet.clear();
                           }
                        } finally {
                           // Runs even if a callback throws, so later calls are not left skipping
                           // delivery for good.
                           store.isApplying = false;
                        }
                     }
                  }
               } while (store.drainChanges());
               return UnitResult.INSTANCE;
            }
            case 17:
               return SyncGeodatabaseJob.a((CoreSyncGeodatabaseJob) this.target);
            case 18: {
               RetryController controller = (RetryController) this.target;
               // Flips the flag, then refresh applies the new value.
               controller.toggled = controller.toggled ^ true;
               controller.refresh();
               return UnitResult.INSTANCE;
            }
            case 19: {
               TrackingService service = (TrackingService) this.target;
               TrackingServiceCompanion companion = TrackingService.companion;
               CustomLocationDataSource source;
               // A check result of 0 gives the source a ContextInitCoroutine provider. Any other
               // result gives it the TrackingLocationFallback.
               if (PermissionChecker.INSTANCE.check(service, PermissionKey.REQUIRED) == 0) {
                  ContextInitCoroutine provider = new ContextInitCoroutine(service, null);
                  source = new CustomLocationDataSource(provider);
               } else {
                  TrackingLocationFallback fallback = new TrackingLocationFallback(service, null);
                  source = new CustomLocationDataSource(fallback);
               }

               return source;
            }
            case 20:
               return UtilityNetworkValidationJob.a((CoreUtilityNetworkValidationJob) this.target);
            case 21:
               return WifiProvider.a((WifiProvider) this.target);
            case 22: {
               WorkChain continuation = (WorkChain) this.target;
               String tag = WorkSpecUtils.TAG;
               WorkBundle manager = continuation.workManagerImpl;
               WorkDatabase workDatabase = manager.workDatabase;
               // Starts from a copy of the continuation's own work ids, which the scan below
               // walks.
               HashSet prerequisiteIds = new HashSet<>();
               prerequisiteIds.addAll(continuation.workIds);
               // Gathers the ids reachable through this continuation's prerequisites.
               HashSet visited = WorkChain.collectPrerequisites(continuation);
               Iterator iterator = prerequisiteIds.iterator();
               // A cycle exists when one of the own ids is reached again through the prerequisites
               do {
                  // Reaching the end without a hit means no own id is among the prerequisites, so
                  // there is no cycle and the flag is cleared.
                  if (!iterator.hasNext()) {
                     prerequisiteIds.removeAll(continuation.workIds);
                     cycleFlag = 0;
                     break;
                  }
               } while (!visited.contains((String) iterator.next()));

               if (cycleFlag == 0) {
                  WorkConfig config = manager.configuration;
                  // b() runs before the try, s() only after the enqueue succeeds, and o() in the
                  // finally, so o() runs even when the limit check or enqueue throws.
                  workDatabase.b();

                  boolean enqueueNeeded;
                  try {
                     RouteUtils.enforceContentUriTriggerLimit(workDatabase, config, continuation);
                     enqueueNeeded = WorkSpecUtils.enqueueContinuation(continuation);
                     workDatabase.s();
                  } finally {
                     workDatabase.o();
                  }

                  // Scheduling happens only when enqueueContinuation reports that something was
                  // enqueued, and only after the database calls have completed.
                  if (enqueueNeeded) {
                     WorkPruner.scheduleAll(config, workDatabase, manager.schedulers);
                  }

                  result = UnitResult.INSTANCE;
               } else {
                  // A cycle aborts with IllegalStateException built from the continuation's
                  // values, and nothing is enqueued.
                  MultiCallbackHandler.throwIllegalStateWithValues(continuation, ")", "WorkContinuation has cycles (");
               }
               return result;
            }
            case 23: {
               WorkBundle manager = (WorkBundle) this.target;
               WorkDatabase database = manager.workDatabase;
               Context context = manager.context;
               String tag = SystemJobHelper.TAG;
               // On SDK 34 and above, every job from the provider's scheduler is cancelled first,
               // before the per-job cancellation below.
               if (Build.VERSION.SDK_INT >= 34) {
                  JobSchedulerProvider.getScheduler(context).cancelAll();
               }
               JobScheduler systemService = (JobScheduler) context.getSystemService("jobscheduler");
               ArrayList list = SystemJobHelper.getPendingJobs(context, systemService);
               // A null or empty pending list skips cancellation. Otherwise each pending job is
               // cancelled by its id.
               if (list != null && !list.isEmpty()) {
                  for (JobInfo info : (ArrayList<JobInfo>) list) {
                     SystemJobHelper.cancelJob(systemService, info.getId());
                  }
               }
               ((Number) DbQueries.performQuery(database.z().a, false, true, new SwitchQueryLambda((byte) 12))).intValue();
               // Runs after the query completes, so all schedulers are scheduled from the
               // database's current state.
               WorkPruner.scheduleAll(manager.configuration, database, manager.schedulers);
               return UnitResult.INSTANCE;
            }
            default:
               // Any kind outside 0 to 23 expects a Worker target.
               return ((Worker) this.target).c();
         }
      } catch (Throwable thrown) {
         // Wraps every case, so failures from any target reach the caller as the original
         // throwable rather than wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it never fails. The original throwable is thrown
      // as is, and the declared RuntimeException return lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
