/*
 * Serializable privilege entry with level, name, text, on and off image strings, and matching
 * resource ids.
 */
package com.landelia.doulan.pojo.shop.guizu;

import java.io.Serializable;

public class TeQuanItem implements Serializable {
	public  String  id;
	public  String  level;// 1:骑士2:男爵3:子爵4:伯爵5:侯爵6:公爵
	public   String  name;
	public   String  txt;
	public   String  imgon;
	public   String  imgno;
	public int imgResIdOn;
	public int imgResIdNo;
	/**
	 * Null or non-numeric level yields 0.
	 */
	public  int  getLevel(){
		try{
			return  Integer.valueOf(level);
		}catch (Exception e){
			return 0;
		}
	}



}
