/*
 * Treats a null collection and an empty one alike as empty.
 */
package lib.util;

import java.util.Collection;

public class CollectionUtil {

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}
}
