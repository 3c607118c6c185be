/*
 * Serializable carrier pairing a user id with a list of Gift entries.
 */
package com.landelia.doulan.module.user.gift;

import com.landelia.doulan.pojo.gift.Gift;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGiftPhotoData implements Serializable{
    public String userid;
    public ArrayList<Gift> gifts;
}
