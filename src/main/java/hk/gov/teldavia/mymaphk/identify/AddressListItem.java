package hk.gov.teldavia.mymaphk.identify;

import listitem.BaseListItem;

import listener.ActionClickListener;

import textutil.TextHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.R;
import hk.gov.teldavia.mymaphk.util.LocaleHelper;
import hk.gov.teldavia.mymaphk.vo.AddressFormatter;
import hk.gov.teldavia.mymaphk.vo.AddressVo;

public class AddressListItem extends BaseListItem {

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

        // A fresh row is inflated on each call and convertView is ignored, so other-name TextViews
        // never pile up on a reused row.
        View view = inflater.inflate(R.layout.list_item_address, null);
        ButterKnife.a(view, this);

        // address content
        AddressVo content = (AddressVo) this.data;

        // current locale
        String locale = LocaleHelper.getLocale(mapView.getContext());

        // name
        String name = AddressFormatter.getName(content, locale);
        TextHelper.setText(tvName, name);

        // address
        String addr = AddressFormatter.getAddress(content, locale);
        // With no formatted address, tvAddr keeps whatever text the layout gives it.
        if (addr != null) {
            TextHelper.setText(tvAddr, addr);
        }

        // other name
        if (LocaleHelper.isEnglish(inflater.getContext())
            && content.getOtherEname() != null
            && content.getOtherEname().size() > 0) {

            // The English list is used only in an English locale and only when it has entries.
            // Otherwise the Chinese list is shown if it has entries, so an English UI can fall
            // back to Chinese other names.
            for (String n : content.getOtherEname()) {
                // Each name gets its own TextView, appended in list order.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );

                TextView tv = new TextView(mapView.getContext());
                tv.setLayoutParams(lp);
                TextHelper.setText(tv, n);

                lOtherName.addView(tv);
            }
            // When neither list has entries, lOtherName keeps the visibility set in the layout.
            lOtherName.setVisibility(View.VISIBLE);
        } else if (content.getOtherCname() != null && content.getOtherCname().size() > 0) {

            for (String n: content.getOtherCname()) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );

                TextView tv = new TextView(mapView.getContext());
                tv.setLayoutParams(lp);
                TextHelper.setText(tv, n);

                lOtherName.addView(tv);
            }
            lOtherName.setVisibility(View.VISIBLE);
        }

        // fac
        if (content.getFacility() != null) {
            // Only rows whose address has a facility become clickable. The 3 and the address are
            // handed to ActionClickListener unchanged.
            view.setOnClickListener(new ActionClickListener(
                this, 3, content
            ));
        }

        return view;
    }
}
