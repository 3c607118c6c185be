package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A user level tip of the room.
 */
public class ULTInfo implements Serializable {


}
