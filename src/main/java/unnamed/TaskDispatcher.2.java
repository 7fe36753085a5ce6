/*
 * Runs one of many unrelated posted jobs, chosen by taskType, against a single target that each
 * case casts to the type it expects, so a target of the wrong type fails with a
 * ClassCastException. The jobs range from toggling the soft keyboard, layout and content-capture
 * passes and one frame of spring animations, to clearing crash reports after an app update,
 * loading the emoji font and dismissing a map callout. Values without a case, such as 16, 25 and
 * 26, reach the default branch. An instance holds no mutable state, so the same one can be posted
 * again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.sytenix.mapping.view.MapView;
import com.github.appintro.AppIntroBase;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.Compass;
import hk.gov.teldavia.sos.MyIntentService;
import hk.gov.teldavia.sos.data.request.SendLocationMode;
import hk.gov.teldavia.sos.notification.NotifDeleteReceiver;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.acra.ACRA;

public final class TaskDispatcher implements Runnable {
  public final byte taskType;
  public final Object target;

  public TaskDispatcher(Object target, byte taskType) {
    this.taskType = taskType;
    this.target = target;
  }

  @Override public final void run() {
    byte taskType = this.taskType;
    Object target = this.target;
    switch (taskType) {
      case 0:
        ((VoidAction) target).invoke();
        return;
      case 1:
        // The input-method service name is passed as a plain string; 1 and 2 are the show-implicit
        // and hide-not-always flags.
        Object itS14 = ((SearchOptionState) target).context.getSystemService("input_method");
        ((InputMethodManager) itS14).toggleSoftInput(1, 2);
        return;
      case 2:
        ((AeWaitTimeOverlay) target).startRefresh();
        return;
      case 3:
        final AutofillNode autofillNode34 = (AutofillNode) target;
        // The pending flag is cleared before the check, so another hover exit can be scheduled
        // even when this one is not dispatched. Only an event still masked as ACTION_HOVER_EXIT
        // (10) is dispatched; anything else is reported through ThrowingLogger.error.
        autofillNode34.hoverExitPending = false;
        final MotionEvent motionEvent = autofillNode34.hoverEvent;
        if (motionEvent.getActionMasked() == 10) {
          autofillNode34.dispatchHoverExit(motionEvent);
          return;
        }
        ThrowingLogger.error("The ACTION_HOVER_EXIT event was not cleared.");
        return;
      case 4:
        // Same job as case 0, wrapped in a trace section that the finally closes even when the
        // action throws.
        Trace.beginSection("AndroidOwner:outOfFrameExecutor");
        try {
          ((VoidAction) target).invoke();
        } finally {
          Trace.endSection();
        }
        return;
      case 5:
        final MeasureLayoutOwner measureAndLayoutDelegate = (MeasureLayoutOwner) target;
        // Layout runs before the semantics check so the check sees the new layout.
        // pendingSemantics is cleared last, so a throw in either step leaves it set.
        Trace.beginSection("measureAndLayout");
        try {
          measureAndLayoutDelegate.layoutHolder.measureAndLayout(true);
        } finally {
          Trace.endSection();
        }
        Trace.beginSection("checkForSemanticsChanges");
        try {
          measureAndLayoutDelegate.checkSemanticsChanges();
        } finally {
          Trace.endSection();
        }
        measureAndLayoutDelegate.pendingSemantics = false;
        return;
      case 6:
        ContentCaptureManager manager6 = (ContentCaptureManager) target;
        boolean active = manager6.isActive();
        final AutofillNode owner54 = manager6.owner;
        if (active) {
          Trace.beginSection("ContentCapture:changeChecker");
          try {
            // Layout is brought up to date first so that the id comparison below reflects the
            // current tree.
            owner54.measureAndLayout(true);
            final LongIntHashMap map = manager6.map;
            final int[] iArr = map.elements;
            final long[] jArr = map.metadata;
            // The map keeps one metadata byte per slot, eight to a long, and length is the index
            // of the last group. A group whose bytes all mark empty slots is skipped whole. In any
            // other group, a byte below 128 marks a filled slot whose id is at group * 8 + slot in
            // elements.
            final int length = jArr.length - 2;
            // Ids that are no longer present are reported as disappeared.
            if (length >= 0) {
              int size = 0;
              while (true) {
                long j = jArr[size];
                if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                  // Eight slots per group except the last: while size < length the sign bit of
                  // ~(size - length) is 0, giving 8, and at size == length ~0 is -1, giving 7.
                  // With length 2, groups 0 and 1 read 8 slots, group 2 reads 7, and the loop then
                  // stops.
                  int itu2 = 8 - (~(size - length) >>> 31);
                  for (int itk2 = 0; itk2 < itu2; itk2 += 1) {
                    if ((255 & j) < 128) {
                      final int i = iArr[(size << 3) + itk2];
                      if (!manager6.currentIds().contains(i)) {
                        final ArrayList arrayList = manager6.pendingEvents;
                        long eventTimestamp = manager6.eventTimestamp;
                        ContentCaptureEventType type = ContentCaptureEventType.VIEW_DISAPPEAR;
                        arrayList.add(new ContentCaptureEvent(i, eventTimestamp, type,
                            null));
                        manager6.eventSink.offer(UnitValue.INSTANCE);
                      }
                    }
                    // Brings the next slot's metadata byte into the low eight bits.
                    j = (j >> 8);
                  }
                  if (itu2 != 8) {
                    break;
                  }
                }
                if (size == length) {
                  break;
                }
                size += 1;
              }
            }
            Trace.beginSection("ContentCapture:sendAppearEvents");
            try {
              // Appear events are gathered from the semantics root after the disappear pass. The
              // current ids then become the new baseline, the collected events are flushed, and
              // only then is flagPending cleared.
              manager6.sendAppearEvents(owner54.getSemanticsOwner().getRootNode(), manager6.rootId);
            } finally {
              Trace.endSection();
            }
            manager6.updateCurrentIds(manager6.currentIds());
            manager6.flushEvents();
            manager6.flagPending = false;
          } finally {
            Trace.endSection();
          }
        }
        return;
      case 7:
        ((Runnable2) target).invoke();
        return;
      case 8:
        ((Runnable2) target).invoke();
        return;
      case 9:
        // Advances every registered spring by one frame. j stamps each spring's frame time, and
        // jUptimeMillis is compared with the start times held in timeMap.
        final FrameCallbackScheduler frameCallbackScheduler11 =
            (FrameCallbackScheduler) ((FrameCallbackScheduler) target).frameHolder.scheduler;
        long j = SystemClock.uptimeMillis();
        final ArrayList arrayList = frameCallbackScheduler11.list;
        long jUptimeMillis = SystemClock.uptimeMillis();
        for (int count24 = 0; count24 < arrayList.size(); count24 += 1) {
          final SpringAnimator settled36 = (SpringAnimator) arrayList.get(count24);
          if (settled36 != null) {
            final AnimationTimeMap timeMap = frameCallbackScheduler11.timeMap;
            Long l = (Long) timeMap.get(settled36);
            // A spring whose start time is at or after now is skipped this frame; once that time
            // has passed, the entry is dropped and the spring runs.
            if (l != null) {
              if (l >= jUptimeMillis) {
                continue;
              }
              timeMap.remove(settled36);
            }
            long lastFrameTime = settled36.lastFrameTime;
            // A spring's first frame only records its time and pushes its current value, since
            // there is no earlier frame to measure a step from.
            if (lastFrameTime == 0) {
              settled36.lastFrameTime = j;
              settled36.setValue(settled36.value);
            }
            else {
              settled36.lastFrameTime = j;
              boolean z = false;
              float durationScale = SpringAnimator.instance().durationScale;
              // The elapsed time is divided by the duration scale, so 16 ms at scale 0.5 steps the
              // spring by 32 ms; a scale of 0 uses a step of Integer.MAX_VALUE ms.
              long roundToLong = durationScale == 0.0f ? 2147483647L : (long) ((j - lastFrameTime) / durationScale);
              boolean z2 = settled36.snapToTarget;
              float f2 = settled36.pendingTarget;
              // A snap request adopts any pending target, jumps to the final position with zero
              // velocity and ends the animation this frame.
              if (z2) {
                if (f2 != Float.MAX_VALUE) {
                  settled36.force.finalPosition = f2;
                  settled36.pendingTarget = Float.MAX_VALUE;
                }
                settled36.value = (float)settled36.force.finalPosition;
                settled36.velocity = 0.0f;
                settled36.snapToTarget = false;
                z = true;
              }
              else {
                final SpringModel force1 = settled36.force;
                float fValue = settled36.value;
                float f = settled36.velocity;
                float second = f;
                // A target changed mid-flight is applied halfway: the first half of the step runs
                // toward the old final position and the second half toward the new one. With
                // integer halving, a 33 ms step runs as 16 and 16. Float.MAX_VALUE marks that
                // there is no pending target.
                if (f2 != Float.MAX_VALUE) {
                  final FloatPair computeState = force1.computeState(fValue, second, roundToLong / 2);
                  final SpringModel force2 = settled36.force;
                  force2.finalPosition = settled36.pendingTarget;
                  settled36.pendingTarget = Float.MAX_VALUE;
                  final FloatPair computeState2 = force2.computeState(computeState.first,
                      computeState.second, roundToLong / 2);
                  fValue = computeState2.first;
                  second = computeState2.second;
                }
                else {
                  FloatPair computeState3 = force1.computeState(fValue, second, roundToLong);
                  fValue = computeState3.first;
                  second = computeState3.second;
                }
                settled36.value = fValue;
                settled36.velocity = second;
                // After clamping to minValue..maxValue, the spring counts as settled only when
                // both its speed and its distance from the final position are below the model's
                // thresholds, and it is then placed exactly on that position.
                float fMax = Math.max(settled36.value, settled36.minValue);
                settled36.value = fMax;
                float fMin = Math.min(fMax, settled36.maxValue);
                settled36.value = fMin;
                float fAbs = Math.abs(settled36.velocity);
                final SpringModel springModel = settled36.force;
                if ((fAbs < springModel.velocityThreshold && Math.abs(fMin - (float)springModel.finalPosition) < springModel.valueThreshold)) {
                  settled36.value = (float)settled36.force.finalPosition;
                  settled36.velocity = 0.0f;
                  z = true;
                }
              }
              // Clamped again because the snap and settle branches set the final position without
              // a range check.
              settled36.value = Math.min(settled36.value, settled36.maxValue);
              settled36.value = Math.max(settled36.value, settled36.minValue);
              settled36.setValue(settled36.value);
              // An ended spring's list slot is set to null rather than removed, keeping the
              // indices of the running loop valid, and pendingRemoval marks the list for
              // compacting.
              if (z) {
                final ArrayList listeners23 = settled36.listeners;
                settled36.wasUpdated = false;
                final FrameCallbackScheduler frameCallbackScheduler20 = SpringAnimator.instance();
                frameCallbackScheduler20.timeMap.remove(settled36);
                final ArrayList list17 = frameCallbackScheduler20.list;
                final int iIndexOf = list17.indexOf(settled36);
                if (iIndexOf >= 0) {
                  list17.set(iIndexOf, null);
                  frameCallbackScheduler20.pendingRemoval = true;
                }
                settled36.lastFrameTime = 0L;
                settled36.endPending = false;
                for (int i5 = 0; i5 < listeners23.size(); i5 += 1) {
                  if (listeners23.get(i5) != null) {
                    SpringEndListener endListener = (SpringEndListener) listeners23.get(i5);
                    float endValue = settled36.value;
                    SeekController controller = endListener.controller;
                    TransitionEvent onEnd = TransitionEvent.ON_END;
                    TransitionGroup transition = controller.transition;
                    // Below 1 the seek stopped short: the play time is moved through two
                    // setCurrentPlayTime calls to totalDuration, the reset action runs, the
                    // animators are dropped, and the detached clone parent, if any, gets ON_END.
                    // At 1 or above, the transition itself gets ON_END.
                    if (endValue < 1.0f) {
                      long totalDuration = transition.totalDuration;
                      TransitionNode child = transition.getTransitionAt(0);
                      TransitionNode cloneParent = child.cloneParent;
                      child.cloneParent = null;
                      transition.setCurrentPlayTime(-1L, controller.currentPlayTime);
                      transition.setCurrentPlayTime(totalDuration, -1L);
                      controller.currentPlayTime = totalDuration;
                      ResetAction resetAction = controller.resetAction;
                      if (resetAction != null) {
                        resetAction.run();
                      }
                      transition.animators.clear();
                      if (cloneParent != null) {
                        cloneParent.notifyListeners(cloneParent, onEnd, true);
                      }
                    } else {
                      transition.notifyListeners(transition, onEnd, false);
                    }
                  }
                }
                // Null listener slots are removed from the back, so a removal does not shift slots
                // still to be checked.
                for (int i6 = listeners23.size() - 1; i6 >= 0; i6--) {
                  if (listeners23.get(i6) == null) {
                    listeners23.remove(i6);
                  }
                }
              }
            }
          }
        }
        // Compacting happens once after the loop; when the list empties on API 33 or later, the
        // duration-scale listener is unregistered and cleared.
        if (frameCallbackScheduler11.pendingRemoval) {
          for (int count16 = arrayList.size() - 1; count16 >= 0; count16 += -1) {
            if (arrayList.get(count16) == null) {
              arrayList.remove(count16);
            }
          }
          if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
            final TypedHolder3 durationHolder18 = frameCallbackScheduler11.durationHolder;
            ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener)durationHolder18.listener);
            durationHolder18.listener = null;
          }
          frameCallbackScheduler11.pendingRemoval = false;
        }
        // Any spring still running posts the next frame callback, so this job repeats each frame
        // until all springs have ended.
        if (arrayList.size() > 0) {
          ((Choreographer)frameCallbackScheduler11.listenerWrapper.choreographer).postFrameCallback(new FrameCallbackTask(frameCallbackScheduler11.dispatcher,
              (byte)0));
        }
        return;
      case 10:
        AppIntroBase.i((AppIntroBase) target);
        return;
      case 11:
        ParseResult parseResult3 = (ParseResult) target;
        CrashReportRequest crashReportRequest0 = (CrashReportRequest) parseResult3.request;
        String reportFileName = crashReportRequest0.preferencesName;
        // Clears crash reports once per app update. When the installed versionCode exceeds
        // acra.lastVersionNr (0 when absent), both report sets are deleted and the new code is
        // stored: with a stored 0 and an installed 42, reports are deleted and 42 is stored, and a
        // later run at 42 does nothing. Unreadable package info counts as version 0.
        if (crashReportRequest0.deleteOnUpdate) {
          TaggedHolder taggedHolder = (TaggedHolder) parseResult3.cleaner;
          Application application = (Application) parseResult3.application;
          SharedPreferences defaultSharedPreferences = "".equals(reportFileName) ?
              PreferenceManager.getDefaultSharedPreferences(application) :
              application.getSharedPreferences(reportFileName, 0);
          long i7 = defaultSharedPreferences.getInt("acra.lastVersionNr", 0);
          PackageManager packageManager = application.getPackageManager();
          PackageInfo packageInfo = null;
          if (packageManager != null) {
            try {
              packageInfo = packageManager.getPackageInfo(application.getPackageName(),
                  0);
            }
            catch (PackageManager.NameNotFoundException unused) {
              Log.w(ACRA.LOG_TAG,
                  "Failed to find PackageInfo for current App : " + application.getPackageName());
            }
            catch (Exception unused) {
              // ignored; treated as an unknown version
            }
          }
          int versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
          if (versionCode > i7) {
            taggedHolder.deleteReports(true);
            taggedHolder.deleteReports(false);
            defaultSharedPreferences.edit().putInt("acra.lastVersionNr",
                versionCode).apply();
          }
        }
        return;
      case 12:
        RouteDetailState annotations2 = (RouteDetailState) target;
        final NotificationHelper notificationHelper13 = (NotificationHelper) annotations2.notificationHelper;
        // Notification 300 is cancelled before the helper shows the title and message.
        notificationHelper13.manager.cancel(300);
        notificationHelper13.show((String)annotations2.title,
            (String)annotations2.message, false);
        return;
      case 13:
        ((Slider) target).setActiveThumbIndex(-1);
        ((Slider) target).invalidate();
        return;
      case 14:
        ((PopupDialog) target).dismiss();
        return;
      case 15:
        PopupAnchor popupAnchor = (PopupAnchor) target;
        // Shows the popup at the window top (gravity 48 is Gravity.TOP), at x 0 and at the map
        // view's y position in the window.
        int[] iArr = new int[2];
        popupAnchor.mapView.getLocationInWindow(iArr);
        PopupWindow popupWindow0 = popupAnchor.popupWindow;
        popupWindow0.setAnimationStyle(R.style.bookmark_popup_window_anim);
        popupWindow0.showAtLocation(popupAnchor.mapView, 48, 0, iArr[1]);
        popupAnchor.updateButtons();
        return;
      case 17:
        ((CarouselLayoutManager) target).o0();
        return;
      case 18:
        ((SearchBoxPanel) target).setExpanded(true);
        return;
      case 19:
        Compass compass = (Compass) target;
        compass.lastInvalidateTime = SystemClock.uptimeMillis();
        compass.invalidate();
        return;
      case 20:
        DeferredRunnable deferredRunnable = (DeferredRunnable) target;
        Runnable runnable = deferredRunnable.task;
        // Runs the stored task at most once, since it is cleared after running. If the task
        // throws, it stays set.
        if (runnable != null) {
          runnable.run();
          deferredRunnable.task = null;
        }
        return;
      case 21:
        ScrollHolder.refresh((ScrollHolder) target);
        return;
      case 22:
        ViewVisibilityHelper.setViewsVisibility(4, (ArrayList) target);
        return;
      case 23:
        final androidx.fragment.app.g finalInfo27 = (androidx.fragment.app.g) target;
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
          Log.v("FragmentManager",
              "Transition for all operations has completed");
        }
        final Iterator iterator2 = finalInfo27.c.iterator();
        while (iterator2.hasNext()) {
          ((TransitionOp) iterator2.next()).operation.complete(finalInfo27);
        }
        return;
      case 24:
        PopupStateHolder popupStateHolder28 = (PopupStateHolder) target;
        // updateState receives the new showing state while popupShowing still holds the previous
        // one, which is overwritten only afterwards.
        boolean popupShowing = popupStateHolder28.autoCompleteView.isPopupShowing();
        popupStateHolder28.updateState(popupShowing);
        popupStateHolder28.popupShowing = popupShowing;
        return;
      case 27:
        final FontLoader fontLoader4 = ((FontLoader) target);
        synchronized (fontLoader4.lock) {
          // A null callback means no one is waiting for the font, so nothing is fetched; the check
          // is made under the lock that guards the callback.
          if (fontLoader4.callback == null) {
            return;
          }
        }
        try {
          final FontEntry p0 = fontLoader4.fetchFont();
          final int a5 = p0.resultCode;
          if (a5 == 2) {
            synchronized (fontLoader4.lock) {
            }
          }
          // Any non-zero fetch result becomes an exception, which the catch below passes to
          // onFailed.
          if (a5 != 0) {
            throw new RuntimeException("fetchFonts result is not OK. (" + a5 + ")");
          }
          EmojiMetadataRepo repo;
          Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
          try {
            final Context context118 = fontLoader4.context;
            final FontEntry[] fonts = new FontEntry[]{p0};
            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
            final Typeface typefaceC;
            try {
              typefaceC = TypefaceHolder.impl.createFromFontInfo(context118, fonts, 0);
            } finally {
              Trace.endSection();
            }
            final MappedByteBuffer mappedByteBufferP = DispatcherProvider.mapFile(fontLoader4.context,
                p0.uri);
            // Both the typeface and the memory-mapped font file are needed to build the metadata
            // repository, and missing either one fails the load.
            if (mappedByteBufferP == null || typefaceC == null) {
              throw new RuntimeException("Unable to open file.");
            }
            Trace.beginSection("EmojiCompat.MetadataRepo.create");
            try {
              repo = new EmojiMetadataRepo(typefaceC, MetadataUtils.read(mappedByteBufferP));
            } finally {
              Trace.endSection();
            }
          } finally {
            Trace.endSection();
          }
          // The callback is read again under the lock because it may have been cleared while the
          // font loaded. release runs on success and on failure alike.
          synchronized (fontLoader4.lock) {
            final LoadCallback callback = fontLoader4.callback;
            if (callback != null) {
              callback.onLoaded(repo);
            }
          }
          fontLoader4.release();
          return;
        }
        catch (Throwable throwable) {
          synchronized (fontLoader4.lock) {
            final LoadCallback callback70 = fontLoader4.callback;
            if (callback70 != null) {
              callback70.onFailed(throwable);
            }
          }
          fontLoader4.release();
          return;
        }
      case 28:
        Iterator iterator6 = ((androidx.fragment.app.FragmentManager) target).o.iterator();
        if (iterator6.hasNext()) {
          throw SpecialEffectsUtils.toError(iterator6);
        }
        return;
      default:
        MapView mapView = (MapView) ((IdentifyPresenter)target).mapView;
        // Dismisses the callout only when it is showing.
        if (mapView.getCallout().isVisible()) {
          mapView.getCallout().dismiss();
          return;
        }
        return;
    }
  }
}
