/*
 * Serializable type with no fields; only its type carries meaning.
 */
package com.landelia.doulan.module.room.dialog.game;

import java.io.Serializable;

public class GameListEvent implements Serializable {

    public GameListEvent() {

    }
}
