/*
 * Holds the application, the crash report configuration and the collectors loaded as plugins for
 * that configuration, sorted once at construction.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;

import org.acra.collector.Collector;

public final class CollectorRegistry {

    public final Application context;
    public final CrashReportRequest config;
    public final ArrayList<Collector> collectors;

    public CollectorRegistry(Application context, CrashReportRequest config) {
        this.context = context;
        this.config = config;
        this.collectors = ApplicationController.loadPlugins(config, Collector.class);
        // The sort is in place on the list loadPlugins returned, so the collectors field keeps
        // this comparator's order afterwards.
        Collections.sort(collectors, new PluginComparator((byte) 1));
    }
}
