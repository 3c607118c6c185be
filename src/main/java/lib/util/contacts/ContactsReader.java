/*
 * Reads every phone-number row from the device contacts as name and number pairs, with spaces and
 * hyphens removed from the numbers.
 */
package lib.util.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import lib.util.contacts.model.PhoneContact;

/**
 * 读通讯录里的姓名和手机号（去掉空格和横线）
 */
public class ContactsReader {

	public static ArrayList<PhoneContact> queryContacts(Context context) {
		ArrayList<PhoneContact> list = new ArrayList<>();
		String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
		// Indexes 0 and 1 in the loop follow the order of this projection. A contact with several
		// numbers yields one entry per number, and duplicates are kept.
		try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
			while (c != null && c.moveToNext()) {
				String phone = c.getString(1);
				// Rows without a number are skipped. The name can still be null.
				if (phone == null) continue;
				// For example, "12 34-56" becomes "123456".
				list.add(new PhoneContact(c.getString(0), phone.replaceAll("[\\s-]", "")));
			}
		} catch (Exception ignored) {
		}
		return list;
	}
}
