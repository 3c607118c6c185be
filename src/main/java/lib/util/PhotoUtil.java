/*
 * Starts camera capture or gallery picking for an Activity or a Fragment, and turns the returned
 * image Uri into a filesystem path. The camera intent writes its output to a file the caller
 * supplies, so after the result comes back the caller reads that same File. Picker results return
 * a Uri, which getPath resolves through document-provider rules and MediaStore queries. getPath
 * returns null whenever it cannot resolve a path.
 */
package lib.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 拍照、选图以及把选到的 Uri 转成文件路径
 */
public class PhotoUtil {

	private static Intent takePhotoIntent(Context context, File out) {
		// The camera app writes to this file itself, so the folder has to exist before the intent
		// starts.
		if (out.getParentFile() != null) out.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The authority must match a FileProvider declared in the manifest as packageName +
			// ".fileprovider", or getUriForFile throws. The grant flags let the camera app write
			// to, and read, that content Uri.
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", out);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			// Below Android N a plain file Uri is passed directly.
			uri = Uri.fromFile(out);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		return intent;
	}

	private static Intent pickIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	public static void takePhoto(Activity activity, File out, int requestCode) {
		activity.startActivityForResult(takePhotoIntent(activity, out), requestCode);
	}

	public static void takePhoto(Fragment fragment, File out, int requestCode) {
		fragment.startActivityForResult(takePhotoIntent(fragment.requireContext(), out), requestCode);
	}

	public static void pickPhoto(Activity activity, int requestCode) {
		activity.startActivityForResult(pickIntent(), requestCode);
	}

	public static void pickImage(Activity activity, int requestCode) {
		pickPhoto(activity, requestCode);
	}

	public static void pickImage(Fragment fragment, int requestCode) {
		fragment.startActivityForResult(pickIntent(), requestCode);
	}

	public static String getPathFromUri(Context context, Uri uri) {
		return getPath(context, uri);
	}

	public static String getImagePath(Context context, Uri uri) {
		return getPath(context, uri);
	}

	public static String getPath(Context context, Uri uri) {
		if (uri == null) return null;
		// File Uris already hold the path.
		if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids have the form "type:rest". For example, "image:42" splits into
			// ["image","42"].
			String[] split = docId.split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// For external-storage documents, the part after the colon is joined to the
				// primary external storage directory. For example, "primary:DCIM/a.jpg" gives
				// <external>/DCIM/a.jpg. The prefix before the colon is not used, and the method
				// returns null when getExternalFilesDir reports no storage.
				return context.getExternalFilesDir(null) == null ? null
						: android.os.Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
			}
			if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				try {
					// Download document ids must be plain numbers. Any other id raises
					// NumberFormatException and yields null.
					Uri content = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
					return query(context, content, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
				// Media documents are looked up by _id in the images table. For example,
				// "image:42" queries _id=42.
				return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
			}
		}
		// Any other Uri, including a document Uri from another authority, is queried directly for
		// its DATA column.
		return query(context, uri, null, null);
	}

	private static String query(Context context, Uri uri, String selection, String[] args) {
		String[] projection = {MediaStore.Images.Media.DATA};
		// try-with-resources closes the cursor and skips a null one. Any failure, including a
		// missing DATA column from getColumnIndexOrThrow, is swallowed and gives null.
		try (Cursor c = context.getContentResolver().query(uri, projection, selection, args, null)) {
			if (c != null && c.moveToFirst()) return c.getString(c.getColumnIndexOrThrow(projection[0]));
		} catch (Exception ignored) {
		}
		return null;
	}
}
