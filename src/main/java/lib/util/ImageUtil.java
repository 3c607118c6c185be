/*
 * Forwards image compression to BitmapUtils.compressFileToSizeKb with the arguments unchanged.
 */
package lib.util;

import java.io.FileNotFoundException;

public class ImageUtil {

	public static void compress(String src, String dst, int maxKb, boolean deleteSrc) throws FileNotFoundException {
		BitmapUtils.compressFileToSizeKb(src, dst, maxKb, deleteSrc);
	}
}
