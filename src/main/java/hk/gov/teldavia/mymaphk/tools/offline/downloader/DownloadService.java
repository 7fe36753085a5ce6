/*
 * Runs an Android started service that downloads offline map tiles for a chosen extent and set of
 * zoom levels, and that handles stop, pause and resume requests sent to it as intents.
 * startDownload packs the request into an Intent; onStartCommand first applies the app's locale,
 * then branches on the static downloading flag. When the flag is clear, it begins either a new
 * download or a redownload. When the flag is set, it acts only on control extras. One
 * DownloadSession is created lazily and reused across commands, and the flag is cleared on stop,
 * on a SQLite failure during redownload, and when the task is removed.
 */
package hk.gov.teldavia.mymaphk.tools.offline.downloader;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.LocaleList;
import android.util.Log;

import com.sytenix.geometry.Envelope;

import gis.android.map.R;

import hf.EventListener;

import fh.DownloadRecords;

import hk.gov.teldavia.mymaphk.map.GihMapApp;
import hk.gov.teldavia.mymaphk.util.AppLocaleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lj.DownloadConstants;

import mk.TileDownloadTask;
import mk.DownloadSession;

import o3.g_2;

import rh.DownloadSessionFactory;

public class DownloadService extends Service {

    /**
     * Stays null until the first download command arrives, which is why the stop and pause
     * branches test it before use.
     */
    public DownloadSession downloadSession;
    /**
     * Static, so it is shared by every caller and instance; it gates startDownload and decides
     * which branch onStartCommand takes.
     */
    public static boolean downloading;

    public DownloadService() {
        new Handler();
    }

    /**
     * Does nothing while a download is running. It never sets "redownload", so onStartCommand
     * treats each request as a new download, and the locale extra is always 0.
     */
    public static void startDownload(Activity context, Envelope mapExtent, String mapName, int[] selectedZoomLevels) {
        if (!downloading) {
            // Epoch milliseconds at call time; onStartCommand reads it back as "_id" and passes it
            // on as the download's id.
            long id = new Date().getTime();
            Intent service = new Intent(context.getApplicationContext(), DownloadService.class);
            service.putExtra("_id", id);
            service.putExtra("baseUrl", DownloadConstants.BASE_URL);
            service.putExtra("locale", 0);
            service.putExtra("xmin", mapExtent.getXMin());
            service.putExtra("ymin", mapExtent.getYMin());
            service.putExtra("xmax", mapExtent.getXMax());
            service.putExtra("ymax", mapExtent.getYMax());
            service.putExtra("mapName", mapName);
            service.putExtra("selectedZoomLevel", selectedZoomLevels);
            context.startService(service);
        }
    }

    /**
     * Creates the session and its listener only once, but rebuilds both notification objects on
     * every call from the session's stop, pause and resume intents. The pause branch of
     * onStartCommand later posts the paused one.
     */
    public final DownloadSession getDownloadSession() {
        if (downloadSession == null) {
            downloadSession = DownloadSessionFactory.create(getBaseContext());
            downloadSession.listener = new EventListener(13, this);
        }

        DownloadSession session = downloadSession;
        Locale.getDefault();
        Context sessionContext = session.context;
        PendingIntent stopIntent = session.stopIntent;

        // Notification actions while downloading: stop and pause
        session.downloadingNotification = new g_2(sessionContext, null);
        session.downloadingNotification.a(android.R.drawable.ic_delete, sessionContext.getString(R.string.offline_map_download_notification_stop), stopIntent);
        session.downloadingNotification.a(android.R.drawable.ic_media_pause, sessionContext.getString(R.string.offline_map_download_notification_pause), session.pauseIntent);

        // Notification actions while paused: stop and resume
        session.pausedNotification = new g_2(sessionContext, null);
        session.pausedNotification.a(android.R.drawable.ic_delete, sessionContext.getString(R.string.offline_map_download_notification_stop), stopIntent);
        session.pausedNotification.a(android.R.drawable.ic_media_play, sessionContext.getString(R.string.offline_map_download_notification_resume), session.resumeIntent);

        return downloadSession;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every intent, control or not, first passes through the locale step below.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Context context = getBaseContext();
        Resources resources = context.getResources();

        // Apply the app's chosen locale to this service's resources
        Configuration config = new Configuration(resources.getConfiguration());
        Locale locale = AppLocaleUtils.getAppLocale(this);

        // Sets the JVM default, the LocaleList default and the resource configuration together.
        // This makes strings looked up later, such as notification titles, come out in the app's
        // chosen language rather than the device's.
        Locale.setDefault(locale);
        LocaleList.setDefault(new LocaleList(locale));
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, null);

        // A null intent matches neither branch, so only the locale step runs for it.
        if (intent != null && downloading) {
            boolean isControl = intent.getBooleanExtra("isControl", false);
            boolean stop = intent.getBooleanExtra("stop", false);
            boolean pause = intent.getBooleanExtra("pause", false);
            boolean resume = intent.getBooleanExtra("resume", false);

            // Deletes the stored record for the current map unless its id is "0", then cancels the
            // tasks and every notification. Clearing the flag lets the next start intent begin a
            // fresh download.
            if (isControl && stop && downloadSession != null) {
                String id = String.valueOf(GihMapApp.sessionValues.get("CURRENT_DOWNLOAD_MAP_RECORD_ID"));
                if (!id.equals("0")) {
                    downloadSession.deleteRecord(id);
                }

                downloadSession.cancelTasks();
                downloadSession.notificationManager.cancelAll();
                downloading = false;
            } else if (isControl && pause && downloadSession != null) {
                // Pauses the session, then fills in the paused notification and posts it under
                // notify id 10001, passing the session's totalTiles alongside 100.
                downloadSession.pauseDownloads();

                String title = downloadSession.context.getString(R.string.offline_map_download_running_paused);
                g_2 notification = downloadSession.pausedNotification;
                notification.t.icon = R.drawable.ic_launcher_small_notification;
                notification.e = g_2.c("MyMapHK");
                notification.f = g_2.c(title);
                notification.t.tickerText = g_2.c(title);
                notification.e(100, false, downloadSession.totalTiles);
                notification.r = "offlinemapcollector_channel";
                notification.d(2, true);
                downloadSession.notificationManager.notify(10001, downloadSession.pausedNotification.b());
            } else if (isControl && resume){
                if (downloadSession != null) {
                    downloadSession.resumeDownloads();
                    downloadSession.updateProgress(-1);
                }
            }
        } else if (intent != null && !downloading) {
            // The redownload path reuses the id from the intent and takes no map name or locale,
            // whereas the new-download path hands both to startNewDownload.
            boolean redownload = intent.getBooleanExtra("redownload", false);
            if (redownload) {
                downloading = true;
                downloadSession = getDownloadSession();
                long id = intent.getLongExtra("_id", -1);
                String baseUrl = intent.getStringExtra("baseUrl");
                // If no base URL was sent, DEFAULT_BASE_URL is used; startDownload always sends
                // BASE_URL. Missing bounds default to -1.0.
                baseUrl = (baseUrl == null) ? DownloadConstants.DEFAULT_BASE_URL : baseUrl;
                double xmin = intent.getDoubleExtra("xmin", -1.0d);
                double ymin = intent.getDoubleExtra("ymin", -1.0d);
                double xmax = intent.getDoubleExtra("xmax", -1.0d);
                double ymax = intent.getDoubleExtra("ymax", -1.0d);
                int[] selectedZoomLevels = intent.getIntArrayExtra("selectedZoomLevel");

                downloadSession.setBaseUrl(baseUrl);
                DownloadSession session = downloadSession;
                session.selectedZoomLevels = selectedZoomLevels;
                ArrayList taskList = session.tileTasks;
                session.progress = 0;
                try {
                    Context appContext = GihMapApp.appContext;
                    // The current record id, the download preparation and the bounds are all set
                    // before any task starts, and status becomes 2. Each of the three tasks below
                    // receives the same four bounds.
                    DownloadRecords.setCurrentId(Long.valueOf(id));
                    session.prepareDownload();
                    session.setBounds(xmin, ymin, xmax, ymax);
                    session.status = 2;
                    TileDownloadTask task2 = session.downloadTask2 = new TileDownloadTask(session, id, 2);
                    // THREAD_POOL_EXECUTOR lets the three tasks run in parallel instead of one
                    // after another on AsyncTask's default serial executor.
                    task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xmin, ymin, xmax, ymax);
                    TileDownloadTask task1 = session.downloadTask1 = new TileDownloadTask(session, id, 1);
                    task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xmin, ymin, xmax, ymax);
                    TileDownloadTask task3 = session.downloadTask3 = new TileDownloadTask(session, id, 3);
                    task3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xmin, ymin, xmax, ymax);

                    // Replaces any older entries, so the session's list holds just these three
                    // tasks, in the order they were started.
                    taskList.clear();
                    taskList.add(session.downloadTask2);
                    taskList.add(session.downloadTask1);
                    taskList.add(session.downloadTask3);
                } catch (SQLiteException sqLiteException){
                    // If a SQLiteException is thrown while preparing or starting, the flag is
                    // cleared so a later start command can try again. This catch exists only on
                    // the redownload path.
                    Log.e(DownloadSession.LOG_TAG, "Cannot collect tile : " + sqLiteException.getMessage());
                    downloading = false;
                }
            } else {
                downloading = true;
                downloadSession = getDownloadSession();

                long id = intent.getLongExtra("_id", -1);
                String baseUrl = intent.getStringExtra("baseUrl");
                baseUrl = (baseUrl == null) ? DownloadConstants.DEFAULT_BASE_URL : baseUrl;
                // This is 0 when sent by startDownload, and -1 if the extra is missing.
                int localeIndex = intent.getIntExtra("locale", -1);
                double xmin = intent.getDoubleExtra("xmin", -1.0);
                double ymin = intent.getDoubleExtra("ymin", -1.0);
                double xmax = intent.getDoubleExtra("xmax", -1.0);
                double ymax = intent.getDoubleExtra("ymax", -1.0);
                int[] selectedZoomLevels = intent.getIntArrayExtra("selectedZoomLevel");
                String mapName = intent.getStringExtra("mapName");

                downloadSession.setBaseUrl(baseUrl);
                DownloadSession session = downloadSession;
                session.mapName = mapName;
                session.selectedZoomLevels = selectedZoomLevels;
                session.startNewDownload(id, localeIndex, xmin, ymin, xmax, ymax);
            }
        }

        // Returns whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        if (downloadSession != null) {
            downloadSession.notificationManager.cancelAll();
        }
        downloading = false;
        super.onTaskRemoved(rootIntent);
    }

}
