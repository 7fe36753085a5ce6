/*
 * Serves three unrelated roles from one set of untyped fields: reading cached settings from a
 * preference store through a parser, holding a set of message strings with feature flags, and
 * managing a group layer on a map view. clearLayers relies on the slots the MapView constructor
 * fills, while loadCachedSettings and getSettings rely on the settings constructor, and each
 * method casts the slots to the types that constructor stored.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.layers.GroupLayer;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Fields are untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types it needs, so it only works on instances built by the matching constructor.
 * The rest of SettingsController: the roles still waiting on missing types (the realtime feed
 * layers, the cached settings, the messages). The measure role is in SettingsController.java.
 */
public final class SettingsController {
    /**
     * For example, mapView holds the preference store, a refresh message or the MapView depending
     * on the constructor, and logTag holds the parser, the default message or nothing.
     */
    public final Object context;
    public Object dataSource;
    public Object groupLayer;
    public Object jobs;
    public Object logTag;
    public Object mapView;
    public Object overlay;
    public Object scope;

    /**
     * Removes the group layer from the map before emptying it, then clears the table counts and
     * cancels any pending job and scheduled future, interrupting the future if it is running. The
     * three optional slots are null-checked; on a fresh MapView-built instance they are null, so
     * only the layer steps run.
     */
    public final void clearLayers() {
        GeoModel map = ((MapView) this.mapView).getMap();
        List<Layer> operationalLayers = map.getOperationalLayers();
        GroupLayer groupLayer = (GroupLayer) this.groupLayer;
        operationalLayers.remove(groupLayer);
        groupLayer.getLayers().clear();
        WfsLayerManager wfsLayerManager = (WfsLayerManager) this.scope;
        if (wfsLayerManager != null) {
            wfsLayerManager.tableCounts.clear();
        }
        CancelableJob deferred = (LoadingJob) this.logTag;
        if (deferred != null) {
            deferred.cancel(null);
        }
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.overlay;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
    }

    /**
     * The message is built even when debug logging (level 3) is off for the tag.
     */
    public static void logJson(String str, JSONObject jSONObject) {
        String message = new StringBuilder(str).append(jSONObject.toString()).toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Returns null when isSame matches the mode against 2, when the store holds no JSON, when the
     * settings are past cacheExpiresAt, or when reading or parsing throws. A mode matched against
     * 3 skips the expiry test. Expiry is strict: with cacheExpiresAt 1000, a read at time 1000
     * returns the settings and one at 1001 returns null.
     */
    public final SettingsSnapshot loadCachedSettings(int i) {
        SettingsSnapshot parsedCachedSettings;
        try {
            if (StringTemplates.isSame(2, i)) {
                return null;
            }
            JSONObject json = ((GsonResponse) this.mapView).readCachedJson();
            if (json == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            }
            parsedCachedSettings = ((DataHelper) this.logTag).parseSettings(json);
            logJson("Loaded cached settings: ", json);
            long currentTime = System.currentTimeMillis();
            if (!StringTemplates.isSame(3, i) && parsedCachedSettings.cacheExpiresAt < currentTime) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                }
                return null;
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return null;
        }
        // Only the verbose log runs here; if it throws, the parsed settings are still returned.
        try {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
        }
        return parsedCachedSettings;
    }

    public final void startSettingsLoad() {
        TypeUtilsKt.launch(SpecialEffectsUtils.getVisibleArea((MapView) this.mapView), null, null, new StartLoadCoroutine(this, null, (byte) 0), 3);
    }

    /**
     * Reads the snapshot without locking.
     */
    public final SettingsSnapshot getSettings() {
        return (SettingsSnapshot) ((AtomicReference) this.jobs).get();
    }
    /**
     * jobs starts with the defaults built from cacheExpirationDelta, so getSettings has a value
     * before any load.
     */
    public SettingsController(Context context, SettingsDataSource dataSource, Encoder cacheExpirationDelta, DataHelper currentTimeProvider, GsonResponse preferenceStore, TaggedHolder configResolver, DeviceInfoSource deviceInformation) {
        this.jobs = new AtomicReference();
        this.scope = new AtomicReference(new ResultCallback4());
        this.context = context;
        this.dataSource = dataSource;
        this.logTag = currentTimeProvider;
        this.mapView = preferenceStore;
        this.overlay = configResolver;
        this.groupLayer = deviceInformation;
        ((AtomicReference) this.jobs).set(SettingsDefaults.createDefault(cacheExpirationDelta));
    }

    public SettingsController(String defaultMessage, String timeoutMessageEmailPart, ArrayList dismissedFixIn, String refreshMessageOnlineAnytime, String refreshMessageOnlineScheduled, String refreshMessageOffline, String serviceId, TypedHolder3 featureFlags) {
        this.logTag = defaultMessage;
        this.dataSource = timeoutMessageEmailPart;
        this.jobs = dismissedFixIn;
        this.mapView = refreshMessageOnlineAnytime;
        this.context = refreshMessageOnlineScheduled;
        this.overlay = refreshMessageOffline;
        this.groupLayer = serviceId;
        this.scope = featureFlags;
    }

    /**
     * The one-thread scheduled pool is kept in context and the empty group layer in groupLayer,
     * the one clearLayers detaches; ControllerTask gets this controller during construction.
     */
    public SettingsController(MapView mapView, Settings2 dataSource) {
        this.mapView = mapView;
        this.dataSource = dataSource;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
        this.context = newScheduledThreadPool;
        this.groupLayer = new GroupLayer(null, 1, null);
        this.jobs = new ControllerTask(this, (byte) 1);
    }
}
