/*
 * Mutable holder for one contact row: a display name and a normalized phone number.
 */
package lib.util.contacts.model;

public class PhoneContact {
	public String name;
	public String phone;

	public PhoneContact(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}
}
