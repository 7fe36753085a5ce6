/*
 * Serves many unrelated roles chosen by the kind byte each constructor sets, reusing the three
 * Object fields callback, pending and current differently for each role. As a tree applier (kind
 * 0) it edits an AutofillHost tree, with pending as a stack of parent nodes and current as the
 * node being edited. As an observable reference (kind 2) it holds its lifecycle owner weakly in
 * callback and a running collection job in pending. Kind 5 keeps event snapshots that clone()
 * copies entry by entry, kind 9 throttles invocation telemetry, and other roles record upload
 * results, build a component from providers, or fetch and cache a signed file from a CDN, where
 * the fields hold strings, a Context and a network capability.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class NetworkTaskHolder implements TreeApplier, ObservableReference, ValueProvider, UploadStatusCallback, NetworkResponseCallback {
    public static NetworkTaskHolder instance;
    /**
     * clone() and onResponse() branch on this; every other method assumes the fields were filled
     * by the constructor matching its role.
     */
    public final byte kind;
    public Object callback;
    public Object pending;
    public Object current;

    public NetworkTaskHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Kind 1 stores a reflection target, lists and a method; target.getClass() throws
     * NullPointerException on a null target.
     */
    public NetworkTaskHolder(ReflectionTarget target, List[] lists, Method method) {
        this.kind = 1;
        target.getClass();
        this.callback = target;
        this.pending = lists;
        this.current = method;
    }

    public NetworkTaskHolder(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.callback = first;
        this.pending = second;
        this.current = third;
    }

    /**
     * The service goes into current and the app id into callback, matching how onResponse reads
     * them.
     */
    public NetworkTaskHolder(ServiceInterfaceImpl service, String appId, Object batch, byte kind) {
        this.kind = kind;
        this.callback = appId;
        this.pending = batch;
        this.current = service;
    }

    /**
     * Kind 2: current wraps the view holder and field id in a ReferenceHolder that points back to
     * this object, while callback (owner) and pending (job) start out null.
     */
    public NetworkTaskHolder(ViewHolderBase viewHolderBase, int localFieldId, ReferenceQueue referenceQueue) {
        this.kind = 2;
        this.current = new ReferenceHolder(viewHolderBase, localFieldId, this, referenceQueue);
    }

    /**
     * Kind 0: the root is both the fixed base in callback and the starting current node, with an
     * empty parent stack.
     */
    public NetworkTaskHolder(AutofillHost root) {
        this.kind = 0;
        this.callback = root;
        this.pending = new ArrayList<>();
        this.current = root;
    }

    /**
     * Kind 5: callback keeps the snapshot passed in and current starts as original.clone(), with
     * an empty list of further snapshots.
     */
    public NetworkTaskHolder(EventSnapshot original) {
        this.kind = 5;
        this.callback = original;
        this.current = original.clone();
        this.pending = new ArrayList<>();
    }

    public NetworkTaskHolder() {
        this.kind = 5;
        // Both snapshots start with an empty name, zero time and null third value.
        this.callback = new EventSnapshot("", 0L, null);
        this.current = new EventSnapshot("", 0L, null);
        this.pending = new ArrayList<>();
    }

    public NetworkTaskHolder(Context context, AppHost host) {
        this.kind = 9;
        // Kind 9: current holds the elapsed-realtime time of the last report, with -1 meaning no
        // report yet, and pending is the telemetry client.
        this.current = new AtomicLong(-1L);
        MeasurementTag measurementTag = new MeasurementTag("measurement:api");
        this.pending = new MeasurementClient(context, MeasurementClient.API, measurementTag, MainExecutor.DEFAULT);
        this.callback = host;
    }

    @Override
    public final void insertBottomUp(int index, Object instance) {
        // The node is inserted under whichever node down() and up() have left in current.
        AutofillHost node = (AutofillHost)instance;
        ((AutofillHost)this.current).insertAt(index, node);
    }

    @Override
    public final Object get() {
        // Both providers are resolved on every call and a new component is built from the
        // dependency and the module's context, so each call returns a fresh instance.
        Object dependency = ((ValueProvider)this.callback).get();
        SecondaryDependency secondary = (SecondaryDependency)((ValueProvider)this.pending).get();
        Context context = ((ContextHolder)((ContextModule)this.current).holder).context;
        return new ContextComponent((ComponentDependency)dependency, context);
    }

    @Override
    public final void onUploadComplete(int status, IOException exception, byte[] body) {
        ServiceDelegate delegate = (ServiceDelegate)this.callback;
        // The upload callback must run on the worker thread.
        delegate.checkOnWorkerThread();
        UploadRow row = (UploadRow)this.current;
        UploadStatus result;
        // Only 200, 204 and 304 with no exception count as success, e.g. 304 succeeds while 200
        // with an exception fails.
        if((status == 200 || status == 204 || status == 304) && exception == null) {
            Logger4 logger = ((AppHost)delegate.host).logger;
            AppHost.ensureInitialized(logger);
            logger.verbose.logArg(row.rowId, "[sgtm] Upload succeeded for row_id");
            result = UploadStatus.SUCCESS;
        }
        else {
            Logger4 logger = ((AppHost)delegate.host).logger;
            AppHost.ensureInitialized(logger);
            logger.error.logThreeArgs("[sgtm] Upload failed for row_id. response, exception", row.rowId, status, exception);
            // Status codes listed in the flag mean the upload is retried later.
            result = Arrays.asList(((String)ConfigFlags.backoffStatusCodes.get(null)).split(",")).contains(String.valueOf(status)) ? UploadStatus.BACKOFF : UploadStatus.FAILURE;
        }
        // pending is the shared reference from which a waiting thread reads the final status.
        AtomicReference statusReference = (AtomicReference)this.pending;
        ServiceClient client = ((AppHost)delegate.host).serviceClient();
        long rowId = row.rowId;
        UploadStatusRecord record = new UploadStatusRecord(result.code, rowId, row.timestamp);
        client.checkOnWorkerThread();
        client.checkInitialized();
        AppInfo appInfo = client.getAppInfo(true);
        // The status record is posted as a task to the service client after the worker-thread and
        // initialization checks, not written directly here.
        client.post(new StatusUpdateTask(client, appInfo, record, (byte)9, false));
        Logger4 logger = ((AppHost)delegate.host).logger;
        AppHost.ensureInitialized(logger);
        logger.verbose.logTwoArgs(rowId, result, "[sgtm] Updated status for row_id");
        // The result is set and notifyAll is called under the reference's own lock, so a thread
        // waiting on it wakes only after the status update has been posted and logged.
        synchronized(statusReference) {
            statusReference.set(result);
            statusReference.notifyAll();
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Only kind 5 is copied field by field; every other kind goes to Object.clone, which
        // copies field references rather than the objects they point to.
        if(this.kind != 5) {
            return super.clone();
        }
        // The copy's callback is a clone of this callback, and its current is cloned from that,
        // not from this current; each list entry is cloned one by one into the copy's list.
        NetworkTaskHolder copy = new NetworkTaskHolder(((EventSnapshot)this.callback).clone());
        for(EventSnapshot entry: (ArrayList<EventSnapshot>)this.pending) {
            ((ArrayList)copy.pending).add(entry.clone());
        }
        return copy;
    }

    @Override
    public final void down(Object node) {
        ((ArrayList)this.pending).add(this.current);
        this.current = node;
    }

    @Override
    public final void onReuse() {
        AutofillHost node = (AutofillHost)this.current;
        hv nodes = node.nodes;
        // Reuse is only expected for a node that is attached.
        if(!node.isAttached()) {
            Checks.fail("onReuse is only expected on attached node");
        }
        RenderHolder viewHolder = node.viewHolder;
        if(viewHolder != null) {
            View view = viewHolder.view;
            // A view that has lost its holder as parent is re-added; otherwise the holder's
            // callback runs instead.
            if(view.getParent() != viewHolder) {
                viewHolder.addView(view);
            }
            else {
                viewHolder.callback.invoke();
            }
        }
        s33 subcompositionState = node.subcompositionState;
        if(subcompositionState != null) {
            subcompositionState.e(false);
        }
        node.calculatingSemantics = false;
        // An active node gets three full passes over its chain from the head, reset, then reuse,
        // then refresh, each touching attached entries only; a deactivated node just clears its
        // deactivated flag.
        if(!node.isDeactivated) {
            LayoutNodeBase head = (ChainHeadNode)node.nodes.f;
            for(LayoutNodeBase entry = head; entry != null; entry = entry.child) {
                if(entry.isAttached) {
                    entry.resetNode();
                }
            }
            for(LayoutNodeBase entry = head; entry != null; entry = entry.child) {
                if(entry.isAttached) {
                    entry.reuseNode();
                }
            }
            for(; head != null; head = head.child) {
                if(head.isAttached) {
                    head.refreshNode();
                }
            }
        }
        else {
            node.isDeactivated = false;
        }
        int previousId = node.semanticsId;
        // The node takes a new id from the global counter, and the owner's id-to-node map is
        // re-keyed from the old id to the new one.
        node.semanticsId = IdGenerator.counter.addAndGet(1);
        OwnerView owner = node.owner;
        if(owner != null) {
            owner.getLayoutNodes_2().remove(previousId);
            owner.getLayoutNodes_2().put(node.semanticsId, node);
        }
        // Every coordinator reached by following parent links is reset.
        for(LayoutNodeBase coordinator = (LayoutNodeBase)nodes.g; coordinator != null; coordinator = coordinator.parent) {
            coordinator.resetCoordinator();
        }
        nodes.g();
        if(nodes.e(8)) {
            node.invalidateSemantics();
        }
        AutofillHost.rescheduleLayout(node);
        OwnerView currentOwner = node.owner;
        if(currentOwner != null) {
            AutofillController autofill = currentOwner.autofillController;
            if(autofill != null) {
                OwnerView autofillView = autofill.view;
                PlatformAutofill platform = autofill.platform;
                IntIdSet visibleIds = autofill.visibleIds;
                // Autofill visibility moves from the old id to the new one: the old id is reported
                // hidden only if it was in the visible set, and the new id is reported visible
                // only if the node's semantics hold the autofill key.
                if(visibleIds.remove(previousId)) {
                    platform.notifyVisibilityChanged(autofillView, previousId, false);
                }
                SemanticsConfig config = node.getSemanticsConfig();
                if(config != null && config.properties.contains(SemanticsKeys.autofillKey)) {
                    visibleIds.add(node.semanticsId);
                    platform.notifyVisibilityChanged(autofillView, node.semanticsId, true);
                }
            }
            currentOwner.getRectManager().update(node, true);
        }
    }

    @Override
    public final void move(int from, int to, int count) {
        ((AutofillHost)this.current).move(from, to, count);
    }

    @Override
    public final void onResponse(String url, int status, IOException exception, byte[] body, Map headers) {
        // Kind 11 passes the whole result to the service together with the app id and batch list;
        // any other kind treats pending as a single queued batch and handles the result here.
        switch(this.kind) {
            case 11: {
                ((ServiceInterfaceImpl)this.current).handleUploadResult(true, status, exception, body, ((String)this.callback), ((ArrayList)this.pending));
                return;
            }
            default: {
                long batchId = ((UploadBatch)this.pending).id;
                ServiceInterfaceImpl service = (ServiceInterfaceImpl)this.current;
                String appId = (String)this.callback;
                service.getScheduler().checkOnWorkerThread();
                service.ensureStarted();
                try {
                    // A null body becomes an empty array so the failure preview below can always
                    // decode it.
                    if(body == null) {
                        body = new byte[0];
                    }
                    // Only 200 or 204 with no exception count as success here; 304 is handled as a
                    // failure, unlike in onUploadComplete.
                    if((status == 200 || status == 204) && exception == null) {
                        Store store = service.store;
                        ServiceInterfaceImpl.ensureInitialized(store);
                        store.deleteQueuedUpload(batchId);
                        service.getLogger().verbose.logTwoArgs(appId, status, "Successfully uploaded batch from upload queue. appId, status");
                        // With the continue flag on and a live connection, the next queued batch
                        // for the same app is uploaded at once; in every other success case a
                        // normal upload is scheduled.
                        if(service.getConfig().isEnabled(null, ConfigFlags.continueQueueUpload)) {
                            ConnectivityChecker connectivity = service.connectivity;
                            ServiceInterfaceImpl.ensureInitialized(connectivity);
                            if(connectivity.isConnected()) {
                                Store queueStore = service.store;
                                ServiceInterfaceImpl.ensureInitialized(queueStore);
                                if(queueStore.hasQueuedUploads(appId)) {
                                    service.uploadQueuedBatch(appId);
                                    return;
                                }
                            }
                        }
                        service.scheduleUpload();
                        return;
                    }
                    String text = new String(body, StandardCharsets.UTF_8);
                    // The log shows at most the first 32 characters of the body, e.g. a
                    // 100-character body is cut to characters 0 to 31, and the exception is logged
                    // instead when there is one.
                    String preview = text.substring(0, Math.min(32, text.length()));
                    Logger4 logger = service.getLogger();
                    logger.warning.logThreeArgs("Network upload failed. Will retry later. appId, status, error", appId, status, exception == null ? preview : exception);
                    Store store = service.store;
                    ServiceInterfaceImpl.ensureInitialized(store);
                    store.recordFailedUpload(batchId);
                    service.scheduleUpload();
                }
                finally {
                    // The finally block clears the uploading flag and finishes the upload on every
                    // path, including the early returns and any thrown exception.
                    service.uploading = false;
                    service.finishUpload();
                }
                return;
            }
        }
    }

    @Override
    public final void remove(int index, int count) {
        ((AutofillHost)this.current).removeAt(index, count);
    }

    @Override
    public final void setLifecycleOwner(ManagerHolderLike owner) {
        // The owner is held through a WeakReference so this holder does not keep it alive.
        WeakReference ownerReference = (WeakReference)this.callback;
        ManagerHolderLike previousOwner = ownerReference == null ? null : ((ManagerHolderLike)ownerReference.get());
        // Setting the owner that is already set does nothing; otherwise any running job is
        // cancelled, and a null owner simply clears the reference.
        if(previousOwner != owner) {
            ao2 job = (ScheduledTask)this.pending;
            if(job != null) {
                job.b(null);
            }
            if(owner == null) {
                this.callback = null;
                return;
            }
            this.callback = new WeakReference<>(owner);
            StateFlowLike flow = (StateFlowLike)((ReferenceHolder)this.current).target;
            // A new collection job is launched for the new owner only when a flow is already set
            // on the reference holder.
            if(flow != null) {
                ao2 runningJob = (ScheduledTask)this.pending;
                if(runningJob != null) {
                    runningJob.b(null);
                }
                this.pending = m45.q(w06.p(owner), null, null, new CoroutineLambdaImpl(owner, flow, this, null, (byte)10), 3);
            }
        }
    }

    @Override
    public final void up() {
        ArrayList stack = (ArrayList)this.pending;
        // Pops the last pushed parent; calling up() more often than down() empties the stack and
        // then throws IndexOutOfBoundsException.
        this.current = stack.remove(stack.size() - 1);
    }

    @Override
    public final void insertTopDown(int index, Object instance) {
        AutofillHost node = (AutofillHost)instance;
    }

    @Override
    public final void onEndChanges() {
        OwnerView owner = ((AutofillHost)this.callback).owner;
        if(owner != null) {
            owner.onEndApplyChanges();
        }
    }

    @Override
    public final Object getCurrent() {
        return this.current;
    }

    @Override
    public final void removeListener(Object listener) {
        StateFlowLike flow = (StateFlowLike)listener;
        // The running job is cancelled and forgotten, so a later addListener starts a new one.
        ao2 job = (ScheduledTask)this.pending;
        if(job != null) {
            job.b(null);
        }
        this.pending = null;
    }

    @Override
    public final void addListener(Object listener) {
        StateFlowLike flow = (StateFlowLike)listener;
        WeakReference ownerReference = (WeakReference)this.callback;
        // Collection starts only when an owner was set and is still reachable and the flow is
        // non-null, and any existing job is cancelled before the new one is launched.
        if(ownerReference != null) {
            ManagerHolderLike owner = (ManagerHolderLike)ownerReference.get();
            if(owner != null && flow != null) {
                ao2 job = (ScheduledTask)this.pending;
                if(job != null) {
                    job.b(null);
                }
                this.pending = m45.q(w06.p(owner), null, null, new CoroutineLambdaImpl(owner, flow, this, null, (byte)10), 3);
            }
        }
    }

    public final String getJws() throws ErrorCodeException {
        // All three parts must be non-empty; the result joins them with dots, e.g. parts "a", "b"
        // and "c" give "a.b.c".
        if(TextUtils.isEmpty((String)this.callback) || TextUtils.isEmpty((String)this.pending) || TextUtils.isEmpty((String)this.current)) {
            throw new ErrorCodeException(2001L, "get  AppAuthtication JWS is empty...");
        }
        return new StringBuilder(this.getSignString()).append(".").append((String)this.current).toString();
    }

    public final void handleResponse(NetworkResponse response, CdnHeaders cdnHeaders) throws ErrorCodeException {
        // pending holds the Context used for preferences and device-protected storage.
        Context context = (Context)this.pending;
        // On success, the etag and last-modified headers are saved when present, the query time is
        // recorded, and the body is written to a file in device-protected storage whose path is
        // saved as well.
        if(response.isSuccessful()) {
            Map<String, List<String>> headers = response.getHeaders();
            ComponentLog.debug("LocalCDNFile", "Update local meta data : ucscomponent");
            if(headers.containsKey("etag")) {
                ComponentLog.debug("LocalCDNFile", "Update local meta data -etag: ucscomponent");
                // Only the first value of each header is kept, and the lookup uses lowercase
                // names, so it depends on the map's keys being lowercase.
                String etag = headers.get("etag").get(0);
                ComponentPrefs.get(context).edit().putString("ETag_ucscomponent", etag).apply();
            }
            if(headers.containsKey("last-modified")) {
                ComponentLog.debug("LocalCDNFile", "Update local meta data -last-modified: ucscomponent");
                String lastModified = headers.get("last-modified").get(0);
                ComponentPrefs.get(context).edit().putString("Last-Modified_ucscomponent", lastModified).apply();
            }
            long currentTimeMillis = System.currentTimeMillis();
            ComponentPrefs.get(context).edit().putLong("Last-Query-Time_ucscomponent_ucscomponent.jws", currentTimeMillis).apply();
            String path = context.createDeviceProtectedStorageContext().getFilesDir() + "/ucscomponent.jws";
            ComponentPrefs.get(context).edit().putString("ucscomponent.jws", path).apply();
            String body = response.getBody();
            // A failed write is logged and rethrown with code 1011, leaving the preferences
            // already written above in place.
            try(FileOutputStream stream = new FileOutputStream(new File(path))) {
                stream.write(body.getBytes(StandardCharsets.UTF_8));
            }
            catch(IOException e) {
                ComponentLog.error("KeyComponentLocalHandler", StringBuilders.of("Write file data failed : ").append(e.getMessage()).toString());
                throw new ErrorCodeException(1011L, StringBuilders.of("Write file data failed : ").append(e.getMessage()).toString());
            }
            ComponentCache.refresh(context);
            return;
        }
        // A 304 leaves the saved file as it is: only the query time is refreshed and the cache
        // reloaded.
        if(response.getCode() == 304) {
            ComponentLog.info("KeyComponentManger", "file data has not modified!");
            long currentTimeMillis = System.currentTimeMillis();
            ComponentPrefs.get(context).edit().putLong("Last-Query-Time_ucscomponent_ucscomponent.jws", currentTimeMillis).apply();
            ComponentCache.refresh(context);
            return;
        }
        // Any other status is only logged; no exception is thrown and nothing is stored.
        ComponentLog.info("KeyComponentManger", "file data update failed And statusCode = {0}", response.getCode());
    }

    /**
     * Synchronized, so two downloads through the same holder cannot overlap.
     */
    public final synchronized void updateFromCdn(boolean noHeaders, CdnHeaders cdnHeaders) throws ErrorCodeException {
        ComponentLog.info("KeyComponentManger", "start download C1 file from Service");
        try {
            HashMap emptyHeaders = new HashMap<>();
            // When noHeaders is true an empty header map is sent; otherwise headers are built from
            // the stored context.
            HashMap requestHeaders = !noHeaders ? CdnHeaders.fromContext((Context)this.pending) : emptyHeaders;
            String domain = ((CdnDomain)this.current).getUrl();
            ComponentLog.info("KeyComponentManger", "updateFileFromCDN domain is {0}", new Object[]{domain});
            NetworkRequest request = new NetworkRequest(domain, requestHeaders);
            // callback is the network capability that performs the request; its response is
            // handled on this same thread while the lock is held.
            this.handleResponse(((NetworkCapability)this.callback).get(request), cdnHeaders);
            ComponentLog.info("KeyComponentManger", "updateFileFromCDN OK");
        }
        catch(IOException e) {
            String message = StringBuilders.of("Update file data get IOException\uff0cexception: ").append(e.getMessage()).toString();
            // An I/O failure becomes error code 1010 through the factory, which logs the message
            // and builds the exception.
            throw ExceptionFactory.logAndCreate("KeyComponentManger", message, new Object[0], 1010L, message);
        }
    }

    public final String getSignString() throws ErrorCodeException {
        if(TextUtils.isEmpty((String)this.callback) || TextUtils.isEmpty((String)this.pending)) {
            throw new ErrorCodeException(2001L, "Get AppAuthtication signStr error");
        }
        // Joins the first two parts with a dot, e.g. "a" and "b" give "a.b"; getJws appends the
        // third part to this.
        return (String)this.callback + "." + (String)this.pending;
    }

    /**
     * Returns the applier to the root: it empties the parent stack, points current back at the
     * root and calls removeAll on it.
     */
    public final void clear() {
        ((ArrayList)this.pending).clear();
        this.current = (AutofillHost)this.callback;
        ((AutofillHost)this.callback).removeAll();
    }

    public final synchronized void reportInvocation(long startTime, int resultCode, int duration, long endTime) {
        ((AppHost)this.callback).clock.getClass();
        // The clock is only null-checked; the time itself comes straight from
        // SystemClock.elapsedRealtime.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A value of -1 means nothing was reported yet, so the first call always logs; e.g. with a
        // last report at 1,000,000 ms, a call at 2,800,000 ms is skipped and one at 2,800,001 ms
        // logs. The stored time is not changed here; the listener receives the time and this
        // holder.
        AtomicLong lastReport = (AtomicLong)this.current;
        // At most one report every 30 minutes.
        if(lastReport.get() != -1L && elapsedRealtime - lastReport.get() <= 1800000L) {
            return;
        }
        ((MeasurementClient)this.pending).log(new TelemetryBatch(0, Arrays.asList(new InvocationRecord[]{new InvocationRecord(36301, resultCode, 0, startTime, endTime, null, null, 0, duration)})))
                .addListener(new TelemetryResultListener((byte)3, elapsedRealtime, this));
    }
}
