/*
 * Delegates to PinyinUtil.toPinyin with the text unchanged.
 */
package lib.util.pinyin;

public class PinyinConverter {

	public static String toPinyin(String text) {
		return PinyinUtil.toPinyin(text);
	}
}
