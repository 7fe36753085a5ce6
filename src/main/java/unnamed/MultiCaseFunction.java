/*
 * Implements a two-argument function whose behaviour is chosen by the kind byte given at
 * construction. Kinds 0 to 10 each run their own case, any other kind runs the default, and every
 * case works on the target object also given at construction. The cases cover rectangle hit tests,
 * observer and change recording, facility selection and pinning, a download callback, gathering or
 * announcing changed state sets, a flow emission context check, a lock-free merge of pending
 * notifications, and searching text for any of several chars or strings. The cases share no state
 * with one another, and the caller must pass arguments of the types each case casts to, or a
 * ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.sytenix.httpcore.FileDownloadTask;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDataSourceActivity;
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayOptionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiCaseFunction implements BinaryFunction {
    /**
     * Selects the case in invoke; values 0 to 10 have their own case, and every other value falls
     * to the string search default.
     */
    public final byte kind;
    /**
     * Object each case casts and works on; its expected type depends on kind, so a mismatched pair
     * fails with ClassCastException on first use.
     */
    public final Object target;

    public MultiCaseFunction(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                CrashReportTransport transport = (CrashReportTransport) this.target;
                // Both arguments are converted so the tests below work on RectSpec edges rather
                // than on the RectF.
                RectSpec rect = GeometryUtils.toRectSpec((RectF) obj);
                RectSpec otherRect = GeometryUtils.toRectSpec((RectF) obj2);
                boolean matches;
                // Kind 15 on the transport asks for a plain overlap test; every other kind tests
                // whether the first rectangle's center lies inside the second.
                switch (transport.kind) {
                    case 15:
                        matches = rect.overlaps(otherRect);
                        break;
                    default:
                        // The center is packed as two float bit patterns in one long
                        long center = rect.center();
                        // The high 32 bits hold x and the low 32 bits hold y, each decoded back
                        // from its float bit pattern.
                        float centerX = Float.intBitsToFloat((int) (center >> 32));
                        float centerY = Float.intBitsToFloat((int) (center & 4294967295L));
                        // Half-open containment: the left and top edges count, the right and
                        // bottom do not. Example: the other rect spans 0 to 10 on both axes; a
                        // center at (5, 5) matches, one at (10, 5) does not.
                        matches = centerX >= otherRect.left & centerX < otherRect.right & centerY >= otherRect.top
                                & centerY < otherRect.bottom;
                        break;
                }
                return matches;
            }
            case 1: {
                ChangeRecorder recorder = (ChangeRecorder) this.target;
                ((Integer) obj).intValue();
                // The type checks are independent, so an entry implementing several of these types
                // is handled by each matching branch in turn.
                if (obj2 instanceof ObserverEntry) {
                    ObserverEntry entry = (ObserverEntry) obj2;
                    CollectionSet collection = recorder.observers;
                    // The observer set is created lazily on first insert and stored back on the
                    // recorder, so later calls reuse it.
                    if (collection == null) {
                        int marker = SetConstants.marker;
                        collection = new CollectionSet();
                        recorder.observers = collection;
                    }
                    collection.insert(entry);
                    // Besides being stored in the set, the entry is also handed to the dispatcher
                    // to track.
                    recorder.observerDispatcher.track(entry);
                }
                if (obj2 instanceof ChangeEntry) {
                    recorder.record((ChangeEntry) obj2);
                }
                if (obj2 instanceof ScopeUpdate) {
                    ((ScopeUpdate) obj2).apply();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FirebaseCrashlyticsBuilder blurElement = (FirebaseCrashlyticsBuilder) this.target;
                FacilityItem item = (FacilityItem) obj;
                View view = (View) obj2;
                ((BinaryFunction) blurElement.keysetStore).invoke(item, view);
                return Unit.INSTANCE;
            }
            case 3: {
                FacilityDisplayMenuView facilityDisplayMenuView = (FacilityDisplayMenuView) this.target;
                FacilityItem item = (FacilityItem) obj;
                View it = (View) obj2;
                int i2 = FacilityDisplayMenuView.STATE_DEFAULT;
                // The facility list acts as a single selection: tapping the selected key clears
                // it, and tapping another key replaces it.
                String facilityKey = item.key;
                ArrayList<String> arrayList2 = facilityDisplayMenuView.facilities;
                String previous = facilityKey;
                String selected = null;
                // Example: with list [A], tapping B gives previous A, selected B and list [B];
                // tapping B again gives previous B, selected null and an empty list. With an empty
                // list, previous becomes null.
                if (arrayList2.contains(facilityKey)) {
                    arrayList2.remove(facilityKey);
                } else {
                    previous = arrayList2.isEmpty() ? null : arrayList2.remove(0);
                    arrayList2.add(facilityKey);
                    selected = facilityKey;
                }
                // Without a layer controller a dialog is shown; the controller is read again
                // afterward, and the layer update is skipped if it is still null.
                if (facilityDisplayMenuView.facilityDisplayController == null) {
                    LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.INSTANCE;
                    Context context = facilityDisplayMenuView.context;
                    locationPermissionHelper.showDialog(context, new DialogProvider(context, (byte) 0));
                }
                FacilityLayerController facilityLayerController = facilityDisplayMenuView.facilityDisplayController;
                if (facilityLayerController != null) {
                    // The controller receives both the key being replaced or cleared and the new
                    // key, which is null when the selection was cleared.
                    facilityLayerController.showFacilityLayer(previous, selected);
                }
                // A null selection is passed here when the tap cleared the choice.
                facilityDisplayMenuView.filterByName(selected);
                // The list is refreshed 500 ms after the tap rather than immediately.
                facilityDisplayMenuView.listLayout.postDelayed(new MenuRefreshTask(facilityDisplayMenuView, (byte) 1), 500L);
                return Unit.INSTANCE;
            }
            case 4: {
                FacilityDisplayOptionActivity facilityDisplayOptionActivity = (FacilityDisplayOptionActivity) this.target;
                FacilityItem item = (FacilityItem) obj;
                View view = (View) obj2;
                int state = FacilityDisplayOptionActivity.STATE_DEFAULT;
                // Any tap that is not on the pin icon opens the data source screen for this item
                // and logs the event, skipping all pin handling.
                if (view.getId() != R.id.iv_pin) {
                    Intent intent = new Intent(facilityDisplayOptionActivity, (Class<?>) FacilityDataSourceActivity.class);
                    intent.putExtra("faciType", item);
                    facilityDisplayOptionActivity.startActivity(intent);
                    new AnalyticsTracker(facilityDisplayOptionActivity);
                    AnalyticsTracker.trackEvent("Map of Hong Kong > Facility Menu > Settings > View Data Source Info (#3EB3A49E)");
                    return Unit.INSTANCE;
                }
                ArrayList arrayList3 = facilityDisplayOptionActivity.categories;
                String facilityKey = item.key;
                // i stays -1 unless an existing pin is removed, in which case it holds that pin's
                // former position; the menu flush below runs only when it is non-negative.
                int i = -1;
                if (arrayList3.contains(facilityKey)) {
                    item.pinned = false;
                    Iterator it3 = arrayList3.iterator();
                    int i4 = 0;
                    while (it3.hasNext()) {
                        if (Intrinsics.areEqual((String) it3.next(), facilityKey)) {
                            i = i4;
                            break;
                        }
                        i4++;
                    }
                    arrayList3.remove(facilityKey);
                } else {
                    // At most five facilities can be pinned; a sixth attempt shows a dialog and
                    // returns before anything is saved or rebuilt.
                    if (arrayList3.size() >= 5) {
                        LocationPermissionHelper locationPermissionHelper2 = LocationPermissionHelper.INSTANCE;
                        locationPermissionHelper2.showDialog(facilityDisplayOptionActivity, new DialogProvider(facilityDisplayOptionActivity, (byte) 6));
                        return Unit.INSTANCE;
                    }
                    arrayList3.add(facilityKey);
                    item.pinned = true;
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(facilityDisplayOptionActivity);
                facilityDisplayOptionActivity.getString(R.string.pref_key_language);
                // The pins are stored comma-joined under one preference key, for example [a, b]
                // becomes "a,b".
                String strJoin = TextUtils.join(",", arrayList3);
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.putString("pinned_facilities", strJoin);
                editorEdit.apply();
                FirebaseCrashlyticsBuilder firebaseCrashlyticsBuilder = facilityDisplayOptionActivity.facilityMenu;
                // The menu is a late-initialised property; reading it before it is set throws, and
                // the following throw null is never reached.
                if (firebaseCrashlyticsBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("facilityDisplayMenu");
                    throw null;
                }
                DisplayCategory displayCategory = FacilityTypes.FACI_CAT_PIN;
                // The menu's list is rebuilt from a fresh load after every pin change, so it
                // reflects the pins just saved.
                firebaseCrashlyticsBuilder.dependencyHolder = CollectionHelpers.copyOf(new FacilityListLoader(facilityDisplayOptionActivity).load());
                if (i >= 0) {
                    FirebaseCrashlyticsBuilder firebaseCrashlyticsBuilder2 = facilityDisplayOptionActivity.facilityMenu;
                    if (firebaseCrashlyticsBuilder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("facilityDisplayMenu");
                        throw null;
                    }
                    Object obj3 = firebaseCrashlyticsBuilder2.reportQueueHolder;
                    // After an unpin, the menu queue is flushed only when it holds at most one
                    // entry.
                    if (((ArrayList) obj3).size() <= 1) {
                        FirebaseCrashlyticsBuilder firebaseCrashlyticsBuilder3 = facilityDisplayOptionActivity.facilityMenu;
                        if (firebaseCrashlyticsBuilder3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("facilityDisplayMenu");
                            throw null;
                        }
                        firebaseCrashlyticsBuilder3.flushQueue();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                // Passes the two Long arguments straight to the task's static helper and returns
                // whatever it returns.
                return FileDownloadTask.a((FileDownloadTask) this.target, (Long) obj, (Long) obj2);
            case 6: {
                FrameClockHost frameClockHost = (FrameClockHost) this.target;
                Set set = (Set) obj;
                Mutex2 mutex2 = (Mutex2) obj2;
                Object pendingContinuation = null;
                // Collecting the changes and taking the continuation both happen under stateLock,
                // so the pending set and the state are read together.
                synchronized (frameClockHost.stateLock) {
                    // Changes are gathered only while the state is Idle or later in enum order;
                    // otherwise the set is ignored and nothing is resumed.
                    if (((RecomposerState) frameClockHost.state.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                        CollectionSet collection2 = frameClockHost.pendingChanges;
                        if (set instanceof ScatterSetWrapper) {
                            ScatterSetWrapper wrapper = (ScatterSetWrapper) set;
                            Object[] objArr = wrapper.set.elements;
                            long[] jArr = wrapper.set.metadata;
                            // length is the index of the last metadata word that is scanned; a
                            // negative value means there are fewer than two words and nothing is
                            // visited.
                            int length = jArr.length - 2;
                            if (length >= 0) {
                                int i5 = 0;
                                // Walk the metadata groups, visiting only occupied slots
                                while (true) {
                                    long j2 = jArr[i5];
                                    // The mask equals the all-high-bits pattern only when all
                                    // eight bytes of the word mark empty or deleted slots, so such
                                    // groups are skipped whole.
                                    if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // Eight slots per word, except the last scanned word,
                                        // which gives seven: with i5 equal to length, ~0 >>> 31 is
                                        // 1, so i6 = 7.
                                        int i6 = 8 - ((~(i5 - length)) >>> 31);
                                        for (int i7 = 0; i7 < i6; i7++) {
                                            // A metadata byte below 128 marks an occupied slot;
                                            // its element sits at index word * 8 + slot.
                                            if ((j2 & 255) < 128) {
                                                Object obj4 = objArr[(i5 << 3) + i7];
                                                // Plain objects are always kept; tracked state
                                                // objects are kept only when isReadBy(1) is true.
                                                if (!(obj4 instanceof TrackedStateObject) || ((TrackedStateObject) obj4).isReadBy(1)) {
                                                    collection2.add(obj4);
                                                }
                                            }
                                            j2 >>= 8;
                                        }
                                        // A partial group means the last word was just scanned,
                                        // which ends the walk.
                                        if (i6 != 8) {
                                            break;
                                        }
                                    }
                                    if (i5 == length) {
                                        break;
                                    }
                                    i5++;
                                }
                            }
                        } else {
                            for (Object obj5 : set) {
                                if (!(obj5 instanceof TrackedStateObject) || ((TrackedStateObject) obj5).isReadBy(1)) {
                                    collection2.add(obj5);
                                }
                            }
                        }
                        // The continuation is taken while still holding the lock but resumed after
                        // leaving it, so the resumed code does not run under stateLock.
                        pendingContinuation = frameClockHost.takePendingContinuation();
                    }
                }
                if (pendingContinuation != null) {
                    ((PendingContinuation) pendingContinuation).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SafeCollectorState collectorState = (SafeCollectorState) this.target;
                // The accumulator counts context elements that match the collector's context;
                // Integer.MIN_VALUE signals a mismatch.
                int iIntValue = ((Integer) obj).intValue();
                ContextElement element = (ContextElement) obj2;
                MapKey key = element.getKey();
                ContextElement collectElement = collectorState.collectContext.get(key);
                // The job element is compared by ancestry rather than identity, so an emission
                // from a descendant of the collector's job passes.
                if (key == JobKeys.JOB_KEY) {
                    Record4 record4 = (Record4) collectElement;
                    Record4 record42 = (Record4) element;
                    Object parent = null;
                    // Climb the parent chain until the expected job or a foreign one is found
                    while (record42 != null) {
                        // The climb stops at the collector's job or at any job that is not a
                        // JobSupportImpl, whose parent cannot be read this way; running off the
                        // chain leaves parent null.
                        if (record42 == record4 || !(record42 instanceof JobSupportImpl)) {
                            parent = record42;
                            break;
                        }
                        // The parent handle is read with a volatile load at a fixed field offset.
                        ChildHandle handle = (ChildHandle) UnsafeAccess.UNSAFE.getObjectVolatile((JobSupportImpl) record42, JobFieldOffsets.PARENT_HANDLE);
                        if (handle != null) {
                            record42 = handle.getParent();
                            continue;
                        }
                        record42 = null;
                    }
                    // Example: the collector's job is J and the emitting job is a child of J, so
                    // the climb reaches J and passes; an unrelated job climbs to null and throws
                    // unless the collector has no job either.
                    if (parent != record4) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + record4 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job counts toward the total only when the collector's context has one.
                    if (record4 != null) {
                        iIntValue++;
                    }
                } else {
                    // Any other element must be the very same instance the collector's context
                    // holds under its key.
                    if (element != collectElement) {
                        return Integer.MIN_VALUE;
                    }
                    iIntValue++;
                }
                return Integer.valueOf(iIntValue);
            }
            case 8: {
                Lookup2 lookup2 = (ResourceHolder) this.target;
                Set set2 = (Set) obj;
                Mutex2 mutex22 = (Mutex2) obj2;
                // Same metadata walk as kind 6 but with read flag 4, and it stops at the first
                // qualifying element instead of collecting them all.
                if (set2 instanceof ScatterSetWrapper) {
                    ScatterSetWrapper wrapper2 = (ScatterSetWrapper) set2;
                    Object[] objArr2 = wrapper2.set.elements;
                    long[] jArr2 = wrapper2.set.metadata;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i8 = 0;
                        // Walk the metadata groups, visiting only occupied slots
                        while (true) {
                            long j3 = jArr2[i8];
                            if ((((~j3) << 7) & j3 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i9 = 8 - ((~(i8 - length2)) >>> 31);
                                for (int i10 = 0; i10 < i9; i10++) {
                                    if ((j3 & 255) < 128) {
                                        Object obj6 = objArr2[(i8 << 3) + i10];
                                        if (!(obj6 instanceof TrackedStateObject) || ((TrackedStateObject) obj6).isReadBy(4)) {
                                            // notifyChanged is called at most once per set, with
                                            // the whole set, as soon as one element qualifies.
                                            lookup2.notifyChanged(set2);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    j3 >>= 8;
                                }
                                if (i9 != 8) {
                                    break;
                                }
                            }
                            if (i8 == length2) {
                                break;
                            }
                            i8++;
                        }
                    }
                } else {
                    boolean z;
                    Iterator it4 = set2.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            Object next = it4.next();
                            if (!(next instanceof TrackedStateObject) || ((TrackedStateObject) next).isReadBy(4)) {
                                z = true;
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    // For other set types the same any-match rule decides whether the whole set is
                    // announced.
                    if (z) {
                        lookup2.notifyChanged(set2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                PreferenceDataStore preferenceDataStore = (PreferenceDataStore) this.target;
                Set set3 = (Set) obj;
                Mutex2 mutex23 = (Mutex2) obj2;
                // pending holds null, one Set, or a List of Sets still waiting to be delivered.
                AtomicReference atomicReference = (AtomicReference) preferenceDataStore.pending;
                // Merge the changed set into the pending notifications without locking
                retry:
                while (true) {
                    Object obj7 = atomicReference.get();
                    Collection merged;
                    // Example: null becomes the set itself, an existing Set S becomes [S, set3],
                    // and a List [S, T] becomes [S, T, set3].
                    if (obj7 == null) {
                        merged = set3;
                    } else if (obj7 instanceof Set) {
                        merged = (Collection) RouteUtils.listOf(new Set[]{(Set) obj7, set3});
                    } else if (obj7 instanceof List) {
                        merged = CollectionUtils.plus((Collection) obj7, (Iterable) RouteUtils.singletonListOf(set3));
                    } else {
                        // Any other stored type is reported as an error, and invoke returns null.
                        ThrowingLogger.reportError("Unexpected notification");
                        Errors.unreachable();
                        return null;
                    }
                    // If the swap fails and the reference has changed, the merge is rebuilt from
                    // the new value; if it still holds obj7, the swap is simply tried again.
                    while (!atomicReference.compareAndSet(obj7, merged)) {
                        if (atomicReference.get() != obj7) {
                            continue retry;
                        }
                    }
                    // The executor is handed a callable only when the store says notification is
                    // due, and only after the merge is published.
                    if (preferenceDataStore.shouldNotify()) {
                        ((UnaryFunction) preferenceDataStore.executor).invoke(new SwitchCallable(preferenceDataStore, (byte) 16));
                    }
                    return Unit.INSTANCE;
                }
            }
            case 10: {
                char[] charsAsListOfChars = (char[]) this.target;
                CharSequence sequence = (CharSequence) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // Searches from the given start for the first occurrence of any char in the target
                // array.
                int index = StringsKt.indexOfAny(sequence, charsAsListOfChars, iIntValue2, false);
                if (index >= 0) {
                    // The match length is 1 because a single char matched; no match yields null.
                    return new NamePair(Integer.valueOf(index), 1);
                }
                return null;
            }
            default: {
                List list = (List) this.target;
                CharSequence sequence = (CharSequence) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                Collection collection4 = list;
                NamePair match = null;
                // A single candidate string gets one direct search call from the start index; with
                // several candidates, each position is tried in turn.
                if (collection4.size() == 1) {
                    String it5 = (String) CollectionUtils.single(collection4);
                    int iK = StringsKt.K(sequence, it5, iIntValue3, false, 4);
                    if (iK >= 0) {
                        match = new NamePair(Integer.valueOf(iK), it5);
                    }
                } else {
                    // A negative start is clamped to 0, and positions then run forward one at a
                    // time up to the sequence's length.
                    iIntValue3 = iIntValue3 < 0 ? 0 : iIntValue3;
                    NumberProgression progression = new NumberRange(iIntValue3, sequence.length(), 1);
                    int i11 = progression.step;
                    int i12 = progression.last;
                    if (sequence instanceof String) {
                        // If the start is already past the last position, the loop is skipped and
                        // no match is found.
                        if ((i11 > 0 && iIntValue3 <= i12) || (i11 < 0 && i12 <= iIntValue3)) {
                            while (true) {
                                String str2 = null;
                                Iterator it6 = collection4.iterator();
                                // At each position the first candidate in list order that matches
                                // wins, even if a longer one would also match there. Example:
                                // sequence "a-b", candidates ["-", "b"], start 0: position 1
                                // matches "-".
                                while (it6.hasNext()) {
                                    String str = (String) it6.next();
                                    // regionMatches compares case-sensitively and returns false
                                    // when the candidate would run past the end of the text.
                                    if (str.regionMatches(0, (String) sequence, iIntValue3, str.length())) {
                                        str2 = str;
                                        break;
                                    }
                                }
                                if (str2 != null) {
                                    match = new NamePair(Integer.valueOf(iIntValue3), str2);
                                    break;
                                }
                                if (iIntValue3 == i12) {
                                    break;
                                }
                                iIntValue3 += i11;
                            }
                        }
                    } else if ((i11 > 0 && iIntValue3 <= i12) || (i11 < 0 && i12 <= iIntValue3)) {
                        while (true) {
                            String str3 = null;
                            Iterator it7 = collection4.iterator();
                            while (it7.hasNext()) {
                                String str = (String) it7.next();
                                if (StringsKt.S(str, 0, sequence, iIntValue3, str.length(), false)) {
                                    str3 = str;
                                    break;
                                }
                            }
                            if (str3 != null) {
                                match = new NamePair(Integer.valueOf(iIntValue3), str3);
                                break;
                            }
                            if (iIntValue3 == i12) {
                                break;
                            }
                            iIntValue3 += i11;
                        }
                    }
                }
                // The result pairs the match index with the matched string's length, for example
                // (1, 1) for the example above; it is null when nothing matched.
                return match != null ? new NamePair(match.first, Integer.valueOf(((String) match.second).length())) : null;
            }
        }
    }
}
