package unnamed;

import android.view.View;

public final class ViewVisibilityController {
   public String primaryText;
   public String secondaryText;
   public final ActionView view;

   // hides the view when both texts are empty
   public final void updateVisibility() {
      String primaryText = this.primaryText;
      View view = this.view;
      if (primaryText == null || primaryText.length() == 0) {
         String secondaryText = this.secondaryText;
         if (secondaryText == null || secondaryText.length() == 0) {
            view.setVisibility(View.GONE);
            return;
         }
      }

      view.setVisibility(View.VISIBLE);
   }

   public ViewVisibilityController(ActionView view) {
      this.view = view;
      view.setOnClickListener(new ClickAction(this, (byte) 15));
   }
}
