/*
 * Home-screen widget provider that, on each update, builds the appwidget layout as RemoteViews and
 * wires three shortcut buttons to open GihMapActivity. Each button's intent carries a WIDGET extra
 * of SEARCH, BOOKMARK or MYLOCATION. The finished views are pushed to every instance of this
 * provider at once through its ComponentName.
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

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

public class GihAppWidgetProvider extends AppWidgetProvider {
	/**
	 * Does nothing, and because it is final a subclass cannot override it.
	 */
	@Override
	public final void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.d("WIDGET", "GihAppWidgetProvider");
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);

		Intent intentSearch = new Intent(context, GihMapActivity.class);
		// NEW_TASK is required when an activity is started from a non-activity context. Together
		// with CLEAR_TASK it clears any existing task for the activity, so the map starts as the
		// task's root.
		intentSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentSearch.putExtra("WIDGET", "SEARCH");
		// Request codes 0, 2 and 1 keep the three PendingIntents apart. Intents that differ only
		// in their extras count as equal, so with FLAG_UPDATE_CURRENT a shared code would
		// overwrite one button's extra with another's.
		PendingIntent pendingIntentSearch = PendingIntent.getActivity(context, 0, intentSearch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		Intent intentBookmark = new Intent(context, GihMapActivity.class);
		intentBookmark.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentBookmark.putExtra("WIDGET", "BOOKMARK");
		PendingIntent pendingIntentBookmark = PendingIntent.getActivity(context, 2, intentBookmark, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		Intent intentMyLocation = new Intent(context, GihMapActivity.class);
		intentMyLocation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intentMyLocation.putExtra("WIDGET", "MYLOCATION");
		PendingIntent pendingIntentMyLocation = PendingIntent.getActivity(context, 1, intentMyLocation, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_search, pendingIntentSearch);
		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_bookmark, pendingIntentBookmark);
		updateViews.setOnClickPendingIntent(R.id.appwidget_shortcut_mylocation, pendingIntentMyLocation);

		// updateAppWidget with a ComponentName replaces the views of all instances of this
		// provider, not only those listed in appWidgetIds.
		ComponentName thisWidget = new ComponentName(context, GihAppWidgetProvider.class);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(thisWidget, updateViews);
	}
}
