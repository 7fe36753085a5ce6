/*
 * Provider for the 3x1 widget. It builds the appwidget_3x1 RemoteViews with the same three
 * GihMapActivity shortcuts as the smaller widget, each marked by a WIDGET extra, plus a fourth
 * button that opens SplashScreenActivity. All four PendingIntents are attached to their button
 * ids, and the views are then pushed to every instance of this provider.
 */
package hk.gov.teldavia.mymaphk.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.SplashScreenActivity;
import hk.gov.teldavia.mymaphk.map.GihMapActivity;

public class GihAppWidgetProvider3x1 extends AppWidgetProvider {
	@Override
	public final void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.d("WIDGET", "GihAppWidgetProvider3x1");
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_3x1);

		Intent intentSearch = new Intent(context, GihMapActivity.class);
		// NEW_TASK with CLEAR_TASK starts the map as the root of a fresh task, which is needed
		// because the start comes from outside an activity.
		intentSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentSearch.putExtra("WIDGET", "SEARCH");
		// The request codes keep the shortcut PendingIntents apart, because intents that differ
		// only in extras count as equal. The splash intent below also uses code 0, but it stays
		// separate from this one because it targets a different activity class.
		PendingIntent pendingIntentSearch = PendingIntent.getActivity(context, 0, intentSearch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		Intent intentBookmark = new Intent(context, GihMapActivity.class);
		intentBookmark.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentBookmark.putExtra("WIDGET", "BOOKMARK");
		PendingIntent pendingIntentBookmark = PendingIntent.getActivity(context, 2, intentBookmark, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		Intent intentMyLocation = new Intent(context, GihMapActivity.class);
		intentMyLocation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentMyLocation.putExtra("WIDGET", "MYLOCATION");
		PendingIntent pendingIntentMyLocation = PendingIntent.getActivity(context, 1, intentMyLocation, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		// The app button carries no WIDGET extra and sets only CLEAR_TOP, so unlike the shortcuts
		// it does not clear the task.
		Intent intentGih = new Intent(context, SplashScreenActivity.class);
		intentGih.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntentGih = PendingIntent.getActivity(context, 0, intentGih, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_search, pendingIntentSearch);
		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_bookmark, pendingIntentBookmark);
		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_mylocation, pendingIntentMyLocation);
		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_app, pendingIntentGih);

		// The ComponentName names this class, so only 3x1 instances are updated, not those of
		// GihAppWidgetProvider.
		ComponentName thisWidget = new ComponentName(context, GihAppWidgetProvider3x1.class);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(thisWidget, updateViews);
	}
}
