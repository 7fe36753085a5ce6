package hk.gov.teldavia.mymaphk.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An imageview that scales its height to keep the drawable's aspect ratio.
 *
 */
public class KeepAspectRatioImageView extends ImageView {

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param context the context.
     * @param attrs   the attr set.
     */
    public KeepAspectRatioImageView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
    }

    //--------------------------------------------------------------------------
    // PUBLIC METHODS
    //--------------------------------------------------------------------------

    /**
     * On measure.
     *
     * @param widthMeasureSpec  the width measure spec.
     * @param heightMeasureSpec the height measure spec.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // The background takes precedence, and the image drawable is used only when no background
        // is set, so a view with both is sized by its background.
        Drawable background = this.getBackground();
        if (background == null) {
            background = this.getDrawable();
        }

        // With neither a background nor a drawable, the standard ImageView measurement applies.
        if (background == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int origWidth = background.getIntrinsicWidth();
        int origHeight = background.getIntrinsicHeight();

        // Intrinsic width is -1 for drawables without a fixed size and could be 0, so both cases
        // fall back to default measuring instead of dividing by it.
        if (origWidth > 0) {
            // Height is the spec width scaled by the drawable's ratio, e.g. width 1080 with a
            // 400x300 drawable gives 1080 / 400 * 300 = 810. The spec size is used whatever its
            // mode.
            int height = Math.round((float) width / origWidth * origHeight);
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
