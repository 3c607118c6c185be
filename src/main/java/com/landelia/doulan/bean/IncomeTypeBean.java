/*
 * Holds one selectable income type option, with a name, an id and a selected flag, which can be
 * set together through the constructor or one at a time through setters.
 */
package com.landelia.doulan.bean;

public class IncomeTypeBean {
	/**
	 * 礼物类型
	 */
	private String name;
	private String id;
	/**
	 * 是否选中
	 */
	private Boolean isSel;

	public IncomeTypeBean() {
		super();
	}

	public IncomeTypeBean(String name, String id, Boolean isSel) {
		super();
		this.name = name;
		this.id = id;
		this.isSel = isSel;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when never set; Boolean.TRUE.equals avoids the NullPointerException that unboxing would
	 * throw.
	 */
	public Boolean getSel() {
		return isSel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSel(Boolean isSel) {
		this.isSel = isSel;
	}

}
