/*
 * Formats a number as text in one of five styles chosen by the format byte. It also offers static
 * helpers for SQL quoting and for picking a string by locale language.
 */
package unnamed;

import android.database.DatabaseUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class NumberFormatter extends UnitFormatter {
    public final byte format;

    /**
     * index is a UnitFormatter field, set here alongside the style.
     */
    public NumberFormatter(int index, byte format) {
        super();
        this.format = format;
        this.index = index;
    }

    /**
     * Formats 0 and 1 need a Long and format 3 a Float, or the cast throws ClassCastException.
     * String.format and SimpleDateFormat use the default locale, so separators can vary by device.
     */
    @Override
    public final String formatValue(Number number) {
        switch (this.format) {
            case 0:
                long longValue = ((Long) number).longValue();
                Object[] timeParts = new Object[3];
                // Milliseconds become whole seconds, then hours, minutes and seconds: 3723500 ms
                // gives 3723 s and 01:02:03. Hours are not wrapped, so 90000000 ms gives 25:00:00.
                long floor = (long) Math.floor(longValue / 1000.0d);
                timeParts[0] = Long.valueOf(floor / 3600);
                timeParts[1] = Long.valueOf((floor / 60) % 60);
                timeParts[2] = Long.valueOf(floor % 60);
                return String.format("%02d:%02d:%02d", Arrays.copyOf(timeParts, 3));
            case 1:
                // The date is rendered in the device's default time zone.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Long) number).longValue()));
            case 2:
                return String.format("%.2f", Arrays.copyOf(new Object[]{number}, 1));
            case 3:
                // The float is scaled by 3.6, so 10.0 prints as 36.0. A NaN or infinite product
                // prints 0.0.
                double floatValue = ((Float) number).floatValue() * 3.6d;
                Number speed = floatValue;
                if (Double.isNaN(floatValue) || Double.isInfinite(floatValue)) {
                    speed = null;
                }
                return String.format("%.1f", Arrays.copyOf(new Object[]{speed == null ? Float.valueOf(0.0f) : speed}, 1));
            default:
                // Any other format divides by 1000 and keeps two decimals: 1234 gives 1.23.
                return String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(number.doubleValue() / 1000.0d)}, 1));
        }
    }

    /** The value as an SQL string literal (quoted, inner quotes doubled), for the election where clauses. */
    public static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(value);
    }

    /** The value for the locale's language (LocaleUtils.getLanguage): en, sc, or tc for any other. */
    public static String pickByLocale(Locale locale, String en, String tc, String sc) {
        String language = LocaleUtils.getLanguage(locale);
        return language.equals("en") ? en : language.equals("sc") ? sc : tc;
    }
}
