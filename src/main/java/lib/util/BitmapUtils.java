/*
 * Decodes bitmaps with a chosen pixel config, writes them to files, and shrinks an image file
 * toward a size limit in kilobytes. The writers create missing parent directories, swallow I/O
 * errors once the file is open, and always close the stream. Only opening the output file (or a
 * missing source) throws FileNotFoundException.
 */
package lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	public static Bitmap decodeResourceRgb565(Resources res, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(res, id, opts);
	}

	public static Bitmap decodeResourceArgb8888(Resources res, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeResource(res, id, opts);
	}

	public static Bitmap decodeFileArgb8888(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static void saveJpeg(Bitmap bitmap, String path) throws FileNotFoundException {
		save(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
	}

	public static void saveBitmap(Bitmap bitmap, String path) throws FileNotFoundException {
		// A case-insensitive ".png" suffix selects PNG and anything else JPEG. PNG is lossless and
		// ignores the quality value.
		save(bitmap, path, path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100);
	}

	private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) throws FileNotFoundException {
		File file = new File(path);
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(format, quality, out);
			out.flush();
		} catch (IOException ignored) {
		} finally {
			try {
				out.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * 把图片压成不超过 maxKb 的 jpg 写到 dst：先按尺寸缩小采样，再逐步降低质量
	 */
	public static void compressFileToSizeKb(String src, String dst, int maxKb, boolean deleteSrc) throws FileNotFoundException {
		if (src == null || !new File(src).isFile()) throw new FileNotFoundException(src);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This bounds-only pass fills outWidth/outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, opts);
		int sample = 1;
		while (Math.max(opts.outWidth, opts.outHeight) / sample > 1920) sample *= 2;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
		if (bitmap == null) throw new FileNotFoundException(src);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		// The check uses truncating division, so output up to 1023 bytes over maxKb still passes.
		// Example: maxKb 200 and 205,500 bytes gives 200, which is accepted. The loop stops at
		// quality 10 even if the result is still larger.
		while (bos.size() / 1024 > maxKb && quality > 10) {
			bos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		// Only the encoded bytes are needed from here on, so the pixels are freed before writing.
		bitmap.recycle();
		File out = new File(dst);
		if (out.getParentFile() != null) out.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(out);
		boolean written = false;
		try {
			bos.writeTo(fos);
			written = true;
		} catch (IOException ignored) {
		} finally {
			try {
				fos.close();
			} catch (IOException ignored) {
				written = false;
			}
		}
		// The source is removed only when the bytes were written and the stream closed without
		// error, and never when src and dst are the same string.
		if (written && deleteSrc && !src.equals(dst)) new File(src).delete();
	}

	public static void compressToFile(String src, String dst, int maxKb, boolean deleteSrc) throws FileNotFoundException {
		compressFileToSizeKb(src, dst, maxKb, deleteSrc);
	}
}
