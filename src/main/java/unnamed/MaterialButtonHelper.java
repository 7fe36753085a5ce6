/*
 * Builds and updates a MaterialButton's background from the helper's fields. updateBackground
 * creates a RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable and
 * whose mask is kept in maskDrawable. In that LayerDrawable, a surface stroke layer sits at index
 * 0 under a tinted background layer at index 1. updateShapeAppearance and updateStroke change
 * those existing layers in place, finding them through getShapeDrawable, so they do nothing before
 * the first updateBackground. setVerticalInsets rebuilds the whole background unless
 * backgroundOverwritten is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import gis.android.map.R;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * Base shape given to every layer; when stateListShape is set, the layers also receive the
     * state list.
     */
    public ShapeModel shapeAppearanceModel;
    /**
     * When true, the surface layer's stroke uses the theme's colorSurface; otherwise its stroke
     * color is 0.
     */
    public boolean drawSurfaceColorStroke = false;
    /**
     * Set when the background has been replaced; setVerticalInsets then skips the rebuild but
     * still shifts padding.
     */
    public boolean backgroundOverwritten = false;
    public boolean cornerRadiusSet = false;
    public boolean toggleCheckedOnClick = true;
    public boolean checkable;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public StateListShape stateListShape;
    public CornerSpring cornerSpring;
    public ShapeAppearanceDrawable maskDrawable;
    public ShapeChangeListener shapeChangeListener;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /** Returns the surface stroke layer when {@code surfaceLayer} is true, else the background layer. */
    public final ShapeAppearanceDrawable getShapeDrawable(boolean surfaceLayer) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // Null until updateBackground has built the ripple, which lets the update methods skip
        // their work.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // These casts rely on the layer tree built by updateBackground, in which ripple layer 0 is
        // the InsetDrawable wrapping the two-layer LayerDrawable.
        LayerDrawable layers = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
        return (ShapeAppearanceDrawable) layers.getDrawable(!surfaceLayer ? 1 : 0);
    }

    /**
     * Changes the top and bottom insets and shifts padding by the same deltas, so the content
     * keeps its distance from the visible background. Example: insetTop going from 6 to 10 with
     * paddingTop 16 sets paddingTop to 20.
     */
    public final void setVerticalInsets(int newInsetTop, int newInsetBottom) {
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.backgroundOverwritten) {
            updateBackground();
        }
        this.button.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    /**
     * Rebuilds all three shape drawables from the current fields and installs a new ripple on the
     * button, so any change made directly to the old layers is lost.
     */
    public final void updateBackground() {
        ShapeAppearanceDrawable backgroundDrawable = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        if (this.stateListShape != null) {
            backgroundDrawable.setStateListShape(this.stateListShape);
        }
        if (this.cornerSpring != null) {
            backgroundDrawable.setCornerSpring(this.cornerSpring);
        }
        if (this.shapeChangeListener != null) {
            backgroundDrawable.shapeChangeListener = this.shapeChangeListener;
        }
        backgroundDrawable.initializeFromContext(this.button.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        // The stroke width is written straight into shapeState, so invalidateSelf is called to
        // redraw with it.
        backgroundDrawable.shapeState.strokeWidth = this.strokeWidth;
        backgroundDrawable.invalidateSelf();
        backgroundDrawable.setStrokeColor(this.strokeColor);
        ShapeAppearanceDrawable surfaceDrawable = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        if (this.stateListShape != null) {
            surfaceDrawable.setStateListShape(this.stateListShape);
        }
        if (this.cornerSpring != null) {
            surfaceDrawable.setCornerSpring(this.cornerSpring);
        }
        // The surface layer's fill is color 0 (transparent); only its stroke shows, colored
        // according to drawSurfaceColorStroke.
        surfaceDrawable.setTint(0);
        int surfaceColor = this.drawSurfaceColorStroke ? ThemeColors.getColor(this.button, R.attr.colorSurface) : 0;
        surfaceDrawable.shapeState.strokeWidth = this.strokeWidth;
        surfaceDrawable.invalidateSelf();
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        this.maskDrawable = new ShapeAppearanceDrawable(this.shapeAppearanceModel);
        if (this.stateListShape != null) {
            this.maskDrawable.setStateListShape(this.stateListShape);
        }
        if (this.cornerSpring != null) {
            this.maskDrawable.setCornerSpring(this.cornerSpring);
        }
        this.maskDrawable.setTint(-1);
        // A null rippleColor falls back to color 0, which gives a transparent ripple.
        ColorStateList rippleColorList = this.rippleColor == null ? ColorStateList.valueOf(0) : this.rippleColor;
        // Order matters: getShapeDrawable maps index 0 to the surface layer and index 1 to the
        // background layer.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable});
        InsetDrawable insetDrawable = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleDrawable = new RippleDrawable(rippleColorList, insetDrawable, this.maskDrawable);
        this.button.setInternalBackground(this.rippleDrawable);
        // Applies elevation and the button's current drawable state to the new background layer so
        // that it matches the button at once.
        ShapeAppearanceDrawable drawable = getShapeDrawable(false);
        if (drawable != null) {
            drawable.setElevation(this.elevation);
            drawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Pushes shape changes into the existing layers without rebuilding them; the content layers
     * take stateListShape in place of the plain model when one is set.
     */
    public final void updateShapeAppearance() {
        ShapeAppearanceDrawable backgroundDrawable = getShapeDrawable(false);
        if (backgroundDrawable != null) {
            if (this.stateListShape != null) {
                backgroundDrawable.setStateListShape(this.stateListShape);
            } else {
                backgroundDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            if (this.cornerSpring != null) {
                backgroundDrawable.setCornerSpring(this.cornerSpring);
            }
        }
        ShapeAppearanceDrawable surfaceDrawable = getShapeDrawable(true);
        if (surfaceDrawable != null) {
            if (this.stateListShape != null) {
                surfaceDrawable.setStateListShape(this.stateListShape);
            } else {
                surfaceDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            if (this.cornerSpring != null) {
                surfaceDrawable.setCornerSpring(this.cornerSpring);
            }
        }
        ShapeAppearanceTarget maskLayer;
        // A ripple built with a mask has two layers, content and mask, so the mask is at index 1;
        // with more than two layers, index 2 is used.
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                maskLayer = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(2);
            } else {
                maskLayer = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(1);
            }
        } else {
            maskLayer = null;
        }
        if (maskLayer != null) {
            maskLayer.setShapeAppearanceModel(this.shapeAppearanceModel);
            if (maskLayer instanceof ShapeAppearanceDrawable) {
                ShapeAppearanceDrawable maskShape = (ShapeAppearanceDrawable) maskLayer;
                if (this.stateListShape != null) {
                    maskShape.setStateListShape(this.stateListShape);
                }
                if (this.cornerSpring != null) {
                    maskShape.setCornerSpring(this.cornerSpring);
                }
            }
        }
    }

    /**
     * Reapplies stroke width and color to the existing layers. The surface layer is updated only
     * when the background layer exists, and colorSurface is read from the theme on each call.
     */
    public final void updateStroke() {
        ShapeAppearanceDrawable backgroundDrawable = getShapeDrawable(false);
        ShapeAppearanceDrawable surfaceDrawable = getShapeDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.shapeState.strokeWidth = this.strokeWidth;
            backgroundDrawable.invalidateSelf();
            backgroundDrawable.setStrokeColor(this.strokeColor);
            if (surfaceDrawable != null) {
                int surfaceColor = this.drawSurfaceColorStroke ? ThemeColors.getColor(this.button, R.attr.colorSurface) : 0;
                surfaceDrawable.shapeState.strokeWidth = this.strokeWidth;
                surfaceDrawable.invalidateSelf();
                surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
