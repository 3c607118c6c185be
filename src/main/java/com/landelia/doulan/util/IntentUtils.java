/*
 * Builds and starts intents for the gallery, the picture selector and the camera, and reads back
 * the path of a picked picture. pickImage, pickPhoto, openPage and pickImageFromFragment all start
 * the one gallery intent from pickIntent, and captureImage and captureImageFromFragment share
 * captureIntent. The caller gets each result in onActivityResult under the request code it passed.
 * It also shows or hides the soft keyboard and checks for a Wi-Fi connection.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.landelia.doulan.upload.PictureImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/**
 * Intents for picking and taking pictures, and the soft keyboard. The pick* methods open the
 * system gallery, whose result is a uri (read it with getFilePath); selectImage opens the picture
 * selector, whose result is read with PictureSelector.obtainMultipleResult.
 */
public class IntentUtils {

    /**
     * Limits the pick to images in shared external storage, through the images content uri and an
     * image mime type.
     */
    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    /**
     * pickPhoto and openPage make the same call as pickImage.
     */
    public static void pickPhoto(Activity activity, int requestCode) {
        pickImage(activity, requestCode);
    }

    public static void openPage(Activity activity, int requestCode) {
        pickImage(activity, requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult, not the activity's.
     */
    public static void pickImageFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    /** Picks a picture and asks the gallery to let the user crop it square. */
    public static void pickCroppedImage(Activity activity, int requestCode) {
        Intent intent = pickIntent();
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the picture selector for one picture, cropped square when crop is set (LocalMedia.getCutPath). */
    public static void selectImage(Activity activity, int requestCode, boolean crop) {
        // In single selection mode, isSingleDirectReturn returns as soon as one picture is tapped.
        // withAspectRatio 1:1 only matters when crop is on.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(crop)
                .withAspectRatio(1, 1)
                .forResult(requestCode);
    }

    private static Intent captureIntent(Context context, File file) {
        // The parent folder is made first so the camera has a place to write the file. A file with
        // no parent is left as it is.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** Opens the camera, which writes the picture into the given file. */
    public static void captureImage(Activity activity, File file, int requestCode) {
        activity.startActivityForResult(captureIntent(activity, file), requestCode);
    }

    public static void captureImageFromFragment(Fragment fragment, File file, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        fragment.startActivityForResult(captureIntent(fragment.requireContext(), file), requestCode);
    }

    /** The file path behind a picked uri, or null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The projection has only the DATA column, so the value sits at index 0. A null cursor or
        // a cursor with no row leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        // The view takes focus first, because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no connectivity service or no active network, or when that network
        // isn't connected or isn't Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
