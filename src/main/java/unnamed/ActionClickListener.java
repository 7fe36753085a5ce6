/*
 * Routes clicks from many different views through one listener type. The constructor stores a tag,
 * a receiver and an argument, and onClick switches on the tag, casting the receiver and argument
 * to whatever that branch expects. A tag built with the wrong object types fails with a
 * ClassCastException only when the view is clicked. The branches run a dialog action, pick a
 * basemap, share coordinates or a grid code through the system share sheet, open an image viewer,
 * recentre a map, end an action mode, select a route stop, ask for location permission, open a
 * link, or submit the tracking-start dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.sytenix.geometry.Geometry;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.view.GeoView;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;
import com.karumi.dexter.Dexter;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity;
import hk.gov.teldavia.mymaphk.map.BasemapSelector;
import hk.gov.teldavia.mymaphk.map.BasemapSelectorItem;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackConfirmPanel;
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 12 have their own cases and any other value falls
     * through to the tracking-dialog branch.
     */
    public final byte $tag;
    /**
     * First object handed to the branch; its expected type depends entirely on the tag.
     */
    public final Object receiver;
    /**
     * Second object handed to the branch, cast per tag just like the receiver.
     */
    public final Object argument;

    public ActionClickListener(Object receiver, Object argument, byte tag) {
        this.$tag = tag;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        byte tag = this.$tag;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (tag) {
            // The action runs before the dialog is dismissed, so an exception thrown from invoke
            // leaves the dialog on screen. Case 1 behaves the same way.
            case 0:
                ClickAction action = (ClickAction) obj2;
                DismissableDialog dismissableDialog = (DialogFragmentBase) obj;
                action.invoke();
                dismissableDialog.dismiss();
                return;
            case 1:
                ClickAction secondAction = (ClickAction) obj2;
                DismissableDialog secondDialog = (DialogFragmentBase) obj;
                secondAction.invoke();
                secondDialog.dismiss();
                return;
            case 2:
                BasemapSelector basemapSelector = (BasemapSelector) obj2;
                BasemapSelectorItem basemapSelectorItem = (BasemapSelectorItem) obj;
                BasemapSelectionListener selectionListener = basemapSelector.basemapSelectionListener;
                // With no selection listener registered, the click does nothing at all.
                if (selectionListener != null) {
                    String basemapType = basemapSelectorItem.getBasemapType();
                    // The listener must be a ServiceHolder: its callback receives the chosen
                    // basemap type, and then a task tagged 14 is posted on the host's content
                    // view, running on the UI thread 150 ms later.
                    ServiceHolder serviceHolder = (ServiceHolder) selectionListener;
                    ((SingleArgFunction) serviceHolder.callback).invoke(basemapType);
                    BasemapHost basemapHost = (BasemapHost) serviceHolder.host;
                    basemapHost.contentView.postDelayed(new TaggedRunnable(basemapHost, (byte) 14), 150L);
                }
                return;
            case 3:
                Object[] labelArgs = new Object[4];
                CoordinatePanel coordinatePanel = (CoordinatePanel) obj2;
                CoordinateIdentifyVo coordinateIdentifyVo = (CoordinateIdentifyVo) obj;
                double latitude = coordinateIdentifyVo.getLatitude();
                double longitude = coordinateIdentifyVo.getLongitude();
                // Index 0 of the result is the latitude text and index 1 the longitude text, both
                // in the panel's current display format.
                String[] coordinates = CoordinateFormatter.formatLatLon(latitude, longitude, coordinatePanel.displayFormat);
                View contentView = coordinatePanel.contentView;
                String title = contentView.getContext().getString(R.string.identify_coordinate_share_location_content_title);
                String latitudeText = coordinates[0];
                String longitudeText = coordinates[1];
                labelArgs[0] = contentView.getContext().getString(R.string.identify_coordinate_wgs84_latitude);
                labelArgs[1] = latitudeText;
                labelArgs[2] = contentView.getContext().getString(R.string.identify_coordinate_wgs84_longitude);
                labelArgs[3] = longitudeText;
                // The text is "title:\nlatLabel: lat\nlonLabel: lon\n\n" then the link, then
                // "\n\n". The link uses the raw doubles at five decimals, so 22.302711, 114.177216
                // gives the base URL followed by "s/wgs84/22.30271/114.17722".
                String shareText = StringTemplates.concat(
                        title + ":\n" + String.format("%s: %s\n%s: %s", Arrays.copyOf(labelArgs, 4)) + "\n\n",
                        String.format("%ss/wgs84/%.5f/%.5f",
                                Arrays.copyOf(new Object[]{ApiConstants.shareBaseUrl, Double.valueOf(latitude), Double.valueOf(longitude)}, 3)),
                        "\n\n");
                Context context = contentView.getContext();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The subject is left empty, so share targets that read it get a blank subject.
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // The chooser lets the user pick any app that handles ACTION_SEND with plain text,
                // and its title comes from a string resource.
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_map_url)));
                return;
            case 4:
                Object[] geocodeArgs = new Object[9];
                CoordinatePanel geocodePanel = (CoordinatePanel) obj2;
                String geocode = (String) obj;
                View geocodeView = geocodePanel.contentView;
                Context geocodeContext = geocodeView.getContext();
                geocodeArgs[0] = geocodeContext.getString(R.string.identify_coordinate_share_location_content_title);
                geocodeArgs[1] = geocodeContext.getString(R.string.identify_coordinate_hkgeocode_title);
                String label2000m = geocodeContext.getString(R.string.coord_pointer_hkgeocode_2000m);
                String label100m = geocodeContext.getString(R.string.coord_pointer_hkgeocode_100m);
                String label5m = geocodeContext.getString(R.string.coord_pointer_hkgeocode_5m);
                // The code must be at least 4 characters long, or substring throws
                // StringIndexOutOfBoundsException. For "ABCD12" the 2000 m line shows "AB", the
                // 100 m line "ABCD" and the 5 m line the full code.
                String geocode2000m = geocode.substring(0, 2);
                String geocode100m = geocode.substring(0, 4);
                geocodeArgs[2] = geocode;
                geocodeArgs[3] = label2000m;
                geocodeArgs[4] = geocode2000m;
                geocodeArgs[5] = label100m;
                geocodeArgs[6] = geocode100m;
                geocodeArgs[7] = label5m;
                geocodeArgs[8] = geocode;
                // The full code appears twice, once under the grid-code title and once on the 5 m
                // line, and the link ends with base URL + "s/hkgcode/" + code.
                String geocodeText = StringTemplates.concat(
                        String.format("%s:\n%s: %s\n\n%s: %s\n%s: %s\n%s: %s\n\n", Arrays.copyOf(geocodeArgs, 9)),
                        String.format("%ss/hkgcode/%s", Arrays.copyOf(new Object[]{ApiConstants.shareBaseUrl, geocode}, 2)),
                        "\n\n");
                Context shareContext = geocodeView.getContext();
                Intent geocodeIntent = new Intent("android.intent.action.SEND");
                geocodeIntent.setType("text/plain");
                geocodeIntent.putExtra("android.intent.extra.SUBJECT", "");
                geocodeIntent.putExtra("android.intent.extra.TEXT", geocodeText);
                shareContext.startActivity(Intent.createChooser(geocodeIntent, shareContext.getResources().getString(R.string.share_map_url)));
                return;
            case 5:
                FacilityInfoBuilder facilityInfoBuilder = (FacilityInfoBuilder) obj2;
                String imageName = (String) obj;
                Context facilityContext = facilityInfoBuilder.context;
                Intent imageIntent = new Intent(facilityContext, ImageViewerActivity.class);
                String imageBaseUrl = ApiConstants.profileImageBaseUrl;
                // The language code is upper-cased with the default locale, so "en" with name "a1"
                // yields the base URL + "EN/a1.jpg".
                Locale locale = facilityContext.getResources().getConfiguration().locale;
                String languageCode = LocaleUtils.languageCode(locale);
                String upperLanguageCode = languageCode.toUpperCase(Locale.getDefault());
                imageIntent.putExtra("imageurl", imageBaseUrl + upperLanguageCode + "/" + imageName + ".jpg");
                // A resource id, not text, is passed, so the viewer resolves the title string
                // itself.
                imageIntent.putExtra("title_id", R.string.profile_title);
                facilityContext.startActivity(imageIntent);
                return;
            case 6:
                FeedbackConfirmPanel feedbackConfirmPanel = (FeedbackConfirmPanel) obj2;
                Viewpoint viewpoint = (Viewpoint) obj;
                GeoView geoView = feedbackConfirmPanel.mapView;
                // The viewpoint is set only when a map view exists, and the task below is
                // launched only when a lifecycle owner is found.
                if (geoView != null) {
                    geoView.setViewpoint(viewpoint);
                }
                MapView mapView = feedbackConfirmPanel.mapView;
                // The same mapView field is read again here. Without a lifecycle owner in the view
                // tree, no task is launched.
                LifecycleOwner lifecycleOwner = mapView != null ? ViewTreeLifecycleOwner.get(mapView) : null;
                if (lifecycleOwner != null) {
                    // lifecycleScope cancels the launched task when the owner is destroyed, so it
                    // cannot outlive the screen.
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null,
                            (Function2) new SuspendingTaskContinuation(feedbackConfirmPanel, null, (byte) 8), 3);
                }
                return;
            case 7:
                GeoView.t((GeoView) obj2, (TextView) obj, view);
                return;
            case 8:
                ((ToolbarActivity) obj2).finishActionMode(((ActionModeCallback) obj).actionMode);
                return;
            case 9:
                ProgressListener progressListener = (ProgressCallback) obj2;
                ((View.OnClickListener) obj).onClick(view);
                progressListener.dispatch(1);
                return;
            case 10:
                View stopView = (View) obj2;
                RouteStopsPanel routeStopsPanel = (RouteStopsPanel) obj;
                // The clicked view must carry a tag, otherwise getTag().toString() throws
                // NullPointerException. The tag's string form is matched against each graphic's
                // TD_STOP_TAG attribute.
                String stopTag = stopView.getTag().toString();
                GraphicsOverlay graphicsOverlay = (GraphicsOverlay) routeStopsPanel.selectedStopsOverlay;
                MapView routeMapView = (MapView) routeStopsPanel.mapView;
                List<Graphic> graphics = graphicsOverlay.getGraphics();
                Iterator<Graphic> iterator = graphics.iterator();
                Graphic graphic;
                Object stopValue;
                // Find the graphic whose stop tag matches the clicked view.
                do {
                    if (!iterator.hasNext()) {
                        graphic = null;
                        break;
                    }
                    graphic = iterator.next();
                    stopValue = graphic.getAttributes().get("TD_STOP_TAG");
                } while (stopValue == null || !stopValue.equals(stopTag));
                // If no graphic matches, or the match has no geometry, nothing is animated,
                // highlighted or logged.
                if (graphic != null) {
                    Geometry geometry = graphic.getGeometry();
                    if (geometry != null) {
                        // The geometry task runs in a scope tied to the map view, and highlights
                        // are cleared before the clicked view is highlighted, so only one stop
                        // stays marked.
                        CoroutineUtils.launch(ViewScopes.scopeOf(routeMapView), null, null,
                                (Function2) new DispatchCoroutine(geometry, routeStopsPanel, null, (byte) 6), 3);
                        routeStopsPanel.clearHighlights();
                        routeStopsPanel.highlightStop(view);
                        Context trackerContext = routeMapView.getContext();
                        // The analytics event is only logged when the map view still has a
                        // context.
                        if (trackerContext != null) {
                            new AnalyticsTracker(trackerContext);
                            AnalyticsTracker.logEvent("Transport Route Search Result Details Table > Select a stop (#80BA6E53)");
                        }
                    }
                }
                return;
            case 11:
                PedestrianResultPanel pedestrianResultPanel = (PedestrianResultPanel) obj2;
                PermissionRequestListener permissionListener = (PermissionRequestListener) obj;
                // Dexter checks ACCESS_FINE_LOCATION and reports granted or denied to the given
                // listener. It prompts the user only when the permission is not already granted.
                Dexter.withContext(pedestrianResultPanel.context).withPermission("android.permission.ACCESS_FINE_LOCATION")
                        .withListener(permissionListener).check();
                return;
            case 12:
                ActionModeCallback linkItem = (RouteLinkItem) obj2;
                SettingsController settingsController = (SettingsController) obj;
                // The link field is cast to String and parsed as a URI, and the settings context
                // must be an Activity or the cast fails.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse((String) linkItem.link));
                Context activityContext = (Context) settingsController.context;
                ((Activity) activityContext).startActivity(viewIntent);
                new AnalyticsTracker(activityContext);
                // The event is logged after startActivity returns, so a missing handler
                // (ActivityNotFoundException) skips the log.
                AnalyticsTracker.logEvent("Transport Route Search Result Details Table > Route Details (#B019CB7F)");
                return;
            default:
                // The default branch submits the tracking-start dialog: title, interval and two
                // switches are read from the binding.
                TrackDialogBinding binding = (TrackDialogBinding) obj2;
                StartTrackDialogFragment startTrackDialogFragment = (StartTrackDialogFragment) obj;
                List intervalOptions = StartTrackDialogFragment.intervalOptions;
                TitleEditText editTitle = binding.editTitle;
                CompoundButton swP5me = binding.swP5me;
                String trackTitle = String.valueOf(editTitle.getText());
                // The slider value is truncated toward zero, so 15.7 becomes an interval of 15.
                int interval = (int) binding.sliderInterval.getValue();
                // A title that is empty or only whitespace goes to the else branch, which shows an
                // error and keeps the dialog open.
                if (!StringsKt.isBlank(trackTitle)) {
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("title", trackTitle);
                    Integer intervalValue = interval;
                    pairs[1] = new Pair("interval", intervalValue);
                    Boolean enableP5Me = swP5me.isChecked();
                    pairs[2] = new Pair("enableP5Me", enableP5Me);
                    Boolean autoUpload = binding.swAutoUpload.isChecked();
                    pairs[3] = new Pair("autoUpload", autoUpload);
                    // The result bundle always holds title, interval, enableP5Me and autoUpload.
                    // The original-track keys are added only when present.
                    Bundle bundle = BundleKt.bundleOf(pairs);
                    BaseBundle arguments = startTrackDialogFragment.getArguments();
                    if (arguments != null) {
                        // getLong returns 0 for a missing key, so 0 is treated as "no original
                        // track" and the key is left out.
                        long originalTrackId = arguments.getLong("originalTrackId");
                        if (originalTrackId != 0L) {
                            bundle.putLong("originalTrackId", originalTrackId);
                        }
                    }
                    BaseBundle arguments2 = startTrackDialogFragment.getArguments();
                    if (arguments2 != null) {
                        long[] originalTrackIds = arguments2.getLongArray("originalTrackIds");
                        // A missing or empty id array is left out, so a listener never receives an
                        // empty originalTrackIds.
                        if (originalTrackIds != null && originalTrackIds.length != 0) {
                            bundle.putLongArray("originalTrackIds", originalTrackIds);
                        }
                    }
                    FragmentManager parentFragmentManager = startTrackDialogFragment.getParentFragmentManager();
                    // This follows the FragmentManager fragment-result pattern. The result goes
                    // straight to a listener registered for this key if its lifecycle is at least
                    // STARTED. Otherwise the bundle is kept under the same key.
                    parentFragmentManager.setFragmentResult("TrackingStartDialogRequest", bundle);
                    DataHelper dataHelper = startTrackDialogFragment.trackingPrefsWrapper;
                    boolean p5meChecked = swP5me.isChecked();
                    // Only the interval and the P5me switch are written back, presumably to
                    // prefill the next dialog. apply() saves them to disk asynchronously.
                    SharedPreferences prefs = (SharedPreferences) dataHelper.prefs;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tracking-interval", interval);
                    editor.putBoolean("tracking-p5me", p5meChecked);
                    editor.apply();
                    // The dialog is dismissed only after the result is posted and the preferences
                    // are queued.
                    startTrackDialogFragment.dismiss();
                } else {
                    Context requireContext = startTrackDialogFragment.requireContext();
                    AlertDialogBuilder messageDialog = new AlertDialogBuilder(requireContext);
                    // The error dialog can be cancelled with back or an outside tap, and its OK
                    // button has no listener, so it only closes the dialog.
                    messageDialog.params.cancelable = true;
                    messageDialog.setTitle(R.string.title_error);
                    messageDialog.setMessage(R.string.tracking_exception_no_title);
                    messageDialog.setPositiveButton(R.string.dialog_btn_ok, null);
                    messageDialog.show();
                }
                return;
        }
    }
}
