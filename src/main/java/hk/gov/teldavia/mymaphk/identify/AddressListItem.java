/*
 * Builds one row of the address result list from an AddressVo: it inflates the row, binds its
 * views, then fills name, address and extra names chosen by language. Name and address come from
 * SearchResult helpers, using the language of the map view's context. The extra names shown depend
 * on the inflater context's language. A click action is attached only when the address has a
 * facility.
 */
package hk.gov.teldavia.mymaphk.identify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import unnamed.DataViewHolder;
import unnamed.DensityUtils;
import unnamed.LocaleUtils;

public class AddressListItem extends DataViewHolder {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.lOtherName)
    LinearLayout lOtherName;

    @BindView(R.id.ivDtl)
    ImageView ivDtl;

    public final MapView mapView;

    public AddressListItem(MapView mapView, AddressVo content) {
        super(content);
        this.mapView = mapView;
    }

    @Override
    public final View createView(LayoutInflater inflater, View convertView) {

        // convertView is ignored: each call inflates a fresh row with no parent, and the bound
        // fields stay null until the bind below runs.
        View view = inflater.inflate(R.layout.list_item_address, null);
        ButterKnife.bind(this, view);

        // address content
        AddressVo content = (AddressVo) this.data;

        // current locale
        String locale = LocaleUtils.getLanguage(mapView.getContext());

        // name
        String name = SearchResult.Companion.getName(content, locale);
        DensityUtils.applyText(tvName, name);

        // address
        String addr = SearchResult.Companion.getAddress(content, locale);
        // With a null address the tvAddr view keeps whatever text the layout gives it.
        if (addr != null) {
            DensityUtils.applyText(tvAddr, addr);
        }

        // other name
        if ("en".equals(LocaleUtils.getLanguage(inflater.getContext()))
            && content.getOtherEname() != null
            && content.getOtherEname().size() > 0) {

            // Each extra name gets its own wrap-width, match-height TextView, appended to
            // lOtherName in list order.
            for (String n : content.getOtherEname()) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );

                TextView tv = new TextView(mapView.getContext());
                tv.setLayoutParams(lp);
                DensityUtils.applyText(tv, n);

                lOtherName.addView(tv);
            }
            lOtherName.setVisibility(View.VISIBLE);
        } else if (content.getOtherCname() != null && content.getOtherCname().size() > 0) {

            // Also reached when the language is "en" but the English list is null or empty, so
            // Chinese names then fill the row.
            for (String n: content.getOtherCname()) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );

                TextView tv = new TextView(mapView.getContext());
                tv.setLayoutParams(lp);
                DensityUtils.applyText(tv, n);

                lOtherName.addView(tv);
            }
            lOtherName.setVisibility(View.VISIBLE);
        }

        // fac
        if (content.getFacility() != null) {
            // The listener gets this holder, the action code 3 and the whole content; rows without
            // a facility get no click listener.
            view.setOnClickListener(new ActionClickListener(
                this, 3, content
            ));
        }

        return view;
    }
}
