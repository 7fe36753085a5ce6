package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;

/**
 * The rest of SearchOptionAction: the lot (kind 8) input dialog, which waits on
 * the lot-abbreviation key listener and lot list task (missing). They move
 * back into SearchOptionAction.java when those compile.
 */
public final class SearchOptionAction implements NoArgAction {
    public final SearchOptionsPanel host;
    public final byte kind;

    public SearchOptionAction(SearchOptionsPanel holder, byte kind) {
        this.kind = kind;
        this.host = holder;
    }

    public final Object invoke() {
        View searchInputLayout;
        var r = z36.a;
        switch (kind) {
            case 8: {

                SearchOptionsPanel panel = this.host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                View searchInputLayout5 = inflater.inflate(R.layout.search_option_lot_input, null, false);

                ValueHolder holderAbbr = new ValueHolder();
                holderAbbr.value = searchInputLayout5.findViewById(R.id.search_input_lot_abbr);
                ValueHolder holderNumber = new ValueHolder();
                holderNumber.value = searchInputLayout5.findViewById(R.id.search_input_lot_number);
                // Starts at -1. The key listener, the task launched below and the confirm listener
                // all share this one counter.
                CounterRef counterSearch = new CounterRef();
                counterSearch.value = -1;
                ((AutoCompleteTextView) holderAbbr.value).setOnKeyListener(new LotKeyListener(counterSearch));
                m45.q(DispatcherProvider.scope(), null, null, new SuspendTask3(panel, holderAbbr, counterSearch, null, (byte) 0), 3);
                MessageDialog builder = new MessageDialog(panel.context);
                builder.setView(searchInputLayout5);
                builder.setPositiveButton(R.string.dialog_btn_ok, new MultiInputConfirmListener(holderAbbr, holderNumber, panel, counterSearch));
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > Lot (#D76DF8EE)");
                return r;
            }
        }
        return r;
    }
}
