/*
 * Packs several small background jobs into one Runnable: run switches on the type byte and reads
 * first, second and third as that job's arguments, cast to the types it expects. The jobs include
 * delivering a call's response or failure to a callback, ending a view transition, loading an
 * emoji font, highlighting a search result on the list and the map, storing an install referrer,
 * sending a crash report from a service, completing a future from an action or supplier, and
 * starting or finishing tracked work. Type 11 starts work through enqueueWork; when that launches
 * a worker, it schedules a type 9 instance to run once the worker's future completes. All fields
 * are final, so each instance runs exactly one job.
 */
package unnamed;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.view.Callout;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.acra.sender.LegacySenderService;
import org.acra.util.BundleWrapper;
import org.matomo.sdk.extra.InstallReferrerReceiver;

public final class TaskRunnable2 implements Runnable {
    public final Object first;
    public final byte type;
    public final Object third;
    public final Object second;

    /**
     * Builds the search-result highlight job (type 5): selected becomes first, x (the list of
     * indexes to show) becomes second, and highlightState, holding the list view, map view and
     * drawer, becomes third.
     */
    public TaskRunnable2(GraphicsOverlay graphicsOverlay, final ValueHolder selected, final ValueHolder x, HighlightState highlightState) {
        this.type = 5;
        this.first = selected;

        second = x;
        third = highlightState;
    }

    /**
     * Starts a work item for a token whose id names a WorkSpec. The spec is read in a database
     * transaction. A LanguageChangeTask is posted instead of starting a worker if the spec is
     * missing, if a worker with a different generation is already running, or if the stored spec's
     * generation differs from the token's. Otherwise a worker is launched, its completion is
     * routed to a type 9 TaskRunnable2, and the worker and a fresh token set are recorded.
     */
    private final void enqueueWork() {
        AnnotationSet annotationSet = (AnnotationSet) first;
        WorkToken token = (WorkToken) second;
        WorkProcessor processor = (WorkProcessor) annotationSet.processor;
        processor.getClass();
        WorkStatusHolder id = token.id;
        String workSpecId = id.workSpecId;
        ArrayList collected = new ArrayList();
        Database database = processor.database;
        MultiTaskCallable callable = new MultiTaskCallable(processor, collected, workSpecId, (byte) 2);
        // collected is passed into the callable here and later to SessionKeyStore, so whatever it
        // gathers during the transaction reaches the worker.
        WorkSpec spec = (WorkSpec) database.runInTransaction(new SwitchCallable(callable, (byte) 7));
        if (spec == null) {
            LogManager logger = LogManager.get();
            logger.warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id);
            WorkDatabase2 executor = (WorkDatabase2) processor.taskExecutor.executor;
            executor.execute(new LanguageChangeTask(processor, id, (byte) 20));
        } else {
            // Everything from the running check to recording the worker happens under
            // processor.lock, so two calls of this method for the same id cannot both start a
            // worker. The inner synchronized re-enters the same monitor, which Java permits.
            synchronized (processor.lock) {
                boolean running;
                synchronized (processor.lock) {
                    running = processor.getWorker(workSpecId) != null;
                }

                if (running) {
                    Set tokens = (Set) processor.workTokens.get(workSpecId);
                    // The token set is taken to be non-empty while a worker is running; its first
                    // token's generation decides whether this token joins the running work or is
                    // turned away.
                    if (((WorkToken) tokens.iterator().next()).id.generation == id.generation) {
                        // Joining only adds the token to the set; no second worker starts, and a
                        // token already present is not added twice, since the set is created as a
                        // HashSet below.
                        tokens.add(token);
                        LogManager logger = LogManager.get();
                        logger.debug(WorkProcessor.TAG, "Work " + id + " is already enqueued for processing");
                    } else {
                        WorkDatabase2 executor = (WorkDatabase2) processor.taskExecutor.executor;
                        executor.execute(new LanguageChangeTask(processor, id, (byte) 20));
                    }

                    return;
                }

                // A spec whose stored generation does not match the token's, for example 3 against
                // 2, is not run.
                if (spec.generation != id.generation) {
                    WorkDatabase2 executor = (WorkDatabase2) processor.taskExecutor.executor;
                    executor.execute(new LanguageChangeTask(processor, id, (byte) 20));
                    return;
                }

                SessionKeyStore keyStore = new SessionKeyStore(processor.appContext, processor.configuration, processor.taskExecutor, processor, processor.database, spec, collected);
                WorkerParams worker = new WorkerParams(keyStore);
                ForegroundInfo launched = CoroutineIntrinsics.launchFuture(((FlowProvider) worker.taskExecutor.dispatcher).plus(TypeUtils.createJob()), new WorkerTask(worker, null, (byte) 1));
                // The completion job holds the processor, the launched future and the worker, so
                // it can later check that this worker is still the registered one.
                TaskRunnable2 completion = new TaskRunnable2(processor, launched, worker, (byte) 9);
                WorkDatabase2 executor = (WorkDatabase2) processor.taskExecutor.executor;
                // The completion job is registered on the future together with the task executor.
                launched.future.addListener(completion, executor);
                // This registration is what the running check above sees on the next call for the
                // same id.
                processor.runningWorkers.put(workSpecId, worker);
                HashSet tokenSet = new HashSet();
                tokenSet.add(token);
                processor.workTokens.put(workSpecId, tokenSet);
            }

            // Logged after the lock is released.
            LogManager.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + id);
        }
    }

    @Override
    public void run() {
        byte type = this.type;
        switch (type) {
            case 0: {
                InputDelegate delegate = (InputDelegate) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                ResultEnvelope response = (ResultEnvelope) this.third;
                CallWrapper call = (CallWrapper) delegate.call;
                // A cancellation wins over a response that has already arrived: the callback gets
                // an IOException with message Canceled instead of the response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 1: {
                InputDelegate delegate = (InputDelegate) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                Throwable error = (Throwable) this.third;
                callback.onFailure((CallWrapper) delegate.call, error);
                return;
            }
            case 2: {
                ViewGroup container = (ViewGroup) this.first;
                View view = (View) second;
                androidx.fragment.app.c animationInfo = (androidx.fragment.app.c) third;
                container.getClass();
                container.endViewTransition(view);
                animationInfo.c.a.c(animationInfo);
                return;
            }
            case 3: {
                androidx.fragment.app.g0 firstOperation = (androidx.fragment.app.g0) this.first;
                androidx.fragment.app.g0 secondOperation = (androidx.fragment.app.g0) this.second;
                androidx.fragment.app.g controller = (androidx.fragment.app.g) third;
                androidx.fragment.app.o firstFragment = firstOperation.c;
                androidx.fragment.app.o secondFragment = secondOperation.c;
                // Only one of the two operations' fragments is queried, chosen by this flag; the
                // returned callback is not used.
                boolean isPop = controller.o;
                TransitionImpl impl = TransitionSupport.IMPL;
                if (isPop) {
                    secondFragment.getEnterTransitionCallback();
                } else {
                    firstFragment.getEnterTransitionCallback();
                }
                return;
            }
            case 4: {
                ImageLoader loader = (ImageLoader) this.first;
                ContinuationUtils executorCallback = (ContinuationUtils) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;

                try {
                    // A missing font config is thrown inside the try, so it reaches the same catch
                    // as any load failure: onFailed receives it and the executor is shut down.
                    EmojiConfig token = MiscUtils4.getDefaultEmojiConfig(loader.context);
                    if (token == null) {
                        RuntimeException missingProvider = new RuntimeException("EmojiCompat font provider not available on this device.");
                        throw missingProvider;
                    }

                    FontLoader fontLoader = (FontLoader) token.loader;
                    // The executor is assigned under the loader's own lock, and before load is
                    // called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    // On this path the executor is not shut down here; it is handed to the
                    // callback together with executorCallback.
                    token.loader.load(new ShutdownOnFinishCallback(executorCallback, executor));
                } catch (Throwable error) {
                    executorCallback.onFailed(error);
                    executor.shutdown();
                }

                return;
            }
            case 5: {
                ValueHolder itemsHolder = (ValueHolder) this.first;
                ValueHolder indexHolder = (ValueHolder) this.second;
                HighlightState state = (HighlightState) this.third;
                List items = (List) itemsHolder.value;
                List indexes = (List) indexHolder.value;
                ListView listView = state.listView;
                MapView mapView = state.mapView;

                String indexesString = "";
                indexes.getClass();
                for (Number number : (List<Number>) indexes) {
                    indexesString = SpecialEffectsUtils.concatWithInt(number.intValue(), indexesString, ", ");
                }

                // Only the first index is scrolled to and shown; an empty index list does nothing.
                if (indexes.size() > 0) {
                    int position = ((Number) indexes.get(0)).intValue();
                    ResultDrawer drawer = state.resultDrawer;

                    // Index of the drawer level that shows this list, or -1
                    Integer levelIndex;
                    if (drawer != null) {
                        DrawerLevels levels = drawer.levelStack;
                        if (levels != null) {
                            int size = levels.views.size();
                            int found = -1;
                            // The first level whose view DrawerLevels.isSameView matches with the
                            // list view wins.
                            for (int index = 0; index < size; index++) {
                                if (DrawerLevels.isSameView((View) levels.views.get(index), listView)) {
                                    found = index;
                                    break;
                                }
                            }
                            levelIndex = found;
                        } else {
                            levelIndex = null;
                        }
                        levelIndex.getClass();
                    } else {
                        levelIndex = null;
                    }

                    if (levelIndex == null || levelIndex.intValue() != -1) {
                        levelIndex.getClass();
                        int currentLevel = levelIndex;
                        Integer levelCount;
                        if (drawer != null) {
                            levelCount = drawer.getLevels();
                        } else {
                            levelCount = null;
                        }
                        levelCount.getClass();
                        // Navigation happens only when the list sits on a level below the top one,
                        // that is, when its index is not levelCount - 1.
                        if (currentLevel != levelCount.intValue() - 1) {
                            Integer totalLevels = null;
                            if (drawer != null) {
                                totalLevels = drawer.getLevels();
                            }
                            totalLevels.getClass();
                            // Step back until the list's level is the top one
                            int steps = totalLevels.intValue() - 1 - levelIndex.intValue();
                            // With 4 levels and the list at index 1, steps is 4 - 1 - 1 = 2, so
                            // navigationBg runs twice.
                            for (int step = 1; step <= steps; step++) {
                                if (drawer != null) {
                                    drawer.navigationBg();
                                }
                            }
                        }
                    }

                    // Scrolling and the callout both use the same position, the first index.
                    listView.smoothScrollToPosition(position);
                    Object item = listView.getItemAtPosition(position);
                    item.getClass();
                    // The row item must be a SearchResult; its coordinates, name and address feed
                    // the callout.
                    SearchResult result = (SearchResult) item;
                    Callout creator = mapView.getCallout();
                    Context context = mapView.getContext();
                    MultiTypeHolder holder = new MultiTypeHolder(creator, context);
                    holder.primary = state.calloutCreator;
                    holder.flag = true;
                    double x = result.getX().doubleValue();
                    double y = result.getY().doubleValue();
                    GeoModel map = mapView.getMap();
                    map.getClass();
                    SpatialReference spatialReference = map.getSpatialReference();
                    // The result's X and Y are taken as coordinates in the map's own spatial
                    // reference, with no projection step.
                    Point point = new Point(x, y, spatialReference);
                    SearchResult.Companion companion = SearchResult.Companion;
                    Context nameContext = mapView.getContext();
                    nameContext.getClass();
                    // Name and address are localized using the language from the map view's
                    // context.
                    String name = companion.getName(result, LocaleUtils.getLanguage(nameContext));
                    Context addressContext = mapView.getContext();
                    addressContext.getClass();
                    holder.showCallout(point, name, companion.getAddress(result, LocaleUtils.getLanguage(addressContext)));
                }

                return;
            }
            case 6: {
                Context context = (Context) this.first;
                String result = (String) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                String receiverValue = InstallReferrerReceiver.a;
                Context applicationContext = context.getApplicationContext();
                PreferenceStore store;
                // The factory is called while holding the PreferenceStore class lock, so only one
                // thread at a time goes through getInstance.
                synchronized (PreferenceStore.class) {
                    store = PreferenceStore.FACTORY.getInstance(applicationContext);
                }
                ((SharedPreferences) store.preferences).edit().putString("referrer.extras", result).apply();
                // The referrer string has been stored under referrer.extras with apply, which
                // commits to disk asynchronously; it is then logged under the receiver's tag.
                String logTag = InstallReferrerReceiver.a;
                CrashLogHolder.INSTANCE.tag(logTag);
                Logger.log(result);
                // Finishing the pending result tells the system the broadcast is handled, so it
                // comes after the store and log.
                pendingResult.finish();
                return;
            }
            case 7: {
                Service service = (LegacySenderService) this.first;
                CrashReportRequest request = (CrashReportRequest) this.second;
                Intent intent = (Intent) this.third;
                int senderValue = LegacySenderService.a;
                // The report is sent with the intent's extras wrapped by BundleWrapper, and the
                // service then stops itself.
                new TypedHolder2(service, request).sendFromService(false, BundleWrapper.wrap(intent.getExtras()));
                service.stopSelf();

                return;
            }
            case 8: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                CompleterFuture completer = (CompleterFuture) this.second;
                Action action = (Action) this.third;

                // If the flag was set before this job runs, the action is skipped and the
                // completer is left untouched.
                if (cancelled.get()) {
                    return;
                }

                try {
                    action.invoke();
                    completer.complete(null);
                } catch (Throwable error) {
                    // Any Throwable, including Errors, completes the future exceptionally instead
                    // of escaping the runnable.
                    completer.completeExceptionally(error);
                }

                return;
            }
            case 9: {
                WorkProcessor processor = (WorkProcessor) this.first;
                ForegroundInfo wrapper = (ForegroundInfo) this.second;
                WorkerParams workerWrapper = (WorkerParams) this.third;
                processor.getClass();

                // The worker future's Boolean is the reschedule flag; if waiting is interrupted or
                // the work threw, reschedule is taken as true.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) wrapper.future.get();
                } catch (InterruptedException | ExecutionException error) {
                    reschedule = true;
                }

                synchronized (processor.lock) {
                    WorkStatusHolder id = DeferredFactory.toWorkId(workerWrapper.workSpec);

                    String workSpecId = id.workSpecId;
                    // Only the worker still registered for this id is removed; if another worker
                    // has taken the id since, it stays.
                    if (processor.getWorker(workSpecId) == workerWrapper) {
                        processor.removeWorker(workSpecId);
                    }

                    LogManager logger = LogManager.get();
                    logger.debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);

                    // Every listener hears about the finished work, with the same id and flag,
                    // while the lock is still held.
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.listeners) {
                        listener.onExecuted(id, reschedule);
                    }
                }

                return;
            }
            // Case 10 (the callout on a single search result) is inlined at its only caller,
            // SearchResultPresenter.showResults.
            case 11:
                // For type 11, first must be an AnnotationSet whose processor is a WorkProcessor,
                // and second a WorkToken.
                this.enqueueWork();
                return;
            default: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                CompleterFuture completer = (CompleterFuture) this.second;
                ValueSupplier supplier = (ValueSupplier) this.third;

                // Works like type 8, except that the supplier's return value completes the future.
                if (cancelled.get()) {
                    return;
                }

                try {
                    Object value = supplier.invoke();
                    completer.complete(value);
                } catch (Throwable error) {
                    completer.completeExceptionally(error);
                }

                return;
            }
        }
    }

    /**
     * General constructor: type chooses the job in run, and the three objects must match the casts
     * that job makes.
     */
    public TaskRunnable2(Object first, Object second, Object third, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
