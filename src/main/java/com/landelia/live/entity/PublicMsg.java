/*
 * Holds one public chat line with the sender's id, name and level, the addressee's name, the text,
 * two image strings and a state. The public fields add the sender's ranks, guard, favourite and
 * admin flags, fan group data and an SVGA asset path. Two checks read this data: one tells whether
 * the sender is hidden, and the other tells whether the content is an SVGA emoji key.
 */
package com.landelia.live.entity;

import com.landelia.doulan.pojo.room.RoomAdv;

import java.io.Serializable;

/**
 * A public chat message of the room. Sender fields come from the "from" user info string.
 */
public class PublicMsg implements Serializable {

	/**
	 * These public fields have no accessors and are read and written directly.
	 */
	public String user_level;
	public String shower_level;
	public String guard;
	public String is_fav;
	public String isAdmin;
	public String fansGroupLevel;
	public String fansGroupName;
	public String svga_assets_path;
	private String fromid;
	private String fromname;
	private String fromlevel;
	private String toname;
	private String content;
	private String img;
	private String imgh;
	private String state;

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public String getFromlevel() {
		return fromlevel;
	}

	public void setFromlevel(String fromlevel) {
		this.fromlevel = fromlevel;
	}

	public String getToname() {
		return toname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgh() {
		return imgh;
	}

	public void setImgh(String imgh) {
		this.imgh = imgh;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * True only when state is exactly "hide".
	 */
	public boolean isHideUser() {
		// The comparison is case-sensitive and starts from the constant, so a null state gives
		// false.
		return HIDE_USERID.equals(state);
	}

	private static final String HIDE_USERID = "hide";

	/**
	 * True when the content is an SVGA emoji key (it starts with the "emoji_svga" tag); such a
	 * message is played as an animation instead of shown as text.
	 */
	public boolean isEmojiSvga() {
		// A null content gives false instead of throwing.
		return content != null && content.startsWith(RoomAdv.TAG_SVGA_EMOJI);
	}
}
