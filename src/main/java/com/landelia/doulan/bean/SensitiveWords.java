/*
 * Mutable bean for one sensitive-words entry, with an id, the word text, a shower_uid owner and a
 * status, all kept as strings.
 */
package com.landelia.doulan.bean;

public class SensitiveWords {
	private String id;
	/**
	 * The words are held as a single string; this class does no splitting or validation.
	 */
	private String sensitive_words;
	private String shower_uid;
	private String status;
	public String getId() {
		return id;
	}
	public String getSensitive_words() {
		return sensitive_words;
	}
	public String getShower_uid() {
		return shower_uid;
	}
	public String getStatus() {
		return status;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSensitive_words(String sensitive_words) {
		this.sensitive_words = sensitive_words;
	}
	public void setShower_uid(String shower_uid) {
		this.shower_uid = shower_uid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
