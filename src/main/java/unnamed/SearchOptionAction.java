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
 * One action per search option, selected by kind 0 to 9. Any other kind opens the public transport
 * route panel. Every path returns z36.a.
 */
public final class SearchOptionAction implements NoArgAction {
    public final SearchOptionsPanel host;
    public final byte kind;

    public SearchOptionAction(SearchOptionsPanel holder, byte kind) {
        this.kind = kind;
        this.host = holder;
    }

    @Override
    public final Object invoke() {
        View searchInputLayout;
        var r = z36.a;
        switch (kind) {

            case 0: {
                SearchOptionsPanel panel = host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                searchInputLayout = inflater.inflate(R.layout.search_option_geoaddress_input, null, false);

                // Views are wrapped in holders so the listeners built here share the same
                // reference.
                ValueHolder inputViewHolder = new ValueHolder();
                inputViewHolder.value = searchInputLayout.findViewById(R.id.search_input_geoaddress);
                if ((boolean)(ApiConstants.debug)) {
                    searchInputLayout.findViewById(R.id.qr_panel).setVisibility(View.VISIBLE);
                    searchInputLayout.findViewById(R.id.btn_qr_code).setOnClickListener(new SearchOptionClickListener(panel, (byte) 1));
                }
                MessageDialog builder = new MessageDialog(panel.context);
                builder.setView(searchInputLayout);
                // The OK button gets no listener here; the input holder goes only to the show
                // listener.
                builder.setPositiveButton(R.string.dialog_btn_ok, null);
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                // Set before show() so the listener also runs on this first showing.
                panel.popupHolder.setOnShowListener(new InputDialogShowListener(panel, inputViewHolder));
                Dialog dialog = panel.popupHolder;
                if (dialog != null) {
                    dialog.show();
                }
                // Prefilled sample input in debug builds
                if ((boolean)(ApiConstants.debug)) {
                    ((EditText)inputViewHolder.value).setText("3951117029T20050430");
                }
                // getClass() throws NullPointerException if geoHelper is null, before the event is
                // logged.
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > GeoAddress (#CF917D6D)");
                return r;
            }
            case 1: {
                SearchOptionsPanel panel = host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                searchInputLayout = inflater.inflate(R.layout.search_option_utm_input, null, false);

                ValueHolder utmGridView = new ValueHolder();
                utmGridView.value = searchInputLayout.findViewById(R.id.search_input_utm_grid);
                ValueHolder utmXView = new ValueHolder();
                utmXView.value = searchInputLayout.findViewById(R.id.search_input_utm_x);
                ValueHolder utmYView = new ValueHolder();
                utmYView.value = searchInputLayout.findViewById(R.id.search_input_utm_y);
                MessageDialog builder = new MessageDialog(panel.context);
                builder.setView(searchInputLayout);
                // The confirm listener receives all three input holders.
                builder.setPositiveButton(R.string.dialog_btn_ok, new MultiInputConfirmListener(utmGridView, utmXView, utmYView, panel));
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > Search UTM Grid (#E8C83DE6)");
                return r;
            }
            case 2: {
                SearchOptionsPanel panel = host;
                // The same holder goes to the NFC listener and the confirm listener, so both act
                // on this one form.
                final ValueHolder inputViewState = new ValueHolder();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.value = module;
                module.title.setText(R.string.search_option_lp);
                module.input.setHint(R.string.search_option_hint_lp);
                module.example.setText(R.string.search_option_example_lp);
                // Debug builds also show the QR and NFC entry points.
                if (ApiConstants.debug) {
                    ((SearchInputForm)inputViewState.value).root.findViewById(R.id.smart_lp_panel).setVisibility(View.VISIBLE);
                    ((SearchInputForm)inputViewState.value).root.findViewById(R.id.btn_qr_code).setOnClickListener(new SearchOptionClickListener(panel, (byte) 0));
                    ((SearchInputForm)inputViewState.value).root.findViewById(R.id.btn_nfc).setOnClickListener(new NfcClickListener(panel, inputViewState));
                }
                MessageDialog builder = new MessageDialog(panel.context);
                builder.setView(((SearchInputForm)inputViewState.value).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 0));
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.value).input.requestFocus();
                // Sample text is set only after the dialog is shown and focused.
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.value).input.setText("88");
                }
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > Lamp Post (#0AB29651)");
                return r;
            }
            case 3: {
                SearchOptionsPanel panel = host;
                // Cases 3 and 5 behave the same: they clear the facility filters, or do nothing
                // when there is no listener or menu.
                if (panel.listener != null) {
                    FacilityDisplayMenuView menu = panel.listener.facilityMenu;
                    if (menu != null) {
                        menu.resetFilters();
                    }
                }
                return r;
            }
            case 4: {
                host.hide();
                return r;
            }
            case 5: {
                SearchOptionsPanel panel = host;
                if (panel.listener != null) {
                    FacilityDisplayMenuView menu = panel.listener.facilityMenu;
                    if (menu != null) {
                        menu.resetFilters();
                    }
                }
                return r;
            }
            case 6: {
                SearchOptionsPanel panel = host;
                if (panel.listener != null) {
                    MapLayerConfig layerConfig = LayerConfigRegistry.LAYER_CONFIGS;
                    FacilityDisplayMenuView menu = panel.listener.facilityMenu;
                    if (menu != null) {
                        String key = "LOT";
                        // Only when LOT is not already shown: clear the other filters, add LOT as
                        // the sole facility and select it.
                        if (!menu.facilities.contains(key)) {
                            menu.resetFilters();
                            menu.facilities.add(key);
                            FacilityMenuState menuItem = (FacilityMenuState) menu.facilityMenu.currentState;
                            menuItem.selectedFacility = key;
                            // With no controller, location permission is requested. The controller
                            // is then checked again, and the layer is shown only if it exists by
                            // then.
                            if (menu.facilityDisplayController == null) {
                                LocationPermissionHelper.INSTANCE.request(menu.context, new DialogProvider(menu.context, (byte) 0));
                            }
                            if (menu.facilityDisplayController != null) {
                                menu.facilityDisplayController.showFacilityLayer(null, key);
                            }
                        }

                        // The menu is hidden even when LOT was already present.
                        menu.hideMenu();
                    }
                }
                return r;
            }
            case 7: {
                SearchOptionsPanel panel = host;
                final ValueHolder inputViewState = new ValueHolder();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.value = module;
                module.title.setText(R.string.search_option_fh);
                module.input.setHint(R.string.search_option_hint_fh);
                module.example.setText(R.string.search_option_example_fh);
                MessageDialog builder = new MessageDialog(panel.context);
                builder.setView(((SearchInputForm)inputViewState.value).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 1));
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.value).input.requestFocus();
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.value).input.setText("LYMP02");
                }
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > Fire Hydrant (#6D1BC11B)");
                return r;
            }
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
            case 9: {
                SearchOptionsPanel panel = host;
                Context context = panel.context;
                // The toast appears before the input dialog.
                Toast.makeText(context, "Search Geodetic", Toast.LENGTH_SHORT).show();

                ValueHolder inputViewState = new ValueHolder();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.value = module;
                module.title.setText(R.string.search_option_geodetic);
                module.input.setHint(R.string.search_option_hint_geodetic);
                module.example.setText(R.string.search_option_example_geodetic);
                MessageDialog builder = new MessageDialog(context);
                builder.setView(((SearchInputForm)inputViewState.value).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 2));
                builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener((byte) 0));
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.value).input.requestFocus();
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.value).input.setText("1055.03");
                }
                panel.geoHelper.getClass();
                AnalyticsTracker.logEvent("Map of Hong Kong > Search > Geodetic Stations (#69800046)");
                return r;
            }
        }

        // Reached only for kinds outside 0 to 9. A missing route panel is skipped, but the event
        // is still logged.
        SearchTransportPanel panel = host.searchRouter;
        if (panel != null) {
            panel.showPanel();
        }
        host.geoHelper.getClass();
        AnalyticsTracker.logEvent("Map of Hong Kong > Search > Public Transport Route Search (#7CAA5CB8)");
        return r;
    }
}
