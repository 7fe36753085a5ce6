/*
 * A RippleDrawable with a black ripple and no content layer, whose projection flag is raised only
 * while its dirty bounds are measured. Without a mask, getDirtyBounds sets projected for the
 * length of the super call; isProjected simply returns the flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectableRippleDrawable extends RippleDrawable {
    public BoxedColor rippleColor;
    public Integer rippleRadius;
    public boolean projected;
    public final boolean hasMask;

    public ProjectableRippleDrawable(boolean hasMask) {
        // The ripple color is always black. The solid white ColorDrawable mask is created only
        // when hasMask is true.
        super(ColorStateList.valueOf(Color.BLACK), null, hasMask ? new ColorDrawable(0xFFFFFFFF) : null);
        this.hasMask = hasMask;
    }

    @Override  // android.graphics.drawable.Drawable
    public final Rect getDirtyBounds() {
        // Without a mask the drawable reports itself as projected while its bounds are computed.
        if (!this.hasMask) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Reset in every case, so after any getDirtyBounds call projected is false, whatever value
        // it held before.
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
