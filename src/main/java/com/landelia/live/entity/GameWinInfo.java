package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A game result of the room.
 */
public class GameWinInfo implements Serializable {


}
