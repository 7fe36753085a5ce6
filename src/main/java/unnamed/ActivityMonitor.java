/*
 * Keeps the latest activity-recognition sample and uses it to drive an AlertChecker. The checker
 * gets an interval and a lastActiveTime: the time of a STILL enter sample, or Long.MAX_VALUE when
 * there is none. start registers three service receivers and one local step receiver, attaches the
 * step sensor listener and posts pollTask to a private background Handler. stop undoes those
 * registrations and removes pending polls. onStateChanged acts only while started and while
 * suspendCount is zero, and ends each accepted sample with a "Broadcast_Update" local broadcast.
 * activityChecker, stepChecker and alertChecker must be assigned before start or stop reaches
 * them; otherwise an uninitialized-property exception is thrown.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;

import hk.gov.teldavia.sos.MyIntentService;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityMonitor {
   
   public TypedHolder activityChecker;
   
   public AlertChecker alertChecker;
   
   public final LocalBroadcastManager broadcaster;
   
   /**
    * Most recent accepted sample, including those with code "S". onStateChanged compares its
    * activityType against incoming STILL enter samples, and start resets it.
    */
   public ActivitySample currentState;
   
   public final MonitorTask initTask;
   
   public ActivitySample lastKnownState;
   
   public final MonitorTask pollTask;
   
   public final MyIntentService service;
   
   public final ActivityRecognitionReceiver hmsRecognitionReceiver;
   
   public final ActivityRecognitionReceiver recognitionReceiver;
   
   /**
    * Lets start and stop do their registration work once per transition. A second start call only
    * reposts pollTask and logs.
    */
   public boolean started;
   
   public SensorMonitor stepChecker;
   
   public final ActivityRecognitionReceiver stepReceiver;
   
   public final Handler handler;
   
   /**
    * Raised by each stop that finds the monitor started. While it is non-zero, onStateChanged
    * drops samples, and start uses the half-hour interval and a freshly stamped currentState.
    */
   public int suspendCount;
   
   public final ActivityRecognitionReceiver transitionsReceiver;
   
   public int startValue;
   
   public ActivityMonitor(MyIntentService service) {
      super();
      this.service = service;
      ActivitySample initial = ActivitySample.EMPTY;
      this.lastKnownState = initial;
      this.currentState = initial;
      // The thread is started before its Looper is read, because HandlerThread.getLooper returns
      // null for a thread that is not alive.
      HandlerThread thread = new HandlerThread(ActivityMonitor.class.getSimpleName());
      thread.start();
      this.handler = new Handler(thread.getLooper());
      this.initTask = new MonitorTask(this, (byte)0);
      this.pollTask = new MonitorTask(this, (byte)1);
      this.broadcaster = LocalBroadcastManager.getInstance(service);
      this.stepReceiver = new ActivityRecognitionReceiver(this, (byte)2);
      this.transitionsReceiver = new ActivityRecognitionReceiver(this, (byte)3);
      this.recognitionReceiver = new ActivityRecognitionReceiver(this, (byte)1);
      this.hmsRecognitionReceiver = new ActivityRecognitionReceiver(this, (byte)0);
   }
   
   /**
    * alertChecker must be assigned before use. When it is null, an uninitialized-property error is raised: the
    * method throws.
    */
   public final AlertChecker getAlertChecker() {
      AlertChecker checker = this.alertChecker;
      if (checker != null) {
         return checker;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("alertChecker");
         throw null;
      }
   }
   
   /**
    * Applies one sample: it adjusts the alert checker's lastActiveTime, stores the sample and
    * notifies local listeners. Samples that arrive while stopped, or while suspendCount is
    * non-zero, have no effect.
    */
   public final void onStateChanged(ActivitySample sample) {
      sample.getClass();
      // The timestamp is treated as an elapsedRealtime reading. Below it is turned into wall-clock
      // time by subtracting its age from System.currentTimeMillis().
      long sampleTime = sample.timestamp;
      if (this.suspendCount == 0) {
         if (!this.started) {
            return;
         }
   
         int type = sample.activityType;
         // For this type and transition, lastActiveTime is set only when the current state had a
         // different type, so repeated samples keep the earlier time.
         if (type == DetectedActivity.STILL && sample.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
            if (this.currentState.activityType != type) {
               AlertChecker checker = this.getAlertChecker();
               long elapsed = SystemClock.elapsedRealtime();
               // Example: currentTimeMillis 1,000,000, elapsedRealtime 50,000 and a sample stamped
               // 45,000 give an age of 5,000 ms, so wallTime is 995,000.
               long wallTime = System.currentTimeMillis() - (elapsed - sampleTime);
               long time = new Date(wallTime).getTime();
               // Stores the larger of TimeUtils.currentTime() and the sample's wall time, so a
               // sample that converts to an earlier moment still records the current reading.
               checker.lastActiveTime = TimeUtils.currentTime() > time ? TimeUtils.currentTime() : time;
            }
         } else {
            AlertChecker checker = this.getAlertChecker();
            long elapsed = SystemClock.elapsedRealtime();
            long wallTime = System.currentTimeMillis() - (elapsed - sampleTime);
            // Any other sample clears the idle start, setting it to Long.MAX_VALUE, if that sample
            // came after the recorded lastActiveTime.
            if (new Date(wallTime).getTime() > checker.lastActiveTime) {
               checker.lastActiveTime = Long.MAX_VALUE;
            }
         }
   
         // currentState takes every accepted sample, while lastKnownState skips those whose code
         // is "S". areEqual also accepts a null code without throwing.
         this.currentState = sample;
         if (!Intrinsics.areEqual(sample.code, "S")) {
            this.lastKnownState = sample;
         }
   
         Intent update = new Intent("Broadcast_Update");
         this.broadcaster.sendBroadcast(update);
      }
   }
   
   /**
    * Begins monitoring unless already started, then in every case posts pollTask and logs.
    * startValue becomes the checker interval only while suspendCount is zero.
    */
   public final void start(int startValue) {
      if (!this.started) {
         this.started = true;
         IntentFilter transitionsFilter = new IntentFilter("transitions_receiver_action");
         IntentFilter recognitionFilter = new IntentFilter("recognition_receiver_action");
         IntentFilter hmsFilter = new IntentFilter("hms_recognition_receiver_action");
         // Registered as not exported, so other apps cannot deliver these three actions to the
         // receivers.
         StatusUtils.registerReceiver(this.service, this.transitionsReceiver, transitionsFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
         StatusUtils.registerReceiver(this.service, this.recognitionReceiver, recognitionFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
         StatusUtils.registerReceiver(this.service, this.hmsRecognitionReceiver, hmsFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
         IntentFilter stepFilter = new IntentFilter("step_count");
         this.broadcaster.registerReceiver(this.stepReceiver, stepFilter);
         this.startValue = startValue;
         AlertChecker checker = this.getAlertChecker();
         int interval;
         if (this.suspendCount == 0) {
            interval = this.startValue;
         } else {
            // seconds until the next half-hour boundary
            interval = (int)(((long)(Math.floor(new Date().getTime() / 30L / 60.0 / 1000.0) * 30.0 * 60.0 * 1000.0)
                  - new Date().getTime()) / 1000L);
            // The difference above is the start of the current half-hour minus now, so it is zero
            // or negative and gets 1800 added. At 10:07:30, -450 becomes 1350, the seconds left
            // until 10:30.
            if (interval < 10) {
               interval += 1800;
            }
         }
   
         checker.interval = interval;
         // Long.MAX_VALUE means no still period is recorded. onStateChanged sets a real time again
         // on the next STILL enter sample of a new type.
         this.getAlertChecker().lastActiveTime = Long.MAX_VALUE;
         TypedHolder activityChecker = this.activityChecker;
         if (activityChecker != null) {
            activityChecker.requestActivityTypes();
            SensorMonitor stepChecker = this.stepChecker;
            if (stepChecker != null) {
               Sensor stepSensor = stepChecker.stepSensor;
               // The step listener is registered only when a step sensor exists.
               if (stepSensor != null) {
                  SensorManager sensorManager = stepChecker.sensorManager;
                  sensorManager.registerListener(stepChecker.sensorListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
               }
   
               this.currentState = ActivitySample.EMPTY;
               // On a restart the monitor begins from a sample stamped now and records now as
               // lastActiveTime, so any idle span is counted from the restart.
               if (this.suspendCount != 0) {
                  this.currentState = new ActivitySample(SystemClock.elapsedRealtime());
                  AlertChecker restartChecker = this.getAlertChecker();
                  long now = TimeUtils.currentTime();
                  restartChecker.lastActiveTime = TimeUtils.currentTime() > now ? TimeUtils.currentTime() : now;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("stepChecker");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityChecker");
            throw null;
         }
      }
   
      this.handler.postDelayed(this.pollTask, 2000L);
      CrashLogHolder.TaggedLogger logger = CrashLogHolder.logger;
      Object[] args = new Object[0];
      logger.getClass();
      logger.log(args);
   }
   
   /**
    * Suspends monitoring if started by undoing each registration made in start, then always logs
    * and cancels pending pollTask runs.
    */
   public final void stop() {
      if (this.started) {
         ++this.suspendCount;
         this.started = false;
         TypedHolder activityChecker = this.activityChecker;
         if (activityChecker != null) {
            activityChecker.requestActivityUpdates();
            SensorMonitor stepChecker = this.stepChecker;
            if (stepChecker != null) {
               SensorManager sensorManager = stepChecker.sensorManager;
               sensorManager.unregisterListener(stepChecker.sensorListener);
               // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
               // not registered, so these calls must stay paired with the registrations in start.
               this.broadcaster.unregisterReceiver(this.stepReceiver);
               MyIntentService context = this.service;
               context.unregisterReceiver(this.transitionsReceiver);
               context.unregisterReceiver(this.recognitionReceiver);
               context.unregisterReceiver(this.hmsRecognitionReceiver);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("stepChecker");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityChecker");
            throw null;
         }
      }
   
      CrashLogHolder.TaggedLogger logger = CrashLogHolder.logger;
      Object[] args = new Object[0];
      logger.getClass();
      logger.log(args);
      // Runs even when the monitor was not started, so a pending poll is always cancelled.
      this.handler.removeCallbacks(this.pollTask);
   }
}
