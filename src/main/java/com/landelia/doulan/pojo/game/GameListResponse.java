/*
 * Response that holds the game entries in data.
 */
package com.landelia.doulan.pojo.game;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 游戏列表的response
 */
public class GameListResponse extends ResponseResult {

    public ArrayList<GameItem> data;
}
