package unnamed;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.sytenix.geometry.Point;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.acra.ACRA;
import org.acra.interaction.ReportInteraction;
import org.acra.sender.ReportSenderFactory;
import org.acra.util.BundleWrapper;

/**
 * One holder type serves unrelated roles. The kind is fixed at construction and decides what
 * primary, secondary and tertiary hold. Methods cast the slots without checking, so calling one on
 * an instance of another kind throws ClassCastException.
 */
public final class TypedHolder2 implements PseudoRandomFunction, MultiSlot, InstanceProvider {

    public static TypedHolder2 instance;

    // Selects which of the roles below this instance plays; the meaning of the slots depends on it.
    public final byte kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public TypedHolder2(byte kind) {
        this.kind = kind;
        // Each case fills the slots for one kind. Any kind not listed gets the class-to-mapper
        // table.
        switch (kind) {
            case 2:
                primary = new ReentrantLock();
                secondary = new ConcurrentHashMap();
                tertiary = new LinkedList<String>();
                break;
            case 8:
                String boundary = UUID.randomUUID().toString();
                boundary.getClass();
                ByteSequence b = ByteSequence.EMPTY;
                primary = ByteSequences.fromString(boundary);
                secondary = MultipartContent.DEFAULT_TYPE;
                tertiary = new ArrayList();
                break;
            case 23:
                primary = new AtomicReference(ThreadValueMaps.EMPTY);
                secondary = new Object();
                break;
            case 29:
                primary = new WeakHashMap();
                secondary = new WeakHashMap();
                tertiary = new WeakHashMap();
                break;
            default:
                // Short and Short arrays share the int mappers.
                ConcurrentHashMap<Class<?>, Object> map = new ConcurrentHashMap<>(100);
                this.primary = map;
                map.put(Date.class, DateMappers.DATE);
                map.put(int[].class, ArrayMappers.PRIMITIVE_INT);
                map.put(Integer[].class, ArrayMappers.BOXED_INT);
                map.put(short[].class, ArrayMappers.PRIMITIVE_INT);
                map.put(Short[].class, ArrayMappers.BOXED_INT);
                map.put(long[].class, ArrayMappers.PRIMITIVE_LONG);
                map.put(Long[].class, ArrayMappers.BOXED_LONG);
                map.put(byte[].class, ArrayMappers.PRIMITIVE_BYTE);
                map.put(Byte[].class, ArrayMappers.BOXED_BYTE);
                map.put(char[].class, ArrayMappers.PRIMITIVE_CHAR);
                map.put(Character[].class, ArrayMappers.BOXED_CHAR);
                map.put(float[].class, ArrayMappers.PRIMITIVE_FLOAT);
                map.put(Float[].class, ArrayMappers.BOXED_FLOAT);
                map.put(double[].class, ArrayMappers.PRIMITIVE_DOUBLE);
                map.put(Double[].class, ArrayMappers.BOXED_DOUBLE);
                map.put(boolean[].class, ArrayMappers.PRIMITIVE_BOOLEAN);
                map.put(Boolean[].class, ArrayMappers.BOXED_BOOLEAN);
                // The kind-0 mapper is both the fallback in secondary and the mapper registered
                // for the JSON types. The kind-1 mapper is kept only in tertiary.
                DefaultMapper defaultMapper = new DefaultMapper(this, (byte) 0);
                this.secondary = defaultMapper;
                this.tertiary = new DefaultMapper(this, (byte) 1);
                map.put(ExtendedJsonAware.class, defaultMapper);
                map.put(JsonAware.class, defaultMapper);
                map.put(JsonArrayValue.class, defaultMapper);
                map.put(JsonObjectValue.class, defaultMapper);
                break;
        }
    }

    /**
     * The styleable id is passed as the default style attribute, and no default style resource is
     * used.
     */
    public static TypedHolder2 obtain(Context context, AttributeSet attrs, int[] styleableRes, int styleableResId) {
        return new TypedHolder2(context, context.obtainStyledAttributes(attrs, styleableRes, styleableResId, 0));
    }

    public TypedHolder2(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        this.kind = 14;
        // The key length is validated before the key is used.
        KeySizes.validate(key.length);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        primary = keySpec;
        Cipher cipher = (Cipher) CryptoEngines.CIPHER.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        // Derives the CMAC subkeys. Encrypting a zero block and doubling gives the subkey in
        // secondary, and doubling that again gives the one in tertiary. aesCmac relies on this
        // placement.
        byte[] l = CmacSubkeys.doubleBlock(cipher.doFinal(new byte[16]));
        secondary = l;
        tertiary = CmacSubkeys.doubleBlock(l);
    }

    @Override
    public final byte[] aesCmac(byte[] message, int outputLen) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Only the upper bound is checked here. Shorter lengths truncate the tag.
        if (outputLen > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }

        // Each call gets a fresh Cipher, so calls never share cipher state.
        Cipher cipher = (Cipher) CryptoEngines.CIPHER.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) primary);

        final int blockSize = 16;
        // Counts 16-byte blocks, and an empty message still counts as one. Lengths 0 and 16 give
        // 1, 17 gives 2, and 33 gives 3.
        int blocksCount = Math.max(1, (int) Math.ceil(message.length / 16d));

        byte[] b;
        // A non-empty message that ends on a block boundary xors its last full block with the
        // subkey in secondary. Every other message, including the empty one, takes the padded path
        // with tertiary.
        if (blocksCount * blockSize == message.length) {
            b = XorUtil.xorRange((blocksCount - 1) * blockSize,
                    0, blockSize, message, (byte[]) secondary);
        } else {
            int lastBlockIndex = (blocksCount - 1) * blockSize;
            byte[] lastBlock = Arrays.copyOfRange(message, lastBlockIndex, message.length);

            if (lastBlock.length >= blockSize) {
                Failures.raiseArgument("x must be smaller than a block.");
                return null;
            }

            // Pad the partial last block with 0x80 followed by zeros.
            byte[] padded = Arrays.copyOf(lastBlock, blockSize);
            // The marker byte goes right after the data. A 5-byte tail gets 0x80 at index 5 and
            // zeros from 6 to 15, and an empty message becomes 0x80 followed by 15 zeros.
            padded[lastBlock.length] = (byte) 0x80;
            b = XorUtil.xor(padded, (byte[]) tertiary);
        }

        byte[] y = new byte[blockSize];
        // Chains every block except the last, starting from a zero block, so y holds the encrypted
        // chain so far.
        for (int i = 0; i < blocksCount - 1; ++i) {
            byte[] x = XorUtil.xorRange(0, blockSize * i, blockSize, y, message);
            y = cipher.doFinal(x);
        }

        // The prepared last block is folded into the chain and encrypted once more. copyOf then
        // truncates to outputLen: 16 keeps the whole tag, and a negative length throws
        // NegativeArraySizeException.
        byte[] s = XorUtil.xor(b, y);
        return Arrays.copyOf(cipher.doFinal(s), outputLen);
    }

    public final void addPart(String name, String value, RequestContent body) {
        name.getClass();
        body.getClass();

        MultipartPart part = SharedUtils.createFormPart(name, value, body);
        ((ArrayList<MultipartPart>) tertiary).add(part);
    }

    public final MultipartContent buildBody() {
        ArrayList arrayList = (ArrayList) tertiary;
        // An empty part list is rejected through Failures.raiseState.
        if (!arrayList.isEmpty()) {
            return new MultipartContent((ByteSequence) primary, (ContentType) secondary, ListUtils.toImmutableList(arrayList));
        }
        Failures.raiseState("Multipart body must have at least one part.");
        return null;
    }

    public final MapViewHolder createMapView(ViewGroup container,
                                   MapAttributes attributes,
                                   Point initialLocation, String initialOrientation,
                                   Point initialMapScale, String activeSection) {
        MapHost c = (MapHost) secondary;
        Context context = c.context;
        // A null orientation or section is passed on as an empty string. Without a context,
        // throwUninitialized is called, and throw null raises NullPointerException if it returns.
        if (context != null) {
            MapViewHolder mapView = new MapViewHolder(context, container, attributes,
                    initialLocation.getX(), initialLocation.getY(), initialOrientation == null ? "" : initialOrientation,
                    initialMapScale.getX(), initialMapScale.getY(), activeSection == null ? "" : activeSection);

            ValueSupplier mapProvider = (ValueSupplier) primary;
            mapView.listener = new TypedHolder2(c, mapProvider, container, (byte) 10);
            return mapView;
        }

        SharedUtils.throwUninitialized("context");
        throw null;
    }


    public final ColorStateList getColorAttr(int index) {
        // A resource reference is resolved through ColorResources with the stored context. An
        // absent attribute, an inline value, or a null result falls back to the TypedArray's own
        // lookup.
        TypedArray a = (TypedArray) secondary;
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList res = ColorResources.getColorStateList((Context) primary, resId);
                if (res != null) {
                    return res;
                }
            }
        }

        return a.getColorStateList(index);
    }

    public final Drawable getDrawableAttr(int index) {
        TypedArray a = (TypedArray) secondary;
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableResources.getDrawable((Context) primary, resId);
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Returns null when the attribute is absent or not a resource reference. The cache is read
     * while holding the manager's monitor.
     */
    public final Drawable getCachedDrawable(int index) {
        if (((TypedArray) secondary).hasValue(index)) {
            int resId = ((TypedArray) secondary).getResourceId(index, 0);
            if (resId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) primary;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceCache.getDrawable(context, resId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final boolean isEnabled() {
        // This is an identity check against the object captured at construction. Only while the
        // state still holds that object does the parent matter, and a missing parent then means
        // disabled. Once the state has moved on, the result is true.
        if (((VersionedState) primary).current == tertiary) {
            TypedHolder2 parent = (TypedHolder2) secondary;
            if (parent == null || !parent.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 19:
                return new TypedHolder2((Context) ((ContextHolder) primary).context,
                        (DatabaseProvider) ((InstanceProvider) secondary).get(),
                        (SchedulerConfig) ((CachedProvider) tertiary).get(), (byte) 0);
            case 23:
                // Mirrors setValue. The main thread reads tertiary directly, and any other thread
                // reads the current map without locking and gets null if it never stored a value.
                long attributionTag = ThreadIds.current();
                Object res;
                if (attributionTag == MainThread.ID) {
                    res = tertiary;
                } else {
                    ThreadValueMap t = (ThreadValueMap) ((AtomicReference) primary).get();
                    int index = t.indexOf(attributionTag);

                    if (index >= 0) {
                        res = t.values[index];
                    } else {
                        res = null;
                    }
                }
                return res;
            default:
                return new TransportCore(new Encoder((byte) 17), new TimerPool((byte) 14),
                        (TaskScheduler) ((ValueSupplier) primary).get(), (UploadRunner) ((DeferredProvider) secondary).get(),
                        (WorkStarter) ((LifecycleConnection) tertiary).get());
        }
    }

    /**
     * The TypedValue is created on first use and kept in tertiary for reuse. A missing resource or
     * a restricted context gives null.
     */
    public final Typeface getFont(int id, int styleAttr, FontCallback resCallback) {
        int resId = ((TypedArray) secondary).getResourceId(id, 0);
        if (resId != 0) {
            TypedValue value = (TypedValue) tertiary;
            if (value == null) {
                value = new TypedValue();
                tertiary = value;
            }
            Context context = (Context) primary;
            if (!context.isRestricted()) {
                return FontLoader.loadFont(context, resId, value,
                        styleAttr, resCallback, true, false);
            }
        }
        return null;
    }

    public final List getByKey(byte[] index) {
        // Byte arrays compare by identity, so the lookup goes through a ByteKey. An unknown key
        // yields an immutable empty list, never null.
        List list = (List) ((ConcurrentHashMap) primary).get(new ByteKey(index));
        if (list != null) {
            return list;
        }
        return Collections.emptyList();
    }

    public final void register(Class<?> actionType, RequestHolder actionHandler) {
        ((ConcurrentHashMap) primary).put(actionType, actionHandler);
    }

    public final void moveToFront(String backend) {
        // Under the lock, an earlier entry for the backend, if any, is removed before the backend
        // is put at the head. An unknown backend is simply added in front.
        LinkedList queue = (LinkedList) tertiary;
        ReentrantLock lock = (ReentrantLock) primary;
        lock.lock();
        try {
            queue.removeFirstOccurrence(backend);
            queue.addFirst(backend);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The parameter chooses which senders are built, while the "onlySendSilentReports" extra
     * chooses which report files are processed.
     */
    public final void sendFromService(boolean onlySendSilentReports, BundleWrapper extras) {
        CrashConfig config = (CrashConfig) secondary;
        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "About to start sending reports from SenderService");
        }
        try {
            List reportSenders = createReportSenders(onlySendSilentReports);
            // A fallback sender keeps the list from being empty below.
            if (reportSenders.isEmpty()) {
                if (ACRA.DEV_LOGGING) {
                    Log.d(ACRA.LOG_TAG, "No ReportSenders configured - adding NullSender");
                }
                reportSenders.add(new CrashReportSender((byte) 1));
            }

            int sentCount = 0;
            boolean anyReportFound = false;

            File[] reports = ((OfflineMapHelper) tertiary).getReportFiles();
            LifecycleConnection rm = new LifecycleConnection((Context) primary, config, reportSenders, extras);
            for (File report : reports) {
                // Reports whose name contains the silent marker are not approved. With the extra
                // set, only those silent reports are processed. Only approved reports set
                // anyReportFound, so a toast appears only if one of them was seen.
                boolean approvedForSending = !report.getName().contains(ReportNames.SILENT_MARKER);

                if (!extras.getBoolean("onlySendSilentReports") || !approvedForSending) {
                    anyReportFound |= approvedForSending;
                    // The cap is checked before each send, so at most 5 reports are sent per run.
                    // Failed sends do not count toward it.
                    if (sentCount >= 5) {
                        break;
                    }
                    if (rm.sendReport(report)) {
                        ++sentCount;
                    }
                }
            }

            if (anyReportFound) {
                String toastText;
                if (sentCount > 0) {
                    toastText = config.successToast;
                } else {
                    toastText = config.failureToast;
                }
                if (toastText != null) {
                    if (ACRA.DEV_LOGGING) {
                        String sentText = "success";
                        if (sentCount <= 0) {
                            sentText = "failure";
                        }
                        Log.d(ACRA.LOG_TAG, "About to show " + sentText + " toast");
                    }

                    // Posting to the main looper shows the toast on the UI thread, whichever
                    // thread runs this.
                    new Handler(Looper.getMainLooper()).post(new LanguageChangeTask(this, toastText, (byte) 26));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the finishing log below always runs.
            Log.e(ACRA.LOG_TAG, "", e);
        }

        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "Finished sending reports from SenderService");
        }
    }

    /**
     * Main-thread values live in tertiary without locking. Other threads update a per-thread map
     * under the lock on secondary. An existing entry is overwritten in place, while a new thread
     * id swaps in the map returned by with(), so lock-free readers in get() see either the old or
     * the new map.
     */
    public final void setValue(Object e) {
        long id = ThreadIds.current();
        if (id == MainThread.ID) {
            tertiary = e;
        } else {
            synchronized (secondary) {
                ThreadValueMap v = (ThreadValueMap) ((AtomicReference) primary).get();
                int key = v.indexOf(id);

                if (key >= 0) {
                    v.values[key] = e;
                } else {
                    ((AtomicReference) primary).set(v.with(id, e));
                }
            }
        }
    }

    public final void scheduleUpload(Node context, int attemptNumber, boolean force) {
        SchedulerConfig scheduler = (SchedulerConfig) tertiary;
        ComponentName serviceComponent = new ComponentName((Context) primary, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) primary).getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The job id is an Adler32 checksum over package name, backend name, priority as 4
        // big-endian bytes, and the optional extras, cast to int. The same context therefore
        // always yields the same id, and scheduling with that id replaces the pending job.
        Adler32 hash = new Adler32();
        hash.update(((Context) primary).getPackageName().getBytes(Charset.forName("UTF-8")));
        hash.update(context.backendName.getBytes(Charset.forName("UTF-8")));
        hash.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(context.priority)).array());
        if (context.extras != null) {
            hash.update(context.extras);
        }
        int jobId = (int) hash.getValue();

        // Unless forced, a pending job with this id and an attempt number at least as high makes
        // the call a no-op. A pending job with a lower attempt gets replaced.
        if (!force) {
            for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                int pendingJobAttemptNumber = ((BaseBundle) job.getExtras()).getInt("attemptNumber");

                if (job.getId() == jobId) {
                    if (pendingJobAttemptNumber >= attemptNumber) {
                        AppUtils.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", context);
                        return;
                    }
                    break;
                }
            }
        }

        // Stays 0 when no row exists for this backend and priority.
        long nextCallTimestamp = 0L;

        Cursor ncCursor = ((DatabaseProvider) secondary).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{context.backendName, String.valueOf(PriorityMapping.toValue(context.priority))});
        try {
            if (ncCursor.moveToNext()) {
                nextCallTimestamp = ncCursor.getLong(0);
            }
        } finally {
            ncCursor.close();
        }

        JobInfo.Builder builder = (new JobInfo.Builder(jobId, serviceComponent)).setMinimumLatency(scheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber));
        Set flags = ((ConfigValue) scheduler.configs.get(context.priority)).flags;
        // Requires an unmetered network only when the priority's flags ask for it, and any network
        // otherwise. Charging and idle are required only when flagged.
        if (flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }

        if (flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }

        if (flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", context.backendName);
        extras.putInt("priority", PriorityMapping.toValue(context.priority));
        if (context.extras != null) {
            // The extras bytes are stored as a Base64 string, since PersistableBundle has no byte
            // array putter. Flag 0 is Base64.DEFAULT.
            extras.putString("extras", Base64.encodeToString(context.extras, 0));
        }

        builder.setExtras(extras);
        Object[] args = new Object[]{context, jobId, scheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber), nextCallTimestamp, attemptNumber};
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            Log.d("TRuntime.JobInfoScheduler", String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", args));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * The TypedArray must not be read after recycling, so call this last.
     */
    public final void recycle2() {
        ((TypedArray) secondary).recycle();
    }

    public final ArrayList createReportSenders(boolean onlySilentList) {
        CrashConfig config = (CrashConfig) secondary;
        ImmutableEntries senderFactories = config.senderFactoryClasses;
        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "config#reportSenderFactoryClasses : " + senderFactories);
        }

        List factories;
        // Explicitly configured factory classes take precedence. Each is built through its no-arg
        // constructor, and one that fails to instantiate is logged and skipped. The plugin lookup
        // runs only when none are configured.
        if (!senderFactories.items.isEmpty()) {
            if (ACRA.DEV_LOGGING) {
                Log.d(ACRA.LOG_TAG, "Creating reportSenderFactories for reportSenderFactory config");
            }

            ArrayList created = new ArrayList();
            Iterator iterator = senderFactories.iterator();
            while (true) {
                Iterator delegate = ((EntryIterator) iterator).delegate;
                if (!delegate.hasNext()) {
                    break;
                }
                Class senderFactoryClass = (Class) delegate.next();
                Object factory = null;
                try {
                    factory = senderFactoryClass.newInstance();
                } catch (InstantiationException e) {
                    Log.e(ACRA.LOG_TAG, "Failed to create instance of class " + senderFactoryClass.getName(), e);
                } catch (IllegalAccessException e) {
                    Log.e(ACRA.LOG_TAG, "Failed to create instance of class " + senderFactoryClass.getName(), e);
                }

                if (factory != null) {
                    created.add(factory);
                }
            }
            factories = created;
        } else {
            if (ACRA.DEV_LOGGING) {
                Log.d(ACRA.LOG_TAG, "Using PluginLoader to find ReportSender factories");
            }

            factories = PluginLookup.load(config, ReportSenderFactory.class);
        }

        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "reportSenderFactories : " + factories);
        }

        ArrayList senders = new ArrayList();
        for (ReportSenderFactory factory : (List<ReportSenderFactory>) factories) {
            ReportDispatcher sender = factory.create((Context) primary, config);
            if (ACRA.DEV_LOGGING) {
                Log.d(ACRA.LOG_TAG, "Adding reportSender : " + sender);
            }

            // Throws NullPointerException when a factory returns null.
            sender.getClass();
            // With onlySilentList true, every sender is still created but none is added. The
            // result is then empty, and sendFromService adds its fallback sender.
            if (!onlySilentList) {
                senders.add(sender);
            }
        }

        return senders;
    }

    /**
     * All interactions are submitted before any result is awaited, so they run in parallel on a
     * cached pool. The result turns false as soon as any awaited interaction returns false.
     */
    public final boolean sendReports(File file) {
        ExecutorService ex = Executors.newCachedThreadPool();
        List<Future> responses = new ArrayList<>();
        for (ReportInteraction interaction : (ArrayList<ReportInteraction>) primary) {
            responses.add(ex.submit(new MultiTaskCallable(this, interaction, file, (byte) 3)));
        }

        boolean uploadSucceeded = true;

        for (Future result : responses) {
            // An interrupted get is retried until the future is done. An ExecutionException stops
            // waiting on that future and leaves the result as it was.
            do {
                try {
                    uploadSucceeded &= (Boolean) result.get();
                } catch (InterruptedException ignored) {
                } catch (ExecutionException e) {
                    break;
                }
            } while (!result.isDone());
        }
        return uploadSucceeded;
    }

    /**
     * A command still recorded in tertiary runs synchronously first. The new command then replaces
     * it and is posted ahead of everything already queued on the main handler.
     */
    public void postRunnable(ServiceTask runnable) {
        QueuedCommand prevRunnableForCurrentMessage = (QueuedCommand) tertiary;
        if (prevRunnableForCurrentMessage != null) {
            prevRunnableForCurrentMessage.run();
        }

        QueuedCommand currentRunnableForCurrentMessage = new QueuedCommand((ForegroundDispatcher) primary, runnable);
        tertiary = currentRunnableForCurrentMessage;
        ((Handler) secondary).postAtFrontOfQueue(currentRunnableForCurrentMessage);
    }

    public final void setMultipartBody(ContentType contentType) {
        contentType.getClass();
        // The type must equal "multipart" exactly, since String.equals is case-sensitive.
        if (contentType.type.equals("multipart")) {
            secondary = contentType;
        } else {
            CrashReportTransport.throwIllegalArgument(contentType, "multipart != ");
        }
    }

    public final void unregister() {
        EventRegistry eventMap = (EventRegistry) primary;
        String eventId = (String) secondary;

        List actions = (List) eventMap.getListeners(eventId);

        if (actions != null) {
            actions.remove((NoArgAction) tertiary);
        }

        // A list emptied by the removal is not written back.
        if (actions != null && !actions.isEmpty()) {
            eventMap.putListeners(eventId, actions);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                return ((ConcurrentHashMap) secondary).toString();
            case 7:
                StringBuilder s = new StringBuilder(32);
                s.append((String) primary).append('{');
                String prefix = "";
                TypedHolder3 cur = (TypedHolder3) secondary;
                while (true) {
                    // The head node holds no value, so printing starts at its next node. A name
                    // "Foo" with values 1 and null prints "Foo{1, null}".
                    cur = (TypedHolder3) cur.next;
                    if (cur != null) {
                        Object value = cur.value;
                        s.append(prefix);
                        if (value != null && value.getClass().isArray()) {
                            // Wrapping the value in an Object[] lets deepToString format any array
                            // type, nested ones included, and the outer brackets are then cut off.
                            // For example, int[]{1, 2} yields "[[1, 2]]", which is appended as
                            // "[1, 2]".
                            String arrayString = Arrays.deepToString(new Object[]{value});
                            s.append(arrayString, 1, arrayString.length() - 1);
                        } else {
                            s.append(value);
                        }

                        prefix = ", ";
                    } else {
                        return s.append('}').toString();
                    }

                }
            default:
                return super.toString();
        }
    }

    public TypedHolder2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    public TypedHolder2(SourceHandle source, SourceOptions options) {
        kind = 12;
        primary = source;
        secondary = options;
        tertiary = new ConcurrentHashMap<>();
    }

    public TypedHolder2(SystemForegroundService service) {
        kind = 22;
        primary = new ForegroundDispatcher(service);
        secondary = new Handler(Looper.getMainLooper());
    }

    public TypedHolder2(Context context, CrashConfig config) {
        kind = 21;
        primary = context;
        secondary = config;
        tertiary = new OfflineMapHelper(context);
    }

    /**
     * Leaves all three slots null.
     */
    public TypedHolder2(byte kind, boolean marker) {
        this.kind = kind;
    }

    public TypedHolder2(LinearLayout root, TextView label, LinearLayout firstContainer, LinearLayout secondContainer) {
        kind = 3;
        primary = label;
        secondary = firstContainer;
        tertiary = secondContainer;
    }

    public TypedHolder2(Application application, CrashConfig config) {
        kind = 17;
        secondary = application;
        tertiary = config;
        primary = PluginLookup.load(config, ReportInteraction.class);
    }

    public TypedHolder2(BackHandler handler, View view) {
        kind = 6;
        int sdk = Build.VERSION.SDK_INT;
        // Below API 33, primary stays null.
        primary = sdk >= 34 ? new BackCallbackApi34() : sdk >= 33 ? new BackCallbackApi33() : null;
        secondary = handler;
        tertiary = view;
    }

    public TypedHolder2(RequestStage stage, List items, TypedHolder2 next) {
        kind = 13;
        stage.getClass();
        items.getClass();
        primary = stage;
        secondary = items;
        tertiary = next;
    }

    public TypedHolder2(Context context, TypedArray array) {
        kind = 25;
        primary = context;
        secondary = array;
    }

    public TypedHolder2(Context context, LocationManager locationManager) {
        kind = 27;
        tertiary = new LocationState();
        primary = context;
        secondary = locationManager;
    }

    public TypedHolder2(Class type) {
        kind = 15;
        primary = new ConcurrentHashMap<>();
        tertiary = type;
    }

    public TypedHolder2(String name) {
        kind = 7;
        // Head of the linked list of values appended to the string representation.
        tertiary = secondary = new TypedHolder3((byte) 18, false);
        primary = name;
    }

    public TypedHolder2(VersionedState state, TypedHolder2 parent) {
        kind = 28;
        primary = state;
        secondary = parent;
        // Captures the state's current object for the identity comparison in isEnabled.
        tertiary = state.current;
    }

    public TypedHolder2(Object first, ValueMapper second, ValueMapper third, MarkerToken token) {
        kind = 20;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    public TypedHolder2(String name, double first, double second) {
        kind = 9;
        name.getClass();
        tertiary = secondary = 0.0;
        primary = name;
        secondary = first;
        tertiary = second;
    }

}
