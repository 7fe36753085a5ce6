package hk.gov.teldavia.mymaphk.libs.ddg2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * DragDropImageView
 * <p>
 * The ImageView to which Drag And Drop functions is added
 */
public class DragDropImageView extends AppCompatImageView {

    /**
     * A small back-and-forth rotation that repeats indefinitely
     *
     * @return an Animation object
     */
    private Animation createWobbleAnimation() {
        // Swings ±2 degrees about the view's centre.
        Animation wobble = new RotateAnimation(-2f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        wobble.setRepeatMode(Animation.REVERSE);
        // Repeats until clearAnimation is called.
        wobble.setRepeatCount(Animation.INFINITE);
        wobble.setDuration(180);
        wobble.setInterpolator(new AccelerateDecelerateInterpolator());
        return wobble;
    }

    boolean draggable = true;
    OnItemCalledListener onItemCalledListener = null;

    public DragDropImageView(Context context) {
        super(context);
    }

    public DragDropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Animate the ImageView from a screen location to its own place
     *
     * @param x        the start X-coordinate on screen
     * @param y        the start Y-coordinate on screen
     * @param toX      the target scaleX
     * @param toY      the target scaleY
     * @param listener an OnAnimationEndListener object
     */
    public void animateToTarget(final int x, final int y, float toX, float toY, final OnAnimationEndListener listener) {
        AnimationSet as = new AnimationSet(false);
        // Once the set ends, the view draws at its normal scale again, not at toX/toY.
        as.setFillAfter(false);
        ScaleAnimation sa = new ScaleAnimation(1, toX, 1, toY);
        sa.setDuration(300);
        int[] loc = new int[2];
        this.getLocationOnScreen(loc);
        // Starts at the offset from the view's own screen position to the given point and ends at
        // zero. For example, x=500 with loc[0]=200 starts 300px to the right.
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, x - loc[0], Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, y - loc[1], Animation.ABSOLUTE, 0);
        ta.setDuration(300);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(300);
        as.addAnimation(sa);
        as.addAnimation(ta);
        as.addAnimation(aa);
        // Only the translation reports its end. All three parts run for 300ms, so this matches the
        // end of the whole set. The listener must not be null.
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(as);
    }

    /**
     * Setup as a DragDrop button
     *
     * @param ddl        the corresponded DragDropListener object
     * @param buttonsIdx the index of this button
     */
    public void initDragDrop(DragDropListener ddl, int buttonsIdx) {
        ViewGroup parent = (ViewGroup) this.getParent();
        // Turns off clipping so the scaled, moved or wobbling view can draw outside its parent's
        // bounds. The view must already sit in a ViewGroup parent.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        this.setTag("DDH" + buttonsIdx);
        this.setOnLongClickListener(ddl);
        this.setOnDragListener(ddl);
        this.setOnClickListener(ddl);
        ddl.registerItem(this);
    }

    /**
     * Start the wobble animation
     */
    public void startWobble() {
        // Replaces any running animation rather than stacking on it.
        this.clearAnimation();
        this.startAnimation(createWobbleAnimation());
    }

    /**
     * Get the item idx from the tag
     *
     * @return the item idx
     */
    public int getTagIndex() {
        // Reverses the "DDH" + index tag that initDragDrop sets. A view that was never set up has
        // a null tag and this throws; a tag without a number after "DDH" throws
        // NumberFormatException.
        return Integer.parseInt(((String) this.getTag()).replace("DDH", ""));
    }

    /**
     * Stops all animation
     */
    public void stopAnimation() {
        this.clearAnimation();
    }

    /**
     * Set whether to be draggable
     *
     * @param draggable is draggable
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Set an OnItemCalledListener
     *
     * @param listener an OnItemCalledListener
     */
    public void setOnItemCalledListener(OnItemCalledListener listener) {
        this.onItemCalledListener = listener;
    }
}
