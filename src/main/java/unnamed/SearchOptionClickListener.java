/*
 * Handles clicks on the search options panel, choosing one of seven actions by the type byte and
 * reading the context, views and helpers from the owner panel. Types 0 and 1 open the barcode
 * reader for a result, and type 3 dismisses the owner's popup window. Types 2, 4 and 5 build
 * geocode or coordinate-input dialogs, store each Dialog in owner.popupHolder and record an
 * analytics event through EventTracker. Any other type starts voice recognition, and its results
 * go to the activity's searchable search activity as an ACTION_SEARCH intent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.libs.br.BarcodeReaderActivity;
import hk.gov.teldavia.mymaphk.libs.viewpagerindicator.CirclePageIndicator;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

final public class SearchOptionClickListener implements View.OnClickListener {
    /**
     * Supplies the context, which must be an Activity for types 0, 1 and the default branch, along
     * with the map context, drawer, coordinate format, popups and analytics helper.
     */
    public final SearchOptionsPanel owner;
    /**
     * Values 0 to 5 have their own branch, and every other value starts voice search.
     */
    public final byte type;

    public SearchOptionClickListener(SearchOptionsPanel owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                Context context = owner.context;
                // Both barcode branches send the same extras, autofocus on and flash off. They
                // differ only in the request code, 1010 for type 0 and 1020 for type 1, which lets
                // onActivityResult tell the two results apart.
                Intent intent = new Intent(context, BarcodeReaderActivity.class);
                intent.putExtra("key_auto_focus", true);
                intent.putExtra("key_use_flash", false);
                // getClass throws a NullPointerException when the context is null, before the
                // Activity cast.
                owner.context.getClass();
                ((Activity) context).startActivityForResult(intent, 1010, null);
                return;
            }

            case 1: {
                Context context = owner.context;
                Intent intent = new Intent(context, BarcodeReaderActivity.class);
                intent.putExtra("key_auto_focus", true);
                intent.putExtra("key_use_flash", false);
                owner.context.getClass();
                ((Activity) context).startActivityForResult(intent, 1020, null);
                return;
            }

            case 2: {

                Context ownerContext = (Context)owner.context;
                ownerContext.getClass();
                TypedHolder2 mapContext = owner.mapContext;
                ResultDrawer drawer = owner.drawer;
                ColorMatrices coordinateFormat = owner.coordinateFormat;
                // The MapTapHandler gets a type 3 SearchOptionAction and buildDialog gets a type 4
                // one, both bound to the same owner.
                SearchOptionAction zoomCb = new SearchOptionAction(owner, (byte)3);

                Dialog dialog = ResultUtils.buildDialog(
                        ownerContext,
                        new MapTapHandler(ownerContext, mapContext, drawer, coordinateFormat, zoomCb),
                        new SearchOptionAction(owner, (byte)4)
                );

                // This branch stores the dialog from buildDialog but, unlike types 4 and 5, does
                // not call show on it here.
                owner.popupHolder = dialog;

                AnalyticsTracker geoHelper = owner.geoHelper;
                geoHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > HKGeoCode (#SEARCH_HKGEOCODE)");
                return;
            }

            case 3: {
                // A null popup window makes the click do nothing.
                PopupWindow window = owner.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                return;
            }

            case 4: {

                Context context = (Context)owner.context;
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.search_option_wgs84_input, null, false);
                // The pager is kept in an ObjectRef so that the show listener can read it after
                // the dialog opens.
                Ref.ObjectRef pagerHolder = new Ref.ObjectRef();

                Object pagerView = v.findViewById(R.id.pager);
                pagerHolder.element = pagerView;

                Context nonNullContext = (Context)Objects.requireNonNull(context);
                CoordinatePagerAdapter adapter = new CoordinatePagerAdapter(nonNullContext);

                ViewPager pager = (ViewPager) pagerHolder.element;
                pager.setAdapter(adapter);

                View circlesView = v.findViewById(R.id.circles);
                CirclePageIndicator indicator = (CirclePageIndicator)circlesView;
                // The circle indicator is bound to the same pager that got the adapter, so it
                // follows its pages.
                indicator.setViewPager((ViewPager)pagerHolder.element);


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(v);
                // OK gets no listener here, and the type 1 SearchDialogShowListener receives the
                // pager and adapter when the dialog is shown.
                builder.setPositiveButton(R.string.dialog_btn_ok, null);
                builder.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> dialog.dismiss());

                Dialog dc = builder.create();
                owner.popupHolder = dc;

                // The show listener is attached before show is called, so it runs for this first
                // showing.
                SearchDialogShowListener cb = new SearchDialogShowListener(owner, pagerHolder, adapter, (byte)1);
                dc.setOnShowListener(cb);

                // The dialog is read back from popupHolder and shown only if it is still non-null.
                Dialog shown = owner.popupHolder;
                if (shown != null) {
                    shown.show();
                }

                AnalyticsTracker helper = owner.geoHelper;
                helper.getClass();
                EventTracker.track("Map of Hong Kong > Search > WGS84 Coordinates (#DA3C3EFE)");
                return;
            }

            case 5: {
                Context context = (Context)owner.context;
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.search_option_hk80_input, null, false);
                // The x and y inputs are held in ObjectRefs for the type 0 show listener.
                Ref.ObjectRef xHolder = new Ref.ObjectRef();

                View xInput = v.findViewById(R.id.search_input_hk80_x);
                xHolder.element = xInput;
                Ref.ObjectRef yHolder = new Ref.ObjectRef();

                View yInput = v.findViewById(R.id.search_input_hk80_y);
                yHolder.element = yInput;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(v);
                builder.setPositiveButton(R.string.dialog_btn_ok, null);
                // Cancel has no listener in this dialog, while the WGS84 dialog dismisses
                // explicitly.
                builder.setNegativeButton(R.string.dialog_btn_cancel, null);

                Dialog dc = builder.create();
                owner.popupHolder = dc;

                SearchDialogShowListener listener = new SearchDialogShowListener(owner, xHolder, yHolder, (byte)0);
                dc.setOnShowListener(listener);

                Dialog popup = owner.popupHolder;
                if (popup != null) {
                    popup.show();
                }

                AnalyticsTracker geolocationHelper = owner.geoHelper;
                geolocationHelper.getClass();
                EventTracker.track("Map of Hong Kong > Search > HK1980 Coordinates (#F2A69592)");
                return;
            }

            default: {
                Context searchContext = (Context)owner.context;
                // The getClass call throws if the service is null.
                Object service = searchContext.getSystemService(Context.SEARCH_SERVICE);
                service.getClass();
                SearchManager searchManager = (SearchManager)service;
                Activity act = (Activity)searchContext;
                ComponentName component = act.getComponentName();
                // Looks up the searchable configuration declared for this activity's component,
                // and its search activity is the one that receives the recognizer's results.
                SearchableInfo info = searchManager.getSearchableInfo(component);

                ComponentName searchActivity = info.getSearchActivity();

                // voice recognition intent whose results are delivered to the search activity
                String action = RecognizerIntent.ACTION_RECOGNIZE_SPEECH;
                Intent recognizeIntent = new Intent(action);
                // action is reused for the ACTION_SEARCH intent after the recognizer intent has
                // been built.
                action = Intent.ACTION_SEARCH;

                // The flag is carried into the voice intent by the copy below.
                recognizeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent searchIntent = new Intent(action);
                searchIntent.setComponent(searchActivity);
                // The recognizer can then fill in its results, and the intent can be sent only once.
                int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
                // The result PendingIntent uses request code 0.
                PendingIntent resultIntent = PendingIntent.getActivity(searchContext, 0, searchIntent, flags);

                Bundle resultBundle = new Bundle();
                // All extras below go on voiceIntent, the copy, not on recognizeIntent.
                Intent voiceIntent = new Intent(recognizeIntent);

                Resources resources = act.getResources();
                String languageModel;
                // Each voice setting comes from the searchable info when its resource id is
                // non-zero. A zero id gives the free-form language model, a null prompt and
                // language, and 1 result. For example, getVoiceMaxResults of 5 asks for up to 5
                // results, and 0 asks for 1.
                if (info.getVoiceLanguageModeId() != 0) {
                    languageModel = resources.getString(info.getVoiceLanguageModeId());
                    languageModel.getClass();
                } else {
                    languageModel = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
                }

                String prompt = null;
                if (info.getVoicePromptTextId() != 0) {
                    prompt = resources.getString(info.getVoicePromptTextId());
                }

                String language = null;
                if (info.getVoiceLanguageId() != 0) {
                    language = resources.getString(info.getVoiceLanguageId());
                }

                int maxResults;
                if (info.getVoiceMaxResults() != 0) {
                    maxResults = info.getVoiceMaxResults();
                } else {
                    maxResults = 1;
                }

                voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, languageModel);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults);
                String callingPackage;
                // With no search activity the calling package extra is null, and otherwise it is
                // the component's short flattened name.
                if (searchActivity != null) {
                    callingPackage = searchActivity.flattenToShortString();
                } else {
                    callingPackage = null;
                }

                voiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, resultIntent);
                // The empty bundle is passed along with the PendingIntent as the extras bundle
                // sent with it.
                voiceIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE, resultBundle);

                // Does nothing when no speech recognizer handles the intent.
                try {
                    act.startActivity(voiceIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
    }
}
