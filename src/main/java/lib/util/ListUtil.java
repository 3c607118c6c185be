/*
 * Null-tolerant emptiness checks for collections and arrays, where null counts as empty.
 */
package lib.util;

import java.util.Collection;

public class ListUtil {

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isArrayEmpty(Object[] array) {
		return isEmpty(array);
	}
}
