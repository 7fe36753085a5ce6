/*
 * Packs many unrelated jobs into one class: each constructor records a kind code and stores up to
 * two objects in primary and secondary, and each method casts those fields back to the types its
 * matching constructor stored. A method therefore works only on an instance built by that
 * constructor. The jobs include building a view-to-window transform by walking up the view tree,
 * and resolving dotted and slashed names from a node table. Others cache fetched settings to a
 * file and shared preferences, approve crash report files and schedule their sending, write one
 * JSON field, and count pages.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.EditText;

import com.google.gson.Gson;

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.acra.ACRA;
import org.acra.scheduler.SenderSchedulerFactory;
import org.acra.sender.JobSenderService;
import org.acra.util.BundleWrapper;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class TypedHolder3 implements SettingsLoader, PathResolver, MatrixTransformer, SegmentProvider, Provider2, Resettable {
    /**
     * Code set by the constructor; toString and the byte constructor switch on it to choose
     * behaviour.
     */
    public final byte kind;
    /**
     * Holds whatever the chosen constructor stored; its runtime type differs per kind, so every
     * read casts it.
     */
    public Object primary;
    public Object secondary;

    /**
     * Shared tag instances, created once when the class loads, so callers can compare or reuse the
     * same objects.
     */
    public static final TypeTag tagEleven = new TypeTag((byte)11);
    public static final TypeTag tagTwelve = new TypeTag((byte)12);
    public static final TypeTag tagThirteen = new TypeTag((byte)13);
    public static final TypeTag tagFourteen = new TypeTag((byte)14);
    public static final TypeTag tagFifteen = new TypeTag((byte)15);
    public static final TypeTag tagSixteen = new TypeTag((byte)16);
    public static final TypeTag tagSeventeen = new TypeTag((byte)17);
    public static final TypeTag tagOne = new TypeTag((byte)1);
    public static final TypeTag tagZero = new TypeTag((byte)0);
    public static final TypeTag tagEighteen = new TypeTag((byte)18);

    /**
     * Sets only the kind; the flag is ignored and both fields stay null until a caller assigns
     * them.
     */
    public TypedHolder3(byte kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Kind 0: queryRange runs its transactions against the database kept in primary.
     */
    public TypedHolder3(TrackingDatabase_Impl trackingDatabase_Impl) {
        this.kind = 0;
        this.primary = trackingDatabase_Impl;
        this.secondary = new WriteLock((byte)4);
    }

    /**
     * Kind 9: pairs the session holder with a shared constant from the gestures package.
     */
    public TypedHolder3(TypedHolder sessionHolder) {
        this.kind = 9;
        this.primary = sessionHolder;
        this.secondary = androidx.compose.foundation.gestures.a.b;
    }

    /**
     * Kind 10: keeps the context, and secondary starts as null.
     */
    public TypedHolder3(Context context) {
        this.kind = 10;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * Only secondary is set; primary stays null.
     */
    public TypedHolder3(Object o, byte kind) {
        this.kind = kind;
        this.secondary = o;
    }

    /**
     * General form: the caller supplies both fields and the kind directly.
     */
    public TypedHolder3(Object o, Object o1, byte kind) {
        this.kind = kind;
        this.primary = o;
        this.secondary = o1;
    }

    // Counts how many pages of the given size are needed for the given number of items.
    public static int countPages(int count, int pageSize) {
        // Trace for count 4 and pageSize 2: step goes 1, 2 (pages 1, step 0), 1, 2 (pages 2, step
        // 0), so the loop ends with pages 2 and step 0. With pageSize 1, step hits 1 on each item,
        // so pages ends equal to count.
        int pages = 0;
        int step = 0;
        for (int j = 0; j < count; j++) {
            step++;
            if (step == pageSize) {
                pages++;
                step = 0;
            } else if (step > pageSize) {
                pages++;
                step = 1;
            }
        }
        // Adds one more page only when the leftover step plus one exceeds pageSize; in the count
        // 4, pageSize 2 trace, 0 + 1 > 2 is false, so the result stays 2.
        if (step + 1 > pageSize) {
            return pages + 1;
        } else {
            return pages;
        }
    }

    /**
     * Kind 27: primary gets a helper bound to the application, which approveReport later uses for
     * its context; secondary gets the scheduler that approveReport casts and reads.
     */
    public TypedHolder3(Application application, CrashReportRequest crashReportRequest) {
        this.kind = 27;
        this.primary = new OfflineMapHelper(application);
        // Looks up scheduler factories through the service loader; with none found, the default
        // scheduler built from the same application and request is used.
        ArrayList scheduler = ServiceLoaderUtils.loadServices(crashReportRequest, SenderSchedulerFactory.class);
        if (scheduler.isEmpty()) {
            this.secondary = new DefaultSenderScheduler(application, crashReportRequest);
        } else {
            SenderScheduler created = (SenderScheduler) (this.secondary = ((SenderSchedulerFactory)scheduler.get(0)).create(application, crashReportRequest));
            // With several factories only the first one's scheduler is kept, and a warning names
            // its class.
            if (scheduler.size() > 1) {
                ReportLog log = ACRA.log;
                String tag = ACRA.LOG_TAG;
                String message = "More than one SenderScheduler found. Will use only ".concat(created.getClass().getSimpleName());
                ((PlatformBridge) log).getClass();
                Log.w(tag, message);
            }
        }
    }

    /**
     * Kind 19: primary is the string list and secondary the node table that resolvePath, getPath,
     * isFlagSet and getString read; the getClass calls throw NullPointerException at once if
     * either argument is null.
     */
    public TypedHolder3(ListMessage list, NodeTable table) {
        this.kind = 19;
        list.getClass();
        table.getClass();
        this.primary = list;
        this.secondary = table;
    }

    /**
     * Writes one name:value pair into sb without a trailing separator, so the caller adds commas
     * between fields.
     */
    public static void writeJsonField(String s, Object o, StringBuilder sb, JsonEncoder jsonEncoder) throws IOException {
        // A null key is written as the bare word null, not as a quoted string.
        if (s == null) {
            sb.append((CharSequence)"null");
        } else if (!jsonEncoder.quoteRule.needsQuoting(s)) {
            sb.append((CharSequence)s);
        } else {
            sb.append('\"');
            JsonEncoder defaultEncoder = JsonValues.DEFAULT;
            jsonEncoder.escaper.escape(s, sb);
            sb.append('\"');
        }
        sb.append(':');
        // Strings go through the encoder's own string writer and return early; every other value,
        // null included, goes to the general value writer.
        if (o instanceof String) {
            jsonEncoder.writeString((String)o, sb);
            return;
        }
        JsonValues.writeValue(o, sb, jsonEncoder);
    }

    /**
     * Kind 20: primary is assigned before this is passed to the loader, so the map is already in
     * place while the loader runs.
     */
    public TypedHolder3(Map map) {
        this.kind = 20;
        this.primary = map;
        this.secondary = new ConfigSource("Java nullability annotation states").load(new AnnotationLoader(this, (byte)18));
    }

    /**
     * Kind 28: cacheSettings casts secondary to the settings controller and primary to the
     * transport backend, the reverse of the argument order.
     */
    public TypedHolder3(SettingsController settingsController, DataTransportBackend dataTransportBackend) {
        this.kind = 28;
        this.secondary = settingsController;
        this.primary = dataTransportBackend;
    }

    public TypedHolder3(String str, TextTranslator translator, PlatformBridge bridge) {
        this.kind = 3;
        this.secondary = str;
        this.primary = translator;
    }
    
    /**
     * Kind 16: stores the activity only.
     */
    public TypedHolder3(ToolbarActivity toolbarActivity) {
        this.kind = 16;
        this.primary = toolbarActivity;
    }

    /**
     * Kind 11: attaches a layout watcher to the field, keeps it in secondary, then installs a
     * shared editable factory on the field.
     */
    public TypedHolder3(EditText editText) {
        this.kind = 11;
        this.primary = editText;
        DynamicLayoutWatcher watcher = new DynamicLayoutWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked lazy creation: the outer test skips locking once the factory exists, and
        // the inner test under LOCK keeps two threads from both creating it.
        if (ChangeWatcherFactory.instance == null) {
            Object object = ChangeWatcherFactory.LOCK;
            synchronized (object) {
                if (ChangeWatcherFactory.instance == null) {
                    ChangeWatcherFactory changeWatcherFactory = new ChangeWatcherFactory();
                    try {
                        // Looks up the platform's hidden change-watcher class by reflection
                        // without running its static initializer; if the lookup throws, the error
                        // is swallowed and the factory is still published.
                        ChangeWatcherFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherFactory.class.getClassLoader());
                    }
                    catch (Throwable ignored) {}
                    ChangeWatcherFactory.instance = changeWatcherFactory;
                }
            }
        }
        // Runs on every construction, so each field gets the one shared factory instance.
        editText.setEditableFactory(ChangeWatcherFactory.instance);
    }

    /**
     * Kind 4: the same sink object fills both fields.
     */
    public TypedHolder3(StreamSink streamSink) {
        this.kind = 4;
        this.secondary = streamSink;
        this.primary = streamSink;
    }

    /**
     * Kind 5: the float array is scratch space for one matrix and the int[2] holds window
     * coordinates; accumulateOffsets reuses both on every call, so one instance must not serve two
     * threads at once.
     */
    public TypedHolder3(float[] fArray) {
        this.kind = 5;
        this.primary = fArray;
        this.secondary = new int[2];
    }

    /**
     * Starts from identity, so out holds only the transform built from view up through its
     * ancestors.
     */
    @Override
    public final void transformMatrix(View view, float[] out) {
        Matrix4Utils.setIdentity(out);
        accumulateOffsets(view, out);
    }

    /**
     * Recurses to the top-most view first, so ancestor transforms are multiplied into out before
     * this view's own scroll, position and matrix. Each step overwrites the scratch matrix in
     * primary before multiplying it in.
     */
    public final void accumulateOffsets(View view, float[] out) {
        float[] temp = (float[])this.primary;
        ViewParent parent = view.getParent();
        // For a view with a View parent, its offset is its left and top within that parent, after
        // undoing its own scroll.
        if (parent instanceof View) {
            this.accumulateOffsets((View)parent, out);
            float f = -(float)view.getScrollX();
            float f2 = -(float)view.getScrollY();
            Matrix4Utils.setIdentity(temp);
            Matrix4Utils.translate(temp, f, f2);
            MatrixOps.multiply(out, temp);
            float f3 = view.getLeft();
            float f4 = view.getTop();
            Matrix4Utils.setIdentity(temp);
            Matrix4Utils.translate(temp, f3, f4);
            MatrixOps.multiply(out, temp);
        } else {
            // For the top-most view, its location in the window is used instead of left and top,
            // which anchors the whole chain to window coordinates.
            int[] location = (int[])this.secondary;
            view.getLocationInWindow(location);
            float f = -(float)view.getScrollX();
            float f5 = -(float)view.getScrollY();
            Matrix4Utils.setIdentity(temp);
            Matrix4Utils.translate(temp, f, f5);
            MatrixOps.multiply(out, temp);
            float f6 = location[0];
            float f7 = location[1];
            Matrix4Utils.setIdentity(temp);
            Matrix4Utils.translate(temp, f6, f7);
            MatrixOps.multiply(out, temp);
        }
        // The view's own transform (rotation, scale, translation) is applied last, and only when
        // it is not identity, which avoids a copy and multiply in the common case.
        Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            MatrixUtils.toFloatArray(matrix, temp);
            MatrixOps.multiply(out, temp);
        }
    }

    /**
     * The kind picks what gets built: 21 makes two counters, 14 two sparse int arrays, 12 two
     * lists, 17 a settings API client, and any unlisted kind a crowdsource API client.
     */
    public TypedHolder3(byte b) {
        this.kind = b;
        switch (b) {
            case 25: {
                // The realtime client is built in TypedHolder3.java (real OkHttp and Retrofit);
                // its retry interceptor waits here on RetryPolicy, written nowhere.
                RetryPolicy retryPolicy = new RetryPolicy(new ThrowingLogger((byte)10));
                retryPolicy.maxRetries = 4;
                clientBuilder.interceptors.add(retryPolicy);
                break;
            }
            // Both counters start at zero.
            case 21: {
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
            }
            case 17: {
                DefaultDispatcher dispatcher = DispatcherHolder.main;
                IoDispatcher io = IoDispatcher.instance;
                RetryPolicy retryPolicy = new RetryPolicy(new ThrowingLogger((byte)10));
                retryPolicy.maxRetries = 4;
                // The client uses 30-second connect and read timeouts, with the retry interceptor
                // set to at most 4 retries.
                HttpClientBuilder clientBuilder = new HttpClientBuilder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.interceptors.add(retryPolicy);
                HttpClient client = new HttpClient(clientBuilder);
                io.getClass();
                this.primary = io;
                DaoHolder builder = new DaoHolder((byte)11);
                // Kind 17 targets the fixed settings URL; the default branch instead appends
                // crowdsource/ to the base URL read at construction time.
                builder.setBaseUrl(ApiConstants.SETTINGS_URL);
                Gson gson = new Gson();
                GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
                ((ArrayList)builder.converterFactories).add(converterFactory);
                builder.client = client;
                this.secondary = (SettingsApi)builder.build().create(SettingsApi.class);
                break;
            }
            case 14: {
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                break;
            }
            case 12: {
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                break;
            }
            // Same client setup as kind 17; primary holds the IO dispatcher and secondary the
            // created API proxy.
            default: {
                DefaultDispatcher dispatcher = DispatcherHolder.main;
                IoDispatcher io = IoDispatcher.instance;
                RetryPolicy retryPolicy = new RetryPolicy(new ThrowingLogger((byte)10));
                retryPolicy.maxRetries = 4;
                HttpClientBuilder clientBuilder = new HttpClientBuilder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.interceptors.add(retryPolicy);
                HttpClient client = new HttpClient(clientBuilder);
                io.getClass();
                this.primary = io;
                DaoHolder builder = new DaoHolder((byte)11);
                // The base URL is read each time this branch runs, so a changed base URL affects
                // only instances built afterwards.
                builder.setBaseUrl(ApiConstants.getBaseUrl() + "crowdsource/");
                Gson gson = new Gson();
                GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
                ((ArrayList)builder.converterFactories).add(converterFactory);
                builder.client = client;
                this.secondary = (CrowdsourceApi)builder.build().create(CrowdsourceApi.class);
            }
        }
    }

    /**
     * Only for kind 28. Blocks the calling thread until the fetch task on the backend's executor
     * finishes, so it must not run where blocking is not allowed; an interrupt or a task failure
     * propagates as the declared exception.
     */
    @Override
    public final TaskResult cacheSettings(Object o) throws InterruptedException, ExecutionException, JSONException {
        Void ignored = (Void) o;
        SettingsController controller = (SettingsController)this.secondary;
        DataTransportBackend backend = (DataTransportBackend)this.primary;
        JSONObject settingsJson = (JSONObject)((ExecutorHolder)backend.executorHolder).executor.submit(new SettingsFetchTask(this, (byte)2)).get();
        // A null fetch result skips everything below, and the method still returns a completed
        // result of null.
        if (settingsJson != null) {
            SettingsData settings = ((SettingsParser)controller.logTag).parseSettings(settingsJson);
            GsonResponse cache = (GsonResponse)controller.mapView;
            long expiresAt = settings.expiresAt;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter writer = null;
            try {
                // The expiry from the parsed settings is added to the JSON before writing, so the
                // cached file carries its own expiry time.
                settingsJson.put("expires_at", expiresAt);
                writer = new FileWriter((File)cache.file);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                // Closes the writer even after a failure; a null writer (when put failed before it
                // was opened) goes to the quiet close as well.
                IoUtils2.closeQuietly(writer, "Failed to close settings writer.");
            }
            SettingsController.logJson("Loaded settings: ", settingsJson);
            // Records the current installation id in shared preferences; apply writes it
            // asynchronously.
            String instanceId = ((AppInstallation)controller.dataSource).installationId;
            SharedPreferences.Editor editor = ((Context)controller.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            ((AtomicReference)controller.jobs).set(settings);
            ((ResultCallback4)((AtomicReference)controller.scope).get()).onResult(settings);
        }
        return TaskUtils.forResult(null);
    }

    /**
     * Example: namespaces [a, b] and names [C, D] give a/b/C.D; with no namespaces the result is
     * just C.D.
     */
    @Override
    public final String getPath(int n) {
        PathResult result = this.resolvePath(n);
        List namespaces = (List)result.head;
        String string = CollectionUtils.joinToString((Iterable)(List)result.tail, ".", null, null, null, 62);
        if (namespaces.isEmpty()) {
            return string;
        }
        return new StringBuilder(CollectionUtils.joinToString((Iterable)namespaces, "/", null, null, null, 62)).append('/').append(string).toString();
    }

    /**
     * True when any node on the path from n to the root has the kind with ordinal 2.
     */
    @Override
    public final boolean isFlagSet(int n) {
        return (Boolean)this.resolvePath(n).flagged;
    }

    @Override
    public void onFloatChanged(int n, float f) {}

    /**
     * Creates an empty file named by primary in the store directory held in secondary; an existing
     * file is left alone because the createNewFile result is ignored, and an IOException is only
     * logged.
     */
    public final void createMarker() {
        String markerName = (String)this.primary;
        try {
            FileStore store = (FileStore)this.secondary;
            new File((File)store.directory, markerName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
        }
    }

    // Walks from the node up to the root, splitting names into package and class parts.
    public final PathResult resolvePath(int n) {
        LinkedList<String> namespaces = new LinkedList<String>();
        LinkedList<String> names = new LinkedList<String>();
        boolean b = false;
        Node node;
        // Parent index -1 marks the root and ends the walk; each step reads primary as the string
        // list and secondary as the node table, as set by the kind-19 constructor.
        for (; n != -1; n = node.parentIndex) {
            node = (Node)((NodeTable)this.secondary).nodes.get(n);
            ListMessage strings = (ListMessage)this.primary;
            int nameIndex = node.nameIndex;
            String string = (String)strings.items.get(nameIndex);
            NodeKind nodeKind = node.kind;
            int ordinal = nodeKind.ordinal();
            // Ordinals 0 and 2 add to the name parts, ordinal 1 to the namespace parts.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other kind calls the error helper; the null return is reached only
                        // if that helper returns.
                        CompatDelegate.throwWithCode();
                        return null;
                    }
                    // addFirst while walking upward leaves the root-most name first, so parts come
                    // out in top-down order.
                    names.addFirst(string);
                    b = true;
                } else {
                    namespaces.addFirst(string);
                }
            } else {
                names.addFirst(string);
            }
        }
        // The flag is true when at least one node of ordinal 2 was seen.
        return new PathResult(namespaces, names, b);
    }

    public final void clear() {
        ((SparseIntArray)this.primary).clear();
    }

    @Override
    public final String toString() {
        // Only kind 24 has a custom form; every other kind uses the default identity string.
        switch (this.kind) {
            case 24: {
                BoardState board = (BoardState)this.primary;
                String string = "[ ";
                // The nine cells are listed only when the board is present; the board object
                // itself is appended either way.
                if (board != null) {
                    for (int i = 0; i < 9; ++i) {
                        string = new StringBuilder(string).append(((BoardState)this.primary).cells[i]).append(" ").toString();
                    }
                }
                return StringUtils.concat(string, "] ").append((BoardState)this.primary).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Appends to the linked list in secondary, so entries keep the order they were added in,
     * duplicates included.
     */
    public final void addEntry(Class class_, TypeTag b) {
        LinkedList entries = (LinkedList)this.secondary;
        TypedEntry typedEntry = new TypedEntry();
        typedEntry.type = class_;
        typedEntry.tag = b;
        entries.addLast(typedEntry);
    }

    /**
     * Runs a range query built from first, second and value inside a Room transaction on the
     * database in primary, so it needs the kind-0 constructor.
     */
    public final Object queryRange(long value, int first, int second, Continuation2 continuation2) {
        return RoomTransactions.runInTransaction(continuation2, (TrackingDatabase_Impl)this.primary, true, false, new RangeQuery(first, second, value));
    }

    /**
     * Each call builds a new composite and asks the factory in primary for the event store again,
     * so nothing is cached between calls.
     */
    @Override
    public final Object get() {
        SessionStore sessionStore = new SessionStore((byte)17);
        Encoder encoder = new Encoder((byte)14);
        Object store = ((TransportFactory)this.primary).get();
        Provider2 provider = (Provider2)this.secondary;
        EventStore eventStore = (EventStore)store;
        ScopeConstants scopeConstants = ScopeConstants.DEFAULT_SCOPE;
        return new CompositeProvider(sessionStore, encoder, scopeConstants, eventStore, provider);
    }

    /**
     * The getClass call turns a null entry into an immediate NullPointerException, so a non-null
     * string is always returned.
     */
    @Override
    public final String getString(int n) {
        String string = (String)((ListMessage)this.primary).items.get(n);
        string.getClass();
        return string;
    }

    /**
     * Only on API level 29 and later is an id derived from the session in primary and the view in
     * secondary; below that the result is null.
     */
    public final AutofillId getAutofillId2(long l) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ContentCaptureHelper.createAutofillId((ContentCaptureSession)this.primary, ((View)this.secondary).getAutofillId(), l);
        }
        return null;
    }

    /**
     * For a class listed more than once, or mapped again by a later call, the last tag wins; an
     * empty argument list changes nothing.
     */
    public final void mapClassesToTag(TypeTag b, Class ... arrclass) {
        for (Class class_ : arrclass) {
            ((ConcurrentHashMap)this.primary).put(class_, b);
        }
    }

    /**
     * A null file skips the move but still schedules sending.
     */
    public final void approveReport(File reportFile) {
        if (reportFile != null) {
            if (ACRA.DEV_LOGGING) {
                ReportLog log = ACRA.log;
                String tag = ACRA.LOG_TAG;
                String message = "Mark " + reportFile.getName() + " as approved.";
                ((PlatformBridge)log).getClass();
                Log.d(tag, message);
            }
            // The approved copy keeps the same file name inside the app's private ACRA-approved
            // directory.
            File approvedFile = new File(((OfflineMapHelper)this.primary).context.getDir("ACRA-approved", 0), reportFile.getName());
            // A failed rename is only logged, and scheduling still goes ahead.
            if (!reportFile.renameTo(approvedFile)) {
                ReportLog log = ACRA.log;
                String tag = ACRA.LOG_TAG;
                String message = "Could not rename approved report from " + reportFile + " to " + approvedFile;
                ((PlatformBridge)log).getClass();
                Log.w(tag, message);
            }
        }
        if (ACRA.DEV_LOGGING) {
            ReportLog log = ACRA.log;
            String tag = ACRA.LOG_TAG;
            ((PlatformBridge)log).getClass();
            Log.d(tag, "Schedule report sending");
        }
        // secondary must be the default scheduler; a scheduler created by a service factory fails
        // this cast.
        DefaultSenderScheduler scheduler = (DefaultSenderScheduler)(SenderScheduler)this.secondary;
        Context context = scheduler.context;
        BundleWrapper.Internal extras = BundleWrapper.create();
        CrashReportRequest config = scheduler.config;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String serializedConfig;
        // The config is serialized with Java serialization and Base64 encoded with default flags;
        // if writing fails the extra is stored as null.
        try (ObjectOutputStream objectStream = new ObjectOutputStream(stream)) {
            objectStream.writeObject(config);
            serializedConfig = Base64.encodeToString(stream.toByteArray(), 0);
        } catch (IOException e) {
            e.printStackTrace();
            serializedConfig = null;
        }
        // Both extras travel in the job's persistable bundle, so the job service can rebuild the
        // config without this process.
        extras.putString("acraConfig", serializedConfig);
        extras.putBoolean("onlySendSilentReports", false);
        TypedHolder2 conductor = new TypedHolder2(context, config);
        // A job is scheduled only when senders exist for the false flag; it uses job id 0, so
        // scheduling again replaces any pending job with that id.
        if (!conductor.createReportSenders(false).isEmpty()) {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
            JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(context, JobSenderService.class))
                    .setExtras(extras.asPersistableBundle());
            // A zero override deadline lets the job run as soon as possible, without waiting on
            // other constraints.
            builder.setOverrideDeadline(0L);
            jobScheduler.schedule(builder.build());
        }
        // Senders for the true flag are not left to the job; they are sent directly through the
        // conductor with the same extras.
        if (!conductor.createReportSenders(true).isEmpty()) {
            conductor.sendFromService(true, extras);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
     * erased at run time and the compiler infers an unchecked type for T.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
