/*
 * Writes a millisecond count into a caller's StringBuilder as compact units, such as
 * "1d1h1m1s1ms", leaving out any unit that is zero and writing "0s" for zero. It also holds a
 * shared date format for log timestamps and a scratch builder.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DurationFormatter {
    public static final SimpleDateFormat logTimeFormat;
    public static final StringBuilder scratchBuilder;

    static {
        Locale locale = Locale.ROOT;
        logTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        scratchBuilder = new StringBuilder(33);
    }

    public static void appendDuration(long v, StringBuilder sb) {
        if (v == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean clamped = false;
        long r = v;
        if (r < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE would overflow, so the value is clamped to Long.MAX_VALUE
            // and flagged; both values give the same day count.
            if (r != Long.MIN_VALUE) {
                r = -r;
            } else {
                r = Long.MAX_VALUE;
                clamped = true;
            }
        }
        // Example: 90061001 gives 1d with remainder 3661001, then 1h, 1m and 1s, and finally 1ms.
        if (r >= 86400000L) {
            sb.append(r / 86400000L);
            sb.append("d");
            r %= 86400000L;
        }
        if (clamped) {
            // remainder of -Long.MIN_VALUE, which does not fit in a long
            r = 25975808L;
        }
        if (r >= 3600000L) {
            sb.append(r / 3600000L);
            sb.append("h");
            r %= 3600000L;
        }
        if (r >= 60000L) {
            sb.append(r / 60000L);
            sb.append("m");
            r %= 60000L;
        }
        if (r >= 1000L) {
            sb.append(r / 1000L);
            sb.append("s");
            r %= 1000L;
        }
        if (r > 0) {
            sb.append(r);
            sb.append("ms");
        }
    }
}
