/*
 * A gift recipient's user id and nickname, plus a selection flag.
 */
package com.landelia.doulan.widget.view.roomgift;

import java.io.Serializable;

public class GiftReceUser implements Serializable {

	public String userid;

	public String nickname;

	public boolean isSelected;

}
