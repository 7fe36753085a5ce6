/*
 * Lazily captures the device's UTC offset in minutes and a lowercase locale tag. Each getter calls
 * ensureLoaded before reading its field.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class TimeZoneInfo extends LazyInfoBase {
    public String localeTag;
    public long offsetMinutes;

    @Override // unnamed.LazyInfoBase
    public final boolean load() {
        Calendar instance = Calendar.getInstance();
        // Zone and daylight offsets are summed in milliseconds and divided by 60000, so UTC+8
        // without daylight time gives 28,800,000 / 60000 = 480.
        this.offsetMinutes = (instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET)) / 60000L;
        Locale in = Locale.getDefault();
        // Built by concatStrings3 from the lowercased language, a hyphen and the lowercased
        // country.
        this.localeTag = SpecialEffectsUtils.concatStrings3(in.getLanguage().toLowerCase(Locale.ENGLISH), "-", in.getCountry().toLowerCase(Locale.ENGLISH));
        return false;
    }

    public TimeZoneInfo(final AppHost host) {
        super(host, 0);
    }

    public final long getOffsetMinutes() {
        ensureLoaded();
        return offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureLoaded();
        return localeTag;
    }
}
