package unnamed;

import android.content.Context;

import java.lang.reflect.Type;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity;
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail;

/**
 * Loads a trail's detail (JSON, read as the given type) for the trail detail screen. Kind 0: the
 * trail, its English and Chinese names, its photos' and map's addresses; shown on the details,
 * transport and photo pages.
 */
public final class HikingJsonDownloadTask extends RequestHolder {
    private final HikingDetailActivity activity;
    private final int kind;

    public HikingJsonDownloadTask(HikingDetailActivity activity, Type type, int kind) {
        super(type);
        this.activity = activity;
        this.kind = kind;
    }

    public void start(Context context, String url) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ActionCoroutine(new String[]{url}, this, null, (byte) 10), 2);
    }

    @Override
    public void onResult(Object result) {
        if (result == null) return;
        HikingTrail trail = (HikingTrail) result;
        activity.setTrail(trail);
        activity.setEngName(trail.getEname());
        activity.setChiName(trail.getCname());
        // The photo page's photos (the trail's photo files, comma-separated) and the map page's map.
        String[] photos = trail.getPhotos() == null || trail.getPhotos().isEmpty() ? new String[0] : trail.getPhotos().split(",");
        String[] photoUrls = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            photoUrls[i] = ApiConstants.TRAIL_PHOTO_ROOT_URL + photos[i];
        }
        activity.setPhotoUrls(photoUrls);
        activity.setMapUrl(ApiConstants.TRAIL_MAP_ROOT_URL + trail.getTrailNo() + ".jpg");
        activity.detailsFragment.show(trail);
        activity.transportFragment.show();
        activity.photoFragment.show();
    }
}
