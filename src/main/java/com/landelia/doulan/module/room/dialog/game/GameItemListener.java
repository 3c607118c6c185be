/*
 * Callback that receives the game item the user picked.
 */
package com.landelia.doulan.module.room.dialog.game;

import com.landelia.doulan.pojo.game.GameItem;

/**
 * Told which game was picked in the {@link GameListDialog}.
 */
public interface GameItemListener {
    void onGameSelected(GameItem item);
}
