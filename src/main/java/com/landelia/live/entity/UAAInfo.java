package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A user upgrade announcement of the room.
 */
public class UAAInfo implements Serializable {


}
