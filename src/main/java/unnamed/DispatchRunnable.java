/*
 * A single Runnable that carries many deferred one-shot actions. The kind byte, fixed at
 * construction, picks a branch of run, and target is cast to the type that branch expects, so a
 * kind paired with the wrong target type throws ClassCastException. Most branches make one call or
 * reset a flag on a view, animation, fragment or sync helper. A few loop: auto-scroll reposts
 * itself each frame, and the task scheduler branch drains its queue. Kinds 24 and 28 delegate to
 * private helpers, and any unlisted kind value runs the library update check for libSdm.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.vdr.VdrManager;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch of run. Kinds 0 to 28 have their own cases, and every other value falls to
     * default.
     */
    public final byte kind;
    public final Object target;

    /**
     * Always uses kind 2, whose branch only reads deferredTask.callback.
     */
    public DispatchRunnable(DeferredTask deferredTask, ArrayList arrayList) {
        this.kind = (byte) 2;
        this.target = deferredTask;
    }

    /**
     * Clears the pending flag under this runnable's own monitor and drains collected binding
     * references. It then runs the bindings now or waits for the root view to be reattached.
     */
    private final void refreshCache() {
        synchronized (this) {
            ((FormViewHolder) this.target).pendingRebind = false;
        }
        while (true) {
            // Entries reach a reference queue after their referents are collected. Polling until
            // null empties the queue, and only BindingReference entries are unregistered.
            Reference poll = FormViewHolder.referenceQueue.poll();
            if (poll == null) {
                break;
            } else if (poll instanceof BindingReference) {
                ((BindingReference) poll).unregister();
            }
        }
        // Bindings run only on an attached root. Otherwise the shared reattachListener is removed
        // before it is added, so it is never registered twice on the root.
        if (((FormViewHolder) this.target).root.isAttachedToWindow()) {
            ((FormViewHolder) this.target).executePendingBindings();
            return;
        }
        // Retry once the root view is attached again
        ((FormViewHolder) this.target).root.removeOnAttachStateChangeListener(FormViewHolder.reattachListener);
        ((FormViewHolder) this.target).root.addOnAttachStateChangeListener(FormViewHolder.reattachListener);
    }

    /**
     * Holds the VdrFileManager class lock, so checks from all instances run one at a time. The
     * preference store, the version number and the download start are all set up inside that lock.
     */
    private final void checkVdrLibrary() {
        Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode());
        VdrFileManager fileManager = (VdrFileManager) this.target;
        synchronized (VdrFileManager.class) {
            fileManager.preferences = new PreferencesStore("sp_libVdrSo_filename");
            long lastTime = fileManager.preferences.getLong("libVdr_last_time");
            // Milliseconds since the last stored update time. The file is reused only when it
            // exists and this value is under the seven-day window.
            long currentTimeMillis = System.currentTimeMillis() - lastTime;
            fileManager.versionNum = fileManager.preferences.getValue("libVdr_version_num");
            boolean exists = VdrFileManager.fileExists();
            // 604800000 ms is seven days
            if (exists && currentTimeMillis < 604800000) {
                Logger3.e("VdrFileManager", "libVdr file is exists and is not need update");
                // The cached-file path reports success at once. The download path reports nothing
                // here and leaves the result to VdrDownloadCallback and VdrDownloadObserver.
                fileManager.loadCallback.handleLoadResult(true);
                return;
            }
            Logger3.e("VdrFileManager", "libVdr file is not exists or determine whether the libVdr file needs to be updated ");
            DownloadFileParam downloadFileParam = new DownloadFileParam();
            downloadFileParam.setFileName("libVdr.7z");
            downloadFileParam.setSaveFilePath(VdrPaths.savePath);
            downloadFileParam.setServiceType("Vdr");
            downloadFileParam.setSubType("libVdr");
            VdrDownloadCallback downloadCallback = new VdrDownloadCallback(fileManager);
            new ParseResult(downloadFileParam, downloadCallback).execute(new VdrDownloadObserver(fileManager));
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case (byte) 0:
                AutofillNode autofillNode = (AutofillNode) this.target;
                // Removing itself first cancels any other pending post of this runnable on the
                // node before the event is re-sent.
                autofillNode.removeCallbacks(this);
                MotionEvent motionEvent = autofillNode.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is a mouse, which also ends with hover exit (10)
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int action = motionEvent.getActionMasked();
                    // The event is re-sent unless the gesture has ended. For a mouse that means
                    // neither action 10 nor 1, and for other tools that means not action 1.
                    if (isMouse ? action != 10 && action != 1 : action != 1) {
                        // Actions 7 and 9 are re-sent as 7 and every other action as 2, stamped
                        // with resendTime.
                        autofillNode.sendSimulatedEvent(motionEvent, action != 7 && action != 9 ? 2 : 7, autofillNode.resendTime, false);
                    }
                }
                return;
            case (byte) 1:
                // Runs one frame of auto-scrolling. It reposts itself while animating stays true
                // and clears the flag on any stop condition.
                AutoScroller autoScroller = (AutoScroller) this.target;
                DropDownList dropDownList = autoScroller.target;
                ScrollRamp scrollRamp = autoScroller.scroller;
                if (autoScroller.animating) {
                    float value;
                    long uptimeMillis;
                    // A reset restarts the ramp at the current animation time with no stop time
                    // (-1). It also seeds deltaTime with that time, so the first frame's elapsed
                    // time is near zero.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        uptimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollRamp.startTime = uptimeMillis;
                        scrollRamp.stopTime = -1;
                        scrollRamp.deltaTime = uptimeMillis;
                        scrollRamp.stopValue = 0.5f;
                    }
                    // Scrolling continues until a stop time is set and its ramp-down duration has
                    // also passed.
                    if (scrollRamp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollRamp.stopTime + scrollRamp.rampDownDuration) {
                        if (autoScroller.shouldAnimate()) {
                            // A pending cancel is delivered once to the list as a synthetic event
                            // with action 3 at the current uptime. The obtained event is recycled
                            // after use.
                            if (autoScroller.needsCancel) {
                                autoScroller.needsCancel = false;
                                uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                dropDownList.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            // A deltaTime of zero means the ramp was never started, which fails
                            // with the given message.
                            if (scrollRamp.deltaTime != 0) {
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                value = scrollRamp.valueAt(currentAnimationTimeMillis);
                                uptimeMillis = currentAnimationTimeMillis - scrollRamp.deltaTime;
                                scrollRamp.deltaTime = currentAnimationTimeMillis;
                                // Scroll distance is elapsed ms × (4v − 4v²) × velocity. At v =
                                // 0.5 the middle factor is 1, so 16 ms at velocity 2 scrolls by 32
                                // after truncation to int.
                                autoScroller.listView.scrollListBy((int) (uptimeMillis * (value * 4.0f + -4.0f * value * value) * scrollRamp.velocity));
                                WeakHashMap animatorMap = ViewHelper.animatorMap;
                                // Reposting for the next animation frame is what keeps the scroll
                                // going.
                                dropDownList.postOnAnimation(this);
                                return;
                            }
                            MultiCallbackHandler.fail("Cannot compute scroll delta before calling start()");
                            return;
                        }
                        autoScroller.animating = false;
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case (byte) 2:
                ((DeferredTask) this.target).callback.getClass();
                return;
            case (byte) 3:
                // Clearing posted lets another settle runnable be posted. Settling toward
                // targetState continues while continueSettling returns true.
                SettleTracker settleTracker = (SettleTracker) this.target;
                settleTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.O;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.continueSettlingToState(settleTracker.targetState);
                    return;
                } else if (bottomSheetBehavior.N == 2) {
                    bottomSheetBehavior.M(settleTracker.targetState);
                    return;
                } else {
                    return;
                }
            case (byte) 4:
                androidx.fragment.app.i dismissTarget = (androidx.fragment.app.i) this.target;
                dismissTarget.d.onDismiss(dismissTarget.l);
                return;
            case (byte) 5:
                DropDownList hoverList = (DropDownList) this.target;
                // The hover resolver is dropped before drawableStateChanged, so the refreshed
                // drawable state no longer uses it.
                hoverList.hoverResolver = null;
                hoverList.drawableStateChanged();
                return;
            case (byte) 6:
                ((PendingAction) this.target).perform();
                return;
            case (byte) 7:
                // Fades the scrollbar from its current animated value to 0 over 500 ms. State 1
                // cancels the running animation first, state 2 starts the fade directly, and any
                // other state leaves the animator alone.
                ScrollbarFader scrollbarFader = (ScrollbarFader) this.target;
                ValueAnimator animator = scrollbarFader.showHideAnimator;
                switch (scrollbarFader.animationState) {
                    case (byte) 1:
                        animator.cancel();
                        break;
                    case (byte) 2:
                        break;
                    default:
                        return;
                }
                scrollbarFader.animationState = (byte) 3;
                // getAnimatedValue is cast to Float, so the animator must already hold float
                // values.
                animator.setFloatValues(new float[]{((Float) animator.getAnimatedValue()).floatValue(), 0.0f});
                animator.setDuration(500);
                animator.start();
                return;
            case (byte) 8:
                androidx.fragment.app.h pendingOps = (androidx.fragment.app.h) this.target;
                if (!pendingOps.b.isEmpty()) {
                    pendingOps.e();
                    return;
                }
                return;
            case (byte) 9:
                ((androidx.fragment.app.y) this.target).z(true);
                return;
            case (byte) 10:
                ((StatusListener) this.target).onStatusChanged(NetworkStatus.isAvailable(AppContext.get()), LocationStatus.isEnabled(AppContext.get()));
                return;
            case (byte) 11:
                Object pending;
                // The pending value is swapped for NOT_SET under dataLock, and setValue runs only
                // after the lock is released.
                synchronized (((ObservableValue) this.target).dataLock) {
                    pending = ((ObservableValue) this.target).pendingData;
                    ((ObservableValue) this.target).pendingData = ObservableValue.NOT_SET;
                }
                ((ObservableValue) this.target).setValue(pending);
                return;
            case (byte) 12:
                ((MapNavigationPanel) this.target).refresh();
                return;
            case (byte) 13:
                // Rethrows the stored exception, wrapped in a RuntimeException, on whichever
                // thread runs this.
                throw new RuntimeException((Exception) this.target);
            case (byte) 14:
                ViewGroup container = ((FocusContainer) this.target).container;
                container.focusableViewAvailable(container);
                return;
            case (byte) 15:
                ((DeferredUpdate) this.target).apply();
                return;
            case (byte) 16:
                ResultDrawer resultDrawer = (ResultDrawer) this.target;
                // Re-animates the drawer to its resting point: the anchor point when ANCHORED and
                // 1.0 when EXPANDED. Any other state does nothing.
                if (resultDrawer.getPanelState() == SheetState.ANCHORED) {
                    resultDrawer.animateAnchor(resultDrawer.getAnchorPoint());
                    return;
                } else if (resultDrawer.getPanelState() == SheetState.EXPANDED) {
                    resultDrawer.animateAnchor(1.0f);
                    return;
                } else {
                    return;
                }
            case (byte) 17:
                ((StaggeredGridLayoutManager) this.target).D0();
                return;
            case (byte) 18:
                // Completes the signal as a success at most once. A signal that is already
                // completed is left as it is. Otherwise the flags are set, threads waiting on the
                // lock are woken and listeners are notified while the lock is still held.
                CompletionSignal signal = ((SignalTask) this.target).signal;
                synchronized (signal.lock) {
                    if (!signal.completed) {
                        signal.completed = true;
                        signal.succeeded = true;
                        signal.lock.notifyAll();
                        signal.notifyListeners();
                    } else {
                        return;
                    }
                }
                return;
            case (byte) 19:
                // Drains the scheduler. Each pass takes the next task under the scheduler's lock
                // and runs it outside the lock, and the loop ends when nextTask returns null.
                while (true) {
                    TaskScheduler scheduler = (TaskScheduler) this.target;
                    ScheduledTask task;
                    synchronized (scheduler) {
                        task = scheduler.nextTask();
                    }
                    if (task != null) {
                        TaskGroup queue = task.queue;
                        queue.getClass();
                        // Timing and log lines happen only when FINE logging is enabled. Otherwise
                        // nanoTime stays at -1 and is never read.
                        boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                        long nanoTime;
                        if (isLoggable) {
                            nanoTime = System.nanoTime();
                            TaskLogger.log(task, queue, "starting");
                        } else {
                            nanoTime = -1;
                        }
                        try {
                            ((TaskScheduler) this.target).runTask(task);
                        } catch (Throwable th) {
                            try {
                                // Hand the loop to another thread before propagating the failure
                                ((ThreadPoolExecutor) ((TaskScheduler) this.target).backend.executor).execute(this);
                                // Even on the rethrow, the finally block still logs the failure
                                // along with its run time.
                                throw th;
                            } finally {
                                if (isLoggable) {
                                    TaskLogger.log(task, queue, "failed a run in ".concat(TaskLogger.formatDuration(System.nanoTime() - nanoTime)));
                                }
                            }
                        }
                        if (isLoggable) {
                            TaskLogger.log(task, queue, "finished run in ".concat(TaskLogger.formatDuration(System.nanoTime() - nanoTime)));
                        }
                    } else {
                        return;
                    }
                }
            case (byte) 20:
                // Performs a click on the view held at c.g, then jumps its drawables to their
                // current state so no state-change animation plays.
                View view = ((TextInputLayout) this.target).c.g;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case (byte) 21:
                ((Toolbar) this.target).v();
                return;
            case (byte) 22:
                ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
                // Rebuilds the menu with updates suspended when it is a MenuBuilderCompat. The
                // finally block resumes them on every exit path.
                PanelCallback panelCallback = menuHost.windowCallback;
                Menu menu = menuHost.getMenu();
                MenuBuilderCompat menuBuilderCompat = menu instanceof MenuBuilderCompat ? (MenuBuilderCompat) menu : null;
                if (menuBuilderCompat != null) {
                    menuBuilderCompat.suspendUpdates();
                }
                try {
                    menu.clear();
                    // onPreparePanel is skipped when onCreatePanelMenu returns false. If either
                    // call returns false, the menu is cleared so no partly built menu stays.
                    if (!panelCallback.onCreatePanelMenu(0, menu) || !panelCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilderCompat != null) {
                        menuBuilderCompat.resumeUpdates();
                    }
                }
            case (byte) 23:
                Thread.currentThread().setName("Loc-Vdr-EphUpdate" + hashCode());
                VdrManager vdrManager = (VdrManager) this.target;
                // A null load still overwrites currentEphemeris. The expiry and the
                // updateEphemeris flag change only for a non-null result.
                vdrManager.currentEphemeris = vdrManager.ephProvider.loadEphemeris();
                if (vdrManager.currentEphemeris != null) {
                    vdrManager.ephProvider.getClass();
                    vdrManager.ephExpiredTime = EphemerisProvider.getExpiredTime();
                    vdrManager.updateEphemeris.set(true);
                    return;
                }
                return;
            case (byte) 24:
                refreshCache();
                return;
            case (byte) 25:
                ((StateOwner) this.target).setState(0);
                return;
            case (byte) 26:
                ((DragHelper) this.target).setDragState(0);
                return;
            case (byte) 27:
                ViewPagerBase viewPagerBase = (ViewPagerBase) this.target;
                viewPagerBase.setScrollState(0);
                viewPagerBase.populate();
                return;
            case (byte) 28:
                checkVdrLibrary();
                return;
            default:
                // Runs the same seven-day check as checkVdrLibrary, but for libSdm and under the
                // ServiceHolder class lock. Here a fresh file only logs and reports no result.
                Thread.currentThread().setName("Loc-SDM-CheckPlugin" + hashCode());
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                // getClass throws NullPointerException at this point if the target is null.
                serviceHolder.getClass();
                synchronized (ServiceHolder.class) {
                    serviceHolder.preferences = new PreferencesStore("sp_libSdmSo_filename");
                    long lastTime2 = ((PreferencesStore) serviceHolder.preferences).getLong("libSdm_last_time");
                    long currentTimeMillis2 = System.currentTimeMillis() - lastTime2;
                    serviceHolder.versionNum = ((PreferencesStore) serviceHolder.preferences).getValue("libSdm_version_num");
                    // 604800000 ms is seven days
                    if (!ServiceHolder.fileExists() || currentTimeMillis2 >= 604800000) {
                        Logger3.e("SdmFileManager", "libSdm file is not exists or determine whether the libSdm file needs to be updated ");
                        DownloadFileParam downloadFileParam2 = new DownloadFileParam();
                        downloadFileParam2.setFileName("libSdm.7z");
                        downloadFileParam2.setSaveFilePath(SdmPaths.savePath);
                        downloadFileParam2.setServiceType("Sdm");
                        downloadFileParam2.setSubType("libSdm");
                        SdmDownloadCallback sdmCallback = new SdmDownloadCallback(serviceHolder);
                        new ParseResult(downloadFileParam2, sdmCallback).execute(new SdmDownloadObserver(serviceHolder));
                    } else {
                        Logger3.e("SdmFileManager", "libSdm file is exists and is not need update");
                    }
                }
                return;
        }
    }

    /**
     * Accepts any kind byte, so the caller must supply a target of the type that kind's branch
     * casts to.
     */
    public DispatchRunnable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
}
