package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A private message in the room.
 */
public class PrivateMsg implements Serializable {


}
