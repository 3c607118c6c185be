/*
 * Holds one task progress entry: icon, id, task name, unit value and intimacy_max as strings, with
 * num as the only int.
 */
package com.landelia.doulan.bean;

public class FansTaskProgress {
	private String icon;
	private String id;
	private String intimacy_max;
	/**
	 * num is a primitive int, so when never set it reads as 0; intimacy_max is text and must be
	 * parsed before it is compared with num.
	 */
	private int num;
	private String task_name;
	private String unit_value;
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public String getIntimacy_max() {
		return intimacy_max;
	}
	public int getNum() {
		return num;
	}
	public String getTask_name() {
		return task_name;
	}
	public String getUnit_value() {
		return unit_value;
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
	public void setNum(int num) {
		this.num = num;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public void setUnit_value(String unit_value) {
		this.unit_value = unit_value;
	}
	
}
