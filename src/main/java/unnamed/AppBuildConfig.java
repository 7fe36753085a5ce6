package unnamed;

/**
 * The app's build constants (what a BuildConfig class holds); crash reports read them through
 * ACRA's buildConfigClass.
 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "gis.android.map";
    public static final String BUILD_TYPE = "release";
    // the version the preference migrations in GihMapApp bring the stored data up to
    public static final int VERSION_CODE = 192;
}
