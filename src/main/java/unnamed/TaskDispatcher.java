package unnamed;

import android.location.Location;

import gis.android.map.R;

import hk.gov.teldavia.sos.MyIntentService;
import hk.gov.teldavia.sos.data.request.SendLocationMode;
import hk.gov.teldavia.sos.notification.NotifDeleteReceiver;

import java.util.Date;

/**
 * Runs one of several actions, chosen by taskType, on target; each case casts target to the type
 * it expects, so a taskType paired with the wrong target throws ClassCastException. R8 merged
 * many unrelated actions into this class; the ones waiting on missing types stand in
 * TaskDispatcher.2.java.
 */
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
      case 16:
        ((GraphicsLabelPresenter) target).scheduleRefresh();
        return;
      case 25:
        ((MapActivity) target).collapseSearch();
        return;
      case 26:
        StationaryAlertTask stationaryAlertTask2 = (StationaryAlertTask) target;
        Object[] args = new Object[0];
        CrashLogHolder.logger.i(args);
        MyIntentService intentService0 = (MyIntentService) stationaryAlertTask2.service;
        String string = intentService0.getString(R.string.notification_fixed_mode);
        String stringA = CommonUtils.formatTime(new Date().getTime());
        final MessageRelay timerNotification07 = new MessageRelay(intentService0, string,
            stringA);
        final NotificationHelper notificationBuilder103 = timerNotification07.getNotifier();
        notificationBuilder103.show(string, stringA, true);
        timerNotification07.getHandler().postDelayed(timerNotification07.getTimeoutTask(), 60000L);
        ((NotifDeleteReceiver)stationaryAlertTask2.deleteReceiver).setAlertNotification(timerNotification07);
        Location location = (Location) ((LocationRequester)stationaryAlertTask2.locationRequester).getLastLocation();
        LocationAlertHelper.sendLocationAlert(intentService0, location, SendLocationMode.FIXED, location.getTime(),
            stationaryAlertTask2.sessionId);
        stationaryAlertTask2.dispatchAlert();
        return;
      default:
        throw new IllegalArgumentException("no task of type " + taskType);
    }
  }
}
