/*
 * Hides the on-screen keyboard for the window that the given view belongs to.
 */
package lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The manager can be null, so the null check turns the call into a no-op instead of a
		// crash.
		if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
