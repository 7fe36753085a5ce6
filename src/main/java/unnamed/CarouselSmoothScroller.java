/*
 * Smooth scroller whose behavior depends on which constructor built it. The carousel constructor
 * sets mode 0, which asks for no x or y offset, supplies no scroll vector and keeps the inherited
 * speed. The context-only constructor sets mode 1, which keeps the inherited offsets and vector
 * but replaces the speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends CarouselSnapHelperBase {
   public final byte mode;

   public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
      super(context);
      this.mode = 0;
   }

   public CarouselSmoothScroller(Context context) {
      super(context);
      this.mode = 1;
   }

   @Override
   public final int calculateDxToMakeVisible(View view, int i) {
      switch (this.mode) {
         case 0:
            // Mode 0 reports zero distance, so no horizontal adjustment is made to bring the view
            // into place.
            return 0;
         default:
            return super.calculateDxToMakeVisible(view, i);
      }
   }

   @Override
   public final int calculateDyToMakeVisible(View view, int i) {
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.calculateDyToMakeVisible(view, i);
      }
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      switch (this.mode) {
         case 0:
            return super.calculateSpeedPerPixel(displayMetrics);
         default:
            // The value shrinks as screen density grows: 400 dpi gives 100 / 400 = 0.25, and 160
            // dpi gives 0.625.
            return 100.0F / (float)displayMetrics.densityDpi;
      }
   }

   @Override
   public final PointF computeScrollVectorForPosition(int i) {
      switch (this.mode) {
         case 0:
            return null;
         default:
            return super.computeScrollVectorForPosition(i);
      }
   }
}
