/*
 * Runs one of many small deferred actions, chosen by the byte kind given at construction and
 * applied to the single target passed with it. Each branch of run() casts target to the type its
 * kind expects, so a target of another type fails with ClassCastException. Kinds 21 and up, and
 * negative kinds, all fall to the last branch. Actions include resizing list views to their full
 * content height, dispatching pause and stop lifecycle events, replaying queued keyboard commands
 * and writing a session snapshot.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.hms.location.LocationResult;

import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout;
import hk.gov.teldavia.mymaphk.theme.election.PsSearchInputActivity;
import hk.gov.teldavia.sos.MyIntentService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.acra.ACRA;
import org.acra.interaction.ToastInteraction;

public final class DispatchRunnable3 implements Runnable {
    public final byte kind;
    public final Object target;

    public DispatchRunnable3(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Shared by two branches: case 16 stores its snapshot in map and marks it in latest; case
        // 14 keeps in latest the value set by the last ordinal-0 or ordinal-1 command.
        Map map = null;
        Object latest = null;

        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                Callback2 callback2 = (Callback2) obj;
                // A null callback is skipped; otherwise it receives null as its result.
                if (callback2 != null) {
                    callback2.onResult((Object) null);
                }
                return;
            case 1:
                MaterialButton materialButton = (MaterialButton) obj;
                int[] iArr = MaterialButton.e0;
                materialButton.e();
                return;
            case 2:
                MyIntentService myIntentService = (MyIntentService) obj;
                int i3 = MyIntentService.defaultFlag;
                CrashLogHolder.assertions.getClass();
                Assertions.check(new Object[0]);
                myIntentService.tick();
                return;
            case 3:
                SearchResultsController searchResultsController = (SearchResultsController) obj;
                ExpandableListView expandableListView = searchResultsController.listView;
                Adapter adapter = expandableListView.getAdapter();
                // With no adapter the layout is left unchanged.
                if (adapter != null) {
                    // Rows are measured at the list's current width in exact mode (1073741824 is
                    // MeasureSpec.EXACTLY) and with height spec 0 (unspecified), so each row
                    // reports its natural height.
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(expandableListView.getWidth(), 1073741824);
                    int count = adapter.getCount();
                    int i4 = 0;
                    for (int i5 = 0; i5 < count; i5++) {
                        View view2 = adapter.getView(i5, (View) null, expandableListView);
                        // Rows for which the adapter returns null add no height.
                        if (view2 != null) {
                            view2.measure(makeMeasureSpec, 0);
                            i4 += view2.getMeasuredHeight();
                        }
                    }
                    ViewGroup.LayoutParams layoutParams = expandableListView.getLayoutParams();
                    int dividerHeight = expandableListView.getDividerHeight();
                    // Dividers sit only between rows, so there are count - 1 of them and never
                    // fewer than zero; for example 3 rows of 40 px with a 2 px divider give 120 +
                    // 2 * 2 = 124.
                    layoutParams.height = i4 + Math.max(0, adapter.getCount() - 1) * dividerHeight;
                    expandableListView.setLayoutParams(layoutParams);
                    expandableListView.requestLayout();
                }
                return;
            case 4:
                ExpandableListView expandableListView2 = (ExpandableListView) obj;
                int i6 = PedestrianResultLayout.DEFAULT_FLAG;
                ExpandableListAdapter expandableListAdapter = expandableListView2.getExpandableListAdapter();
                // getClass() throws NullPointerException when no expandable adapter is set, before
                // anything is measured.
                expandableListAdapter.getClass();
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(expandableListView2.getWidth(), 1073741824);
                int groupCount = expandableListAdapter.getGroupCount();
                int i7 = 0;
                // Every group header is counted, and a group's child rows only when that group is
                // expanded, all measured the same way as in case 3.
                for (int i8 = 0; i8 < groupCount; i8++) {
                    View groupView = expandableListAdapter.getGroupView(i8, false, (View) null, expandableListView2);
                    groupView.measure(makeMeasureSpec2, 0);
                    i7 += groupView.getMeasuredHeight();
                    if (expandableListView2.isGroupExpanded(i8)) {
                        int childrenCount = expandableListAdapter.getChildrenCount(i8);
                        for (int i9 = 0; i9 < childrenCount; i9++) {
                            View childView = expandableListAdapter.getChildView(i8, i9, false, (View) null, expandableListView2);
                            childView.measure(makeMeasureSpec2, 0);
                            i7 += childView.getMeasuredHeight();
                        }
                    }
                }
                ViewGroup.LayoutParams layoutParams2 = expandableListView2.getLayoutParams();
                int dividerHeight2 = expandableListView2.getDividerHeight();
                // Dividers are counted from groups alone, one fewer than the group count; for
                // example 2 groups of 50 px, the first expanded to 3 children of 30 px, with a 1
                // px divider give 100 + 90 + 1 = 191.
                int groupCount2 = i7 + (expandableListAdapter.getGroupCount() - 1) * dividerHeight2;
                Log.d("uiutils", "height: " + groupCount2);
                layoutParams2.height = groupCount2 + ((int) (((float) expandableListView2.getContext().getResources().getDisplayMetrics().densityDpi) / 160.0f * 0.0f));
                expandableListView2.setLayoutParams(layoutParams2);
                expandableListView2.requestLayout();
                return;
            case 5:
                Activity activity = (Activity) obj;
                // The activity is finished whether or not logging is on; its class is logged
                // afterwards only when ACRA.DEV_LOGGING is set.
                activity.finish();
                if (ACRA.DEV_LOGGING) {
                    DirectiveValidator directiveValidator = ACRA.log;
                    String str3 = ACRA.LOG_TAG;
                    ((PlatformBridge) directiveValidator).getClass();
                    Log.d(str3, "Finished " + activity.getClass());
                }
                return;
            case 6:
                PauseStopState pauseStopState = (PauseStopState) obj;
                k73 lifecycleRegistry = pauseStopState.lifecycle;
                // ON_PAUSE is sent only when pauseCount is zero, and paused is set at once so the
                // stop check below sees it in the same run.
                if (pauseStopState.pauseCount == 0) {
                    pauseStopState.paused = true;
                    lifecycleRegistry.e(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP needs both a zero startCount and a recorded pause, so it never comes
                // before ON_PAUSE; with pauseCount above zero and no earlier pause, neither event
                // fires.
                if (pauseStopState.startCount == 0 && pauseStopState.paused) {
                    lifecycleRegistry.e(LifecycleEvent.ON_STOP);
                    pauseStopState.stopped = true;
                }
                return;
            case 7:
                PsSearchInputActivity psSearchInputActivity = (PsSearchInputActivity) obj;
                int i11 = PsSearchInputActivity.defaultSearchMode;
                Object systemService = psSearchInputActivity.getSystemService("input_method");
                // getClass() throws when no input method service is returned; otherwise the soft
                // keyboard is toggled.
                systemService.getClass();
                ((InputMethodManager) systemService).toggleSoftInput(1, 2);
                return;
            case 8:
                ((Refresher) obj).refresh();
                return;
            case 9:
                DebuggerCheck debuggerCheck = (DebuggerCheck) obj;
                debuggerCheck.getClass();
                // Looper.prepare gives this thread a message queue, which Looper.loop requires.
                // prepare throws if the thread already has a looper, so this branch must run on a
                // thread without one. loop then blocks processing messages until the looper quits,
                // and only then is the return reached.
                Looper.prepare();
                Serializer.write(debuggerCheck.token, 1, "Warning: Acra may behave differently with a debugger attached");
                Looper.loop();
                return;
            case 10:
                FlushTask.flush((FlushTask) obj);
                return;
            case 11:
                SideSheetTask sideSheetTask = (SideSheetTask) obj;
                // active is cleared first, whichever path follows.
                sideSheetTask.active = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetTask.behavior;
                Dragger dragger = sideSheetBehavior.i;
                // Settling continues toward target while the dragger's lifecycleCoordinator()
                // returns true; otherwise x is called with target only when h equals 2, and in any
                // other case nothing further happens.
                if (dragger != null && dragger.lifecycleCoordinator()) {
                    sideSheetTask.continueSettling(sideSheetTask.target);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(sideSheetTask.target);
                }
                return;
            case 12:
                View view2 = ((ViewRef) obj).view;
                ViewParent parent = view2.getParent();
                // A view with no parent, or with a parent that is not a ViewGroup, is left in
                // place.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view2);
                }
                return;
            case 13:
                TextInputLayout textInputLayout = (TextInputLayout) obj;
                int[][] iArr2 = TextInputLayout.Z0;
                textInputLayout.e.requestLayout();
                return;
            case 14:
                PsState psState = (PsState) obj;
                bo inputMethods = psState.inputMethods;
                // pending is cleared before any check, so it is null even when the queue is
                // dropped below.
                psState.pending = null;
                CacheEntry cacheEntry = psState.commands;
                View view3 = psState.view;
                // When this view lacks focus and another focused view is a text editor, the queued
                // commands are cleared without being applied.
                if (!view3.isFocused()) {
                    View findFocus = view3.getRootView().findFocus();
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        cacheEntry.clear();
                        return;
                    }
                }
                Object[] items = cacheEntry.items;
                int count2 = cacheEntry.count;
                Boolean showKeyboard = null;
                int i = 0;
                // Commands are replayed in queue order and later ones override earlier ones. For
                // example, ordinal 0 followed by an ordinal 2 or 3 action that is not ShowKeyboard
                // leaves latest TRUE and showKeyboard false: input is restarted, then the keyboard
                // is hidden.
                while (true) {
                    if (i < count2) {
                        KeyboardAction action = (KeyboardAction) items[i];
                        int ordinal = action.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                // Any other ordinal leaves the loop at once, skipping the clear
                                // and everything applied after the loop.
                                if (ordinal != 2 && ordinal != 3) {
                                    CompatDelegate.unexpectedBranch();
                                    break;
                                }
                                // show/hide only applies while input has not been stopped
                                if (!ObjectChecks.equal(latest, Boolean.FALSE)) {
                                    showKeyboard = action == KeyboardAction.ShowKeyboard;
                                }
                            } else {
                                showKeyboard = Boolean.FALSE;
                                latest = showKeyboard;
                            }
                        } else {
                            showKeyboard = Boolean.TRUE;
                            latest = showKeyboard;
                        }
                        i++;
                        continue;
                    }
                    cacheEntry.clear();
                    // Input is restarted before show or hide when the last ordinal-0 or ordinal-1
                    // command was ordinal 0, and after show or hide when it was ordinal 1.
                    if (ObjectChecks.equal(latest, Boolean.TRUE)) {
                        ((InputMethodManager) ((x33) inputMethods.c).getValue()).restartInput((View) inputMethods.b);
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((Assertions) ((MultiFacade) inputMethods.d_2).delegate).show();
                        } else {
                            ((Assertions) ((MultiFacade) inputMethods.d_2).delegate).hide();
                        }
                    }
                    if (ObjectChecks.equal(latest, Boolean.FALSE)) {
                        ((InputMethodManager) ((x33) inputMethods.c).getValue()).restartInput((View) inputMethods.b);
                    }
                    break;
                }
                return;
            case 15:
                ToastInteraction.a((Looper) obj);
                return;
            case 16:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) obj;
                ((AtomicReference) multiTypeHolder.tertiary).set((Object) null);
                synchronized (multiTypeHolder) {
                    // Only a marked buffer is copied. The copy is made under the buffer's own lock
                    // and wrapped as unmodifiable, so later changes to entries do not reach the
                    // written map.
                    if (((AtomicMarkableReference) multiTypeHolder.secondary).isMarked()) {
                        ByteBuffer2 byteBuffer22 = (ByteBuffer2) ((AtomicMarkableReference) multiTypeHolder.secondary).getReference();
                        synchronized (byteBuffer22) {
                            map = Collections.unmodifiableMap(new HashMap<>(byteBuffer22.entries));
                            latest = map;
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) multiTypeHolder.secondary;
                        // The mark is cleared but the same buffer is kept, so a later run writes
                        // again only after something marks it anew.
                        atomicMarkableReference.set((ByteBuffer2) atomicMarkableReference.getReference(), false);
                    }
                }
                // The write happens after both locks are released, with the session key and flag,
                // and only when a snapshot was taken in this run.
                if (latest != null) {
                    SessionTask sessionTask = (SessionTask) multiTypeHolder.primary;
                    ((SessionDataWriter) sessionTask.writer).write((String) sessionTask.key, map, multiTypeHolder.flag);
                }
                return;
            case 17:
                ((SettingsController) obj).startSettingsLoad();
                return;
            case 18:
                DaoHolder daoHolder = (DaoHolder) obj;
                ((Dispatcher) daoHolder.dispatcher).dispatch(new Loader(daoHolder));
                return;
            case 19:
                com.huawei.hms.locationSdk.j0.e((com.huawei.hms.locationSdk.k0) obj);
                return;
            case 20:
                com.huawei.hms.locationSdk.j1.e((LocationResult) obj);
                return;
            // Every kind not listed above, including negative ones, updates the target's scan
            // controller with false.
            default:
                ScanController.updateState((ScanController) ((Assertions) obj).scanner, false);
                return;
        }
    }
}
