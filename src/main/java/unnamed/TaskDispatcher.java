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
        StationaryAlertTask alertTask = (StationaryAlertTask) target;
        Object[] args = new Object[0];
        CrashLogHolder.logger.log(args);
        MyIntentService service = (MyIntentService) alertTask.service;
        String title = service.getString(R.string.notification_fixed_mode);
        String timeText = CommonUtils.formatTime(new Date().getTime());
        final MessageRelay relay = new MessageRelay(service, title,
            timeText);
        final NotificationHelper notifier = relay.getNotifier();
        notifier.show(title, timeText, true);
        relay.getHandler().postDelayed(relay.getTimeoutTask(), 60000L);
        ((NotifDeleteReceiver)alertTask.deleteReceiver).setAlertNotification(relay);
        Location location = (Location) ((LocationRequester)alertTask.locationRequester).getLastLocation();
        LocationAlertHelper.sendLocationAlert(service, location, SendLocationMode.FIXED, location.getTime(),
            alertTask.sessionId);
        alertTask.dispatchAlert();
        return;
      default:
        throw new IllegalArgumentException("no task of type " + taskType);
    }
  }
}
