/*
 * Dispatches a view click to one of many unrelated actions, picked by the kind byte given at
 * construction, and casts the stored target to the type that action needs. Most kinds call a
 * single method on the target. Kind 19 flips a password field's masking, kind 4 builds and shares
 * a location text in several coordinate formats, kind 3 cycles a coordinate panel's display
 * format, and kind 2 toggles compass auto-rotation. Kind 0 falls out of the switch into the shared
 * tail that opens an image in a viewer. Any kind without its own case, such as 7 or 9, takes the
 * default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.sytenix.LoadStatus;
import com.sytenix.geometry.Geometry;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.location.Location;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity;
import hk.gov.teldavia.mymaphk.map.Compass;
import hk.gov.teldavia.mymaphk.theme.election.EcsoMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.LcMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity;
import hk.gov.teldavia.mymaphk.theme.election.PsSearchInputActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackConfirmPanel;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackInputPanel;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity;
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;
import hk.gov.teldavia.sos.core.model.AddressType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Click listener that runs one of several actions on {@code target}, selected by {@code kind}.
 */
public final class ClickAction
implements View.OnClickListener {
    /**
     * Selects the branch of onClick and is fixed at construction, so one listener runs the same
     * action on every click.
     */
    public final byte kind;
    /**
     * Cast on each click to the type its kind expects; a mismatched pair fails with
     * ClassCastException only when the view is clicked, not when the listener is built.
     */
    public final Object target;

    public ClickAction(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Reached by every kind without its own case; it calls j(false, false) with the same
            // arguments kind 13 passes to its own target type.
            default: {
                ((StartTrackDialogFragment)this.target).j(false, false);
                return;
            }
            case 20: {
                ((JobResultLambda)this.target).invoke();
                return;
            }
            case 19: {
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder)this.target;
                TextView textView = passwordToggleHolder.passwordField;
                if (textView == null) {
                    return;
                }
                // Read before the masking changes so the cursor can be put back afterwards;
                // getSelectionEnd gives -1 when there is no selection, and the check below skips
                // that case.
                int n = textView.getSelectionEnd();
                // The field counts as masked when its transformation is a
                // PasswordTransformationMethod; a click then removes it to show the text, and
                // otherwise installs the shared instance to hide it.
                boolean bl = passwordToggleHolder.passwordField != null && passwordToggleHolder.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
                TextView textView2 = passwordToggleHolder.passwordField;
                if (bl) {
                    textView2.setTransformationMethod(null);
                } else {
                    textView2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (n >= 0) {
                    passwordToggleHolder.passwordField.setSelection(n);
                }
                // Runs after the field is updated, so the toggle sees the new masking state.
                passwordToggleHolder.updateToggle();
                return;
            }
            case 17: {
                ((UnsupportedClickHandler)this.target).fail();
                // If fail() ever returns, throw null raises a NullPointerException, so this case
                // never falls through into the next one.
                throw null;
            }
            case 16: {
                MainActivity mainActivity = (MainActivity)this.target;
                mainActivity.finish();
                return;
            }
            case 15: {
                ViewVisibilityController viewVisibilityController = (ViewVisibilityController)this.target;
                String string2 = viewVisibilityController.url;
                // A non-empty url wins; a null or empty url falls back to fallbackUrl, so an empty
                // url with a fallback set opens the fallback. If the chosen value is null, nothing
                // opens.
                String string3 = string2 != null && string2.length() != 0 ? viewVisibilityController.url : viewVisibilityController.fallbackUrl;
                if (string3 != null) {
                    Context context = viewVisibilityController.view.getContext();
                    ExternalLauncher.openUrl(context, string3, false);
                }
                return;
            }
            case 13: {
                ((ClosableDialogFragment)this.target).j(false, false);
                return;
            }
            case 11: {
                ((MapActionCallback)this.target).invoke();
                return;
            }
            case 10: {
                ((Dismissable)this.target).dismiss();
                return;
            }
            // cases 9 and 8 (the feedback form's locate and submit buttons) stand at their
            // callers, FeedbackLocationPanel and FeedbackConfirmPanel.
            case 5: {
                ((PopupStateHolder)this.target).reset();
                return;
            }
            case 4: {
                CoordinatePointerView coordinatePointerView = (CoordinatePointerView)this.target;
                Location location = coordinatePointerView.currentLocation;
                // With no known location the click is ignored.
                if (location == null) return;
                Context context = coordinatePointerView.getContext();
                Point position = location.getPosition();
                Double latitude = position != null ? Double.valueOf(position.getY()) : null;
                double latitudeValue = latitude;
                Double longitude = position != null ? Double.valueOf(position.getX()) : null;
                // Format 0 is always used for the WGS84 lines in the shared text, whatever format
                // a coordinate panel is showing.
                String[] coordinates = CoordinateFormatter.formatCoordinates(latitudeValue, longitude, 0);
                String latLabel = context.getString(R.string.my_location_gps_search_lat);
                String latText = coordinates[0];
                String lngLabel = context.getString(R.string.my_location_gps_search_lng);
                String lngText = coordinates[1];
                String wgs84Text = StringBuilderUtils.appendAndBuild(new StringBuilder().append(latLabel).append(": ").append(latText).append("\n")
                        .append(lngLabel), ": ", lngText);
                // Projects the WGS84 point into the HK80 grid; below, northing is the projected Y
                // and easting is the projected X.
                Geometry geometry = GeometryEngine.INSTANCE.projectOrNull(position, MapSpatialReferences.HK80);
                Point hk80Point = (Point)geometry;
                RoundingMode mode = RoundingMode.HALF_UP;
                // Rounded half-up to whole metres through the decimal string form, so 836123.5
                // becomes 836124.0; the rounded values are reused for the HK geocode further down.
                double northing = new BigDecimal(Double.toString(hk80Point.getY())).setScale(0, mode).doubleValue();
                double easting = new BigDecimal(Double.toString(hk80Point.getX())).setScale(0, mode).doubleValue();
                String hk80Text = context.getString(R.string.search_option_hk80_y) + ": " + northing + "\n"
                        + context.getString(R.string.search_option_hk80_x) + ": " + easting;
                String shareText = CoreUtils.concat(context.getString(R.string.menu_my_location), ":\n\n");
                double y = position.getY();
                double x = position.getX();
                // Four decimal places for the map link. For example, 22.302711 times 10000 is
                // 223027.11, which rounds to 223027 and divides back to 22.3027; %f then prints it
                // as 22.302700.
                double roundedLat = Math.round(y * 10000.0) * 1.0 / 10000.0;
                double roundedLng = Math.round(x * 10000.0) * 1.0 / 10000.0;
                shareText = shareText.concat(String.format("%ss/wgs84/%f/%f", ApiConstants.MAP_URL, roundedLat, roundedLng)).concat("\n\n");
                String hk80Title = Strings.replace(context.getString(R.string.search_option_hk80), "\n", " ");
                String gpsTitle = Strings.replace(context.getString(R.string.my_location_gps_search_title), "\n", "");
                // The text so far holds the heading, the map link, the HK80 block, then the WGS84
                // block; the UTM, HK geocode, accuracy and altitude sections are appended after it
                // in that order.
                String text = CoreUtils.startBuilder(shareText, hk80Title, "\n", hk80Text, "\n\n").append(gpsTitle).append("\n").append(wgs84Text).append("\n\n")
                        .toString();
                LinkedHashMap utmGrid = CoordinateFormatter.toUtmGrid(position.getY(), position.getX());
                String utmTitle = Strings.replace(context.getString(R.string.my_location_utm_grid_reference), "\n", "");
                // Reads the zone, mgrs, easting and northing entries of the returned map by those
                // keys and joins them with single spaces.
                text = CoreUtils.concatAll(text, utmTitle, "\n", String.format("%s %s %s %s", utmGrid.get("zone"), utmGrid.get("mgrs"), utmGrid.get("easting"), utmGrid.get("northing")), "\n\n");
                StringBuilder geoCodeBuilder = new StringBuilder()
                        .append(context.getString(R.string.identify_coordinate_hkgeocode_title)).append("\n");
                // Takes the rounded HK80 values truncated to int; an empty result is replaced by
                // the hkgeocode_na text.
                String geoCode = CoordinateFormatter.toHkGeoCode((int)easting, (int)northing);
                if (geoCode.length() == 0) {
                    geoCode = context.getString(R.string.hkgeocode_na);
                }
                text = text.concat(geoCodeBuilder.append(geoCode).append("\n\n").toString());
                // Horizontal accuracy is shown only when it is positive; zero or negative values
                // leave the section out.
                if (location.getHorizontalAccuracy() > 0.0) {
                    String accuracy = String.format("%.1fm", Double.valueOf(location.getHorizontalAccuracy()));
                    String accuracyLabel = context.getString(R.string.my_location_gps_accuracy);
                    String meterLabel = context.getString(R.string.my_location_gps_accuracy_meter);
                    text = StringBuilderUtils.appendAndBuild(CoreUtils.startBuilder(text, accuracyLabel, "\n", accuracy, " "), meterLabel, "\n\n");
                }
                // The altitude section appears only when the point carries a Z value.
                if (position.getHasZ()) {
                    String verticalAccuracy;
                    // Double.equals compares bit patterns, so NaN equals NaN here and an unknown
                    // vertical accuracy leaves the suffix empty. Otherwise the value is rounded
                    // half-up to one decimal, so 2.25 is shown as (±2.3m).
                    if (!Double.valueOf(Double.NaN).equals(location.getVerticalAccuracy())) {
                        double verticalValue = location.getVerticalAccuracy();
                        verticalAccuracy = String.format(" (\u00b1%.1fm)", new BigDecimal(verticalValue).setScale(1, mode).doubleValue());
                    } else {
                        verticalAccuracy = "";
                    }
                    String altitudeLabel = context.getString(R.string.my_location_gps_altitude);
                    Double z = position.getZ();
                    double altitude = z;
                    text = CoreUtils.startBuilder(text, altitudeLabel, "\n", String.format("%.1fm", new BigDecimal(altitude).setScale(1, mode).doubleValue()),
                            context.getString(R.string.my_location_gps_accuracy_meter)).append(" ").append(verticalAccuracy)
                            .append(" \n\n").toString();
                }
                // Shares the assembled text as plain text through the system chooser, with an
                // empty subject.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", text);
                context.startActivity(Intent.createChooser(intent,
                        context.getResources().getString(R.string.share_map_url)));
                new AnalyticsTracker(context);
                AnalyticsTracker.logEvent("Map > Tap Current Location > Share My Location (#02005FB3)");
                return;
            }
            case 3: {
                CoordinatePanel coordinatePanel = (CoordinatePanel)this.target;
                CoordinateIdentifyVo coordinateIdentifyVo = (CoordinateIdentifyVo)coordinatePanel.data;
                double latitude = coordinateIdentifyVo.getLatitude();
                double longitude = coordinateIdentifyVo.getLongitude();
                // Cycle through the three coordinate display formats
                coordinatePanel.formatIndex = (coordinatePanel.formatIndex + 1) % 3;
                MapView mapView = coordinatePanel.mapView;
                FacilityInfoBuilder facilityInfoBuilder = new FacilityInfoBuilder(mapView);
                // formatIndex has already been advanced, so starting from 0 the first click shows
                // format 1, then 2, then 0 again.
                String[] coordinates = CoordinateFormatter.formatCoordinates(latitude, longitude, coordinatePanel.formatIndex);
                String latText = coordinates[0];
                String lngText = coordinates[1];
                View view2 = facilityInfoBuilder.newNameValueView(mapView.getContext().getString(R.string.identify_coordinate_wgs84_latitude), latText);
                View view3 = facilityInfoBuilder.newNameValueView(mapView.getContext().getString(R.string.identify_coordinate_wgs84_longitude), lngText);
                LinearLayout container = coordinatePanel.container;
                // Old rows are removed first, so every click leaves exactly two rows: latitude,
                // then longitude.
                container.removeAllViews();
                coordinatePanel.container.addView(view2);
                coordinatePanel.container.addView(view3);
                CoordinatePanel.updateContainer(coordinatePanel.container);
                return;
            }
            case 2: {
                CompassHolder compassHolder = (CompassHolder)this.target;
                Compass compass = compassHolder.compass;
                RotationResetAction onAutoRotateOff = compassHolder.onAutoRotateOff;
                // If auto-rotate is on, the click turns it off and runs onAutoRotateOff. If it is
                // off and the map is unrotated, the click turns it on. If it is off and the map is
                // rotated, say by 15 degrees, the click keeps it off and runs onAutoRotateOff.
                if (compass.isAutoRotate) {
                    compass.setAutoRotate(false);
                    onAutoRotateOff.invoke();
                } else if (((Number)compassHolder.mapView.getMapRotation().getValue()).doubleValue() == 0.0) {
                    compass.setAutoRotate(true);
                    compassHolder.listener.onChanged(false);
                } else {
                    compass.setAutoRotate(false);
                    onAutoRotateOff.invoke();
                }
                // Runs after every branch so the compass reflects the new state.
                compassHolder.refresh();
                return;
            }
            case 1: {
                SearchBoxPanel searchBoxPanel = (SearchBoxPanel)this.target;
                EditText editText = searchBoxPanel.searchInput;
                // Without an input view the click does nothing, not even a search update.
                if (editText == null) return;
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                // Called after clearing, so the search runs against the now-empty input.
                searchBoxPanel.updateSearch();
                return;
            }
            // Kind 0 leaves the switch and reaches the tail below, which requires the target to be
            // a Context.
            case 0: 
        }
        Context context = (Context)this.target;
        Uri uri = Uri.parse("https://geodata.example/static/images/hkgcode/HK_GeoCode_Info.jpg");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        context.startActivity(intent);
    }
}
