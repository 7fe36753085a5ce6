/*
 * Shows one image in a zoomable WebView on a black page, sized to the screen width, with an
 * optional white description under it. The title, the image source and the description all come
 * from intent extras, and each has a fallback when its extra is missing.
 */
package hk.gov.teldavia.mymaphk.activity;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gis.android.map.R;

import unnamed.StringTemplates;
import unnamed.LocaleUtils;

import unnamed.ToolbarActivity;

public class ImageViewerActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiking_image_viewer);
        setSupportActionBar(getToolbar());
        setProgressBarIndeterminateVisibility(false);
        enableHomeUp();
        // Refreshes the locale when the app's chosen locale differs from the one in the current
        // resource configuration.
        if (!LocaleUtils.getLocale(this).equals(getBaseContext().getResources().getConfiguration().locale)) {
            refreshLocale();
        }
        BaseBundle extras = getIntent().getExtras();
        // getInt returns 0 when title_id is absent, and 0 selects the default image title.
        int titleId = extras.getInt("title_id");
        if (titleId == 0) {
            setTitle(R.string.image);
        } else {
            setTitle(titleId);
        }
        String url = extras.getString("imageurl");
        // The order of precedence is imageurl, then encodedimage wrapped as a PNG data URI, then
        // the bundled placeholder drawable.
        if (url == null) {
            if (extras.getString("encodedimage") == null) {
                url = "file:///android_res/drawable/hiking_no_photo.png";
            } else {
                url = "data:image/png;base64," + extras.getString("encodedimage");
            }
        }
        WebView iv = (WebView) findViewById(R.id.hiking_image_viewer);
        iv.getSettings().setBuiltInZoomControls(true);
        iv.setWebViewClient(new WebViewClient());
        iv.getSettings();
        iv.setBackgroundColor(Color.BLACK);
        String decs = extras.getString("photo_desc");
        // A null or empty description adds no paragraph. Otherwise the text is inserted
        // left-aligned in white.
        String widthStyles = (decs == null || decs.equals("")) ? "" : StringTemplates.join("<p style=\"text-align: left;color: #ffffff;\">", decs, "</p>");
        // widthPixels divided by density gives the screen width in dp. For example, 1080 divided
        // by 3.0 gives 360.0, and that value is written as the img width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Galaxy Nexus devices get an extra style that forces a 3D transform. The table centres
        // the image both ways, and the asset base URL lets relative references resolve against the
        // app's assets.
        iv.loadDataWithBaseURL("file:///android_asset/", new StringBuilder("<html>").append("Galaxy Nexus".equalsIgnoreCase(Build.MODEL) ? "<head><style>body {-webkit-transform: translate3d(0,0,0);}</style></head>" : "").append("<body bgcolor=\"#000000\" style=\"margin:0\"><table width=\"100%\" height=\"100%\"><tr><td style=\"text-align: center; vertical-align: middle;\"><img src=\"").append(url).append("\" width=\"").append(metrics.widthPixels / metrics.density).append("\"/>").append(widthStyles).append("</td></tr></table></body></html>").toString(), "text/html", "utf-8", "");
    }
}
