/*
 * Opens a land-record web page for the lot shown in a list row, building the URL from the row's
 * "PRN" entry and the app language. The type byte picks the target: 0 goes to a land register
 * search page, and any other value goes to a redirect page. Each branch launches a view intent
 * from the row's map view context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

public final class MapLinkClickListener implements View.OnClickListener {

    public final byte type;
    public final LotViewHolder holder;
    public final Map params;

    public MapLinkClickListener(LotViewHolder holder, Map params, byte linkType) {
        super();
        type = linkType;
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        byte linkType = type;
        String language = "zh_TW";
        Map map = params;
        LotViewHolder lotviewholder = holder;
        switch (linkType) {
            case 0: {
                View mapView = lotviewholder.mapView;
                Context context = mapView.getContext();
                // Only "en" maps to English here; every other language, including "sc", falls back
                // to zh_TW.
                if (!"en".equals(LocaleUtils.getLanguage(context)))
                    language = "zh_TW";
                else
                    language = "en";
                // The "PRN" value is appended as is, so a missing key puts the text null into the
                // query.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://www.iris.gov.hk/eservices/searchlandregister/search.jsp?language=").append(language).append("&prn=").append(map.get("PRN")).toString()));
                mapView.getContext().startActivity(intent);
                return;
            }

            default: {
                View mapView = lotviewholder.mapView;
                Context context = mapView.getContext();
                // Three-way choice: "en" gives en_US, "sc" gives zh_CN, and anything else keeps
                // the zh_TW default set at the top of the method.
                if ("en".equals(LocaleUtils.getLanguage(context))) {
                    language = "en_US";
                } else {
                    if ("sc".equals(LocaleUtils.getLanguage(context)))
                        language = "zh_CN";
                }
                String url = String.format("https://www.map.gov.hk/gm/res/pages/mymaphk/pio_redirect.html?lang=%s&prn=%s", language, map.get("PRN"));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mapView.getContext().startActivity(intent);
                return;
            }
        }
    }
}
