/*
 * Shows a dialog with a walk stretch's opening hours. On click it inflates the hours layout and
 * goes through every Weekday in declaration order. For each day found in the holder's map, it
 * looks up the views named "<day>_group" and "<day>_text" by resource name, makes the group
 * visible and writes "open - close" into the text. The dialog gets an OK button, and its window is
 * sized to wrap its content before it is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import gis.android.map.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

/** The opening-hours button of a walk stretch in the pedestrian directions: shows its hours by day. */
public final class OpeningHoursClickListener implements View.OnClickListener {
    /**
     * The adapter's context styles the dialog and resolves the view ids by name.
     */
    public final PedestrianDirectionsAdapter adapter;
    public final LayoutInflater inflater;
    public final OpeningHoursHolder holder;

    public OpeningHoursClickListener(PedestrianDirectionsAdapter adapter, LayoutInflater inflater, OpeningHoursHolder holder) {
        this.adapter = adapter;
        this.inflater = inflater;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Keys are Weekday and values are OpeningHours. OpeningHoursHolder adds only the days
        // whose opening time is non-empty.
        LinkedHashMap hours = holder.openingHours;

        Context context = adapter.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.td_pedestrian_option_dialog);
        View hoursView = inflater.inflate(R.layout.pedestrian_opening_hours_dialog, null, false);

        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        Weekday[] weekdays = Weekday.values();
        for (Weekday day : weekdays) {
            if (!hours.containsKey(day)) continue;

            OpeningHours openHours = (OpeningHours) hours.get(day);
            String dayName = day.name();
            Locale locale = Locale.ROOT;
            String lower = dayName.toLowerCase(locale);
            lower.getClass();
            String suffix = "_group";
            String idName = lower + suffix;
            context.getClass();
            // getIdentifier returns 0 when no resource has that name. The layout therefore needs a
            // group id and a text id for every weekday the map can hold.
            int groupId = context.getResources()
                    .getIdentifier(idName, "id", context.getPackageName());
            String textName = lower + "_text";
            int textId = context.getResources()
                    .getIdentifier(textName, "id", context.getPackageName());
            View groupView = hoursView.findViewById(groupId);
            TextView textView = (TextView) hoursView.findViewById(textId);
            // This is the only place in this code that shows a day's group, so only days with
            // hours are made visible here.
            groupView.setVisibility(View.VISIBLE);
            String format = "%s - %s";
            openHours.getClass();
            Object[] params = new Object[]{openHours.openTime, openHours.closeTime};
            // For example, an openTime of "09:00" and a closeTime of "18:00" give "09:00 - 18:00".
            String formatted = String.format(format, Arrays.copyOf(params, params.length));
            textView.setText(formatted);
        }

        builder.setView(hoursView);
        builder.setTitle(R.string.td_pedestrian_opening_hours);
        builder.setPositiveButton(R.string.dialog_btn_ok, new DialogOkListener((byte) 1));

        Dialog dialog = builder.create();
        // The window's current attributes are copied first, so only the width and height change to
        // WRAP_CONTENT when they are applied below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.getClass();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getClass();
        dialogWindow.setAttributes(params);
        dialog.show();
    }
}
