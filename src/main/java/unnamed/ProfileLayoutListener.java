package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import gis.android.map.R;

/**
 * A facility's profile-graph row (FacilityInfoBuilder.createExtraInfoRow): once the row is laid
 * out, its value shows the profile icon centred across the row's width.
 */
public final class ProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FacilityInfoBuilder builder;
    public final TextView valueView;

    public ProfileLayoutListener(FacilityInfoBuilder builder, TextView valueView) {
        this.builder = builder;
        this.valueView = valueView;
    }

    @Override
    public final void onGlobalLayout() {
        int width = this.valueView.getWidth();
        // Not laid out yet: wait for the next layout pass.
        if (width == 0) {
            return;
        }

        this.valueView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Drawable icon = this.builder.context.getResources().getDrawable(R.drawable.ic_profile_graph, this.builder.context.getTheme());
        this.valueView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        int left = Math.max(0, (width - icon.getIntrinsicWidth()) / 2);
        this.valueView.setPadding(left, this.valueView.getPaddingTop(), this.valueView.getPaddingRight(), this.valueView.getPaddingBottom());
    }
}
