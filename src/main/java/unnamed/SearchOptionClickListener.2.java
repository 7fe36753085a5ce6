package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.libs.br.BarcodeReaderActivity;
import hk.gov.teldavia.mymaphk.libs.viewpagerindicator.CirclePageIndicator;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.Objects;

/**
 * The rest of SearchOptionClickListener: the HKGeoCode option (kind 2), which waits on the map-tap
 * handler and its dialog (MapTapHandler, ResultUtils.buildDialog, missing). It moves back into
 * SearchOptionClickListener.java when those compile.
 */
final public class SearchOptionClickListener implements View.OnClickListener {
    public final SearchOptionsPanel owner;
    public final byte type;

    public SearchOptionClickListener(SearchOptionsPanel owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    public void onClick(View view) {
        switch (type) {
            case 2: {

                Context context1 = (Context)owner.context;
                context1.getClass();
                TypedHolder2 mapContext = owner.mapContext;
                ResultDrawer drawer = owner.drawer;
                ColorMatrices coordinateFormat = owner.coordinateFormat;
                SearchOptionAction zoomCb = new SearchOptionAction(owner, (byte)3);

                Dialog dialog = ResultUtils.buildDialog(
                        context1,
                        new MapTapHandler(context1, mapContext, drawer, coordinateFormat, zoomCb),
                        new SearchOptionAction(owner, (byte)4)
                );

                owner.popupHolder = dialog;

                GeolocationHelper geoHelper = owner.geoHelper;
                geoHelper.getClass();
                AnalyticsTracker.track("Map of Hong Kong > Search > HKGeoCode (#SEARCH_HKGEOCODE)");
                return;
            }

        }
    }
}
