/*
 * Builds and shows a map callout for one search result. showCallout takes the Context from
 * tertiary and the Callout from secondary, has createCalloutView inflate and fill the view, then
 * shows it at the given point with a zero offset. createCalloutView fills the name and detail
 * text, wires origin and destination buttons only when flag is true and primary is non-null, and
 * then caps the text widths. The constructor leaves flag false and primary null, so the buttons
 * stay unwired unless a caller sets both public fields.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.view.Callout;
import com.sytenix.mapping.view.DoubleXY;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/* The meaning of the object fields depends on the constructor used, recorded in kind. Kind 3 here: the search
 * callout (SearchResultPresenter.showResults); the other kinds wait in MultiTypeHolder.2.java. */
public final class MultiTypeHolder {
    /**
     * Set to 3 by the constructor below.
     */
    public final byte kind;
    /**
     * Read only by the button check in createCalloutView, through a cast to ColorMatrices; null
     * after construction.
     */
    public Object primary;
    /**
     * The Callout that showCallout displays the built view in.
     */
    public Object secondary;
    /**
     * The Context used for resources, display metrics and inflation.
     */
    public Object tertiary;
    /**
     * Must be true, with primary non-null, for the origin and destination buttons to be shown and
     * wired.
     */
    public boolean flag;

    /**
     * Returns a freshly inflated view; the caller attaches it by passing it to Callout.show.
     */
    public final View createCalloutView(Context context, Callout callout, String name, String detail, Point point) {
        String formattedDetail = detail;
        if (detail != null) {
            // The pipe is escaped because replaceAll takes a regex, so "a|b" becomes "a<br/>b".
            formattedDetail = detail.replaceAll("\\|", "<br/>");
        }
        // Inflated with a null parent, so the view is not attached to any parent here.
        View calloutView = LayoutInflater.from(context).inflate(R.layout.keywordsearch_callout, null);
        TextView nameText = (TextView) calloutView.findViewById(R.id.name);
        TextView addressText = (TextView) calloutView.findViewById(R.id.address);
        ViewGroup buttonPanel = (ViewGroup) calloutView.findViewById(R.id.buttonPanel);
        boolean condition = (this.flag) && (ColorMatrices) this.primary != null;
        if (condition) {
            Button originButton = (Button) calloutView.findViewById(R.id.btnSetOrigin);
            Button destinationButton = (Button) calloutView.findViewById(R.id.btnSetDest);
            originButton.setVisibility(View.VISIBLE);
            destinationButton.setVisibility(View.VISIBLE);
            if (name != null) {
                name.equals("");
            }

            // The name fills both name fields of the AddressVo, and the point's coordinates are
            // wrapped in BigDecimal; both button listeners share this one object.
            AddressVo addressVo = new AddressVo();
            addressVo.setCname(name);
            addressVo.setEname(name);
            addressVo.setX(new BigDecimal(point.getX()));
            addressVo.setY(new BigDecimal(point.getY()));
            // The trailing byte tells the listeners apart: 0 for the origin button, 1 for the
            // destination button.
            originButton.setOnClickListener(new CalloutClickListener(this, addressVo, callout, context, (byte) 0));
            destinationButton.setOnClickListener(new CalloutClickListener(this, addressVo, callout, context, (byte) 1));
        }
        float density = context.getResources().getDisplayMetrics().density;
        nameText.setMaxWidth(500);
        addressText.setMaxWidth(500);
        // Three cases: no name and no detail shows the "no information" string, no name with a
        // detail hides the name line, and a name is shown after being parsed as compact HTML.
        if (name == null) {
            if (formattedDetail == null) {
                nameText.setText(context.getResources().getString(R.string.identify_result_noinformation));
                nameText.measure(0, 0);
                nameText.getMeasuredHeight();
            } else {
                nameText.setVisibility(View.GONE);
            }
        } else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_COMPACT));

            nameText.measure(0, 0);
            nameText.getMeasuredHeight();
        }
        // A null or empty detail hides the address line.
        if (formattedDetail == null || formattedDetail.equals("")) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            DensityUtils.applyText(addressText, formattedDetail);
            addressText.measure(0, 0);
            addressText.getMeasuredHeight();
        }
        // The detail button is measured and then hidden, so the width subtraction further down
        // does not run on this path.
        ImageButton imageButton = (ImageButton) calloutView.findViewById(R.id.ksr_dtl_btn);
        imageButton.measure(0, 0);
        imageButton.setVisibility(View.GONE);
        // This width (the drawable's minimum width plus 500 px) is replaced by the screen-based
        // cap set just before the return.
        int maxWidth = context.getResources().getDrawable(R.drawable.ic_rslt_dtl_map).getMinimumWidth() + 500;
        nameText.setMaxWidth(maxWidth);
        nameText.measure(0, 0);
        addressText.setMaxWidth(maxWidth);
        addressText.measure(0, 0);
        addressText.getMeasuredWidth();
        nameText.getMeasuredWidth();
        buttonPanel.measure(0, 0);
        buttonPanel.getMeasuredWidth();
        // The cap is 70% of the shorter screen side; for example, a 1080x1920 display gives 0.7 ×
        // 1080 = 756 px.
        int maxTextWidth = (int) (0.7d * ((double) Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels)));
        if (imageButton.getVisibility() == View.VISIBLE) {
            maxTextWidth -= (int) ((double) (imageButton.getMeasuredWidth() * 0.7));
        }
        nameText.setMaxWidth(maxTextWidth);
        addressText.setMaxWidth(maxTextWidth);
        return calloutView;
    }

    public final void showCallout(Point point, String name, String detail) {
        int width = ((Context) this.tertiary).getResources().getDisplayMetrics().widthPixels;

        int height = ((Context) this.tertiary).getResources().getDisplayMetrics().heightPixels;


        try {
            View calloutView = createCalloutView((Context) this.tertiary, (Callout) this.secondary, name, detail, point);
            DoubleXY empty = new DoubleXY(0.0, 0.0);
            ((Callout) this.secondary).show(calloutView, point, empty, false);

        } catch (Exception e) {
            Object[] eArray = new Object[]{};
            Object logger = CrashLogHolder.INSTANCE;
            // Any exception from building or showing the callout goes to Assertions.error and does
            // not reach the caller.
            Assertions.error(e);
        }
    }

    /**
     * Stores the Callout and Context that showCallout needs.
     */
    public MultiTypeHolder(Callout scope, Context set) {
        this.kind = 3;
        this.flag = false;
        this.secondary = scope;
        this.tertiary = set;

    }
}
