/*
 * Each method reads primary, secondary and enabled as the types of one role, so the constructor
 * used decides which methods can be called. getInstance builds a process-wide instance and
 * registers its Gservices observer; getGservicesValue then reads values through it once the user
 * is unlocked. requestUpdates and removeRequest keep a copy-on-write request list and start Sdm
 * callbacks on the first accepted request. enqueue and drainQueue share one queue under the lock
 * held in primary, with enabled marking a drain in progress. accept removes a location callback
 * registration and completes a task with the outcome.
 */
package unnamed;

import android.content.Context;
import android.location.LocationListener;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.UserManager;
import android.util.Log;

import com.sytenix.mapping.view.MapView;
import com.huawei.location.sdm.Sdm;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One class serving several roles picked by kind; what primary, secondary and enabled hold depends
 * on the constructor used. For kind 0 they are a context, a Gservices observer and its
 * registration; for kind 8 an Sdm delegate, the request list and whether Sdm was started; for kind
 * 10 a lock object, a task queue and whether a drain is running.
 *
 * The roles whose types are still missing (Gservices, Sdm, the location client's removal, the type
 * equivalence, the pointer map, the log thread, the call queue); the rest of the class is
 * LocationSourceProvider.java.
 */
public class LocationSourceProvider implements Callback3, TypeEquivalence {
    public LocationSourceProvider(byte kind) {
        this.kind = kind;
        switch (this.kind) {
            // Kind 4 assigns none of the fields here.
            case 4:
                return;
            case 8:
                this.primary = null;
                this.secondary = new CopyOnWriteArrayList();
                this.enabled = false;
                // The Sdm class is looked up by name before it is constructed. Where it is absent,
                // primary stays null, so requestUpdates logs the provider as unavailable and
                // returns false.
                if (ReflectionUtils.classExists("com.huawei.location.sdm.Sdm")) {
                    Logger3.info("SdmProvider", "support sdm");
                    InputDelegate delegate = new InputDelegate((byte) 12, false);
                    delegate.listener = null;
                    delegate.sdm = null;
                    // The delegate starts with no listener; requestUpdates installs one when Sdm
                    // is started.
                    delegate.sdm = new Sdm();
                    this.primary = delegate;
                } else {
                    Logger3.warn("SdmProvider", "not support sdm");
                }
                return;
            case 10:
                // A fresh object used only as the monitor for enqueue and drainQueue. secondary is
                // not assigned on this path; enqueue creates the queue on first use.
                this.primary = new Object();
                return;
            default:
                // getInstance builds kind 0 this way when READ_GSERVICES is not granted. With no
                // context and no observer, getGservicesValue returns null and nothing is
                // registered.
                this.enabled = false;
                this.primary = null;
                break;
        }
        this.secondary = null;
    }

    public LocationSourceProvider(Context context) {
        kind = 0;
        // Not yet registered; getInstance registers the observer and then sets enabled.
        this.enabled = false;
        this.primary = context;
        this.secondary = new GservicesObserver(null, (byte) 0);
    }

    public static LocationSourceProvider getInstance(Context context) {
        LocationSourceProvider result;
        // Creation and registration run under the class lock, so concurrent first callers share
        // one instance and register the observer at most once.
        synchronized (LocationSourceProvider.class) {
            if (LocationSourceProvider.instance == null) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (PermissionUtils.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0) {
                    LocationSourceProvider.instance = new LocationSourceProvider(context);
                } else {
                    LocationSourceProvider.instance = new LocationSourceProvider((byte) 0);
                }
            }

            // Registration is tried on each call until it succeeds. A SecurityException leaves
            // enabled false, so the next getInstance call tries again.
            if (((GservicesObserver) instance.secondary) != null && !instance.enabled) {
                try {
                    context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true, (GservicesObserver) instance.secondary);
                    instance.enabled = true;
                } catch (SecurityException e) {
                    Log.e("GservicesLoader", "Unable to register Gservices content observer", e);
                }
            }

            result = instance;
        }
        result.getClass();
        return result;
    }

    public LocationSourceProvider(ListenerRegistration secondaryValue, CallbackHolder primaryValue) {
        // In this role enabled decides, in accept, whether the service is asked to remove the
        // callback or the removal stays local.
        this.kind = 9;
        this.secondary = secondaryValue;
        this.enabled = true;
        this.primary = primaryValue;
    }

    /**
     * A linear scan of the pointer list for the first entry whose id matches. For ids [3, 7],
     * pointerId 7 returns the second entry's issuesEnterExit flag; pointerId 9 finds nothing and
     * returns false.
     */
    public final boolean isEnabled(long pointerId) {
        ArrayList pointers = (ArrayList) ((ServiceHolder) secondary).primary;
        int size = pointers.size();
        int i = 0;
        Object match;
        while (true) {
            if (i >= size) {
                match = null;
                break;
            }
            match = pointers.get(i);
            if (AppContext.idEquals(((PointerData) match).id, pointerId)) {
                break;
            }
            i++;
        }

        PointerData data = (PointerData) match;
        return data != null ? data.issuesEnterExit : false;
    }

    @Override
    public final void accept(Object o, Object o1) {
        LocationClientImpl transaction = (LocationClientImpl) o;
        TaskCompletionSource completion = (TaskCompletionSource) o1;
        boolean enabledState;
        CallbackKey token;
        // The key is read and the holder cleared in one locked step, so a second accept finds a
        // null key and completes with FALSE.
        synchronized (this) {
            token = (CallbackKey) ((CallbackHolder) primary).key;
            enabledState = enabled;

            ((CallbackHolder) primary).clear();
        }

        if (token == null) {
            completion.a(Boolean.FALSE);
            return;
        }

        synchronized (transaction.listeners) {
            // A token that was never registered, or was already removed, yields null, and the task
            // completes with FALSE below.
            LocationCallbackStub stub = (LocationCallbackStub) transaction.listeners.remove(token);
            if (stub != null) {
                stub.resultHandler.getHolder().clear();
                // With enabled false, the callback is only dropped locally and the task completes
                // with TRUE without any call to the service.
                if (enabledState) {
                    FeatureInfo[] featureArr = transaction.getAvailableFeatures();
                    if (featureArr != null) {
                        FeatureInfo feature = null;
                        for (FeatureInfo candidate : featureArr) {
                            // The first feature with this name is used; its version is checked
                            // below.
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        // Services that support callback-based updates take the removal request directly.
                        if (feature != null && feature.getVersion() >= 1L) {
                            BaseStubProxy service = (LocationServiceProxy) transaction.getService();
                            // The callback name is built from the stub's identity hash, e.g. 1234
                            // gives "ILocationCallback@1234", so each stub object gets its own
                            // name.
                            int identityHashCode = System.identityHashCode(stub);
                            String callbackName = "ILocationCallback@" + identityHashCode;
                            RequestBundle request = new RequestBundle(2, null, stub, null, callbackName);
                            StatusCallback callback = new StatusCallback(Boolean.TRUE, completion);
                            // The request goes under transaction code 89, with the status callback
                            // written as a separate binder after the request.
                            Parcel parcel = service.obtainData();
                            ParcelUtils.writeParcelable(parcel, request);
                            parcel.writeStrongBinder(callback);
                            service.transact(parcel, 89);
                            return;
                        }
                    }
                    // Otherwise code 59 is used, with the result callback carried inside the
                    // update parcelable rather than as its own binder.
                    BaseStubProxy service = (LocationServiceProxy) transaction.getService();
                    ResultCallback callback = new ResultCallback(Boolean.TRUE, completion);
                    LocationUpdateData update = new LocationUpdateData(2, null, null, stub, null, callback, null);
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, update);
                    service.transact(parcel, 59);
                } else {
                    completion.a(Boolean.TRUE);
                }
                return;
            }
            completion.a(Boolean.FALSE);
        }
    }

    @Override
    public final boolean areEquivalent(TypeConstructorRef sc1, TypeConstructorRef sc2) {
        boolean axioms = enabled;
        ItemMatcher firstMatcher = (ItemMatcher) primary;
        ItemMatcher secondMatcher = (ItemMatcher) secondary;
        // Equal constructors are equivalent outright. Any other pair is equivalent only when both
        // descriptors are type parameters, decided with enabled as the axioms flag and the two
        // matchers paired into a predicate.
        if (sc1.equals(sc2)) {
            return true;
        } else {
            ClassifierDescriptor typeParamDesc1 = sc1.getDescriptor();
            ClassifierDescriptor typeParamDesc2 = sc2.getDescriptor();
            if (!(typeParamDesc1 instanceof TypeParameter) || !(typeParamDesc2 instanceof TypeParameter)) {
                return false;
            } else {
                return LazyUnsetMarker.descriptorEquivalence.areTypeParametersEquivalent((TypeParameter) typeParamDesc1, (TypeParameter) typeParamDesc2, axioms, new PairPredicate(firstMatcher, secondMatcher));
            }
        }
    }

    public final CrossStatus getCrossedState() {
        RingBuffer ringBuffer = (RingBuffer) secondary;
        int start = ringBuffer.start;
        int end = ringBuffer.end;
        // For start 2 and end 5 the result is NOT_CROSSED, for 5 and 2 CROSSED, and for equal
        // positions COLLAPSED.
        if (start < end) {
            return CrossStatus.NOT_CROSSED;
        } else if (start > end) {
            return CrossStatus.CROSSED;
        } else {
            return CrossStatus.COLLAPSED;
        }
    }

    public final void startLogThread() {
        // enabled guards against starting a second thread on later calls.
        if (enabled) {
            return;
        }

        enabled = true;

        LogPersistenceThread thread = new LogPersistenceThread("LogPersistenceManagerThread", (byte) 0);
        thread.owner = this;
        LogPersistenceThread logPersistThread = thread;
        primary = logPersistThread;
        ((LogPersistenceThread) primary).start();
        Looper looper = ((LogPersistenceThread) primary).getLooper();
        secondary = new Handler(looper);
    }

    public final boolean requestUpdates(long minTime, float minDistance, LocationRequestListener listener) {
        CopyOnWriteArrayList requests = (CopyOnWriteArrayList) secondary;
        InputDelegate delegate = (InputDelegate) primary;
        boolean supported;
        // Support fails when there is no delegate, when the delegate has no Sdm, or when Sdm
        // rejects this minTime and minDistance; the request is then refused before the list
        // changes.
        if (delegate == null) {
            Logger3.logUnavailable();
            supported = false;
        } else {
            Sdm sdm = (Sdm) delegate.sdm;
            if (sdm != null) {
                supported = sdm.support(minTime, minDistance);
            } else {
                supported = false;
            }
        }

        if (!supported) {
            return false;
        }

        // Listeners are matched by identity, so each listener object keeps at most one request; a
        // repeat replaces the earlier one.
        if (removeRequest(listener)) {
            Logger3.warn("SdmProvider", "duplicate request");
        }
        requests.add(new SdmRequest(minTime, minDistance, listener));
        // Sdm is started only for the first accepted request. enabled then stays true, so later
        // requests only join the list.
        if (!this.enabled && !requests.isEmpty()) {
            DataHelper callbackTarget = new DataHelper(this);
            delegate.stop();
            Sdm sdm = (Sdm) delegate.sdm;
            if (sdm == null) {
                Logger3.error("SdmWrapper", "no sdm to start");
            } else {
                SdmCallback callback = new SdmCallback(callbackTarget);
                delegate.listener = callback;
                sdm.a(callback);
                Logger3.info("SdmWrapper", "sdm start success");
            }

            this.enabled = true;
        }
        Logger3.info("SdmProvider", "request success");
        return true;
    }

    public final boolean removeRequest(LocationListener locationListener) {
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) secondary;
        SdmRequest match = null;
        // Iteration runs over a snapshot of the copy-on-write list, and the last matching request
        // is kept.
        for (SdmRequest request : (CopyOnWriteArrayList<SdmRequest>) list) {
            if (request.listener == locationListener) {
                match = request;
            }
        }

        if (match == null) {
            return false;
        }

        // Returns whether that request was actually removed; for requests [l1, l2], removing l2
        // gives true and removing l3 gives false.
        return list.remove(match);
    }

    public final void enqueue(QueuedCall task) {
        QueuedCall payload = task;
        // primary must be the non-null lock object, since synchronizing on null throws
        // NullPointerException.
        synchronized (primary) {
            ArrayDeque queue = (ArrayDeque) secondary;

            if (queue == null) {
                queue = new ArrayDeque();
                secondary = queue;
            }

            queue.add(payload);
        }
    }

    public final void drainQueue(CallTarget session) {
        synchronized (primary) {
            // Returns at once when nothing was ever enqueued or a drain is already running; the
            // running drain also takes tasks enqueued meanwhile.
            if ((ArrayDeque) secondary == null || enabled) {
                return;
            }
            enabled = true;
        }

        while (true) {
            QueuedCall next;
            synchronized (primary) {
                // Each poll takes the lock, but the task runs outside it, so other threads can
                // enqueue while a task executes.
                next = (QueuedCall) ((ArrayDeque) secondary).poll();
                if (next == null) {
                    // Cleared in the same locked step that finds the queue empty, so a drainQueue
                    // call made after this point starts a fresh drain instead of returning early.
                    enabled = false;
                    return;
                }
            }

            next.execute(session);
        }
    }

    public final String getGservicesValue(String s) {
        Context context = (Context) primary;
        if (context == null) {
            return null;
        }
        // Gservices can only be read once the user is unlocked or not running.
        boolean unlocked = true;
        // A static flag skips the check once the user is known to be unlocked. Inside the lock it
        // is checked again before UserManager is asked.
        if (!DirectBootUtils.userUnlocked) {
            synchronized (DirectBootUtils.class) {
                if (!DirectBootUtils.userUnlocked) {
                    int attempt = 1;
                    while (true) {
                        unlocked = false;
                        // Two attempts at most. A NullPointerException from UserManager drops the
                        // cached manager and retries once; a second one leaves unlocked false. A
                        // missing UserManager counts as unlocked.
                        if (attempt <= 2) {
                            UserManager userManager = DirectBootUtils.userManager;
                            if (userManager == null) {
                                userManager = context.getSystemService(UserManager.class);
                                DirectBootUtils.userManager = userManager;
                            }
                            if (userManager == null) {
                                unlocked = true;
                                break;
                            }
                            try {
                                if (userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                    unlocked = true;
                                }
                            } catch (NullPointerException e) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                DirectBootUtils.userManager = null;
                                attempt++;
                                continue;
                            }
                        }
                        if (unlocked) {
                            // Once unlocked is known, the cached manager is dropped and the static
                            // flag set, so later calls skip the check.
                            DirectBootUtils.userManager = null;
                        }
                        break;
                    }
                    if (unlocked) {
                        DirectBootUtils.userUnlocked = true;
                    }
                }
            }
        }
        if (!unlocked) {
            // A locked but running user gets null without the flag being set, so the next call
            // checks again.
            return null;
        } else {
            String value;
            try {
                PrefsHolder ye = new PrefsHolder(this, s);
                try {

                    value = (String) ye.read();
                } catch (SecurityException e) {
                    // A SecurityException is retried once with the caller's identity cleared. The
                    // identity is restored in finally even if that second read throws; such a
                    // failure is caught below and yields null.
                    long callingIdentity = Binder.clearCallingIdentity();
                    try {
                        value = (String) ye.read();
                    } finally {
                        Binder.restoreCallingIdentity(callingIdentity);
                    }
                }
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(s), e);
                value = null;
            }
            return value;
        }
    }

    public LocationSourceProvider(PointerChangeMap changes, ServiceHolder event) {
        // enabled is not assigned in this role.
        kind = 6;
        this.primary = changes;
        this.secondary = event;
    }

    /**
     * Synchronized on this, like the key read in accept, so the holder is never returned part-way
     * through being cleared.
     */
    public final synchronized CallbackHolder getAccessor() {
        return (CallbackHolder) primary;
    }

    @Override
    public final String toString() {
        // Kind 7 describes itself with its start-handle flag, crossed state and buffer; every
        // other kind uses Object's toString.
        switch (this.kind) {
            case 7:
                return "SingleSelectionLayout(isStartHandle=" + this.enabled + ", crossed=" + this.getCrossedState() + ", info=\n\t" + (RingBuffer) this.secondary + ")";
            default:
                return super.toString();
        }
    }
}
