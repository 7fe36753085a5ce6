/*
 * Shows a position passed in through the launching intent as HK80 grid values, WGS84 latitude and
 * longitude, altitude, accuracy and a UTM placeholder. It then starts a background request for the
 * UTM grid reference. onCreate reads and truncates the extras into public fields, which the
 * formatting helpers, the share text and the button handlers later read. The origin and
 * destination buttons return the HK80 point to the caller before finishing, while cancel finishes
 * with RESULT_CANCELED.
 */
package hk.gov.teldavia.mymaphk.mylocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import gis.android.map.R;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import unnamed.ActionCoroutine;
import unnamed.CoroutineUtils;
import unnamed.LocationSearchCallback;
import unnamed.AnalyticsTracker;
import unnamed.ApiConstants;

public class MyLocationActivity extends Activity {
	
	public int hk80X;
	public int hk80Y;
	public boolean hasAltitude;
	public double wgs84X;
	public double wgs84Y;
	public double altitude;
	public String utmGridReference;
	public float accuracy;
    public String shareMapUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_current_location);        
        this.setTitle(R.string.menu_my_location);
        
        Intent intent = getIntent();
        // Bundle getters fall back to 0 or false when a key is absent, so a missing position shows
        // as 0.
        hk80X = intent.getExtras().getInt("HK80_X");
        hk80Y = intent.getExtras().getInt("HK80_Y");
        hasAltitude = intent.getExtras().getBoolean("HAS_ALTITUDE");
        // Truncates toward zero rather than rounding: an altitude of 12.345 becomes 1234.5, then
        // 1234, then 12.34. The WGS84 values keep four decimals the same way, so 22.28767 becomes
        // 22.2876.
        altitude = ((int)(intent.getExtras().getDouble("ALTITUDE") * 100))/100.0;
        wgs84X = ((int)(intent.getExtras().getDouble("WGS84_X") * 10000))/10000.0;
        wgs84Y = ((int)(intent.getExtras().getDouble("WGS84_Y") * 10000))/10000.0;
        // Unlike the other booleans this defaults to true, so the button panel stays visible
        // unless the caller sends false.
        boolean showPtP = intent.getExtras().getBoolean("IS_SHOW_PTP", true);
        // Starts as the "-" placeholder; the share text adds a UTM line only after this value
        // changes.
        utmGridReference = "-";
        // -1 marks an absent accuracy. Only a real value is truncated to two decimals, and the
        // later -1 checks show N/A and leave accuracy out of the share text.
        accuracy = intent.getExtras().getFloat("ACCURACY", -1);
        if(accuracy != -1) accuracy = (float) ((int) (accuracy * 100) / 100.0);
        shareMapUrl = intent.getExtras().getString("URL");
        Log.d("MyLocationActivity_LOG", "shareMapUrl = " + shareMapUrl);

		TextView hk80 = (TextView)findViewById(R.id.hk80_positions);
	    hk80.setText(formatHk80Positions());

        TextView wgs84 = (TextView)findViewById(R.id.wgs84_positions);
        wgs84.setText(formatWgs84Positions());

        TextView wgs84Title = (TextView)findViewById(R.id.wgs84_title);
		wgs84Title.setText(getString(R.string.my_location_gps_search_title).replace("\n", ""));
	    
		TextView altitudeTextView = (TextView)findViewById(R.id.altitude);
        altitudeTextView.setText(hasAltitude ? altitude + " " + getString(R.string.my_location_gps_accuracy_meter) : "-");

        findViewById(R.id.buttonPanel).setVisibility(showPtP ? View.VISIBLE : View.GONE);
        
      	TextView accuracyTextView = (TextView)findViewById(R.id.accuracy);
        if(accuracy != -1) accuracyTextView.setText(accuracy + " " + getString(R.string.my_location_gps_accuracy_meter));
        else accuracyTextView.setText("N/A");

		TextView utmTextView = (TextView)findViewById(R.id.utm_grid);
        utmTextView.setText(utmGridReference);

        // The request path is ApiConstants.UTM_URL followed by the integer HK80 coordinates, as "x/y".
        String url = ApiConstants.UTM_URL + hk80X + "/" + hk80Y;
        Log.d("MyLocationActivity_LOG", "utm url = " + url);

        // The callback is given this activity and the List<String> generic type that
        // StringListTypeToken captures through Gson.
        LocationSearchCallback callback = new LocationSearchCallback(this, new StringListTypeToken().getType());

		// Launch implementation of Coroutine
		CoroutineUtils.launch(
				GlobalScope.INSTANCE,
				Dispatchers.getIO(),
				null,
				new ActionCoroutine(new String[]{url}, callback, null, (byte) 10),
				2
		);
    }
	
    public final String formatHk80Positions() {
    	// Y is listed before X here, just as latitude (wgs84Y) comes before longitude (wgs84X) in
    	// formatWgs84Positions.
    	return getString(R.string.search_option_hk80_y) +": "+ hk80Y + "\n"
				+ getString(R.string.search_option_hk80_x) +": "+ hk80X;
    }

    public final String formatWgs84Positions() {
    	return getString(R.string.my_location_gps_search_lat) +": "+ wgs84Y + "\n"
    		+ getString(R.string.my_location_gps_search_lng) +": "+ wgs84X;
    }

	public void onClickSetOrigin(View v) {
		Intent intent = new Intent();
		// td_set_as carries START here and END in onClickSetDest, next to the same integer HK80
		// point, so one result format serves both buttons.
		intent.putExtra("td_set_as", "START");
		intent.putExtra("td_80x", hk80X);
		intent.putExtra("td_80y", hk80Y);
		setResult(RESULT_OK, intent);

		new AnalyticsTracker(this, this).logEvent("My Location Popup", "Set Origin (#56331E40)");
		// setResult comes first because the result is delivered as the activity finishes.
		finish();
	}
	
	public void onClickSetDest(View v) {
		Intent intent = new Intent();
		intent.putExtra("td_set_as", "END");
		intent.putExtra("td_80x", hk80X);
		intent.putExtra("td_80y", hk80Y);
		setResult(RESULT_OK, intent);

		new AnalyticsTracker(this, this).logEvent("My Location Popup", "Set Destination (#3B1212CD)");
		finish();
	}
	
	public void onClick_Share(View v) {
		String location = getString(R.string.menu_my_location) + ":\n"
			+ getString(R.string.search_option_hk80).replace("\n", " ") + "\n"
			+ formatHk80Positions() + "\n\n"
			+ getString(R.string.my_location_gps_search_title).replace("\n", "") + "\n"
			+ formatWgs84Positions() +"\n\n";
		
		// Each optional block is appended only when its value is known, so a share made before any
		// UTM value arrives omits that line.
		if(!utmGridReference.equals("-")) {
			location += getString(R.string.my_location_utm_grid_reference).replace("\n", "")+ "\n"
					+ utmGridReference +"\n\n";
		}

        if(hasAltitude){
			location += getString(R.string.my_location_gps_altitude) + "\n"
						+ altitude + " " + getString(R.string.my_location_gps_accuracy_meter) + "\n\n";
        }

		if(accuracy != -1) {
			location += getString(R.string.my_location_gps_accuracy) +"\n"
					+ accuracy + " " + getString(R.string.my_location_gps_accuracy_meter) + "\n\n";
		}
        // The map URL from the URL extra and the app link always close the message, whatever
        // optional lines came before.
        location += shareMapUrl + "\n\n";
        location += getString(R.string.my_location_mymaphk_link);

        Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");

		sendIntent.putExtra(Intent.EXTRA_TEXT, location);
		// The chooser lets the user pick the target app; the subject is left empty and the whole
		// message goes in EXTRA_TEXT.
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_map_url)));

		new AnalyticsTracker(this, this).logEvent("Map > Tap Current Location", "Share My Location (#02005FB3)");
	}
	
	public void onClick_Cancel(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
