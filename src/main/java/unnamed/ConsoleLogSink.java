/*
 * Prints log records to standard output through LogFormatter while its enabled flag is set.
 * LogBuffer.append reads that flag for each new record, and start also replays buffered records
 * younger than 300 ms.
 */
package unnamed;

public final class ConsoleLogSink extends ServiceBase implements Lifecycle {
    public boolean enabled = false;

    @Override
    public final void start() {
        enabled = true;
        if (context != null) {
            long now = System.currentTimeMillis();
            // Print the records logged within the last 300 ms.
            for (Object obj : context.logBuffer.snapshot()) {
                LogRecord record = (LogRecord) obj;
                // Age uses one "now" taken before the loop, so a record stamped 299 ms earlier
                // prints and one at 300 ms does not.
                if (now - record.timeMillis < 300) {
                    StringBuilder sb = new StringBuilder();
                    LogFormatter.format(sb, record);
                    System.out.print(sb);
                }
            }
        }
    }

    @Override
    public final void stop() {
        enabled = false;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
