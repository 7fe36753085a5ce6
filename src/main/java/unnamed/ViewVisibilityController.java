package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ViewVisibilityController {
   public String primaryText;
   public String secondaryText;
   public final LegendImageButton view;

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

   public ViewVisibilityController(LegendImageButton view) {
      this.view = view;
      // ClickAction's case 15: opens primaryText, or secondaryText when that is empty; nothing
      // opens when both are null.
      view.setOnClickListener(v -> {
         String url = primaryText != null && primaryText.length() != 0 ? primaryText : secondaryText;
         if (url != null) {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
         }
      });
   }
}
