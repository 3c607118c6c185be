package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * Extra state of the room being watched, kept beside its room info.
 */
public class RoomExtraData implements Serializable {
}
