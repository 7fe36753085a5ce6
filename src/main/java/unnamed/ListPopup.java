/*
 * Operations a list popup offers: size, position offsets, adapter, title, background, selection,
 * showing state and dismissal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    int getSelectedPosition();

    /**
     * Height comes before width here.
     */
    void setSize(int height, int width);

    void setAdapter(ListAdapter adapter);

    void setWidth(int popupWidth);

    void dismiss();

    CharSequence getTitle();

    Drawable getBackground();

    boolean isShowing();

    int getHeight();

    void setTitle(CharSequence title);

    void setBackground(Drawable drawable);

    void setHorizontalOffset(int horizontalOffset);

    void setVerticalOffset(int verticalOffset);
}
