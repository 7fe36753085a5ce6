/*
 * Turns a drag-and-drop event into a content payload attached to the target view through
 * TagStorage.setContent. Both methods first ask the activity for drag-and-drop permissions for the
 * event. They then wrap the event's ClipData in a content-info builder with source code 3. The
 * builder is chosen by SDK level: the platform builder on API 31 and above, otherwise a legacy
 * builder whose fields are set directly. The text variant also moves the caret to the drop point
 * inside a batch edit. Both methods return true whenever they complete without throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {
    public static boolean handleTextDrop(DragEvent event, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        // Converts the drop coordinates into a character offset, so the caret lands where the user
        // released the drag.
        int offsetForPosition = textView.getOffsetForPosition(event.getX(), event.getY());
        // The batch groups the selection change and the content update into one edit; endBatchEdit
        // sits in finally so a throw cannot leave the batch open.
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = event.getClipData();
            ContentInfoBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new PlatformContentInfoBuilder(clipData, 3);
            } else {
                LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
                builder = legacyBuilder;
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 3;
            }
            TagStorage.setContent(textView, builder.build());
            return true;
        } finally {
            textView.endBatchEdit();
        }
    }

    public static boolean handleDrop(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ContentInfoBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentInfoBuilder(clipData, 3);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
        }
        TagStorage.setContent(view, builder.build());
        return true;
    }
}
