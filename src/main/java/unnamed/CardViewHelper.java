/*
 * Builds and keeps the drawables of a selectable card: a background shape, a foreground shape and,
 * for clickable cards, a layer of ripple, foreground shape and checked icon. setShapeAppearance
 * pushes one appearance to each of those shapes that exists. The corner inset from
 * getMaxCornerInset feeds the compat padding in wrapWithPadding, the icon placement in
 * updateLayerInsets and updateContentPadding. setChecked moves checkedProgress with an animator or
 * sets the icon alpha at once. updateForeground and updateBackground install the drawables on the
 * card inside the padding wrapper.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorItem;

public final class CardViewHelper {
   /**
    * An empty ColorDrawable on API 28 and lower, null above; setCheckedIcon falls back to it when
    * given no icon.
    */
   public static final ColorDrawable placeholderDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
   public final BasemapSelectorItem cardView;
   public final MaterialShape backgroundDrawable;
   public final MaterialShape foregroundShapeDrawable;
   /**
    * Either checkedLayer or foregroundShapeDrawable; updateForeground compares against it to skip
    * reinstalling an unchanged foreground.
    */
   public Drawable foregroundDrawable;
   /**
    * Built once by createCheckedLayer; its layer at index 2 is the checked icon, which
    * updateLayerInsets positions.
    */
   public LayerDrawable checkedLayer;
   public Drawable checkedIconDrawable;
   /**
    * At most one animator is kept; setChecked cancels it before starting another.
    */
   public ValueAnimator checkedAnimator;
   public final TimeInterpolator checkedInterpolator;
   public final int checkedDurationIn;
   public final int checkedDurationOut;
   public RippleDrawable rippleDrawable;
   /**
    * Ripple mask, created together with rippleDrawable, so it stays null until createCheckedLayer
    * runs.
    */
   public MaterialShape shapeDrawable;
   /**
    * While true, updateBackground leaves the card background alone and only rewraps the
    * foreground.
    */
   public boolean dragged = false;
   /**
    * Source rectangle that updateContentPadding offsets by the corner inset.
    */
   public final Rect cardBounds = new Rect();
   public ShapeAppearance shapeAppearance;
   /**
    * Ranges from 0 (unchecked) to 1 (checked); setChecked uses it as the animation start and to
    * scale the duration.
    */
   public float checkedProgress = 0.0F;
   public ColorStateList strokeColor;
   public ColorStateList rippleColor;
   public ColorStateList checkedIconTint;
   /**
    * updateLayerInsets reads this as the icon margin from the card edges.
    */
   public int contentPaddingLeft;
   /**
    * updateLayerInsets reads its bits to choose the icon corner, not as a padding.
    */
   public int contentPaddingRight;
   /**
    * updateLayerInsets reads this as the icon's width and height.
    */
   public int contentPaddingTop;
   public int contentPaddingBottom;
   public boolean preventCornerOverlapFlag;

   public CardViewHelper(BasemapSelectorItem card, AttributeSet attrs) {
      this.cardView = card;
      // The background starts from the theme's materialCardViewStyle, falling back to the CardView
      // widget style.
      this.backgroundDrawable = new MaterialShape(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
      this.backgroundDrawable.initialize(card.getContext());
      this.backgroundDrawable.initializeShape();
      // Starting from the background's own appearance means only the corners set below differ from
      // the style.
      ShapeAppearanceBuilder builder = this.backgroundDrawable.drawableState.shapeAppearance.toBuilder();
      TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, Styleables.CardView, R.attr.materialCardViewStyle, R.style.CardView);
      // When attribute index 3 is present, its dimension becomes one fixed size for all four
      // corners; otherwise the style's corners are kept.
      if (attributes.hasValue(3)) {
         float radius = attributes.getDimension(3, 0.0F);
         builder.topLeftCornerSize = new FixedCornerSize(radius);
         builder.topRightCornerSize = new FixedCornerSize(radius);
         builder.bottomRightCornerSize = new FixedCornerSize(radius);
         builder.bottomLeftCornerSize = new FixedCornerSize(radius);
      }

      // Created before setShapeAppearance so that call gives it the same shape as the background;
      // shapeDrawable is still null at this point.
      this.foregroundShapeDrawable = new MaterialShape();
      this.setShapeAppearance(builder.build());
      this.checkedInterpolator = vo3.c(card.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
      this.checkedDurationIn = MotionUtilsCompat.resolveDuration(card.getContext(), R.attr.motionDurationShort2, 300);
      this.checkedDurationOut = MotionUtilsCompat.resolveDuration(card.getContext(), R.attr.motionDurationShort1, 300);
      // Recycled only after the last read of the attribute array.
      attributes.recycle();
   }

   // Inset a corner needs so that content clears its rounded or cut edge.
   public static float getCornerEdgeInset(tw4 treatment, float size) {
      // A treatment of type lx4 takes about 0.29 of the size, so a 10 px corner gives about 2.93
      // px.
      if (treatment instanceof lx4) {
         return (float)(0.2928932188134524 * size);
      }

      // lx0 takes half the size: a 10 px corner gives 5 px.
      if (treatment instanceof lx0) {
         return size / 2.0F;
      }

      // Any other treatment, including null, needs no inset.
      return 0.0F;
   }

   /**
    * Largest inset over the four corners. Each uses its edgeOffsets entry (top-right 0, bottom-right 1,
    * bottom-left 2, top-left 3) when set, else its corner size on the current bounds.
    */
   public final float getMaxCornerInset() {
      tw4 corner = this.shapeAppearance.topLeftCorner;
      MaterialShape background = this.backgroundDrawable;
      float[] offsets = background.edgeOffsets;
      float topLeft;
      if (offsets != null) {
         topLeft = offsets[3];
      } else {
         topLeft = background.drawableState.shapeAppearance.topLeftCornerSize.getCornerSize(background.getBoundsRectF());
      }

      float inset = getCornerEdgeInset(corner, topLeft);
      corner = this.shapeAppearance.topRightCorner;
      offsets = background.edgeOffsets;
      float topRight;
      if (offsets != null) {
         topRight = offsets[0];
      } else {
         topRight = background.drawableState.shapeAppearance.topRightCornerSize.getCornerSize(background.getBoundsRectF());
      }

      // Running maximum: a top-left lx0 of 8 gives 4, a top-right lx4 of 10 gives about 2.93, so 4
      // carries on to the next corner.
      topRight = Math.max(inset, getCornerEdgeInset(corner, topRight));
      corner = this.shapeAppearance.bottomRightCorner;
      offsets = background.edgeOffsets;
      float bottomRight;
      if (offsets != null) {
         bottomRight = offsets[1];
      } else {
         bottomRight = background.drawableState.shapeAppearance.bottomRightCornerSize.getCornerSize(background.getBoundsRectF());
      }

      bottomRight = Math.max(topRight, getCornerEdgeInset(corner, bottomRight));
      corner = this.shapeAppearance.bottomLeftCorner;
      offsets = background.edgeOffsets;
      float bottomLeft;
      if (offsets != null) {
         bottomLeft = offsets[2];
      } else {
         bottomLeft = background.drawableState.shapeAppearance.bottomLeftCornerSize.getCornerSize(background.getBoundsRectF());
      }

      return Math.max(bottomRight, getCornerEdgeInset(corner, bottomLeft));
   }

   /**
    * Lazily builds the ripple and the layer, then returns the same layer on later calls; the icon
    * placed here can later be swapped through the layer id.
    */
   public final LayerDrawable createCheckedLayer() {
      if (this.rippleDrawable == null) {
         // The mask keeps a reference in shapeDrawable so later setShapeAppearance calls reshape
         // the ripple too.
         this.shapeDrawable = new MaterialShape(this.shapeAppearance);
         ColorStateList ripple = this.rippleColor;
         MaterialShape mask = this.shapeDrawable;
         // No content drawable, so the ripple draws only inside the mask's shape.
         this.rippleDrawable = new RippleDrawable(ripple, (Drawable)null, (Drawable)mask);
      }

      if (this.checkedLayer == null) {
         RippleDrawable ripple = this.rippleDrawable;
         Drawable icon = this.checkedIconDrawable;
         Drawable[] layers = new Drawable[]{(Drawable)ripple, (Drawable)this.foregroundShapeDrawable, icon};
         this.checkedLayer = new LayerDrawable(layers);
         // The id on index 2 lets setCheckedIcon replace the icon without rebuilding the layer.
         this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
      }

      return this.checkedLayer;
   }

   public final InsetLayer wrapWithPadding(Drawable drawable) {
      BasemapSelectorItem card = this.cardView;
      int horizontal;
      int vertical;
      if (card.getUseCompatPadding()) {
         // Example with compat padding, max elevation 4 and corner inset 2.93 while preventing
         // overlap: vertical is ceil(6 + 2.93) = 9 and horizontal is ceil(4 + 2.93) = 7; without
         // compat padding both are 0.
         vertical = (int)Math.ceil((double)(card.getMaxCardElevation() * 1.5F + (this.isPreventingCornerOverlap() ? this.getMaxCornerInset() : 0.0F)));
         horizontal = (int)Math.ceil((double)(card.getMaxCardElevation() + (this.isPreventingCornerOverlap() ? this.getMaxCornerInset() : 0.0F)));
      } else {
         horizontal = 0;
         vertical = 0;
      }

      return new InsetLayer(drawable, horizontal, vertical, horizontal, vertical);
   }

   /**
    * Positions the icon layer inside a width by height area; does nothing until createCheckedLayer
    * has run.
    */
   public final void updateLayerInsets(int width, int height) {
      LayerDrawable layer = this.checkedLayer;
      if (layer != null) {
         BasemapSelectorItem card = this.cardView;
         int verticalOffset;
         int horizontalOffset;
         if (card.getUseCompatPadding()) {
            // Double the wrapWithPadding insets, since the padding is taken on both sides of the
            // card.
            verticalOffset = (int)Math.ceil((double)((card.getMaxCardElevation() * 1.5F + (this.isPreventingCornerOverlap() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
            horizontalOffset = (int)Math.ceil((double)((card.getMaxCardElevation() + (this.isPreventingCornerOverlap() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
         } else {
            verticalOffset = 0;
            horizontalOffset = 0;
         }

         int gravity = this.contentPaddingRight;
         // atEnd needs every bit of mask 8388613 set and atBottom every bit of 80; otherwise the
         // icon sits at the top or start.
         boolean atEnd = (gravity & 8388613) == 8388613;
         boolean atBottom = (gravity & 80) == 80;
         int margin = this.contentPaddingLeft;
         int size = this.contentPaddingTop;
         // Example: width 200, margin 16, size 24, no offset, atEnd: left = 200 - 16 - 24 = 160
         // and right = 16, leaving a 24 px slot by the right edge.
         int left = atEnd ? width - margin - size - horizontalOffset : margin;
         int bottom = atBottom ? margin : height - margin - size - verticalOffset;
         int right = atEnd ? margin : width - margin - size - horizontalOffset;
         int top = atBottom ? height - margin - size - verticalOffset : margin;
         // In right-to-left layout (direction 1) the left and right insets swap so the icon
         // mirrors to the other side.
         if (card.getLayoutDirection() == 1) {
            int swapped = left;
            left = right;
            right = swapped;
         }

         layer.setLayerInset(2, left, top, right, bottom);
      }

   }

   /**
    * Has no effect when there is no checked icon.
    */
   public final void setChecked(boolean checked, boolean animate) {
      Drawable icon = this.checkedIconDrawable;
      if (icon != null) {
         float target = 0.0F;
         if (animate) {
            float progress = this.checkedProgress;
            if (checked) {
               // The duration is scaled by the distance left: checking from progress 0.25 with a
               // 300 ms duration runs 0.75 × 300 = 225 ms, and unchecking from 0.25 runs 75 ms.
               progress = 1.0F - progress;
               target = 1.0F;
            }

            ValueAnimator animator = this.checkedAnimator;
            if (animator != null) {
               // Cancelling first keeps a single animator running from the current progress.
               animator.cancel();
               this.checkedAnimator = null;
            }

            this.checkedAnimator = ValueAnimator.ofFloat(this.checkedProgress, target);
            this.checkedAnimator.addUpdateListener(new CheckedUpdateListener(this, (byte)2));
            this.checkedAnimator.setInterpolator(this.checkedInterpolator);
            this.checkedAnimator.setDuration((long)((float)(checked ? this.checkedDurationIn : this.checkedDurationOut) * progress));
            this.checkedAnimator.start();
            return;
         }

         // Without animation the icon is shown fully or hidden, and the progress jumps to 1 or 0
         // to match.
         icon.setAlpha(checked ? 255 : 0);
         this.checkedProgress = checked ? 1.0F : target;
      }

   }

   public final void setCheckedIcon(Drawable drawable) {
      if (drawable != null) {
         // mutate keeps the tint from changing other users of the same drawable state.
         this.checkedIconDrawable = drawable.mutate();
         this.checkedIconDrawable.setTintList(this.checkedIconTint);
         // Brings the new icon in line with the card's checked state without animating.
         this.setChecked(this.cardView.checked, false);
      } else {
         this.checkedIconDrawable = placeholderDrawable;
      }

      LayerDrawable layer = this.checkedLayer;
      if (layer != null) {
         // If the layer already exists, the new icon or placeholder replaces index 2 by its id.
         layer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIconDrawable);
      }

   }

   public final void setShapeAppearance(ShapeAppearance appearance) {
      this.shapeAppearance = appearance;
      MaterialShape background = this.backgroundDrawable;
      background.setShapeAppearanceModel(appearance);
      // The shadow vertical offset is turned on only for shapes that are not a round rectangle.
      background.shadowVerticalOffsetEnabled = !background.isRoundRect();
      MaterialShape shape = this.foregroundShapeDrawable;
      if (shape != null) {
         shape.setShapeAppearanceModel(appearance);
      }

      // shapeDrawable exists only after createCheckedLayer, hence the null check.
      shape = this.shapeDrawable;
      if (shape != null) {
         shape.setShapeAppearanceModel(appearance);
      }

   }

   public final boolean isPreventingCornerOverlap() {
      BasemapSelectorItem card = this.cardView;
      boolean preventing;
      // True only when the card asks to prevent overlap, the background is a round rectangle and
      // compat padding is on.
      if (card.getPreventCornerOverlap() && this.backgroundDrawable.isRoundRect() && card.getUseCompatPadding()) {
         preventing = true;
      } else {
         preventing = false;
      }

      return preventing;
   }

   public final boolean isClickableView() {
      View view = this.cardView;
      if (view.isClickable()) {
         return true;
      }

      // Walk up while the clickable state is inherited from the parent.
      while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
         view = (View)view.getParent();
      }

      // The loop stops at the first view that does not duplicate its parent's state, or at one
      // whose parent is not a View; that view's clickable flag decides.
      return view.isClickable();
   }

   public final void updateForeground() {
      Drawable previous = this.foregroundDrawable;
      Drawable drawable;
      // Clickable cards get the ripple and icon layer; other cards get only the plain foreground
      // shape.
      if (this.isClickableView()) {
         drawable = this.createCheckedLayer();
      } else {
         drawable = (Drawable)this.foregroundShapeDrawable;
      }

      this.foregroundDrawable = drawable;
      // An unchanged drawable leaves the card's foreground as it is.
      if (previous != drawable) {
         BasemapSelectorItem card = this.cardView;
         // An existing InsetDrawable is reused by swapping its content, so its insets stay in
         // place.
         if (card.getForeground() instanceof InsetDrawable) {
            ((InsetDrawable)card.getForeground()).setDrawable(drawable);
            return;
         }

         card.setForeground((Drawable)this.wrapWithPadding(drawable));
      }
   }

   public final void updateContentPadding() {
      BasemapSelectorItem card = this.cardView;
      // Parsed as (preventCornerOverlap && !roundRect) || isPreventingCornerOverlap(); then the
      // radius-based amount is subtracted and truncated. Example: corner inset 5 and radius 10
      // give 5 − 2.93 = 2.07, stored as 2.
      int inset = (int)((card.getPreventCornerOverlap() && !this.backgroundDrawable.isRoundRect() || this.isPreventingCornerOverlap() ? this.getMaxCornerInset() : 0.0F)
            - (card.getPreventCornerOverlap() && card.getUseCompatPadding() ? (float)(card.getCardViewRadius() * 0.2928932188134524) : 0.0F));
      Rect bounds = this.cardBounds;
      card.c.set(bounds.left + inset, bounds.top + inset, bounds.right + inset, bounds.bottom + inset);
      CardShadowDelegate delegate = card.e;
      // Compat padding for the shadow is read from the delegate's owner, not from cardView.
      CardView host = (CardView)delegate.owner;
      if (!host.getUseCompatPadding()) {
         delegate.setShadowPadding(0, 0, 0, 0);
         return;
      }

      RoundedBackground background = (RoundedBackground)delegate.background;
      float padding = background.padding;
      float radius = background.radius;
      boolean preventCornerOverlap = host.getPreventCornerOverlap();
      // Example: padding 4 and radius 10 with overlap prevention give ceil(2.93 + 4) = 7; without
      // it, ceil(4) = 4.
      int horizontal = (int)Math.ceil(preventCornerOverlap ? (float)(0.2928932188134524 * radius + padding) : padding);
      int vertical = (int)Math.ceil(RoundRectShadow.calculateVerticalPadding(padding, radius, host.getPreventCornerOverlap()));
      delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
   }

   public final void updateBackground() {
      if (!this.dragged) {
         this.cardView.setBackgroundInternal((Drawable)this.wrapWithPadding(this.backgroundDrawable));
      }

      // The foreground is rewrapped even while dragged, so it gets the current padding insets.
      this.cardView.setForeground((Drawable)this.wrapWithPadding(this.foregroundDrawable));
   }
}
