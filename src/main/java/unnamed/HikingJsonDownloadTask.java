package unnamed;

import android.content.Context;

import java.lang.reflect.Type;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity;
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail;

/**
 * Loads a trail's detail (JSON, read as the given type) for the trail detail screen. Kind 0: the
 * trail, its English and Chinese names, shown on the details page.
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
        activity.detailsFragment.show(trail);
    }
}
