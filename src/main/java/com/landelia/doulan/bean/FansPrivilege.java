/*
 * A fans-club privilege row with its name, icon, unlocking level and light flag, all kept as
 * strings.
 */
package com.landelia.doulan.bean;

/**
 * A fans-club privilege: unlocked from a level; light "1" means the user has it.
 */
public class FansPrivilege {
	private String name;
	private String icon;
	/**
	 * A string, so callers compare or parse it themselves.
	 */
	private String level;
	private String light;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLight() {
		return light;
	}

	public void setLight(String light) {
		this.light = light;
	}
}
