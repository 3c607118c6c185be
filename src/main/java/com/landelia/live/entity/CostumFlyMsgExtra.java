/*
 * Every setting is kept as a string and read through getters, so callers must parse numbers and
 * colours themselves. Keys missing from the JSON stay null.
 */
package com.landelia.live.entity;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * Display settings of a fly message, read by Gson from the message's "params".
 */
public class CostumFlyMsgExtra implements Serializable {

	private String bg;
	private String skiproomnumber;
	/**
	 * A list of Colorz entries, each a colour with its start and end strings; it is null when the
	 * params have no colors.
	 */
	private ArrayList<Colorz> colors;
	private String size;
	private String sizeTop;
	private String color;
	private String pl;
	private String pr;
	private String staytime;
	/**
	 * nl, nt, nr and nb are the only fields with setters, so code can change them after parsing.
	 */
	private String nl;
	private String nt;
	private String nr;
	private String nb;
	private String pos;
	private String asize;
	private String aleft;
	private String atop;
	/**
	 * textscroll and txtScroll are separate keys with separate getters; a message may fill either
	 * one.
	 */
	private String textscroll;
	private String txtScroll;

	public String getBg() {
		return bg;
	}

	public String getSkiproomnumber() {
		return skiproomnumber;
	}

	public ArrayList<Colorz> getColors() {
		return colors;
	}

	public String getSize() {
		return size;
	}

	public String getSizeTop() {
		return sizeTop;
	}

	public String getColor() {
		return color;
	}

	public String getPl() {
		return pl;
	}

	public String getPr() {
		return pr;
	}

	public String getStaytime() {
		return staytime;
	}

	public String getNl() {
		return nl;
	}

	public void setNl(String nl) {
		this.nl = nl;
	}

	public String getNt() {
		return nt;
	}

	public void setNt(String nt) {
		this.nt = nt;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public String getNb() {
		return nb;
	}

	public void setNb(String nb) {
		this.nb = nb;
	}

	public String getPos() {
		return pos;
	}

	public String getAsize() {
		return asize;
	}

	public String getAleft() {
		return aleft;
	}

	public String getAtop() {
		return atop;
	}

	public String getTextscroll() {
		return textscroll;
	}

	public String getTxtScroll() {
		return txtScroll;
	}

	/**
	 * A read-only entry: Gson fills its three strings, and nothing here sets them.
	 */
	public static class Colorz implements Serializable {
		private String color;
		private String start;
		private String end;

		public String getColor() {
			return color;
		}

		public String getStart() {
			return start;
		}

		public String getEnd() {
			return end;
		}
	}
}
