/*
 * Holds one record with an id, a time, a name and a remark, each changeable through setters; the
 * empty constructor leaves every field null.
 */
package com.landelia.doulan.search.address;

import java.util.Date;

public class RecordInfo {

	/**
	 * Boxed Long, so an unset id is null rather than 0.
	 */
	private Long id;
	private Date time;
	private String name;
	private String remark; // 备注
	
	public RecordInfo(Long id, Date time, String name, String remark) {
		this.id = id;
		this.time = time;
		this.name = name;
		this.remark = remark;
	}

	public Long getId() {
		return id;
	}

	public Date getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

    public RecordInfo() {
    }

}
