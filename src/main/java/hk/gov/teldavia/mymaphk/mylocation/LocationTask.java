/*
 * Loads hiking trail data and puts it on the hiking screen. fetch launches an ActionCoroutine on
 * the IO dispatcher with the URL and this holder; onResult replaces the screen's item and trail
 * lists with the received list, then shows the search page and refreshes the trail list fragment.
 */
package hk.gov.teldavia.mymaphk.mylocation;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity;
import unnamed.ActionCoroutine;
import unnamed.CoroutineUtils;
import unnamed.RequestHolder;

/**
 * Loads the hiking trails (JSON, read as the given type) and puts them on the hiking screen's
 * search and list pages.
 */
public final class LocationTask extends RequestHolder {
    private final HikingActivity activity;

    public LocationTask(HikingActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    public void fetch(Context context, String url) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ActionCoroutine(new String[]{url}, this, null, (byte) 10), 2);
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves both lists and the shown page unchanged.
        if (result == null) return;
        List<?> trails = (List<?>) result;
        // Both lists are cleared before filling, so a repeated result replaces the trails rather
        // than appending to them.
        activity.getHikingItems().clear();
        activity.getHikingItems().addAll(trails);
        activity.getTrailList().clear();
        activity.getTrailList().addAll(trails);
        activity.gotoHikingSearch2();
        activity.hikingTrailListFragment.update();
    }
}
