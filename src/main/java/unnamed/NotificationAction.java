/*
 * Holds one notification action: icon, sanitized title, pending intent, extras and remote inputs.
 * The constructor caches the icon's resource id only when the icon resolves to type 2
 * (Icon.TYPE_RESOURCE); otherwise iconResId stays 0. The action starts both enabled and visible.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final PendingIntent actionIntent;
    public final RemoteInput[] remoteInputs;
    public final CharSequence title;
    public final boolean isVisible;
    public boolean isEnabled;
    public IconCompat icon;
    public int iconResId;
    public final Bundle extras;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent,
            Bundle extras, RemoteInput[] remoteInputs) {
        this.isEnabled = true;
        this.icon = icon;
        if (icon != null) {
            int type = icon.mType;
            // An unknown type (-1) is read from the wrapped platform icon.
            if ((icon.mType == -1 ? ((Icon)icon.mObj1).getType() : type) == 2) {
                this.iconResId = icon.getResId();
            }
        }
        // The title is stored as returned by NotificationBuilder.sanitize, not as passed in.
        this.title = NotificationBuilder.sanitize(title);
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.isVisible = true;
        this.isEnabled = true;
    }
}
