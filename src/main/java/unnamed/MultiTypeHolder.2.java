/*
 * Holds several unrelated helpers in one class, where kind (fixed by the constructor) decides what
 * primary, secondary, tertiary and flag mean. In kind 1, a disk-cache edit, they are the
 * coordinator, the entry, the written-slot array and "already finished". In kind 4, a work request
 * builder, they are the tag set, the id, the work spec and "backoff set". In kind 0, a nested
 * length-prefixed writer, secondary is the buffer stack, primary the name stack, and flag tells a
 * parent that a child was written. Kind 7 caches one string preference, kind 5 holds a size-capped
 * key map, and kind 6 registers a location mode receiver. The static methods sync scanning and
 * listeners with the device's location state.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.view.Callout;
import com.sytenix.mapping.view.DoubleXY;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/* The rest of MultiTypeHolder: every kind but 3 (the disk cache editor, the class loader reference, the location
 * receiver, the work request builder, the proto writer ...), waiting on their missing types. */
public final class MultiTypeHolder {
    public final byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public boolean flag;
    /**
     * Kind 1. An entry that is not yet readable gets a two-slot array, which openSink marks as
     * each index is opened. A readable entry needs none, so tertiary stays null. The getClass()
     * call throws on a null editor.
     */
    public MultiTypeHolder(Coordinator cacheEditor, DiskCacheEntry cacheEntry) {
        primary = cacheEditor;
        secondary = cacheEntry;
        Object booleans;
        if (cacheEntry.readable) {
            booleans = null;
        } else {
            cacheEditor.getClass();
            booleans = new boolean[2];
        }
        tertiary = booleans;
        kind = 1;
    }
    
    /**
     * Kind 4. A fresh random id becomes both secondary and the spec's id, the spec names lcls as
     * its worker, and the tag set starts with lcls's name.
     */
    public MultiTypeHolder(Class lcls) {
        UUID uuid;
        LinkedHashSet hashSet;

        kind = 4;
        uuid = UUID.randomUUID();
        uuid.getClass();
        secondary = uuid;
        String string = uuid.toString();
        String name = lcls.getName();
        name.getClass();
        tertiary = new FilterRequest(string, null, name, null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);

        String[] names = {lcls.getName()};
        hashSet = new LinkedHashSet(Capacity.forSize(1));
        gq.Q(names, hashSet);
        primary = hashSet;
    }

    /**
     * There are three cases. Location off clears ServiceHolder's secondary and stops scanning.
     * Location on and GpsStateUtils available resumes scanning. On but unavailable stops scanning.
     * Then every registered listener is updated: passive, network and GNSS listeners follow only
     * the location switch, and the rest need both. For example, location on but unavailable makes
     * a NetworkListener available and every other kind of listener unavailable.
     */
    public static void refreshLocationState() {
        boolean connectedLocation = LocationUtils.isLocationEnabled(AppContext.get());
        boolean available = GpsStateUtils.isAvailable(AppContext.get());
        if (!connectedLocation) {
            ServiceHolder.getInstance().secondary = null;
            Logger3.info("LocationAvailabilityObserver", "unAvailable,stop scan and get location");
            ScanController.getInstance().stop();
        } else if (available) {
            Logger3.info("LocationAvailabilityObserver", "available,resume scan and get location");
            ScanController.getInstance().resume();
        } else {
            Logger3.info("LocationAvailabilityObserver", "unAvailable,stop scan and get location");
            ScanController.getInstance().stop();
        }
        Iterator it = ((ConcurrentHashMap) ServiceHolder.getInstance().primary).entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            LocationListenerBase locationListenerBase = ((ReceiverEntry) ((Map.Entry) it.next()).getValue()).listener;
            if (locationListenerBase != null) {
                boolean isPassive = locationListenerBase instanceof PassiveListener;
                if (isPassive || (locationListenerBase instanceof NetworkListener) || (locationListenerBase instanceof GnssListener)) {
                    locationListenerBase.setAvailable(connectedLocation);
                } else {
                    locationListenerBase.setAvailable(connectedLocation && available);
                }
            }
        }
    }

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. That case is only logged, so a second unregister does not crash.
     */
    public static void unregisterReceiver2(BroadcastListener broadcastReceiver) {
        try {
            AppContext.get().unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            Logger3.error("GnssAndNetReceiver", e.getMessage());
        }
    }

    /**
     * This aborts the edit (completeEdit with false), but only while this holder is still the
     * entry's current editor. It runs under the coordinator's lock, and a second call, or a call
     * after finishSafely, throws IllegalStateException.
     */
    public final void release() {
        Coordinator coordinator = (Coordinator) this.primary;
        synchronized (coordinator) {
            if (!this.flag) {
                if (uj2.b(((DiskCacheEntry) this.secondary).currentEditor, this)) {
                    coordinator.completeEdit(this, false);
                }
                this.flag = true;
                return;
            }
            throw new IllegalStateException("Check failed.");
        }
    }
    /**
     * Rules are checked before anything is built, and a failed check reports and returns null. A
     * backoff set by configureLinearBackoff cannot combine with a device-idle requirement. An
     * expedited job allows no content URI, battery, charging or idle constraint, and no initial
     * delay.
     */
    public final a14 buildWorkRequest() {
        boolean hasOtherConstraints = true;
        if (this.flag && ((FilterRequest) this.tertiary).constraints.requiresDeviceIdle) {
            ErrorReporter.reportError("Cannot set backoff criteria on an idle mode job");
            return null;
        }
        a14 workRequest = new a14((UUID) this.secondary, (FilterRequest) this.tertiary, (LinkedHashSet) this.primary);
        ConnectivityState connectivityStruct = ((FilterRequest) this.tertiary).constraints;
        // The network constraint is not looked at here, so an expedited job that only requires
        // network passes.
        if (((Collection) connectivityStruct.contentUriTriggers).isEmpty() && !connectivityStruct.requiresBatteryNotLow && !connectivityStruct.requiresCharging && !connectivityStruct.requiresDeviceIdle) {
            hasOtherConstraints = false;
        }
        FilterRequest dataStruct = (FilterRequest) this.tertiary;
        if (dataStruct.expedited) {
            if (hasOtherConstraints) {
                ErrorReporter.reportError("Expedited jobs only support network and storage constraints");
                return null;
            } else if (dataStruct.initialDelay > 0) {
                ErrorReporter.reportError("Expedited jobs cannot be delayed");
                return null;
            }
        }
        String traceTag = dataStruct.traceTag;
        if (traceTag == null) {
            // Derive the tag from the simple class name, capped at 127 characters
            List list = zj5.Y(dataStruct.workerClassName, new String[]{"."});
            String tag;
            if (list.size() == 1) {
                tag = (String) list.get(0);
            } else {
                tag = (String) ug0.Q(list);
            }
            dataStruct.traceTag = tag.length() > 127 ? zj5.g0(127, tag) : tag;
        } else if (traceTag.length() > 127) {
            ((FilterRequest) this.tertiary).traceTag = zj5.g0(127, traceTag);
        }
        // After building, the builder moves to a new id and a copied spec with copied input,
        // output and constraints. Further changes and builds therefore start from a separate spec
        // object.
        UUID uuid = UUID.randomUUID();
        uuid.getClass();
        this.secondary = uuid;
        String id = uuid.toString();
        id.getClass();
        FilterRequest filterRequest = (FilterRequest) this.tertiary;
        String workerClassName = filterRequest.workerClassName;
        NetworkRequest2 state = filterRequest.state;
        String inputMergerClassName = filterRequest.inputMergerClassName;
        Object emptyData = BackoffPolicyHolder.EMPTY;

        BackoffPolicyHolder input = filterRequest.input;
        BackoffPolicyHolder inputCopy = new BackoffPolicyHolder(input);
        BackoffPolicyHolder output = filterRequest.output;
        BackoffPolicyHolder outputCopy = new BackoffPolicyHolder(output);
        Object noConstraints = ConnectivityState.NONE;
        ConnectivityState constraints = filterRequest.constraints;
        ConnectivityState constraintsCopy = new ConnectivityState(constraints);
        FilterRequest copy = new FilterRequest(id, state, workerClassName, inputMergerClassName, inputCopy, outputCopy, filterRequest.initialDelay, filterRequest.intervalDuration, filterRequest.flexDuration, constraintsCopy, filterRequest.runAttemptCount, filterRequest.backoffPolicy, filterRequest.backoffDelayDuration, filterRequest.lastEnqueueTime, filterRequest.minimumRetentionDuration, filterRequest.scheduleRequestedAt, filterRequest.expedited, filterRequest.outOfQuotaPolicy, filterRequest.periodCount, filterRequest.nextScheduleTimeOverride, filterRequest.nextScheduleTimeOverrideGeneration, filterRequest.stopReason, filterRequest.traceTag, filterRequest.backOffOnSystemInterruptions, 524288);
        this.tertiary = copy;
        return workRequest;
    }
    /**
     * This follows the same lock and single-use rules as release, but completeEdit gets true,
     * which commits the edit instead of aborting it.
     */
    public final void finishSafely() {
        Coordinator coordinator;
        coordinator = (Coordinator) this.primary;
        synchronized (coordinator) {
            if (!(this.flag)) {
                if (uj2.b(((DiskCacheEntry) this.secondary).currentEditor, this)) {
                    coordinator.completeEdit(this, true);
                }

                this.flag = true;
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
    }



    /**
     * This only acts while this holder is the entry's editor. With the coordinator already closed,
     * the edit is aborted at once. Otherwise the entry is only flagged zombie.
     */
    public final void closeIfUnused() {
        DiskCacheEntry entry = (DiskCacheEntry) this.secondary;
        if (uj2.b(entry.currentEditor, this)) {
            Coordinator coordinator = (Coordinator) this.primary;
            if (coordinator.closed) {
                coordinator.completeEdit(this, false);
                return;
            }
            entry.zombie = true;
        }
    }

    /**
     * This throws if the edit is already finished. A holder that is no longer the entry's editor
     * gets an o10 instead of a file sink.
     */
    public final OutputSink openSink(int index) {
        Coordinator coordinator;
        coordinator = (Coordinator) this.primary;
        OutputSink emptySink;
        synchronized (coordinator) {
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (uj2.b(((DiskCacheEntry) this.secondary).currentEditor, this)) {
                if (!((DiskCacheEntry) this.secondary).readable) {
                    boolean[] booleans = (boolean[]) this.tertiary;
                    booleans.getClass();
                    // The array has two slots, so an index outside 0..1 throws
                    // ArrayIndexOutOfBoundsException here.
                    booleans[index] = true;
                }

                File file = (File) ((DiskCacheEntry) this.secondary).dirtyFiles.get(index);
                ByteSink2 byteSink2;
                try {
                    file.getClass();
                    try {
                        Logger logger = LogHolder.LOGGER;
                        byteSink2 = new ByteSink2(new FileOutputStream(file, false), new qu5(), (byte) 1);
                    } catch (FileNotFoundException missing) {
                        // Parent directory may not exist yet
                        file.getParentFile().mkdirs();
                        Logger logger = LogHolder.LOGGER;
                        byteSink2 = new ByteSink2(new FileOutputStream(file, false), new qu5(), (byte) 1);
                    }
                } catch (FileNotFoundException e) {
                    return new o10();
                }
                Listener2 listener2 = new Listener2(coordinator, this, (byte) 16);
                return new Sink2(byteSink2, listener2);
            }
            emptySink = new o10();
        }
        return emptySink;
    }

    /**
     * primary counts calls and is created on first use. Only the first call registers a
     * NetworkReceiver in tertiary, and later calls just raise the count: three calls leave the
     * count at 3 with one receiver registered.
     */
    public final void registerNetworkReceiver() {
        AtomicInteger atomicInteger;
        atomicInteger = (AtomicInteger) this.primary;

        if (atomicInteger == null) {
            atomicInteger = new AtomicInteger(0);
            this.primary = atomicInteger;
        }

        atomicInteger.incrementAndGet();
        ((AtomicInteger) this.primary).get();
        Logger3.debug();
        if ((NetworkReceiver) this.tertiary != null) {
            return;

        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.tertiary = new NetworkReceiver(this);
        NetworkReceiver broadcastReceiver = (NetworkReceiver) this.tertiary;
        AppContext.get().registerReceiver(broadcastReceiver, intentFilter);
        Logger3.info("GnssAndNetReceiver", "register network receiver");
    }


    /**
     * This sets flag, which buildWorkRequest checks against idle-mode jobs. The delay of 10000 ms
     * goes through BackoffUtils.clamp with bounds of 10000 and 18000000 ms, that is 10 s and 5 h.
     */
    public final void configureLinearBackoff() {
        TimeUnit.MILLISECONDS.getClass();
        this.flag = true;
        int marker = FilterRequest.MARKER;

        FilterRequest filterRequest = (FilterRequest) this.tertiary;
        BackoffType linear = BackoffType.LINEAR;
        long backoffDelay = BackoffUtils.clamp(10000L, 10000L, 18000000L);
        filterRequest.backoffPolicy = linear;
        filterRequest.backoffDelayDuration = backoffDelay;
    }


    /**
     * This reads the top of the buffer stack, which is where writes go. Inside writeNested that is
     * the nested buffer, and after its pop it is the enclosing one.
     */
    public final BufferedOutput currentBuffer() {
        ArrayList buffers;
        BufferedOutput lastBuffer;
        buffers = (ArrayList) this.secondary;
        lastBuffer = (BufferedOutput) CommonUtils.getFromEnd(1, buffers);
        return lastBuffer;
    }

    /* Writes the block into a nested buffer, then emits header, length and content to the enclosing buffer. */
    public final void writeNested(String name, int option, long byteSize, OneArgFunction block) {
        name.getClass();
        Buffer2 nested = new Buffer2();

        ArrayList buffers = (ArrayList) this.secondary;
        buffers.add(nested);
        // flag is cleared before the block runs. Any writeNested call made inside the block sets
        // flag back to true at its end, so a true flag afterwards means this element has children,
        // and the header gets bit 32.
        this.flag = false;
        ArrayList names = (ArrayList) this.primary;
        names.add(name);
        int i = 0;
        try {
            block.invoke(nested);
            if (this.flag) {
                i = 32;
            }
            this.flag = true;
        } finally {
            // Both stacks are popped even when the block throws, so they stay balanced. After a
            // throw nothing reaches the enclosing buffer.
            buffers.remove(buffers.size() - 1);
            names.remove(names.size() - 1);
        }
        BufferedOutput out = currentBuffer();
        int header = i | option;
        // A byteSize below 31 fits in the header's low five bits: a byteSize of 5 with children
        // writes 32 | option | 5. A byteSize of 40 writes header | 31, followed by
        // writeVarint(40), a single byte 0x28.
        if (byteSize < 31) {
            out.writeByte(header | (int) byteSize);
        } else {
            out.writeByte(header | 31);
            writeVarint(byteSize);
        }
        long length = nested.size;
        // For a length of 300 there are 55 leading zeros, so byteCount is (71 - 55) / 8 = 2. The
        // output is 0x82, then shift starts at (2 - 1) << 3 = 8, giving the bytes 300 >> 8 = 1 and
        // the low byte of 300, 0x2C.
        if (length < 128) {
            out.writeByte((int) length);
        } else {
            // Long form: byte count with high bit set, then the length big-endian
            int byteCount = (71 - Long.numberOfLeadingZeros(length)) / 8;
            out.writeByte(byteCount | 0x80);
            int shift = byteCount - 1 << 3;
            int last = RangeUtils.lastElement(shift, 0, -8);
            if (last <= shift) {
                while (true) {
                    out.writeByte((int) (length >> shift));
                    if (shift == last) {
                        break;
                    }
                    shift -= 8;
                }
            }
        }
        out.writeAll(nested);
    }

    /* Writes 7-bit groups, most significant first, with the high bit set on all but the last. */
    public final void writeVarint(long j) {
        BufferedOutput currentBuffer = currentBuffer();
        // For j = 300 there are 55 leading zeros, so the shift starts at ((70 - 55) / 7 - 1) * 7 =
        // 7. The output is (2 | 128) = 0x82, then 300 & 127 = 44 = 0x2C with no high bit. A j
        // below 128 starts at shift 0 and writes one byte.
        int shift = ((70 - Long.numberOfLeadingZeros(j)) / 7 - 1) * 7;
        int last = RangeUtils.lastElement(shift, 0, -7);
        if (last <= shift) {
            while (true) {
                currentBuffer.writeByte((int) (j >> shift & 127L) | (shift == 0 ? 0 : 128));
                if (shift == last) {
                    return;
                }
                shift -= 7;
            }
        }
    }

    /**
     * Kind 7 reads the preference only on the first call. flag marks it as loaded, so a missing
     * key cached as null is not read again.
     */
    public final String getStringValue() {
        if (!this.flag) {
            this.flag = true;
            this.tertiary = ((ContextHolder) this.primary).getPreferences().getString((String) this.secondary, null);
        }
        return (String) this.tertiary;
    }

    /**
     * apply() writes the value asynchronously, and tertiary is updated at once. A later
     * getStringValue therefore returns str whether or not it had been loaded before.
     */
    public final void setStringValue(String str) {
        SharedPreferences.Editor edit = ((ContextHolder) this.primary).getPreferences().edit();
        edit.putString((String) this.secondary, str);
        edit.apply();
        this.tertiary = str;
    }

    @Override
    public final String toString() {
        // Only kind 0 has its own text, built from the names of the elements currently open in
        // writeNested, joined with " / ".
        switch (this.kind) {
            case 0:
                return ug0.O((ArrayList) this.primary, " / ", null, null, null, 62);
            default:
                return super.toString();
        }
    }


    /**
     * Kind 0. The buffer stack starts with the given root buffer, so top-level writes go straight
     * into it.
     */
    public MultiTypeHolder(Buffer2 buffer) {
        this.kind = 0;
        this.secondary = CollectionSizeUtil.arrayListOf(new BufferedOutput[]{buffer});
        this.tertiary = new ArrayList();
        this.primary = new ArrayList();
    }

    /**
     * Kind 6 registers a LocationModeReceiver for android.location.MODE_CHANGED as soon as it is
     * built. Every other kind passed here gets an object and two empty lists, with flag set to
     * true.
     */
    public MultiTypeHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.flag = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.location.MODE_CHANGED");
                this.secondary = new LocationModeReceiver();
                AppContext.get().registerReceiver((LocationModeReceiver) this.secondary, intentFilter);
                Logger3.info("GnssAndNetReceiver", "register gnss receiver ");
                return;
            default:
                this.primary = new Object();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                this.flag = true;
                return;
        }
    }


    /**
     * Kind 7. Only the key is stored. The value stays unread until the first getStringValue.
     */
    public MultiTypeHolder(ContextHolder keyVal, String key) {
        this.kind = 7;
        this.primary = keyVal;
        sz4.e(key);
        this.secondary = key;
    }

    /**
     * Kind 5. The key map holds 8192 entries when isLarge is set and 1024 otherwise. It starts
     * unmarked inside an AtomicMarkableReference, and tertiary starts as an empty AtomicReference.
     */
    public MultiTypeHolder(MetadataOwner owner, boolean isLarge) {
        this.kind = 5;
        this.primary = owner;
        this.tertiary = new AtomicReference(null);
        this.flag = isLarge;
        LimitedMap keys = new LimitedMap(isLarge ? 8192 : 1024);
        this.secondary = new AtomicMarkableReference<>(keys, false);
    }
}
