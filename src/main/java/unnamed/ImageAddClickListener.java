/*
 * Handles taps on an image slot of a feedback form, with the kind byte choosing the action. Kind 0
 * empties the slot, returns it to READY_TO_ADD and asks the owning MultipleImageSelector to
 * reorder its image views. Any other kind works only on an empty slot. It walks from the view's
 * listener to the selector, then to the input panel and the hosting FeedbackMapActivity, and at
 * each step it stops silently if a link is missing. It then checks media permissions for the
 * running SDK level and either launches a permission request or opens an image picker through the
 * activity's launchers.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import android.view.View;

import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackInputPanel;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.MultipleImageSelector;
import hk.gov.teldavia.mymaphk.tools.feedback.ReportAttachmentImageView;

public final class ImageAddClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; 0 means remove, and every other value means add.
     */
    public final byte kind;
    public final ReportAttachmentImageView imageView;

    public ImageAddClickListener(ReportAttachmentImageView imageView, byte kind) {
        this.kind = kind;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        // Stays null unless a permission listener was found; the pick step below reads it only
        // after the permission check.
        Boolean granted = null;
        ImageState readyToAdd = ImageState.READY_TO_ADD;
        ReportAttachmentImageView view = this.imageView;
        switch (this.kind) {
            case 0: {
                // Clear the image slot and let the selector refresh its views.
                view.setImageUri(null);
                view.applyState(readyToAdd);
                PlatformAdapter listener = view.listener;
                if (listener != null) {
                    MultipleImageSelector selector = (MultipleImageSelector) listener.target;
                    selector.reorderImageViews();
                }
                return;
            }
            default:
                // Open the image picker, requesting media permissions first if needed.
                if (view.getCurrentState() == readyToAdd) {
                    PlatformAdapter listener = view.listener;
                    if (listener != null) {
                        MultipleImageSelector selector = (MultipleImageSelector) listener.target;
                        if (selector.getOnChildImageOperationListener() != null) {
                            // The slot is recorded on the selector before any permission request
                            // or picker launch, whichever path follows.
                            selector.setCurrentReportAttachmentImageView(view);
                            OnChildImageOperationListener operationListener = selector.getOnChildImageOperationListener();
                            if (operationListener != null) {
                                FeedbackInputPanel panel = ((ImageOperationListener) operationListener).panel;
                                if (panel.getRequestPermissionListener() != null) {
                                    RequestPermissionListener requestPermissionListener = panel.getRequestPermissionListener();
                                    if (requestPermissionListener != null) {
                                        FeedbackMapActivity host = (FeedbackMapActivity) ((ResultHolder) requestPermissionListener).owner;
                                        FeedbackMapActivity activity = host.getActivity();
                                        int sdk = Build.VERSION.SDK_INT;
                                        boolean allowed = true;
                                        // Skips the request when ACCESS_MEDIA_LOCATION is granted
                                        // on SDK 33 or later, or when both media permissions are
                                        // granted on SDK 34 or later. Otherwise
                                        // READ_EXTERNAL_STORAGE decides. For example, on SDK 33
                                        // with neither location nor storage granted, both clauses
                                        // are true and the code below runs.
                                        if ((sdk < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_MEDIA_LOCATION") != PackageManager.PERMISSION_GRANTED)
                                                && (sdk < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                                || ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED
                                                || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_MEDIA_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
                                            ActivityResultLauncher<Object> launcher = host.getPermissionLauncher();
                                            // Only a missing storage permission triggers a
                                            // request, and the permissions requested depend on the
                                            // SDK: SDK 34 and up asks for the two media
                                            // permissions, SDK 33 asks for media location, and
                                            // older levels ask for storage.
                                            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                                if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                                    launcher.launch(new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                                                            "android.permission.ACCESS_MEDIA_LOCATION"});
                                                } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                                    launcher.launch(new String[]{"android.permission.ACCESS_MEDIA_LOCATION"});
                                                } else {
                                                    launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                                                }
                                                // After a request is launched this click stops
                                                // without opening the picker. For example, on SDK 30
                                                // with storage already granted, allowed stays true
                                                // and the picker opens at once.
                                                allowed = false;
                                            }
                                        }
                                        granted = allowed;
                                    }
                                    if (granted) {
                                        StartActivityListener pickListener = panel.getStartActivityListener();
                                        if (pickListener != null) {
                                            // The activity's picker launcher starts activities: the
                                            // image/* type goes in a content-picking intent.
                                            ((FeedbackMapActivity) ((TaggedHolder) pickListener).owner).getStartActivityLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
