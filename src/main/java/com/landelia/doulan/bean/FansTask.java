/*
 * Describes one fan task definition through string properties: gift name, icon, id, task name and
 * a display flag, plus value and intimacy settings, each behind a plain getter and setter.
 */
package com.landelia.doulan.bean;

public class FansTask {
	private String gift_name;
	private String icon;
	private String id;
	/**
	 * intimacy_max, intimacy_tatal, unit_intimacy and unit_value are all numbers carried as text;
	 * parse each before arithmetic, since adding strings concatenates, so "5" + "10" gives "510"
	 * rather than 15.
	 */
	private String intimacy_max;
	private String intimacy_tatal;
	/**
	 * is_display is a text flag, so compare it by value rather than reading it as a boolean.
	 */
	private String is_display;
	private String task_name;
	private String task_value;
	private String unit_intimacy;
	private String unit_value;
	public String getGift_name() {
		return gift_name;
	}
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public String getIntimacy_max() {
		return intimacy_max;
	}
	public String getIntimacy_tatal() {
		return intimacy_tatal;
	}
	public String getIs_display() {
		return is_display;
	}
	public String getTask_name() {
		return task_name;
	}
	public String getTask_value() {
		return task_value;
	}
	public String getUnit_intimacy() {
		return unit_intimacy;
	}
	public String getUnit_value() {
		return unit_value;
	}
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntimacy_max(String intimacy_max) {
		this.intimacy_max = intimacy_max;
	}
	public void setIntimacy_tatal(String intimacy_tatal) {
		this.intimacy_tatal = intimacy_tatal;
	}
	public void setIs_display(String is_display) {
		this.is_display = is_display;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public void setTask_value(String task_value) {
		this.task_value = task_value;
	}
	public void setUnit_intimacy(String unit_intimacy) {
		this.unit_intimacy = unit_intimacy;
	}
	public void setUnit_value(String unit_value) {
		this.unit_value = unit_value;
	}
}
