/*
 * Runs one deferred analytics step picked by kind. The target and up to three operands are stored
 * as plain Objects, and each branch casts them to the types it expects, so the constructor
 * arguments must match the kind. Kind 0 updates a client's current screen key and record after a
 * worker check. Kind 1 forwards the operands and time to a service delegate. Any other kind builds
 * a screen_view event bundle and passes it to a screen tracker with the two screen records.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final Object target;

    public AnalyticsTask(Object target, Object first, Object second, Object third, long time, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void run() {
        // The kind fixes how target and the three operands are read: client holder, service
        // delegate or screen tracker.
        switch (kind) {
            case 0: {
                ClientHolder holder = (ClientHolder) this.target;
                ClientImpl clientImpl = holder.client;
                // A null first operand means there is no screen record to store; the stored record
                // is only cleared, and the key is only adopted when none is set or it already
                // equals the second operand.
                if (((String) this.first) == null) {
                    clientImpl.worker().verifyOnWorker();
                    String str = clientImpl.recordKey;
                    String str2 = (String) this.second;
                    if (str == null || str.equals(str2)) {
                        clientImpl.recordKey = str2;
                        clientImpl.record = null;
                        return;
                    }
                    return;
                }
                // The third operand, the first operand and the time build the new record.
                ScreenRecord screenRecord = new ScreenRecord((String) this.third, (String) this.first, this.time);
                clientImpl.worker().verifyOnWorker();
                String str3 = clientImpl.recordKey;
                String str4 = (String) this.second;
                if (str3 != null) {
                    str3.equals(str4);
                }
                // Unlike the null branch, a new record always replaces both the key and the
                // record, whether or not the keys matched.
                clientImpl.recordKey = str4;
                clientImpl.record = screenRecord;
                return;
            }
            case 1: {
                ((ServiceDelegate) this.target).handle(this.time, this.third, (String) this.first, (String) this.second);
                return;
            }
            default: {
                ScreenTracker tracker = (ScreenTracker) this.target;
                Bundle bundle = (Bundle) this.first;
                ScreenRecord firstRecord = (ScreenRecord) this.second;
                ScreenRecord secondRecord = (ScreenRecord) this.third;
                // The screen name and class are stripped from the caller's bundle before it
                // becomes the event bundle, so they are not sent as plain event parameters.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                EventHelper eventHelper = ((AppHost) tracker.host).eventHelper;
                // The event helper must be initialized before it can build the bundle.
                AppHost.ensureInitialized(eventHelper);
                Bundle eventBundle = eventHelper.buildEventBundle("screen_view", bundle, null, false);
                tracker.recordScreen(firstRecord, secondRecord, this.time, true, eventBundle);
                return;
            }
        }
    }
}
