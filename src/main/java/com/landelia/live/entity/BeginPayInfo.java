/*
 * Holds the price as an unparsed string, with a getter and setter.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * The start of the room's pay mode, with its price.
 */
public class BeginPayInfo implements Serializable {

	private String price;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
