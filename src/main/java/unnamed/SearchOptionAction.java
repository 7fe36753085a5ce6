/*
 * Runs the search-panel action picked by its kind when invoked with no arguments. Most kinds build
 * an input dialog from a layout or a SearchInputForm, wire its confirm and cancel buttons, store
 * it in the host's popupHolder and show it. They then require the host's geoHelper to be non-null
 * and record a labelled event through EventTracker. Ref holders let the dialog's listeners share
 * input views or a counter with this method. When ApiConstants.debug is set, some forms reveal
 * extra buttons and prefill sample input.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import gis.android.map.R;

import androidx.appcompat.app.AlertDialog;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * One action per search option, selected by kind 0 to 9. Any other kind opens the public transport
 * route panel. Every path returns Unit.
 */
public final class SearchOptionAction implements NoArgAction {
    /**
     * Supplies the context and receives each created dialog; also reached for its listener,
     * searchRouter and geoHelper.
     */
    public final SearchOptionsPanel host;
    /**
     * Selects the branch in invoke. Values outside 0 to 9, negative bytes included, fall through
     * to the transport-route path.
     */
    public final byte kind;

    public SearchOptionAction(SearchOptionsPanel holder, byte kind) {
        this.kind = kind;
        this.host = holder;
    }

    @Override
    public final Object invoke() {
        View searchInputLayout;
        var r = Unit.INSTANCE;
        switch (kind) {

            // Geo-address input: the OK button gets a null listener here. InputDialogShowListener,
            // which receives the input holder, is attached before show() so that it fires for this
            // showing.
            case 0: {
                SearchOptionsPanel panel = host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                searchInputLayout = inflater.inflate(R.layout.search_option_geoaddress_input, null, false);

                Ref.ObjectRef inputViewHolder = new Ref.ObjectRef();
                inputViewHolder.element = searchInputLayout.findViewById(R.id.search_input_geoaddress);
                // In debug builds the QR panel is made visible, and its button gets a
                // SearchOptionClickListener with selector 1.
                if ((boolean)(ApiConstants.debug)) {
                    searchInputLayout.findViewById(R.id.qr_panel).setVisibility(View.VISIBLE);
                    searchInputLayout.findViewById(R.id.btn_qr_code).setOnClickListener(new SearchOptionClickListener(panel, (byte) 1));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
                builder.setView(searchInputLayout);
                builder.setPositiveButton(R.string.dialog_btn_ok, null);
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                // Replaces the host's reference to any earlier dialog. In every branch the cancel
                // button only dismisses.
                panel.popupHolder = builder.create();
                panel.popupHolder.setOnShowListener(new InputDialogShowListener(panel, inputViewHolder));
                Dialog dialog = panel.popupHolder;
                if (dialog != null) {
                    dialog.show();
                }
                // Prefilled sample input in debug builds
                if ((boolean)(ApiConstants.debug)) {
                    ((EditText)inputViewHolder.element).setText("3951117029T20050430");
                }
                // getClass() throws NullPointerException when geoHelper is null, so the event
                // below is tracked only when a helper is present; the other branches repeat this.
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > GeoAddress (#CF917D6D)");
                return r;
            }
            // UTM input: the grid, x and y views are handed through their holders, together with
            // the panel, to the MultiInputConfirmListener on the OK button.
            case 1: {
                SearchOptionsPanel panel = host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                searchInputLayout = inflater.inflate(R.layout.search_option_utm_input, null, false);

                Ref.ObjectRef utmGridView = new Ref.ObjectRef();
                utmGridView.element = searchInputLayout.findViewById(R.id.search_input_utm_grid);
                Ref.ObjectRef utmXView = new Ref.ObjectRef();
                utmXView.element = searchInputLayout.findViewById(R.id.search_input_utm_x);
                Ref.ObjectRef utmYView = new Ref.ObjectRef();
                utmYView.element = searchInputLayout.findViewById(R.id.search_input_utm_y);
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
                builder.setView(searchInputLayout);
                builder.setPositiveButton(R.string.dialog_btn_ok, new MultiInputConfirmListener(utmGridView, utmXView, utmYView, panel));
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > Search UTM Grid (#E8C83DE6)");
                return r;
            }
            // SearchInputForm dialog for the lp option: title, hint and example come from string
            // resources, and SearchConfirmListener gets selector 0. Cases 7 and 9 repeat this form
            // with selectors 1 and 2.
            case 2: {
                SearchOptionsPanel panel = host;
                final Ref.ObjectRef inputViewState = new Ref.ObjectRef();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.element = module;
                module.title.setText(R.string.search_option_lp);
                module.input.setHint(R.string.search_option_hint_lp);
                module.example.setText(R.string.search_option_example_lp);
                // Debug builds reveal the smart panel with a QR button (selector 0) and an NFC
                // button whose listener receives the form holder.
                if (ApiConstants.debug) {
                    ((SearchInputForm)inputViewState.element).root.findViewById(R.id.smart_lp_panel).setVisibility(View.VISIBLE);
                    ((SearchInputForm)inputViewState.element).root.findViewById(R.id.btn_qr_code).setOnClickListener(new SearchOptionClickListener(panel, (byte) 0));
                    ((SearchInputForm)inputViewState.element).root.findViewById(R.id.btn_nfc).setOnClickListener(new NfcClickListener(panel, inputViewState));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
                builder.setView(((SearchInputForm)inputViewState.element).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 0));
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                panel.popupHolder = builder.create();
                // The input's focus request and the debug sample text come only after show().
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.element).input.requestFocus();
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.element).input.setText("88");
                }
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > Lamp Post (#0AB29651)");
                return r;
            }
            // Resets the facility menu's filters only when both the listener and its menu exist.
            // Case 5 does exactly the same.
            case 3: {
                SearchOptionsPanel panel = host;
                if (panel.listener != null) {
                    FacilityDisplayMenuView menu = panel.listener.facilityMenu;
                    if (menu != null) {
                        menu.resetFilters();
                    }
                }
                return r;
            }
            case 4: {
                // Only hides the panel; no event is tracked.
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
            // Turns on the LOT facility. If it is absent, the filters are reset first, then LOT is
            // added, set as the adapter's filter text and its layer is requested.
            case 6: {
                SearchOptionsPanel panel = host;
                if (panel.listener != null) {
                    FacilityDisplayMenuView menu = panel.listener.facilityMenu;
                    if (menu != null) {
                        String key = "LOT";
                        if (!menu.facilities.contains(key)) {
                            menu.resetFilters();
                            menu.facilities.add(key);
                            FacilityMenuAdapter menuItem = menu.facilityMenu.getAdapter();
                            menuItem.setFilterText(key);
                            // Without a display controller, a location-permission dialog is shown.
                            // The controller is checked again afterwards, so showFacilityLayer
                            // runs only if one exists at that point.
                            if (menu.getFacilityDisplayController2() == null) {
                                LocationPermissionHelper.show(menu.getContext(), new DialogProvider(menu.getContext(), (byte) 0));
                            }
                            if (menu.getFacilityDisplayController2() != null) {
                                menu.getFacilityDisplayController2().showFacilityLayer(null, key);
                            }
                        }

                        // Runs whenever the menu exists, even when LOT was already present and
                        // nothing else changed.
                        menu.hideMenu();
                    }
                }
                return r;
            }
            case 7: {
                SearchOptionsPanel panel = host;
                final Ref.ObjectRef inputViewState = new Ref.ObjectRef();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.element = module;
                module.title.setText(R.string.search_option_fh);
                module.input.setHint(R.string.search_option_hint_fh);
                module.example.setText(R.string.search_option_example_fh);
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
                builder.setView(((SearchInputForm)inputViewState.element).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 1));
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.element).input.requestFocus();
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.element).input.setText("LYMP02");
                }
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > Fire Hydrant (#6D1BC11B)");
                return r;
            }
            // Lot search: the abbreviation field's key listener, LotTypeListTask and the OK
            // listener all share counterSearch, which starts at -1.
            case 8: {

                SearchOptionsPanel panel = this.host;
                final LayoutInflater inflater = LayoutInflater.from(panel.context);
                View lotInputView = inflater.inflate(R.layout.search_option_lot_input, null, false);

                Ref.ObjectRef holderAbbr = new Ref.ObjectRef();
                holderAbbr.element = lotInputView.findViewById(R.id.search_input_lot_abbr);
                Ref.ObjectRef holderNumber = new Ref.ObjectRef();
                holderNumber.element = lotInputView.findViewById(R.id.search_input_lot_number);
                Ref.IntRef counterSearch = new Ref.IntRef();
                counterSearch.element = -1;
                ((AutoCompleteTextView) holderAbbr.element).setOnKeyListener(new LotKeyListener(counterSearch));
                // LotTypeListTask, holding the panel, the abbreviation holder and the counter, is
                // passed to CoroutineUtils.launch on the app scope before the dialog is built.
                CoroutineUtils.launch(AppCoroutineScope.get(), null, null, new LotTypeListTask(panel, holderAbbr, counterSearch, null, (byte) 0), 3);
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
                builder.setView(lotInputView);
                builder.setPositiveButton(R.string.dialog_btn_ok, new MultiInputConfirmListener(holderAbbr, holderNumber, panel, counterSearch));
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > Lot (#D76DF8EE)");
                return r;
            }
            // Shows a short toast first, then the SearchInputForm dialog with selector 2, built
            // from the panel's context.
            case 9: {
                SearchOptionsPanel panel = host;
                Context context = panel.context;
                Toast.makeText(context, "Search Geodetic", Toast.LENGTH_SHORT).show();

                Ref.ObjectRef inputViewState = new Ref.ObjectRef();
                SearchInputForm module = new SearchInputForm(panel);
                inputViewState.element = module;
                module.title.setText(R.string.search_option_geodetic);
                module.input.setHint(R.string.search_option_hint_geodetic);
                module.example.setText(R.string.search_option_example_geodetic);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(((SearchInputForm)inputViewState.element).root);
                builder.setPositiveButton(R.string.dialog_btn_ok, new SearchConfirmListener(panel, inputViewState, (byte) 2));
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());
                panel.popupHolder = builder.create();
                panel.popupHolder.show();
                ((SearchInputForm)inputViewState.element).input.requestFocus();
                if ((boolean)(ApiConstants.debug)) {
                    ((SearchInputForm)inputViewState.element).input.setText("1055.03");
                }
                panel.geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > Geodetic Stations (#69800046)");
                return r;
            }
        }

        // Reached only by kinds outside 0 to 9. A null searchRouter skips the panel, but the event
        // is still tracked if geoHelper is non-null.
        SearchTransportPanel panel = host.searchRouter;
        if (panel != null) {
            panel.showPanel();
        }
        host.geoHelper.getClass();
        EventTracker.track("Map of Hong Kong > Search > Public Transport Route Search (#7CAA5CB8)");
        return r;
    }
}
