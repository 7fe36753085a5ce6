/*
 * Collects a feedback message, an optional reply address, a typed three-digit check code and image
 * attachments, then sends them with a SubmitFeedbackTask. Images come from the gallery or a camera
 * capture, return through onActivityResult, are shrunk by compressImage and are shown as
 * AttachmentView children of attachmentsLayout. That layout and attachButton take turns being
 * visible: the button shows only while there are no attachments. The storage permission is
 * requested asynchronously, so the source-picker dialog opens only on a tap made while the
 * permission is already held. finish restores the theme that was passed in, so every way of
 * leaving the screen puts it back.
 */
package hk.gov.teldavia.mymaphk.tools.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import c.f.a.v;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import lib.common.android.core.device.DeviceInfo;
import lib.common.android.core.util.PermissionDialogs;
import lib.common.android.core.util.files.FileUtils;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.BaseActivity;
import hk.gov.teldavia.mymaphk.map.MapConstants;

import j.a.a.a.m.l;
import j.a.a.a.o.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FeedbackActivity extends BaseActivity {

    /**
     * 2000 * 1024 = 2,048,000 bytes; compressImage uses this both as the size under which a file
     * is kept as is and as the target of its quality loop.
     */
    public static final int MAX_FILE_SIZE = 2000 * 1024;  // maximum file size is 2000K bytes.

    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult to pick
     * the gallery or the camera handler.
     */
    public static final int REQUEST_PICK_IMAGE = 1000;
    public static final int REQUEST_CAPTURE_IMAGE = 1010;
    /**
     * Intent extra holding the theme to restore in finish; onCreate falls back to
     * R.style.AppTheme_Map when the extra is missing.
     */
    public static final String KEY_PREVIOUS_THEME =
            "previousTheme";
    public static final String KEY_INFO = "info";
    public static final String KEY_MAP_INFO = "mapInfo";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MESSAGE  = "message";
    public static final String KEY_FILE_ATTACH = "fileAttach";
    public static final String KEY_FILE_MAP_SCREEN = "fileMapScreen";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to checkStoragePermission's
     * request.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    /**
     * Inserted before the last four characters of a path, so "/pics/a.jpg" becomes
     * "/pics/a_compressed.jpg".
     */
    public static final String COMPRESSED_SUFFIX = "_compressed";
    public static final String logTag = FeedbackActivity.class.getSimpleName();

    String mapInfo;
    int previousTheme;
    String mapScreenFile;
    LinearLayout attachmentsLayout;
    ImageButton attachButton;
    Button submitButton;  // submit the feedback comments
    Button extraButton;
    CheckBox receiveEmailCheckBox;
    EditText emailInput;
    EditText commentsInput;
    EditText validationCodeInput;
    /**
     * Set once in onCreate to a number from 100 to 998, drawn into the check image and compared as
     * text in validateInput.
     */
    String validationCode;
    /**
     * Stays null until the first valid submit, which is why onStop tests it before stopping.
     */
    SubmitFeedbackTask submitTask;
    protected String currentPhotoPath;  // captured photo from camera is saved, and the path needs to be retrieved

    /**
     * Set only by checkStoragePermission and onRequestPermissionsResult; the attach button reads
     * it right after calling checkStoragePermission.
     */
    private boolean hasStoragePermission = false;

    // Compress a bitmap image from file.
    private String compressImage(String filePath) {
        // Returns either the untouched path or the path of a new JPEG re-encoded at falling
        // quality. Both submit and the attachment handlers use whatever path comes back.
        Log.d(logTag, "compressImage:" + filePath);
        int compressQuality = 100;   // compress to the lowest 0, best 100
        File imageFile = new File(filePath);
        // A file of at most 2,048,000 bytes is returned unchanged and no new file is written.
        if (imageFile.length() <= MAX_FILE_SIZE) {
            Log.d(logTag, "image not compressed:" + filePath + ", size: " + imageFile.length());
            return filePath;
        }
        Bitmap bmp = null;
        try{
            bmp = BitmapFactory.decodeFile(filePath);
        }catch (OutOfMemoryError ex){
            Log.d(logTag, "OutOfMemoryError:" + filePath);
            // On OutOfMemoryError the decode is retried at a quarter of each side, so a 4000x3000
            // photo becomes 1000x750 pixels, about one sixteenth of the memory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;  // to resample the original bitmap to samller size, scale = 1/4
            bmp = BitmapFactory.decodeFile(filePath, options);
        }
        // An undecodable file also falls back to the original path.
        if (bmp == null) return filePath;

        // Read from the original before re-encoding because Bitmap.compress writes no EXIF, and
        // without copying it a rotated photo would show sideways; 1 is the normal orientation used
        // when reading fails.
        int exifOrientation = 1;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
            e.printStackTrace();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Each pass empties the stream and re-encodes at 10 points lower, trying 90, 80 and so on
        // down to 0, so there are at most ten passes.
        do {
            try {
                stream.flush();  // Clear OutputStream
                stream.reset();  // reset stream memory
            }catch (IOException e) {
                Log.e(logTag, e.getMessage());
                e.printStackTrace();
            }

            compressQuality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream);
            long size = stream.toByteArray().length;

            Log.d(logTag, "Quality: " + compressQuality);
            Log.d(logTag, "Size: " + size);

            // For example, a photo giving 3 MB at 90 and 1.9 MB at 80 stops at 80; if even quality
            // 0 is too large, that last result is kept anyway.
            if (size <= MAX_FILE_SIZE || compressQuality <= 5)
                break;
        } while(true);

        // The last four characters are taken as the extension; the bytes are always JPEG whatever
        // that extension is. An older compressed copy is deleted first.
        File compressed = new File(filePath.substring(0, filePath.length() - 4)
                + COMPRESSED_SUFFIX + filePath.substring(filePath.length() - 4));
        if (compressed.exists()) compressed.delete();

        try {
            FileOutputStream fos = new FileOutputStream(compressed);
            try {
                fos.write(stream.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }

            stream.flush();  // Clear OutputStream
            stream.reset();  // reset stream memory
            // The stream is emptied and the bitmap recycled only after the bytes are on disk,
            // because the write reads from the stream.
            bmp.recycle();

            // Copies the saved orientation onto the new file, which can be done only after the
            // file has been written and closed.
            ExifInterface exif1 = new ExifInterface(compressed.getAbsolutePath());
            exif1.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif1.saveAttributes();
        } catch (IOException e) {
            Log.e(logTag, e.getMessage());
            e.printStackTrace();
            // Any write or EXIF failure drops the partial output and returns the original path, so
            // callers always get a path to a file that exists.
            compressed.delete();
            return filePath;
        }

        Log.d(logTag, "image compressed:" + compressed.getAbsolutePath());
        return compressed.getAbsolutePath();
    }

    // Copy a resource bitmap and add text to it
    private Bitmap drawTextOnBitmap(Context context, int resId, String text) {
        // Decodes a drawable, makes a mutable copy of it (resource bitmaps can't be drawn on), and
        // draws the text centred in white with a grey shadow; it is used for the validation code
        // image.
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize((int) (30 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
        // draw text to center
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // For a 200x80 bitmap and text bounds of 90x40, x = 55 and the baseline y = 60, which
        // centres the measured box.
        int x = (bitmap.getWidth() - bounds.width())/2;
        int y = (bitmap.getHeight() + bounds.height())/2;

        canvas.drawText(text, x, y, paint);
        return bitmap;
    }

    /**
     * createImageFile records currentPhotoPath before the camera starts, so handleCameraResult
     * knows where the photo was written when the result arrives.
     */
    private void launchCamera() {
        try {
            File photoFile = createImageFile();
            if (photoFile != null) {
                // launch camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(this, "gis.android.map.provider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            }
        }catch (IOException ex) {
            // A failure to create the target file shows its message as a toast and the camera is
            // not opened.
            Toast.makeText(getBaseContext(),ex.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the camera permission through Dexter and launches the camera only once it is
     * granted.
     */
    private void requestCameraPermission() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                launchCamera();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A plain denial does nothing; only a permanent denial offers the settings dialog,
                // since the system will no longer ask.
                if (response.isPermanentlyDenied()) {
                    PermissionDialogs.showGoToSettingsDialog(R.string.dialog_goto_camera_setting, FeedbackActivity.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // No explanation is shown; the request goes straight on to the system prompt.
                token.continuePermissionRequest();
            }
        };

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(permissionListener)
                .check();
    }

    private void showErrorDialog(int messageId) {
        // A title id of 0 is the signal for showMessageDialog to leave the title out.
        showMessageDialog(0, messageId);
    }

    private void showMessageDialog(int titleId, int messageId) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);
        if (titleId != 0)
            builder.setTitle(titleId);
        builder.setMessage(messageId)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        dialog.cancel();
                    }
                });

        // Display the alert dialog to user
        builder.show();
    }

    private void showDiscardDialog() {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);
        // Confirming calls finish, whose override also restores the previous theme.
        builder.setMessage(R.string.feedback_delete_draft)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        finish();
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.cancel();
                    }
                });

        // Display the alert dialog to user
        builder.show();
    }

    /*
     * Add an attachment view to the layout; a long click lets the user remove it
     */
    protected void addAttachmentView(final AttachmentView attachment){
        // The view is its own touch listener; the long-click and click handlers below work
        // alongside it.
        attachment.setOnTouchListener(attachment);
        attachment.setLongClickable(true);
        attachment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view){
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(view.getContext());
                builder.setTitle(R.string.feedback_remove_attachment_title)
                        .setMessage(R.string.feedback_remove_attachment)
                        .setNegativeButton(R.string.dialog_btn_cancel,null)
                        .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){
                                ((ViewGroup) view.getParent()).removeView(view);
                                // Once the last attachment is removed, the attach button comes
                                // back and the empty layout is hidden.
                                if (attachmentsLayout.getChildCount()==0) {
                                    attachButton.setVisibility(View.VISIBLE);
                                    attachmentsLayout.setVisibility(View.GONE);
                                }
                            }
                        }).create().show();
                return true;
            }
        });

        attachment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Use ACTION_VIEW intent to show the default image viewer.
                Intent viewImageIntent = new Intent();
                viewImageIntent.setAction(android.content.Intent.ACTION_VIEW);
                // The content URI needs a read grant, or the viewer app can't open the file.
                viewImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d("FeedbackActivity", attachment.getImagePath());
                Uri uri = FileProvider.getUriForFile(FeedbackActivity.this, "gis.android.map.provider", new File(attachment.getImagePath()));
                viewImageIntent.setDataAndType(uri, "image/*");
                startActivity(viewImageIntent);
            }
        });

        // Each attachment is a 120 dp square with a weight of 17 in the horizontal layout and a 4
        // dp inner padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dpToPx(120), dpToPx(120), 17.0f);
        attachment.setLayoutParams(params);
        int padding = dpToPx(4);
        attachment.setPadding(padding, padding, padding, padding);

        attachmentsLayout.addView(attachment);
        v.H(this)
                .v("file:" + attachment.getImagePath())
                .i()
                .a()
                .l(attachment);
    }

    /*
     * Creates an image file for camera to save a photo.
     */
    protected File createImageFile() throws IOException {
        // Create an image file name
        currentPhotoPath = null;
        // currentPhotoPath was cleared first so that if createTempFile throws, no old path remains
        // for handleCameraResult to pick up. The name prefix has the form "JPG-yyyyMMdd-HHmmss".
        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        String imageFileName = "JPG-" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own random digits between prefix and suffix, so two captures in
        // the same second still get different names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save the file path
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    protected int dpToPx(int dp) {
        // Converts with the display density and truncates, so 120 dp on a 2.0 density screen gives
        // 240 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /*
     * Get the absolute path from a content uri
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        // When FileUtils reports document paths as supported, it resolves the URI; otherwise the
        // MediaStore DATA column of the first row is read.
        if(FileUtils.isDocumentPathSupported()){
            return FileUtils.getPath(context,uri);
        }else{
            Cursor cursor = null;
            try {
                String[] projection = { MediaStore.Images.Media.DATA };
                cursor = context.getContentResolver().query(uri, projection, null, null,null);
                // The DATA column holds the file system path of the image.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    protected void handleGalleryResult(Intent data) {
        Uri imageUri = data.getData();
        String picturePath = getFilePathFromUri(this, imageUri);
        // onActivityResult has already hidden the attach button, so when no path is found it is
        // shown again if no attachment exists yet.
        if (picturePath == null) {
            if (attachmentsLayout.getChildCount() == 0) {
                attachButton.setVisibility(View.VISIBLE);
                attachmentsLayout.setVisibility(View.GONE);
            }
            return;
        }
        // The image is compressed before its view is added, so the view and a later submit use the
        // smaller file.
        picturePath = compressImage(picturePath);
        addAttachmentView(new AttachmentView(this, picturePath));
    }

    protected void handleCameraResult() {
        // Null when createImageFile failed, and in that case no view is added.
        if (currentPhotoPath != null) {
            String picturePath = compressImage(currentPhotoPath);
            addAttachmentView(new AttachmentView(this, picturePath));
        }
    }

    protected void hideMissingAttachments() {
        // Walks from the last child down so that removeViewAt doesn't shift the indices still to
        // be visited; every child is cast to AttachmentView.
        for (int i = attachmentsLayout.getChildCount() - 1; i >= 0; i--) {
            AttachmentView attachment = (AttachmentView) attachmentsLayout.getChildAt(i);
            File file = new File(attachment.getImagePath());
            if (!file.exists()) {
                attachmentsLayout.removeViewAt(i);
            }
        }
        if (attachmentsLayout.getChildCount() == 0) {
            attachButton.setVisibility(View.VISIBLE);
            attachmentsLayout.setVisibility(View.GONE);
        }
    }

    public void checkStoragePermission() {
        // requestPermissions returns at once; the answer comes later in
        // onRequestPermissionsResult, so hasStoragePermission is still false right after this call
        // when the permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // ask for permission
            // here this activity implements ActivityCompat.OnRequestPermissionsResultCallback
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        } else {
            hasStoragePermission = true;
        }
    }

    /*
     * If the image height or width is larger than the specified limit, scale it to
     * produce smaller image.
     */
    protected Bitmap scaleBitmap(Bitmap original, double maxLength) {
        // Returns the same instance when neither side exceeds maxLength, so callers can't assume
        // they got a new bitmap.
        double originaleWidth = original.getWidth() + 0.0;
        double originaleHeight = original.getHeight() + 0.0;
        int newWidth = 0;
        int newHeight = 0;
        Bitmap sbmp = original;
        // Only the longer side is compared with maxLength, and the aspect ratio is kept: 4000x3000
        // with maxLength 1000 gives 1000x750. A square image is handled by the first branch.
        if (originaleHeight >= originaleWidth && originaleHeight > maxLength) {
            newWidth  = (int)(originaleWidth * maxLength/originaleHeight);
            newHeight = (int)maxLength;
            sbmp = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
        }else if (originaleWidth > originaleHeight && originaleWidth > maxLength) {
            newWidth = (int)maxLength;
            newHeight = (int)(originaleHeight * maxLength/originaleWidth);
            sbmp = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
        }
        return sbmp;
    }

    /**
     * Checks comments, then email, then the code, shows one error dialog for the first failure and
     * returns that field's view id; 0 means every check passed.
     */
    protected int validateInput()
    {
        // comments cannot be empty
        if (commentsInput.getText().toString().equals("")) {
            showErrorDialog(R.string.feedback_invalid_suggestion);
            return commentsInput.getId();
        }

        // if receive email is checked, its address cannot be empty
        if (receiveEmailCheckBox.isChecked()
                && (TextUtils.isEmpty(emailInput.getText().toString())
                || !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches())) {
            // Reached for empty text and for text that fails the Patterns.EMAIL_ADDRESS match; the
            // address is not checked when the box is unchecked.
            showErrorDialog(R.string.feedback_invalid_email);
            return emailInput.getId();
        }

        // validation code must match
        if (!validationCode.equals(validationCodeInput.getText().toString())) {
            // An exact string match, so input with spaces, such as "123 ", fails.
            showErrorDialog(R.string.feedback_invalid_validation_code);
            return validationCodeInput.getId();
        }

        return 0;
    }

    /*
     *  A custom method that handled 'home' action on the menu bar
     */
    @Override
    public boolean onOptionsItemSelected(int id) {
        // The home action asks before leaving, the same as the back key in onKeyDown.
        if (id == android.R.id.home) {
            showDiscardDialog();
        }
        // Returns false even when home was handled.
        return false;
    }

    @Override
    public void finish() {
        // The theme is set back on the static field before finishing, so whichever screen shows
        // next uses it.
        BaseActivity.currentTheme = previousTheme;
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any successful result switches to the attachment view before it is handled;
        // handleGalleryResult switches back when it finds no path.
        if (resultCode == Activity.RESULT_OK) {
            attachButton.setVisibility(View.GONE);
            attachmentsLayout.setVisibility(View.VISIBLE);
            if(requestCode == REQUEST_PICK_IMAGE) {
                handleGalleryResult(data);
            }else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                handleCameraResult();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        setDrawerEnabled(false);
        setHomeAsUpEnabled(true);
        setTitle(R.string.menu_feedback_title);

        Intent intent = getIntent();
        if (intent!= null){
            // Map info and the screenshot path are optional and stay null when missing; the submit
            // handler sends only the ones that are set.
            mapInfo = intent.getStringExtra(KEY_MAP_INFO);
            mapScreenFile = intent.getStringExtra(KEY_FILE_MAP_SCREEN);
            previousTheme = intent.getIntExtra(KEY_PREVIOUS_THEME , R.style.AppTheme_Map);
        }

        attachmentsLayout = (LinearLayout) findViewById(R.id.attachments);

        attachButton = (ImageButton) findViewById(R.id.button_attach);
        attachButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // On a tap without permission this starts the request and shows nothing, so the
                // user has to tap again after granting.
                checkStoragePermission();
                if (hasStoragePermission) {
                    final CharSequence[] options = {
                            getText(R.string.feedback_image_source_gallery),
                            getText(R.string.feedback_image_source_camera)};

                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                    builder.setTitle(R.string.feedback_image_source);
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 is the gallery and item 1 the camera, matching the order of
                            // options.
                            switch (which) {
                                case 0:
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setType("image/*");
                                    startActivityForResult(Intent.createChooser(intent, getText(R.string.feedback_choose_image_title)), REQUEST_PICK_IMAGE);
                                    break;
                                case 1:
                                    requestCameraPermission();
                                    break;
                            }
                        }
                    });
                    // Display the alert dialog to user
                    builder.show();
                }
            }
        });

        receiveEmailCheckBox = (CheckBox) findViewById(R.id.receive_email);
        emailInput = (EditText) findViewById(R.id.email_address);
        receiveEmailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking enables the address field and moves focus to it.
                if (isChecked) {
                    emailInput.setEnabled(true);
                    emailInput.setFocusableInTouchMode(true);
                    emailInput.setFocusable(true);
                    emailInput.requestFocus();
                } else {
                    emailInput.setEnabled(false);
                    emailInput.setFocusableInTouchMode(false);
                    emailInput.setFocusable(false);
                    // Unchecking empties the field, so no stale address stays in the field.
                    emailInput.setText("");
                }
            }
        });

        Random r = new Random();
        // nextInt(899) gives 0 to 898, so the code is always three digits from 100 to 998.
        validationCode =  String.valueOf(r.nextInt(899) + 100);

        ImageView validationImage = (ImageView) findViewById(R.id.validation_code_image);
        validationImage.setImageBitmap(drawTextOnBitmap(this, R.drawable.verification_code_bg, validationCode));

        commentsInput = (EditText) findViewById(R.id.comments);
        validationCodeInput = (EditText) findViewById(R.id.validation_code);

        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The returned id is used to focus the failing field; a valid form is packed into
                // params and sent.
                int invalidViewId = validateInput();
                if (invalidViewId != 0) {
                    ((EditText) findViewById(invalidViewId)).requestFocus();
                } else {
                    Map<String, Object> params = new HashMap();
                    // The millisecond timestamp is rotated by five characters: "1234567890123"
                    // becomes "6789012312345".
                    String key = String.valueOf(System.currentTimeMillis());
                    String decodedKey = key.substring(5) + key.substring(0,5);
                    // A comma-separated string: "A", the device id, "1", the rotated key, and a
                    // fifth field produced by passing the rotated key joined with ",MyMapHK"
                    // through the imported helpers.
                    params.put(FeedbackActivity.KEY_INFO, "A,"
                            + new DeviceInfo(FeedbackActivity.this).getDeviceId() + ","
                            + "1,"
                            + decodedKey + ","
                            + new String(l.n(c_2.T(decodedKey + ",MyMapHK"))));

                    if (mapInfo != null)
                        params.put(FeedbackActivity.KEY_MAP_INFO, mapInfo);
                    if (receiveEmailCheckBox.isChecked())
                        params.put(FeedbackActivity.KEY_EMAIL, emailInput.getText().toString());

                    params.put(FeedbackActivity.KEY_MESSAGE, commentsInput.getText().toString());

                    // The map screenshot is compressed only now, at submit time, which may write a
                    // new _compressed file next to it.
                    if (mapScreenFile != null)
                        params.put(FeedbackActivity.KEY_FILE_MAP_SCREEN, new File(compressImage(mapScreenFile)));

                    for (int i = 0; i < attachmentsLayout.getChildCount(); i++)
                    {
                        AttachmentView attachment = (AttachmentView) attachmentsLayout.getChildAt(i);
                        File file = new File(attachment.getImagePath());
                        // Every attachment is put under the same map key, so each put replaces the
                        // previous one and only the last child's file ends up in params.
                        // Attachments with a missing file were removed by hideMissingAttachments.
                        params.put(FeedbackActivity.KEY_FILE_ATTACH, file);
                    }

                    submitTask = new SubmitFeedbackTask(FeedbackActivity.this, MapConstants.FEEDBACK_URL, params){
                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // Only the exact string "true" counts as success; null or any other
                            // reply gives the failure toast and leaves the form as it was.
                            if (result == null || !result.equals("true")) {
                                // show failure message toast
                                Toast.makeText(FeedbackActivity.this, R.string.message_submit_failure, Toast.LENGTH_LONG).show();
                            } else {
                                // show dialog to notify the success, and go back to the previous panel
                                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                                builder.setTitle(R.string.feedback_submitted_title)
                                        .setMessage(R.string.feedback_submitted_message)
                                        .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // User clicked OK button
                                                dialog.cancel();
                                                // Leaving after success goes through the overridden
                                                // finish, which restores the previous theme.
                                                FeedbackActivity.this.finish();
                                            }
                                        });
                                // Display the alert dialog to user
                                builder.show();
                            }
                        }
                    };
                    submitTask.execute();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key shows the dialog, and that press is consumed
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Reads the current permission state instead of grantResults, and on a grant does not
            // open the picker; the user taps attach again.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){

                hasStoragePermission = true;
            } else {
                hasStoragePermission = false;
                // A denial explains why storage access is needed and leaves hasStoragePermission
                // false.
                showMessageDialog(R.string.permission_title, R.string.permission_storage_message);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attachments whose file was deleted while the app was away are removed from the layout.
        hideMissingAttachments();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the running upload once the screen is no longer visible; a task that has already
        // finished is stopped all the same.
        if (submitTask != null) submitTask.stopTask();
    }

}
