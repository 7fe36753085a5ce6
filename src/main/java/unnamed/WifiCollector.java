/*
 * Wi-Fi scan collector that creates a MessengerHandler on the given looper and keeps a callback
 * list, a broadcast receiver and the last scan time. stop logs the call and unregisters the
 * receiver from the application context when one is set.
 */
package unnamed;

import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public final class WifiCollector implements ScanCollector {

    public final MessengerHandler handler;
    public List callbacks;

    public ScanReceiver receiver;
    public long lastScanTime;

    public WifiCollector(Looper looper) {
        this.callbacks = new LinkedList<>();
        this.handler = new MessengerHandler(this, looper, (byte)11);
    }

    @Override
    public final void stop() {
        Logger3.info(
                "WifiCollector",
                "Stop");
        // When no receiver was ever set, stop only logs.
        if (receiver != null) {
            AppContext.context.unregisterReceiver(receiver);
        }
    }
}
