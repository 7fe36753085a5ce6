/*
 * Interface for string-keyed operations with Android Bundles: list or map entries for two strings,
 * dispatch or record a Bundle under two strings, register, unregister and count values, and read
 * identifying strings.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    List listEntries(String first, String second);

    Map mapEntries(String first, String second, boolean include);

    void applyBundle(Bundle bundle);

    long nextLong();

    String getLabel();

    String getTag();

    void dispatch(String first, String second, Bundle bundle);

    void register(String value);

    void record(String first, String second, Bundle bundle);

    void unregister(String value);

    int count(String value);

    String getKey();

    String getName();
}
