/*
 * Copies a camera preview size, and an optional picture size, into ImageSize values; pictureSize
 * stays null when picture is null.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraPreviewSizes {
    public final ImageSize previewSize;
    public ImageSize pictureSize;

    public CameraPreviewSizes(Camera.Size preview, Camera.Size picture) {
        previewSize = new ImageSize(preview.width, preview.height);
        if (picture != null) {
            pictureSize = new ImageSize(picture.width, picture.height);
        }
    }
}
