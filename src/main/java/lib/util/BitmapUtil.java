/*
 * Decodes resource bitmaps as RGB_565, which uses two bytes per pixel and has no alpha. readBitmap
 * and decodeBitmap are aliases of decodeResource, and decodeFile uses default options.
 */
package lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	public static Bitmap decodeResource(Resources res, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(res, id, opts);
	}

	public static Bitmap readBitmap(Resources res, int id) {
		return decodeResource(res, id);
	}

	public static Bitmap decodeBitmap(Resources res, int id) {
		return decodeResource(res, id);
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
