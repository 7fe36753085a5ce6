package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What an alert dialog is made of, kept by a DialogBuilder until create(): title, message, icon,
 * custom view, the buttons with their listeners, and whether back or a touch outside cancels it.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public View view;
    // A layout inflated as the custom view when no view is given.
    public int viewLayoutResId;
    // A dialog is cancelable unless a caller says otherwise.
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
