/*
 * Converts text to uppercase, toneless pinyin letters with pinyin4j. Other characters are kept as
 * they are but uppercased.
 */
package lib.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转大写拼音（无声调），其他字符原样保留；空串返回"#"
 */
public class PinyinUtil {

	public static String toPinyin(String text) {
		// null and "" both give "#".
		if (text == null || text.isEmpty()) return "#";
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char ch : text.toCharArray()) {
			String[] py = null;
			try {
				// The library returns every reading of a Han character, and null for characters
				// that are not Han.
				py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (Exception ignored) {
			}
			// Only the first reading of a character with several readings is used, and readings
			// are joined with no separator. For example, "中a" gives "ZHONGA". A failed lookup
			// falls back to uppercasing the character.
			if (py != null && py.length > 0) sb.append(py[0]);
			else sb.append(Character.toUpperCase(ch));
		}
		return sb.toString();
	}
}
