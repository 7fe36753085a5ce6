/*
 * Packs three unrelated roles into one class, chosen by the constructor and recorded in kind, with
 * the same fields reused differently in each role. Kind 1 downloads a database file over HTTPS,
 * trusting only a bundled CA certificate. It writes to a UUID-named cache file, posts progress
 * notifications, obeys pause and stop through setState, and moves a finished file to the app's
 * database path. Kind 2 loads a barcode vision module through DynamiteModule, builds a native
 * detector with raw Binder transactions, caches it in state, and release sends it a shutdown
 * transaction. Kind 0 only holds file metadata values, which toString formats.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;
import okhttp3.tls.HandshakeCertificates;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

public final class DownloadCanceller {
    /**
     * Download may keep writing (kind 1), dependency broadcast already sent (kind 2), or
     * isRegularFile (kind 0). It is volatile so the download loop sees changes made by setState.
     */
    public volatile boolean active;
    /**
     * A Context for kind 1, the FragmentActivity for kind 2, or the byte count Long for kind 0.
     */
    public final Object owner;
    /**
     * Download paused (kind 1), no-op-handle warning already logged (kind 2), or isDirectory (kind
     * 0). It is read on every loop pass.
     */
    public volatile boolean flag;


    /**
     * The download URL String for kind 1, the preferred module name for kind 2, or lastModifiedAt
     * for kind 0.
     */
    public final Object source;

    /**
     * The last LifecycleState for kind 1, the cached detector proxy for kind 2 (null until one is
     * created), or lastAccessedAt for kind 0.
     */
    public Object state;
    /**
     * A ListenerWrapper whose first and second hold download service instances for kind 1, where
     * null skips every notification. It is the lock object for kind 2, or createdAt for kind 0.
     */
    public Object listener;
    /**
     * The cache file name (a random UUID) for kind 1, the detector options parcelable for kind 2,
     * or the extras map for kind 0.
     */
    public final Object identifier;
    /**
     * Role selector: 0 for metadata, 1 for download, 2 for the barcode handle. Only toString
     * switches on it; other methods assume their role through casts.
     */
    public final byte kind;

    /**
     * STOP clears both flags so the loop breaks and cleanup deletes the partial file. RESUME sets
     * active and clears the pause so writing continues. PAUSE clears active and sets flag so the
     * loop sleeps. Any other value is only recorded.
     */
    public final void setState(LifecycleState lifecycleState) {
        state = lifecycleState;
        if (lifecycleState == LifecycleState.STOP) {
            active = false;
            flag = false;
        } else if (lifecycleState == LifecycleState.RESUME) {
            active = true;
            flag = false;
        } else if (lifecycleState == LifecycleState.PAUSE) {
            active = false;
            flag = true;
        }
    }

    /**
     * Runs synchronously and ignores params. It returns the cache path after a completed download
     * has been renamed into the database path, or an empty string on a non-200/206 status, a stop
     * or a pause. Any exception, checked ones included, propagates unchecked.
     */
    public final String download(java.lang.Object... params) {
        try {
            Request request;
            String cacheFilePath;
            Response response;
            Long[] intialProgress;

            cacheFilePath = getCacheFilePath();

            Request.Builder requestBuilder = (new Request.Builder());
            // Source must be a String URL here, and only the kind-1 constructor sets it to one.
            requestBuilder.url((String)source);
            requestBuilder.method("GET", null);
            Long currentProgress = 0L;
            Long max = 0L;
            // The initial 0-of-0 progress is posted once the response arrives.
            intialProgress = new Long[]{currentProgress, max};
            request = requestBuilder.build();

            // The trust store holds only the bundled CA certificate, because no platform roots are
            // added, so the server chain must lead to that CA.
            HandshakeCertificates.Builder certManager = new HandshakeCertificates.Builder();

            // add hkpost-ca3.pem
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = null;
            // The finally block closes the asset stream even if certificate parsing throws.
            caInput = ((Context)owner).getAssets().open("hkpost-ca3.pem");
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            X509Certificate x509Ca3 = (X509Certificate) ca;
            certManager.addTrustedCertificate(x509Ca3);

            HandshakeCertificates trustManagers = certManager.build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Platform platform = Platform.Companion.get();
            SSLContext sslContext = Platform.Companion.get().newSSLContext();
            // The same handshake certificates feed the SSLContext. Its socket factory is passed to
            // OkHttp together with the matching trust manager, which the two-argument
            // sslSocketFactory call requires.
            sslContext.init(new KeyManager[]{(X509KeyManager)trustManagers.keyManager()}, new TrustManager[]{(X509TrustManager) trustManagers.trustManager()}, new SecureRandom());
            SSLSocketFactory nSocketFactory = sslContext.getSocketFactory();

            nSocketFactory.getClass();

            builder.sslSocketFactory(nSocketFactory, (X509TrustManager) trustManagers.trustManager());

            OkHttpClient nClient = builder.build();

            // Blocks until response headers arrive, so this method must run off Android's main
            // thread.
            response = (new RealCall(nClient, request, false)).execute();
            Object[] logMessage = new java.lang.Object[] {source};
            InfoLogger.info(logMessage);

            updateProgress(intialProgress);
            int status = response.code();

            // Only 200 and 206 proceed. Any other status closes the response and returns empty
            // before the cache file is created.
            if (!(status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL)) {
                response.close();
                return "";
            }

            File file = new File(cacheFilePath);

            FileOutputStream outStream = new FileOutputStream(file);
            long maxLength;
            try {
                ResponseBody responseTmp = response.body();
                maxLength = responseTmp.contentLength();
                // An unknown length (-1) posts -1 of -1, which updateProgress shows as an
                // indeterminate bar. Otherwise it posts 0 of maxLength.
                intialProgress = new Long[] {maxLength == -1L ? -1L : currentProgress, maxLength};
                updateProgress(intialProgress);

                // Write the response stream to the cache file.
                ResponseBody bodyTmp = response.body();
                InputStream inputStream = bodyTmp.source().inputStream();


                int len;
                byte[] buf = new byte[30 * 1024 * 1024];
                long totalRead = 0;
                long lastTotalRead = 0;
                // Notification threshold: progress is posted only after more than 5 MiB of new
                // bytes, for example at 5,242,881 bytes, then after each further 5 MiB.
                long Mb10 = 5 * 1024 * 1024;
                while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                    // While paused, the chunk just read is held and the thread sleeps in 1 s steps
                    // until flag clears. The chunk is then written if active is true, or dropped
                    // when the download was stopped.
                    if (flag) {
                        pauseNotification();
                        do {
                            Thread.sleep(1000);
                        } while (flag);
                    }
                    if (active) {
                        outStream.write(buf, 0, len);
                        totalRead += len;
                        if (totalRead > lastTotalRead + Mb10) {
                            updateProgress(maxLength == -1L ? -1L : totalRead, maxLength);
                            lastTotalRead = totalRead;
                        }
                    } else {
                        // Active false means stopped, so the loop breaks and leaves the partial
                        // file for the cleanup below.
                        break;
                    }
                }

                inputStream.close();
            } finally {
                // Runs even if a read, write or sleep throws, so the response and file handles are
                // always released.
                response.close();
                outStream.close();
            }
            Log.d("ib20000", "finish downloading ib20000");
            Log.d("ib20000", "canDownload: " + active);
            // Active still true means the loop reached end of stream. The cache file is moved to
            // the database path and 100% progress (maxLength of maxLength) is posted.
            if (active) {
                String databasePath = ((Context)owner).getDatabasePath("ib20000_offline_map.db").getAbsolutePath();
                databasePath.getClass();
                File dbFile = new File(cacheFilePath);
                File newDbFile = new File(databasePath);
                dbFile.renameTo(newDbFile);
                updateProgress(maxLength, maxLength);
            } else {
                // The loop broke, so the recorded state decides the cleanup. STOP deletes the
                // partial file, marks the service not running, stops it and posts a stop
                // notification. PAUSE only re-posts the paused notification. Both return empty.
                LifecycleState state = (LifecycleState) this.state;
                if (state == LifecycleState.STOP) {
                    File dbFile = new File(getCacheFilePath());
                    if (dbFile.exists())
                        dbFile.delete();
                    ListenerWrapper listenerObj = ((ListenerWrapper)listener);
                    if (listenerObj  != null) {
                        Log.d("ib20000", "stopped ib20000 download");
                        DownloadIB20000Service.downloadRunning = false;
                        DownloadIB20000Service downloadIB20000Service = (DownloadIB20000Service) listenerObj.second;
                        downloadIB20000Service.stopSelf();
                        NotificationNotifier notificationManager = new NotificationNotifier((DownloadIB20000Service)listenerObj.first);
                        NotificationCompat.Builder notificationBuilder = downloadIB20000Service.createNotificationBuilder(R.string.offline_map_download_notification_stop_dialog_msg);
                        notificationBuilder.setProgress(0, 0, false);
                        notificationManager.post(notificationBuilder.build());
                    }
                    return "";
                } else if (state == LifecycleState.PAUSE) {
                    Log.d("ib20000", "Pausing");
                    pauseNotification();
                    return "";
                }
            }
            return cacheFilePath;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the cache directory, or the files directory when that is null, joined with the
     * identifier, giving a path like cacheDir/uuid. The identifier must be a String, which holds
     * only for kind 1.
     */
    public final String getCacheFilePath() {
        File file = ((Context)owner).getCacheDir();
        File tmp;
        if (file == null) {
            tmp = ((Context)owner).getFilesDir();
        } else {
            tmp = file;
        }
        return tmp.toString() + File.separator + (String)identifier;
    }

    /**
     * Posts a paused notification with resume and stop actions whose control intents carry RESUME
     * or STOP. It does nothing when no listener is set.
     */
    public final void pauseNotification() {
        ListenerWrapper listenerObj = ((ListenerWrapper)listener);
        if (listenerObj != null) {
            Log.d("ib20000", "pausing ib20000 download");
            NotificationNotifier notificationManager = new NotificationNotifier((DownloadIB20000Service)listenerObj.first);
            DownloadIB20000Service downloadIB20000Service = (DownloadIB20000Service) listenerObj.second;
            NotificationCompat.Builder notificationBuilder = downloadIB20000Service.createNotificationBuilder(R.string.offline_map_download_running_paused);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.addAction(
                    android.R.drawable.ic_media_play,
                    downloadIB20000Service.getString(R.string.offline_map_download_notification_resume),
                    downloadIB20000Service.createControlIntent(LifecycleState.RESUME)
            );
            notificationBuilder.addAction(
                    android.R.drawable.ic_delete,
                    downloadIB20000Service.getString(R.string.offline_map_download_notification_stop),
                    downloadIB20000Service.createControlIntent(LifecycleState.STOP)
            );
            notificationManager.post(notificationBuilder.build());
        }
    }

    /**
     * params[0] is the bytes done and params[1] the total, and both must be non-null because
     * getClass throws on null. A pair of -1 values gives an indeterminate bar. Otherwise the
     * percent is computed in double, for example 2,500,000 of 10,000,000 gives 25. The first call
     * passes 0 of 0, which is NaN and casts to 0 percent.
     */
    public final void updateProgress(Long... params) {
        Long progress = params[0];
        progress.getClass();
        double currentProgress = progress.longValue();
        Long max = params[1];
        max.getClass();
        double maxProgress  = max.longValue();

        ListenerWrapper listenerObj = ((ListenerWrapper)listener);
        if (listenerObj != null) {
            DownloadIB20000Service downloadService = (DownloadIB20000Service)listenerObj.second;
            DownloadIB20000Service service = (DownloadIB20000Service)listenerObj.first;
            if (currentProgress == -1.0 && maxProgress == -1.0) {
                // Unknown size: show an indeterminate progress bar.
                NotificationNotifier notificationManager = new NotificationNotifier(service);
                NotificationCompat.Builder notificationBuilder = downloadService.notificationBuilder;
                notificationBuilder.getClass();
                notificationBuilder.setProgress(0, 0, true);

                NotificationCompat.Builder notificationBuilder2 = downloadService.notificationBuilder;
                notificationBuilder2.getClass();
                notificationManager.post(notificationBuilder2.build());
            } else {
                int progressPercentage = (int) ((double) progress.longValue() / max.longValue() * 100.0);
                NotificationNotifier notificationManager = new NotificationNotifier(service);
                NotificationCompat.Builder notificationBuilder = downloadService.notificationBuilder;
                notificationBuilder.getClass();
                notificationBuilder.setProgress(100, progressPercentage, false);
                String description = downloadService.getString(R.string.offline_map_download_running);
                String readableCurrentProgress = CoordinateFormatter.formatSize(progress.longValue());
                String readableMaxProgress = CoordinateFormatter.formatSize(max.longValue());

                // Appends formatted done and total sizes to the running description, in the form
                // "description (done / total)".
                String progressText = String.format("%s (%s / %s)", description, readableCurrentProgress, readableMaxProgress);
                NotificationCompat.Builder notificationBuilder2 = downloadService.notificationBuilder;
                notificationBuilder2.getClass();
                notificationBuilder2.setContentText(progressText);

                NotificationCompat.Builder notificationBuilder3 = downloadService.notificationBuilder;
                notificationBuilder3.getClass();
                notificationManager.post(notificationBuilder3.build());
            }
        }
    }

    /**
     * Instantiates the creator class from the loaded module. If the binder lives in-process its
     * local interface is used, otherwise a proxy wraps it. Transaction 1 then sends the activity
     * wrapper and the options parcelable and reads back a detector binder, wrapped the same way.
     * Returns null when the module yields no creator or the reply holds no binder.
     */
    public final BarcodeDetectorProxy createNativeDetector(DynamiteModule moduleLoader, FragmentActivity activity) throws RemoteException, DynamiteModule.LoadingException {
        DetectorCreatorProxy create = null;
        IBinder iSafeParcelable = moduleLoader.instantiate("com.google.android.gms.vision.barcode.ChimeraNativeBarcodeDetectorCreator");
        if (iSafeParcelable == null) {
            create = null;
        } else {
            IInterface atomicReference = iSafeParcelable.queryLocalInterface("com.google.android.gms." +
                    "vision.barcode.internal.client.INative" + "Barcode" + "DetectorCreator");
            if (atomicReference instanceof DetectorCreatorProxy) {
                create = (DetectorCreatorProxy) atomicReference;
            } else {
                create = new DetectorCreatorProxy(iSafeParcelable, "com.google.android.gms." +
                        "vision.barcode.internal.client.INative" + "Barcode" + "DetectorCreator", (byte) 3);
            }
        }
        if (create == null) {
            return null;
        }
        IBinder remove = ObjectWrapper.wrap(activity).asBinder();
        FlaggedParcel force = (FlaggedParcel) identifier;

        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(create.descriptor);
        parcel.writeStrongBinder((IBinder) remove);
        // A 1 before the parcelable is the usual marker that a non-null parcelable follows.
        parcel.writeInt(1);
        force.writeToParcel(parcel, 0);
        Parcel reply = create.transact(parcel, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        BarcodeDetectorProxy detector = null;
        if (readStrongBinder != null) {
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms." +
                    "vision.barcode.internal.client.INative" + "Barcode" + "Detector");
            detector = localInterface instanceof BarcodeDetectorProxy ? (BarcodeDetectorProxy) localInterface
                    : new BarcodeDetectorProxy(readStrongBinder, "com.google.android.gms." +
                    "vision.barcode.internal.client.INative" + "Barcode" + "Detector", (byte) 3);
        }
        reply.recycle();
        return detector;

    }

    /**
     * Sends transaction code 3 to the detector when one exists or can now be obtained, and
     * rethrows any remote exception recorded in the reply. Because getNativeHandle is called, this
     * may retry loading the module.
     */
    public final void release() throws RemoteException {
        if (getNativeHandle() != null) {
            BinderTransactionProxy handle = (BarcodeDetectorProxy) getNativeHandle();
            Preconditions.checkNotNull(handle);
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(handle.descriptor);
            Parcel obtain2 = Parcel.obtain();
            try {
                handle.binder.transact(3, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        }
    }

    public final Object getNativeHandle() {
        // Synchronizes on listener, which the kind-2 constructor sets to a fresh Object, so
        // concurrent callers load the module at most one at a time.
        synchronized (listener) {
            if (state== null) {
                DynamiteModule module = null;
                try {
                    // Tries the preferred module named by source first. On failure it falls back
                    // to the optional barcode module, and if that also fails it broadcasts a
                    // dependency download request at most once, with active latching after the
                    // send.
                    module = DynamiteModule.load((FragmentActivity) owner, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, (String)source);
                } catch (DynamiteModule.LoadingException e) {
                    if (Log.isLoggable("Vision", Log.DEBUG)) {
                        Log.d("Vision", "Cannot load thick client module, " +
                                "fall back to load optional module " + "com.google.android.gms.vision.barcode");
                    }
                    try {
                        module = DynamiteModule.load((FragmentActivity) owner, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.vision.barcode");
                    } catch (DynamiteModule.LoadingException optionalError) {
                        Object[] logMessage = new Object[] {"com.google.android.gms.vision.barcode"};
                        AwaitUtil.error(optionalError, "Error loading optional module %s", logMessage);
                        if (!active) {
                            if (Log.isLoggable("Vision", Log.DEBUG)) {
                                Log.d("Vision", "Broadcasting download intent for dependency barcode");
                            }
                            Intent intent = new Intent();
                            intent.setClassName("com.google.android.gms", "com.google.android.gms.vision.DependencyBroadcastReceiverProxy");
                            intent.putExtra("com.google.android.gms.vision.DEPENDENCIES", "barcode");
                            intent.setAction("com.google.android.gms.vision.DEPENDENCY");
                            ((FragmentActivity)owner).sendBroadcast(intent);
                            active = true;
                        }
                    }
                }

                // A created detector is cached in state, so later calls skip loading entirely.
                if (module != null) {
                    try {
                        state = createNativeDetector(module, (FragmentActivity) owner);
                    } catch (DynamiteModule.LoadingException e) {
                        Log.e("BarcodeNativeHandle", "Error creating remote native handle", e);
                    } catch (RemoteException remoteException) {
                        Log.e("BarcodeNativeHandle", "Error creating remote native handle", remoteException);
                    }
                }

                // Flag makes the no-op warning log once. The "now available" notice fires on the
                // first later call that creates a handle after that warning.
                if (!flag && state== null) {
                    Log.w("BarcodeNativeHandle", "Native handle not yet available. " + "Reverting to no-op handle.");
                    flag = true;
                } else if (flag && state != null) {
                    Log.w("BarcodeNativeHandle", "Native handle is now available.");
                }
            }

            return (BarcodeDetectorProxy) state;
        }
    }

    /**
     * Only kind 0 formats its fields. Flags that are set and values that are non-null are listed
     * in a fixed order, so active true with byteCount 10 gives FileMetadata(isRegularFile,
     * byteCount=10). A limit of -1 means no truncation, and extras never appears because the
     * kind-0 constructor sets it to an empty map.
     */
    @Override
    public final java.lang.String toString() {
        switch (kind) {
            case 0:
                Map extras = (Map)identifier;
                Long lastAccessedAt = (Long)state;
                Long lastModifiedAt = (Long)source;
                Long createdAt = (Long)listener;
                Long byteCount = (Long)owner;
                ArrayList fields = new ArrayList<Object>();
                if (active) {
                    fields.add("isRegularFile");
                }
                if (flag) {
                    fields.add("isDirectory");
                }
                if (byteCount != null) {
                    fields.add("byteCount=" + byteCount);
                }
                if (createdAt != null) {
                    fields.add("createdAt=" + createdAt);
                }
                if (lastModifiedAt != null) {
                    fields.add("lastModifiedAt=" + lastModifiedAt);
                }
                if (lastAccessedAt != null) {
                    fields.add("lastAccessedAt=" + lastAccessedAt);
                }
                if (!extras.isEmpty()) {
                    fields.add("extras=" + extras);
                }
                return CollectionsKt.joinToString(fields, ", ", "FileMetadata(", ")", -1, "...", null);
            default:
                return super.toString();
        }
    }


    /**
     * Barcode-handle role. Listener becomes the lock and source the preferred module name.
     * getNativeHandle runs immediately, so construction may block on module loading and may send a
     * broadcast.
     */
    public DownloadCanceller(FragmentActivity origin, FlaggedParcel options) {
        this.kind = 2;
        this.listener = new Object();
        owner = origin;
        source = "com.google.android.gms.vision.dynamite" + "." + "barcode";
        active = false;
        flag = false;
        identifier = options;
        getNativeHandle();
    }

    /**
     * Download role. Active starts true so a started download writes. The URL is the base URL plus
     * the database asset path, and each instance gets a fresh UUID cache name. Listener stays
     * null, so no notifications are posted unless it is assigned.
     */
    public DownloadCanceller(Context context) {
        this.kind = 1;
        this.active = true;
        this.source = Intrinsics.stringPlus(ApiConstants.baseUrl, "/assets/android.db");
        owner = context;
        String uuid = UUID.randomUUID().toString();
        identifier = uuid;
    }

    /**
     * Metadata role. The arguments map in order to isRegularFile, isDirectory, byteCount,
     * createdAt, lastModifiedAt and lastAccessedAt, as toString reads them.
     */
    public DownloadCanceller(boolean flag, boolean flag2, Long set, Long set2, Long set3, Long set4) {
        this.kind = 0;
        this.active = flag;
        this.flag = flag2;
        this.owner = set;
        this.listener = set2;
        this.source = set3;
        this.state = set4;
        this.identifier = MapsKt.toMap(MapsKt.emptyMap());
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping by casting it to the inferred
     * T. The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
