/*
 * Receives activity broadcasts and turns each into ActivitySample objects passed to
 * callback.onStateChanged, with the eventType fixed at construction choosing how the intent is
 * read. Type 0 reads a Huawei ActivityIdentificationResponse, type 1 a Google
 * ActivityRecognitionResult, type 2 a StepData extra, and any other value a Google
 * ActivityTransitionResult. Samples carry a one-letter source tag: H, R, S and T in that order.
 * Every branch first logs the intent action through CrashLogHolder.logger. Only the step branch
 * changes other monitor state, by re-arming callback.initTask on callback.handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.huawei.hms.location.ActivityIdentificationData;
import com.huawei.hms.location.ActivityIdentificationResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityRecognitionReceiver extends BroadcastReceiver {
    public final ActivityMonitor callback;
    /**
     * Selects the onReceive branch: 0, 1 and 2 have their own cases, and every other value,
     * including negative bytes, goes to the transition branch.
     */
    public final byte eventType;

    public ActivityRecognitionReceiver(ActivityMonitor monitor, byte eventType) {
        super();
        this.eventType = eventType;
        this.callback = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte eventType = this.eventType;
        ActivityMonitor callback = this.callback;
        switch(eventType) {
            case 0: {
                Object[] actionArgs = {intent.getAction()};
                CrashLogHolder.logger.log(actionArgs);
                // A null response or a null list skips reporting, so the callback gets nothing for
                // that broadcast.
                ActivityIdentificationResponse response = ActivityIdentificationResponse.getDataFromIntent(intent);
                List<ActivityIdentificationData> list = null;
                if(response != null) {
                    list = response.getActivityIdentificationDatas();
                }

                // The list is sorted only when it has more than one entry, and its first
                // entry is reported.
                if(list != null && list.size() > 1) {
                    // The comparator subtracts first from second, so higher possibility comes
                    // first: possibilities 30 and 70 end up ordered 70, 30. Ties keep their
                    // relative order because Collections.sort is stable.
                    Collections.sort(list, (first, second) -> second.getPossibility() - first.getPossibility());
                }

                if(list != null) {
                    ActivityIdentificationData identificationData = list.isEmpty() ? null : list.get(0);
                    if(identificationData != null) {
                        // Only identification activity 103 maps to STILL, and every other value is
                        // reported as ON_FOOT. The sample is stamped with the receive time from
                        // SystemClock.elapsedRealtime, not with a time from the response.
                        int state = identificationData.getIdentificationActivity() == 103 ? DetectedActivity.STILL : DetectedActivity.ON_FOOT;
                        ActivitySample info = new ActivitySample(state, 0, SystemClock.elapsedRealtime(), "H");
                        callback.onStateChanged(info);
                    }
                }

                return;
            }
            case 1: {
                Object[] actionArgs = {intent.getAction()};
                CrashLogHolder.logger.log(actionArgs);
                // The intent is ignored unless it carries the internal result extra or
                // ActivityRecognitionResult.hasResult accepts it.
                boolean flag = intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
                if(!flag) {
                    if(!ActivityRecognitionResult.hasResult(intent)) {
                        return;
                    }
                }

                ActivityRecognitionResult extracted = null;
                if(flag) {
                    BaseBundle extras = intent.getExtras();
                    if(extras != null) {
                        Object extra = extras.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
                        // The extra may arrive as serialized bytes or as a result object. Any
                        // other type leaves extracted null, and the code then falls back to
                        // extractResult below.
                        if(extra instanceof byte[]) {
                            extracted = ActivityRecognitionResult.extractResult(intent);
                        }
                        else if(extra instanceof ActivityRecognitionResult) {
                            extracted = (ActivityRecognitionResult)extra;
                        }
                    }
                }

                ActivityRecognitionResult recognitionResult = null;
                if(extracted != null) {
                    recognitionResult = extracted;
                }
                else {
                    recognitionResult = ActivityRecognitionResult.extractResult(intent);
                }

                // Calling getClass on a null result throws NullPointerException, so a failed
                // extraction ends onReceive here and nothing is reported.
                recognitionResult.getClass();
                List<DetectedActivity> activities = recognitionResult.getProbableActivities();
                for(DetectedActivity activity: activities) {
                    String activityName;
                    switch(activity.getType()) {
                        case DetectedActivity.IN_VEHICLE: {
                            activityName = "IN_VEHICLEl";
                            break;
                        }
                        case DetectedActivity.ON_BICYCLE: {
                            activityName = "ON_BICYCLE";
                            break;
                        }
                        case DetectedActivity.ON_FOOT: {
                            activityName = "ON_FOOT";
                            break;
                        }
                        case DetectedActivity.STILL: {
                            activityName = "STILL";
                            break;
                        }
                        case DetectedActivity.TILTING: {
                            activityName = "TILTING";
                            break;
                        }
                        case DetectedActivity.WALKING: {
                            activityName = "WALKING";
                            break;
                        }
                        case DetectedActivity.RUNNING: {
                            activityName = "RUNNING";
                            break;
                        }
                        default: {
                            activityName = "UNKNOWN";
                        }
                    }

                    // Every probable activity is logged with its confidence, but only the first
                    // one is reported below.
                    Object[] activityArgs = {activityName, activity.getConfidence()};
                    CrashLogHolder.logger.log(activityArgs);
                }

                // A TILTING first entry produces no sample. Otherwise the sample uses the result's
                // own elapsed-realtime timestamp.
                if(activities.get(0).getType() != DetectedActivity.TILTING) {
                    ActivitySample info = new ActivitySample(activities.get(0).getType(), 0, recognitionResult.getElapsedRealtimeMillis(), "R");
                    callback.onStateChanged(info);
                }

                return;
            }
            case 2: {
                Object[] actionArgs = {intent.getAction()};
                CrashLogHolder.logger.log(actionArgs);
                Parcelable parcelable = intent.getParcelableExtra("step_data");
                // A missing step_data extra throws NullPointerException here, and the cast then
                // assumes the parcelable is a StepData.
                parcelable.getClass();
                StepData stepData = (StepData)parcelable;
                ActivitySample info = new ActivitySample(DetectedActivity.WALKING, 0, stepData.time, "S");
                callback.onStateChanged(info);
                Handler handler = callback.handler;
                MonitorTask task = callback.initTask;
                // Any pending run of initTask is cancelled before it is posted again, so each step
                // broadcast pushes the task back. With steps at 0 ms and 1500 ms and no more after
                // them, it runs at 3500 ms.
                handler.removeCallbacks(task);
                handler.postDelayed(task, 2000L);
                return;
            }
            default: {
                Object[] actionArgs = {intent.getAction()};
                CrashLogHolder.logger.log(actionArgs);
                if(intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                    ActivityTransitionResult transitionResult = null;
                    if(intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                        transitionResult = ActivityTransitionResult.extractResult(intent);
                    }

                    transitionResult.getClass();
                    // Each transition event becomes its own sample, passing the event's transition
                    // type where the other branches pass 0. An event at 5,000,000,000 ns is
                    // stamped 5000 ms.
                    for(ActivityTransitionEvent event: transitionResult.getTransitionEvents()) {
                        // nanoseconds to milliseconds
                        ActivitySample info = new ActivitySample(event.getActivityType(), event.getTransitionType(), event.getElapsedRealTimeNanos() / 1000L / 1000L, "T");
                        callback.onStateChanged(info);
                    }
                }

                return;
            }
        }
    }
}
