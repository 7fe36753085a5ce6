package unnamed;

import java.util.Properties;

/** The app's shared properties, read when an NFC tag opens a map screen (MapActivity.onNewIntent). */
public final class AppProperties {
    public static final Properties properties = new Properties();

    private AppProperties() {
    }
}
