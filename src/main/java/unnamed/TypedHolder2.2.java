/*
 * A holder with three untyped slots, primary, secondary and tertiary, whose contents are fixed by
 * the kind byte each constructor sets. Kind 2 guards a string queue with a ReentrantLock, kind 23
 * keeps one value per thread, kind 21 sends crash report files through ACRA senders, kind 15 maps
 * classes to handlers and kind 7 renders a name and a chain of values. Each method casts the slots
 * to what its kind stores, so it works only on a holder built for that kind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

import org.acra.ACRA;
import org.acra.sender.ReportSenderFactory;
import org.acra.util.BundleWrapper;

/**
 * The rest of the merged TypedHolder2 (its fields and the roles the tree selects are in
 * TypedHolder2.java): the roles whose callers or types are still missing. Kind 23 (SharedCache's
 * per-thread value: get, setValue) waits on ThreadValueMaps; kind 21 (BackgroundTask's and
 * TaskRunnable2's report sending: sendFromService, createReportSenders) on CrashConfig; kind 18
 * (MultiMapRegistry's entry: unregister) on EventRegistry; the upload scheduling DeferredCall
 * calls (scheduleUpload, built by get's case 19) on the transport types; kinds 2, 7, 15 and 29, which nothing selects yet, ride
 * along (kind 7's toString on TypedHolder3). Each moves into TypedHolder2.java when it compiles.
 */
public final class TypedHolder2 implements MultiSlot, InstanceProvider {

    public static TypedHolder2 instance;

    /**
     * Kinds without a case below keep only their kind; the other constructors fill their own
     * slots.
     */
    public TypedHolder2(byte kind) {
        this.kind = kind;
        // Each case fills the slots for one kind.
        switch (kind) {
            case 2:
                primary = new ReentrantLock();
                secondary = new ConcurrentHashMap();
                tertiary = new LinkedList<String>();
                break;
            case 23:
                // Starting from ThreadValueMaps.EMPTY gives the first get or setValue a map to
                // search; the bare Object in secondary serves only as setValue's monitor.
                primary = new AtomicReference(ThreadValueMaps.EMPTY);
                secondary = new Object();
                break;
            case 29:
                primary = new WeakHashMap();
                secondary = new WeakHashMap();
                tertiary = new WeakHashMap();
                break;
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 19:
                return new TypedHolder2((Context) ((ContextHolder) primary).context,
                        (DatabaseProvider) ((InstanceProvider) secondary).get(),
                        (SchedulerConfig) ((CachedProvider) tertiary).get(), (byte) 0);
            case 23:
                long attributionTag = ThreadIds.current();
                Object res;
                // The main thread's value lives in tertiary; other threads look their id up in the
                // current map without locking and get null when they have no entry.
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
                // Every kind other than 19 and 23 lands here, building a TransportCore from fresh
                // encoder and timer objects and the three providers' values.
                return new TransportCore(new Encoder((byte) 17), new TimerPool((byte) 14),
                        (TaskScheduler) ((ValueSupplier) primary).get(), (UploadRunner) ((DeferredProvider) secondary).get(),
                        (WorkStarter) ((LifecycleConnection) tertiary).get());
        }
    }

    /**
     * Uses primary as the kind-15 ConcurrentHashMap; registering a type again replaces its
     * handler.
     */
    public final void register(Class<?> actionType, RequestHolder actionHandler) {
        ((ConcurrentHashMap) primary).put(actionType, actionHandler);
    }

    /**
     * Under the lock an earlier copy is dropped before the backend goes first: [a, b, c] with c
     * gives [c, a, b], and an unknown d gives [d, a, b, c].
     */
    public final void moveToFront(String backend) {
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
     * Sends a kind-21 holder's stored report files and shows a success or failure toast; any
     * exception is logged and swallowed, and the closing log still runs.
     */
    public final void sendFromService(boolean onlySendSilentReports, BundleWrapper extras) {
        CrashConfig config = (CrashConfig) secondary;
        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "About to start sending reports from SenderService");
        }
        try {
            List reportSenders = createReportSenders(onlySendSilentReports);
            if (reportSenders.isEmpty()) {
                if (ACRA.DEV_LOGGING) {
                    Log.d(ACRA.LOG_TAG, "No ReportSenders configured - adding NullSender");
                }
                // With no configured sender, CrashReportSender kind 1 stands in so reports still
                // have a sender to go through.
                reportSenders.add(new CrashReportSender((byte) 1));
            }

            int sentCount = 0;
            boolean anyReportFound = false;

            File[] reports = ((OfflineMapHelper) tertiary).getReportFiles();
            LifecycleConnection rm = new LifecycleConnection((Context) primary, config, reportSenders, extras);
            for (File report : reports) {
                boolean approvedForSending = !report.getName().contains(ReportNames.SILENT_MARKER);

                // Names with the silent marker are silent reports. When the extras ask for silent
                // reports only, the others are skipped; only non-silent reports set
                // anyReportFound, so a silent-only run shows no toast.
                if (!extras.getBoolean("onlySendSilentReports") || !approvedForSending) {
                    anyReportFound |= approvedForSending;
                    // At most five sends succeed per run: with seven sendable reports the loop
                    // breaks on the sixth after five successes, and failed sends do not count.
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
                // A null toast text for the outcome shows nothing; otherwise the text is posted to
                // a main-looper handler so it runs on the main thread.
                if (toastText != null) {
                    if (ACRA.DEV_LOGGING) {
                        String sentText = "success";
                        if (sentCount <= 0) {
                            sentText = "failure";
                        }
                        Log.d(ACRA.LOG_TAG, "About to show " + sentText + " toast");
                    }

                    new Handler(Looper.getMainLooper()).post(new LanguageChangeTask(this, toastText, (byte) 26));
                }
            }
        } catch (Exception e) {
            Log.e(ACRA.LOG_TAG, "", e);
        }

        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "Finished sending reports from SenderService");
        }
    }

    /**
     * For kind 23 the main thread writes tertiary directly, while other threads change the
     * per-thread map under secondary's monitor.
     */
    public final void setValue(Object e) {
        long id = ThreadIds.current();
        if (id == MainThread.ID) {
            tertiary = e;
        } else {
            synchronized (secondary) {
                ThreadValueMap v = (ThreadValueMap) ((AtomicReference) primary).get();
                int key = v.indexOf(id);

                // An existing entry is overwritten in place; a first value for this thread sets
                // the reference to the map that with returns, and the lock lets only one writer
                // read and replace the reference at a time.
                if (key >= 0) {
                    v.values[key] = e;
                } else {
                    ((AtomicReference) primary).set(v.with(id, e));
                }
            }
        }
    }

    /**
     * Schedules a JobInfoSchedulerService job for this backend and priority unless, without force,
     * an equal or later attempt is already pending.
     */
    public final void scheduleUpload(Node context, int attemptNumber, boolean force) {
        SchedulerConfig scheduler = (SchedulerConfig) tertiary;
        ComponentName serviceComponent = new ComponentName((Context) primary, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) primary).getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The job id is an Adler32 checksum over the package name, backend name, priority as four
        // big-endian bytes and any extras, so equal inputs always give the same id.
        Adler32 hash = new Adler32();
        hash.update(((Context) primary).getPackageName().getBytes(Charset.forName("UTF-8")));
        hash.update(context.backendName.getBytes(Charset.forName("UTF-8")));
        hash.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(context.priority)).array());
        if (context.extras != null) {
            hash.update(context.extras);
        }
        // The cast keeps the checksum's low 32 bits, so values above Integer.MAX_VALUE become
        // negative ids.
        int jobId = (int) hash.getValue();

        if (!force) {
            for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                int pendingJobAttemptNumber = ((BaseBundle) job.getExtras()).getInt("attemptNumber");

                // With a pending job of this id at attempt 2, a request for attempt 1 or 2 returns
                // here, while attempt 3 breaks out and schedules again.
                if (job.getId() == jobId) {
                    if (pendingJobAttemptNumber >= attemptNumber) {
                        AppUtils.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", context);
                        return;
                    }
                    break;
                }
            }
        }

        long nextCallTimestamp = 0L;

        Cursor ncCursor = ((DatabaseProvider) secondary).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{context.backendName, String.valueOf(PriorityMapping.toValue(context.priority))});
        try {
            // The next call time stays 0 when transport_contexts has no row for this backend and
            // priority.
            if (ncCursor.moveToNext()) {
                nextCallTimestamp = ncCursor.getLong(0);
            }
        } finally {
            ncCursor.close();
        }

        // The minimum latency comes from the scheduler config for this priority, next call time
        // and attempt number.
        JobInfo.Builder builder = (new JobInfo.Builder(jobId, serviceComponent)).setMinimumLatency(scheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber));
        Set flags = ((ConfigValue) scheduler.configs.get(context.priority)).flags;
        // The priority's flags set the constraints: an unmetered network if flagged, else any
        // network, plus charging and idle when flagged.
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
        // attemptNumber is stored so a later call's pending-job check above can compare attempts.
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", context.backendName);
        extras.putInt("priority", PriorityMapping.toValue(context.priority));
        if (context.extras != null) {
            extras.putString("extras", Base64.encodeToString(context.extras, 0));
        }

        builder.setExtras(extras);
        Object[] args = new Object[]{context, jobId, scheduler.getScheduleDelay(context.priority, nextCallTimestamp, attemptNumber), nextCallTimestamp, attemptNumber};
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for this
        // tag.
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            Log.d("TRuntime.JobInfoScheduler", String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", args));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Config-listed factory classes are instantiated directly; only when that list is empty are
     * factories found through PluginLookup, and each factory then creates one sender.
     */
    public final ArrayList createReportSenders(boolean onlySilentList) {
        CrashConfig config = (CrashConfig) secondary;
        ImmutableEntries senderFactories = config.senderFactoryClasses;
        if (ACRA.DEV_LOGGING) {
            Log.d(ACRA.LOG_TAG, "config#reportSenderFactoryClasses : " + senderFactories);
        }

        List factories;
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
                    // Needs an accessible no-argument constructor; a class that fails is logged
                    // and skipped while the rest are still created.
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

            // A factory returning null makes this getClass call throw NullPointerException.
            sender.getClass();
            if (!onlySilentList) {
                senders.add(sender);
            }
        }

        return senders;
    }

    /**
     * Removes the tertiary action from the listeners of the event id in secondary; the list is put
     * back only while it still has listeners, and an event without listeners is left alone.
     */
    public final void unregister() {
        EventRegistry eventMap = (EventRegistry) primary;
        String eventId = (String) secondary;

        List actions = (List) eventMap.getListeners(eventId);

        if (actions != null) {
            actions.remove((NoArgAction) tertiary);
        }

        if (actions != null && !actions.isEmpty()) {
            eventMap.putListeners(eventId, actions);
        }
    }

    /**
     * Kind 2 prints its map, kind 7 the name and its values in braces, and other kinds Object's
     * default.
     */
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
                    // The walk steps past the head first, so the head's own value is never
                    // printed, and stops at a null next: name Foo with values 3 and x gives Foo{3,
                    // x}.
                    cur = (TypedHolder3) cur.next;
                    if (cur != null) {
                        Object value = cur.value;
                        s.append(prefix);
                        if (value != null && value.getClass().isArray()) {
                            // Wrapping the value lets deepToString handle primitive arrays too;
                            // cutting the outer brackets turns int[]{1, 2} into [1, 2].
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

    /**
     * Kind 21: context and config, with an OfflineMapHelper over the context listing the report
     * files.
     */
    public TypedHolder2(Context context, CrashConfig config) {
        kind = 21;
        primary = context;
        secondary = config;
        tertiary = new OfflineMapHelper(context);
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
}
