/*
 * Runnable that applies one network add or remove to a NetworkMonitor's set of networks and calls
 * its listener only when availability flips between empty and non-empty. Nothing happens while the
 * monitor's callback is null.
 */
package unnamed;

import android.net.Network;

import java.util.LinkedHashSet;

public final class NetworkChangeTask implements Runnable {
    public final Network network;
    public final NetworkMonitor monitor;
    public final byte action;

    public NetworkChangeTask(NetworkMonitor monitor, Network network, byte action) {
        this.action = action;
        this.monitor = monitor;
        this.network = network;
    }

    @Override
    public final void run() {
        // action 0 adds the network, any other value removes it
        switch (this.action) {
            default: {
                Network network = this.network;
                NetworkMonitor monitor = this.monitor;
                LinkedHashSet networks = monitor.networks;
                // Without a callback the set, the available flag and the listener are all left
                // untouched.
                if (!(monitor.callback != null)) return;
                networks.remove(network);
                {
                    // Availability means at least one tracked network remains; removing a network
                    // not in the set leaves the set as it was.
                    boolean canUpload = !networks.isEmpty();
                    if (canUpload != monitor.available) {
                        monitor.available = canUpload;
                        monitor.listener.invoke(canUpload);
                    }
                    return;
                }
            }
            case 0: {
                Network network = this.network;
                NetworkMonitor monitor2 = this.monitor;
                LinkedHashSet networks2 = monitor2.networks;

                if (monitor2.callback == null) return;
                // LinkedHashSet ignores a duplicate add, so re-adding a known network leaves the
                // set size unchanged.
                networks2.add(network);
                boolean canUpload = !networks2.isEmpty();
                // Comparing with the stored flag means the listener sees only transitions: the
                // first add goes false to true, a second add fires nothing.
                if (canUpload != monitor2.available) {
                    monitor2.available = canUpload;
                    monitor2.listener.invoke(canUpload);
                }
                return;
            }
        }
    }
}
